/*
 * Backend stand-in (test class path only): the guided recommendation of the questionnaire — the
 * frame catalogue by series for a sex and face shape (frame/findFrameSeries), the lenses recommended
 * for an age band and a scene on a frame (lens/findLensRecommend) and the try-on posters the result
 * screens save (tryOn/addTryOn, kept with TryOnApi's records). Frames and lenses are TryOnApi's;
 * seed.json "recommend" holds the lens rules, the questionnaire's names of the face shapes the
 * frames know under other names, and gives each lens a placeholder "view effect" picture.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RecommendApi implements Area {
    /** Lenses recommended for these age bands (the questionnaires' names) in a scene (户外/居家/办公), main first. */
    public static final class LensRule {
        public List<String> ages = new ArrayList<>();
        public String scene;
        public List<String> lenses = new ArrayList<>();
    }

    private final BackendServer server;
    private final TryOnApi tryOn;
    public final List<LensRule> lensRules;

    RecommendApi(BackendServer server) {
        this.server = server;
        this.tryOn = server.area(TryOnApi.class);
        JsonObject seed = server.seed().object("recommend");
        lensRules = new ArrayList<>();
        for (var rule : seed.getAsJsonArray("lensRules")) lensRules.add(server.gson().fromJson(rule, LensRule.class));
        // the questionnaire's face names: a frame suits one when it suits the shape of the same id
        for (Map.Entry<String, com.google.gson.JsonElement> alias : seed.getAsJsonObject("faces").entrySet()) {
            String same = alias.getValue().getAsString();
            for (TryOnApi.Frame f : tryOn.frames) if (f.faces.contains(same)) f.faces.add(alias.getKey());
        }
        for (TryOnApi.Lens l : tryOn.lenses) {
            server.files().put("lens-" + l.id + "-effect.png", "image/png",
                    FileStore.placeholderPng(375, 230, Integer.parseInt(l.color.substring(1), 16)));
        }
    }

    @Override
    public void register(Routes r) {
        r.api("frame/findFrameSeries", this::findFrameSeries);
        r.api("lens/findLensRecommend", this::findLensRecommend);
        r.api("tryOn/addTryOn", this::addTryOn);
    }

    /** "a_b" split at its first '_': {a, b} (b empty without one). */
    private static String[] condition(Req req) {
        String c = req.str("cCondition");
        int cut = c.indexOf('_');
        return cut < 0 ? new String[]{c.trim(), ""} : new String[]{c.substring(0, cut).trim(), c.substring(cut + 1).trim()};
    }

    /**
     * cCondition "sex_face" (男/女, a face shape; each may be empty): the series with the frames of that
     * sex (or for both), those suiting the face first; series without such frames are left out.
     */
    Reply findFrameSeries(Req req) {
        String[] sexFace = condition(req);
        int sex = "男".equals(sexFace[0]) ? 1 : "女".equals(sexFace[0]) ? 2 : 0;
        String face = sexFace[1];
        Map<String, List<TryOnApi.Frame>> series = new LinkedHashMap<>();
        List<TryOnApi.Frame> sorted = new ArrayList<>(tryOn.frames);
        sorted.sort((a, b) -> Boolean.compare(!a.faces.contains(face), !b.faces.contains(face)));
        for (TryOnApi.Frame f : sorted) {
            if (sex != 0 && f.iSex != 0 && f.iSex != sex) continue;
            series.computeIfAbsent(f.iFrameSeriesId, k -> new ArrayList<>()).add(f);
        }
        JsonArray out = new JsonArray();
        series.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> {
            JsonObject s = new JsonObject();
            s.addProperty("id", e.getKey());
            s.addProperty("cSeriesName", e.getValue().get(0).cSeriesName);
            s.addProperty("iStatus", 1);
            JsonArray frames = new JsonArray();
            for (TryOnApi.Frame f : e.getValue()) frames.add(tryOn.frameJson(f));
            s.add("frameList", frames);
            out.add(s);
        });
        return Reply.ok(out);
    }

    /**
     * cCondition "age_scene" (an age band as the questionnaire names it, a scene name), iFrameId (may be
     * absent: any frame): the lenses of the rule for that age and scene that the frame offers, the
     * first the main recommendation (iRecommendType 1), the others secondary (2).
     */
    Reply findLensRecommend(Req req) {
        String[] ageScene = condition(req);
        String frameId = req.str("iFrameId");
        TryOnApi.Frame frame = frameId.isEmpty() ? null : tryOn.frame(frameId);
        if (!frameId.isEmpty() && frame == null) throw new ApiError(Codes.NO_DATA, "无此镜架信息");
        JsonArray out = new JsonArray();
        for (LensRule rule : lensRules) {
            if (!rule.ages.contains(ageScene[0]) || !rule.scene.equals(ageScene[1])) continue;
            for (String id : rule.lenses) {
                TryOnApi.Lens l = tryOn.lens(id);
                if (l == null || (frame != null && !l.frames.contains(frame.id))) continue;
                JsonObject o = tryOn.lensJson(l);
                o.addProperty("iRecommendType", out.size() == 0 ? 1 : 2);
                o.addProperty("cTryOnFlgureUrl", server.abs("/files/lens-" + l.id + "-effect.png"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /**
     * Multipart: iUserId (the session's user), iFrameId, iLensId ("0": clear lenses), iSex, iAge,
     * iScene, iFaceType, cLensAttr, file (the poster): keeps the record and its image.
     */
    Reply addTryOn(Req req) {
        tryOn.save(req);
        return Reply.ok().msg("保存成功");
    }
}
