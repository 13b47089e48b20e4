/*
 * Backend stand-in (test class path only): the virtual try-on area — the frames and lenses (seed.json
 * "frames", "lenses"), their model files, the lens explainer pictures ("dataImgs"), the try-on
 * records the app saves (tryOn/addTryOn2, kept in `records`), the scans of shared looks
 * (qrcode/appScanQrCode, kept in `scans`) and the wearing-time reports the renderer library uploads
 * (glassUsage/upload, kept in `usageReports`).
 *
 * Model files are plain placeholders kept in server.files() under "gst-..." names and given out on
 * the model host https://assets.example/<name> (the app's client sends *.example hosts to the
 * stand-in, which serves /gst-... from its files); frame/findModal answers such an address. The
 * pictures of frames, lenses and explainers are placeholder PNGs drawn here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class TryOnApi implements Area {
    /** The host the model addresses are given on (TryWearAct strips it to name the file). */
    public static final String MODEL_HOST = "https://assets.example/";

    /** A frame (entity/Frames); iSex 0 suits both, faces the face shapes it is recommended for. */
    public static final class Frame {
        public int id;
        public String cFrameName, cFrameModel, cFrameDesc, cSeriesName, iFrameSeriesId, cTaoBaoTmallProductId;
        public int iRecommendType, iStatus, iSex;
        public List<String> faces = new ArrayList<>();
        public String dCreateDate;
        public String color;
    }

    /** A lens (entity/Lens): iLensType 1 plain, 2 photochromic, 3 tinted; frames it is offered on. */
    public static final class Lens {
        public String id;
        public int iLensType, iStatus, iRecommendType;
        public String cLensProductName, cColor, cLensDesc, dCreateDate;
        public List<Integer> frames = new ArrayList<>();
        public String color;
    }

    /** A lens explainer picture (entity/TryPhoto) of an area type and a scene. */
    public static final class DataImg {
        public String id, cTitle, iAreaType, iScene, dCreateDate;
        public String color;
    }

    /** A saved try-on (the fields of entity/TryBean), with the referrer and source of a shared look. */
    public static final class TryOn {
        public String id, iUserId, cTryOnNo, iFrameId, iLensId, cLensAttr, cImageUrl;
        public int iSex, iAge, iFaceType, iScene;
        public long dTryOnDate, dCreateDate;
        public String userId, iSource;
    }

    /** A scan or open of a shared look. */
    public static final class Scan {
        public String iUserId, iFrameId, iLensId, userId, iSource;
        public long dCreateDate;
    }

    private final BackendServer server;
    public final List<Frame> frames;
    public final List<Lens> lenses;
    public final List<DataImg> dataImgs;
    /** The try-ons saved through tryOn/addTryOn2, oldest first. */
    public final List<TryOn> records = Collections.synchronizedList(new ArrayList<>());
    public final List<Scan> scans = Collections.synchronizedList(new ArrayList<>());
    /** The JSON bodies received on glassUsage/upload. */
    public final List<JsonObject> usageReports = Collections.synchronizedList(new ArrayList<>());

    TryOnApi(BackendServer server) {
        this.server = server;
        Seed seed = server.seed();
        frames = seed.list("frames", Frame.class);
        lenses = seed.list("lenses", Lens.class);
        dataImgs = seed.list("dataImgs", DataImg.class);
        FileStore files = server.files();
        for (Frame f : frames) {
            files.put("frame-" + f.id + ".png", "image/png", FileStore.placeholderPng(300, 120, rgb(f.color)));
            putModel(frameModel(f.id));
            for (Lens l : lenses) if (l.frames.contains(f.id)) putModel(comboModel(f.id, l.id));
        }
        for (Lens l : lenses) {
            files.put("lens-" + l.id + ".png", "image/png", FileStore.placeholderPng(120, 120, rgb(l.color)));
            putModel(lensModel(l.id));
        }
        for (DataImg d : dataImgs) {
            files.put("dataimg-" + d.id + ".png", "image/png", FileStore.placeholderPng(375, 230, rgb(d.color)));
            files.put("dataimg-" + d.id + "-big.png", "image/png", FileStore.placeholderPng(750, 460, rgb(d.color)));
        }
    }

    @Override
    public void register(Routes r) {
        r.api("frame/findFrameRecommend", this::findFrameRecommend);
        r.api("lens/findLens", this::findLens);
        r.api("frame/findModal", this::findModal);
        r.api("tryOn/getLensAndFrameById", this::getLensAndFrameById);
        r.api("qrcode/appScanQrCode", this::appScanQrCode);
        r.api("dataimg/getNowDate", this::getNowDate);
        r.api("dataimg/findDataImg", this::findDataImg);
        r.api("tryOn/addTryOn2", this::addTryOn2);
        r.api("glassUsage/upload", this::glassUsageUpload);
        // the model host's files (https://assets.example/gst-...)
        r.prefix("/gst-", (req, rest) -> {
            FileStore.StoredFile f = server.files().get("gst-" + rest);
            return f == null ? Routes.Raw.notFound() : new Routes.Raw(200, f.contentType, f.data);
        });
    }

    // ---- state

    public Frame frame(String id) {
        for (Frame f : frames) if (String.valueOf(f.id).equals(id)) return f;
        return null;
    }

    public Lens lens(String id) {
        for (Lens l : lenses) if (l.id.equals(id)) return l;
        return null;
    }

    static String frameModel(int frameId) {
        return "gst-frame-" + frameId + ".gst";
    }

    static String lensModel(String lensId) {
        return "gst-lens-" + lensId + ".gst";
    }

    static String comboModel(int frameId, String lensId) {
        return "gst-frame-" + frameId + "-lens-" + lensId + ".gst";
    }

    private void putModel(String name) {
        server.files().put(name, "application/octet-stream",
                ("placeholder glass model " + name + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static int rgb(String color) {
        return Integer.parseInt((color == null ? "#8899aa" : color).substring(1), 16);
    }

    private JsonArray images(String idField, Object id, String file) {
        JsonArray list = new JsonArray();
        JsonObject img = new JsonObject();
        img.addProperty("id", 1);
        img.addProperty(idField, String.valueOf(id));
        img.addProperty("cImageUrl", server.abs("/files/" + file));
        list.add(img);
        return list;
    }

    JsonObject frameJson(Frame f) {
        JsonObject o = server.gson().toJsonTree(f).getAsJsonObject();
        o.remove("faces");
        o.remove("color");
        o.remove("iSex");
        o.addProperty("cModelingFileUrl", MODEL_HOST + frameModel(f.id));
        o.add("imagesList", images("iFrameId", f.id, "frame-" + f.id + ".png"));
        return o;
    }

    JsonObject lensJson(Lens l) {
        JsonObject o = server.gson().toJsonTree(l).getAsJsonObject();
        o.remove("frames");
        o.remove("color");
        o.addProperty("cModelingFileUrl", MODEL_HOST + lensModel(l.id));
        o.add("imagesList", images("iLensId", l.id, "lens-" + l.id + ".png"));
        return o;
    }

    // ---- calls

    /**
     * keyword (model, name or series contains it), cCondition "sex_face" (男/女 and a face shape, each
     * may be empty), iSex (1/2; 0 or empty: any): the matching frames, main then secondary
     * recommendations first.
     */
    Reply findFrameRecommend(Req req) {
        String keyword = req.str("keyword").toLowerCase(Locale.ROOT);
        String condition = req.str("cCondition");
        int cut = condition.indexOf('_');
        String sexName = cut < 0 ? condition : condition.substring(0, cut);
        String face = cut < 0 ? "" : condition.substring(cut + 1).trim();
        int sex = req.intParam("iSex", 0);
        if (sex == 0) sex = "男".equals(sexName) ? 1 : "女".equals(sexName) ? 2 : 0;
        List<Frame> found = new ArrayList<>();
        for (Frame f : frames) {
            if (!keyword.isEmpty() && !(contains(f.cFrameModel, keyword) || contains(f.cFrameName, keyword)
                    || contains(f.cSeriesName, keyword))) continue;
            if (sex != 0 && f.iSex != 0 && f.iSex != sex) continue;
            if (!face.isEmpty() && !f.faces.contains(face)) continue;
            found.add(f);
        }
        found.sort(Comparator.comparingInt((Frame f) -> f.iRecommendType == 0 ? 3 : f.iRecommendType)
                .thenComparingInt(f -> f.id));
        JsonArray out = new JsonArray();
        for (Frame f : found) out.add(frameJson(f));
        return Reply.ok(out);
    }

    private static boolean contains(String text, String lowerKeyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerKeyword);
    }

    /** iLensType, iFrameId (the lenses offered on that frame), cLensProductName: the matching lenses. */
    Reply findLens(Req req) {
        int type = req.intParam("iLensType", 0);
        String frameId = req.str("iFrameId");
        String product = req.str("cLensProductName");
        JsonArray out = new JsonArray();
        for (Lens l : lenses) {
            if (type != 0 && l.iLensType != type) continue;
            if (!frameId.isEmpty() && !l.frames.contains(frameInt(frameId))) continue;
            if (!product.isEmpty() && !product.equals(l.cLensProductName)) continue;
            out.add(lensJson(l));
        }
        return Reply.ok(out);
    }

    private static Integer frameInt(String id) {
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            throw new ApiError(Codes.BAD_PARAM, "参数格式错误 iFrameId");
        }
    }

    /**
     * iLensId, iFrameId: the address of the model of that lens on that frame (lens "0": the frame with
     * clear lenses); no data when the frame doesn't exist or doesn't offer the lens.
     */
    Reply findModal(Req req) {
        Frame f = frame(req.need("iFrameId"));
        String lensId = req.str("iLensId");
        if (f == null) return Reply.ok();
        if (lensId.isEmpty() || lensId.equals("0")) return Reply.ok(MODEL_HOST + frameModel(f.id));
        Lens l = lens(lensId);
        if (l == null || !l.frames.contains(f.id)) return Reply.ok();
        return Reply.ok(MODEL_HOST + comboModel(f.id, l.id));
    }

    /** frameId, lensId (absent or "0": the frame alone): the frame and lens of a shared look. */
    Reply getLensAndFrameById(Req req) {
        Frame f = frame(req.need("frameId"));
        if (f == null) throw new ApiError(Codes.NO_DATA, "无此镜架信息");
        JsonObject data = new JsonObject();
        JsonObject frameDto = frameJson(f);
        frameDto.addProperty("id", String.valueOf(f.id));
        frameDto.addProperty("iFrameId", f.id);
        data.add("frameDto", frameDto);
        String lensId = req.str("lensId");
        if (!lensId.isEmpty() && !lensId.equals("0")) {
            Lens l = lens(lensId);
            if (l == null || !l.frames.contains(f.id)) throw new ApiError(Codes.NO_DATA, "无此镜片信息");
            data.add("lensDto", lensJson(l));
        }
        return Reply.ok(data);
    }

    /** iUserId (who opened it, may be empty), iFrameId, iLensId, userId (who shared it), iSource: kept. */
    Reply appScanQrCode(Req req) {
        String frameId = req.need("iFrameId");
        if (frame(frameId) == null) throw new ApiError(Codes.NO_DATA, "无此镜架信息");
        String userId = req.str("userId");
        if (!userId.isEmpty() && server.accounts().byId(userId) == null) throw new ApiError(Codes.NO_ACCOUNT, "推荐人不存在");
        Scan s = new Scan();
        s.iUserId = req.str("iUserId");
        s.iFrameId = frameId;
        s.iLensId = req.str("iLensId");
        s.userId = userId;
        s.iSource = req.str("iSource");
        s.dCreateDate = server.now().toEpochMilli();
        scans.add(s);
        return Reply.ok();
    }

    /** The server's time, epoch milliseconds as text. */
    Reply getNowDate(Req req) {
        req.requireUser();
        return Reply.ok(String.valueOf(server.now().toEpochMilli()));
    }

    /** iAreaType, iScene: the explainer pictures of that area and scene, in their order. */
    Reply findDataImg(Req req) {
        req.requireUser();
        String area = req.need("iAreaType");
        String scene = req.need("iScene");
        JsonArray out = new JsonArray();
        for (DataImg d : dataImgs) {
            if (!d.iAreaType.equals(area) || !d.iScene.equals(scene)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", d.id);
            o.addProperty("cTitle", d.cTitle);
            o.addProperty("cPictureUrl", server.abs("/files/dataimg-" + d.id + ".png"));
            o.addProperty("cBigPictureUrl", server.abs("/files/dataimg-" + d.id + "-big.png"));
            o.addProperty("iAreaType", d.iAreaType);
            o.addProperty("dCreateDate", d.dCreateDate);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /**
     * Multipart: iUserId (the session's user), iFrameId, iLensId ("0": clear lenses), iSex, iAge,
     * iScene, iFaceType, optional cLensAttr, userId and iSource (a shared look's referrer), file (the
     * poster): keeps the try-on and its image, also among the user's try-on records (tryOn/findTryOn).
     * tryOn/addTryOn2 here and the guided recommendation's tryOn/addTryOn save through it.
     */
    TryOn save(Req req) {
        Account user = req.requireUser();
        if (!user.id.equals(req.need("iUserId"))) throw new ApiError(Codes.FORBIDDEN, "无权操作");
        Frame f = frame(req.need("iFrameId"));
        if (f == null) throw new ApiError(Codes.NO_DATA, "无此镜架信息");
        String lensId = req.need("iLensId");
        Lens l = null;
        if (!lensId.equals("0")) {
            l = lens(lensId);
            if (l == null || !l.frames.contains(f.id)) throw new ApiError(Codes.NO_DATA, "无此镜片信息");
        }
        Req.Part file = req.file("file");
        if (file == null || file.data.length == 0) throw new ApiError(Codes.BAD_PARAM, "缺少参数 file");
        TryOn t = new TryOn();
        t.iUserId = user.id;
        t.iFrameId = String.valueOf(f.id);
        t.iLensId = lensId;
        t.cLensAttr = req.str("cLensAttr");
        t.iSex = req.intParam("iSex", 0);
        t.iAge = req.intParam("iAge", 0);
        t.iScene = req.intParam("iScene", 0);
        t.iFaceType = req.intParam("iFaceType", 0);
        t.userId = req.str("userId");
        t.iSource = req.str("iSource");
        t.cImageUrl = server.files().upload("tryon", file);
        t.dTryOnDate = t.dCreateDate = server.now().toEpochMilli();
        synchronized (records) {
            t.id = String.valueOf(records.size() + 1);
            t.cTryOnNo = String.format("T%08d", records.size() + 1);
            records.add(t);
        }
        JsonObject lensDto = l != null ? lensJson(l) : new JsonObject();
        if (l == null) {
            lensDto.addProperty("cLensProductName", "白片");
            lensDto.add("imagesList", new JsonArray());
        }
        server.area(TryOnOrderApi.class).addRecord(user, frameJson(f), lensDto, t.iSex, t.iAge, t.iScene,
                t.iFaceType, t.cLensAttr, t.cImageUrl);
        return t;
    }

    Reply addTryOn2(Req req) {
        save(req);
        return Reply.ok().msg("保存成功");
    }

    /** The renderer library's wearing-time report (a JSON body): kept. */
    Reply glassUsageUpload(Req req) {
        usageReports.add(JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject());
        return Reply.ok();
    }
}
