/*
 * Backend stand-in (test class path only): the launch area, welcome/getWelcomeImgList — the guide
 * images WelcomeAct checks and SimpleService downloads, from seed.json "welcome".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;

public final class WelcomeApi implements Area {
    /** One guide image (seed.json welcome.images). */
    public static final class Image {
        public int id;
        public String cImgName;
        /** A path under /files/ (or a URL). */
        public String cImgUrl;
        /** The phone_resolution it is made for. */
        public String resolution = "1";
        public int sort;
    }

    private final BackendServer server;
    public final List<Image> images = new ArrayList<>();
    /** 1: the image set changed, 2: unchanged (GuideData.iChangeStatus); WelcomeAct re-downloads when it differs from the last one seen. */
    public int changeStatus;
    /** The resolution answered when none of the images is made for the asked one. */
    public String defaultResolution;

    WelcomeApi(BackendServer server) {
        this.server = server;
        JsonObject w = server.seed().object("welcome");
        changeStatus = w.has("iChangeStatus") ? w.get("iChangeStatus").getAsInt() : 2;
        defaultResolution = w.has("defaultResolution") ? w.get("defaultResolution").getAsString() : "1";
        if (w.has("images")) for (var e : w.getAsJsonArray("images")) images.add(server.gson().fromJson(e, Image.class));
    }

    @Override
    public void register(Routes r) {
        r.api("welcome/getWelcomeImgList", this::getWelcomeImgList);
    }

    /** Replaces the image set (a new skin): iChangeStatus flips so that the app fetches it again. */
    public synchronized void replaceImages(List<Image> next) {
        images.clear();
        images.addAll(next);
        changeStatus = changeStatus == 1 ? 2 : 1;
    }

    /** phone_resolution: the images for it (else the default resolution's), ordered, with the set's md5 stamp. */
    Reply getWelcomeImgList(Req req) throws Exception {
        String res = req.has("phone_resolution") ? req.str("phone_resolution") : defaultResolution;
        List<Image> chosen = pick(res);
        if (chosen.isEmpty()) chosen = pick(defaultResolution);
        if (chosen.isEmpty()) return Reply.error(Codes.NO_DATA, "暂无欢迎图片");
        MessageDigest md = MessageDigest.getInstance("MD5");
        for (Image i : chosen) md.update((i.id + ":" + i.cImgUrl + ";").getBytes(StandardCharsets.UTF_8));
        String stamp = HexFormat.of().formatHex(md.digest());
        JsonArray out = new JsonArray();
        for (Image i : chosen) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i.id);
            o.addProperty("cImgUrl", server.abs(i.cImgUrl));
            o.addProperty("cImgName", i.cImgName);
            o.addProperty("iChangeStatus", changeStatus);
            o.addProperty("md5Stamp", stamp);
            out.add(o);
        }
        return Reply.ok(out);
    }

    private List<Image> pick(String resolution) {
        List<Image> out = new ArrayList<>();
        for (Image i : images) if (resolution.equals(i.resolution)) out.add(i);
        out.sort(Comparator.comparingInt((Image i) -> i.sort).thenComparingInt(i -> i.id));
        return out;
    }
}
