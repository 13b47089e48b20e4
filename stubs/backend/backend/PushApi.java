/*
 * Backend stand-in (test class path only): the push area, pushRecord/* — the pushes the service has
 * sent (seed.json "pushRecords": what each points at, its title and whether it was sent), and
 * getPushData, which an opened notification calls for the content it points at: type 1 a news item,
 * 2 an encyclopedia article (with the asking user's like), 3 an activity. Only content of a sent push
 * is answered.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PushApi implements Area {
    /** A push (entity/PushActivityBean's cPushTitle, iState): type 1 news, 2 article, 3 activity. */
    public static final class Push {
        public String id, contentId, cPushTitle, dCreateDate;
        public int type;
        /** 0: not sent yet, 1: sent. */
        public int iState = 1;
    }

    private final BackendServer server;
    public final List<Push> pushes;

    PushApi(BackendServer server) {
        this.server = server;
        pushes = new ArrayList<>(server.seed().list("pushRecords", Push.class));
    }

    @Override
    public void register(Routes r) {
        r.api("pushRecord/getPushData", this::getPushData);
    }

    /** type (1 news, 2 article, 3 activity), id (the content's id), iUserID: the pushed content. */
    Reply getPushData(Req req) {
        int type = req.intParam("type", 0);
        String id = req.need("id");
        Push push = null;
        for (Push p : pushes) if (p.type == type && p.iState == 1 && id.equals(p.contentId)) push = p;
        if (push == null) throw new ApiError(Codes.NO_DATA, "推送内容不存在");
        String user = req.str("iUserID");
        HomeApi home = server.area(HomeApi.class);
        JsonObject o;
        if (type == 3) {
            ActivityApi activities = server.area(ActivityApi.class);
            ActivityApi.Activity a = activities.byId(id);
            if (a == null) throw new ApiError(Codes.NO_DATA, "活动不存在");
            o = activities.toJson(a);
            o.addProperty("iType", 1);
        } else if (type == 1 || type == 2) {
            Object item = type == 1 ? home.newsById(id) : home.articleById(id);
            if (item == null) throw new ApiError(Codes.NO_DATA, "文章不存在");
            o = server.gson().toJsonTree(item).getAsJsonObject();
            String path = type == 1 ? "/h5/news/" : "/h5/article/";
            o.addProperty("cImageUrl", server.abs(o.has("cImageUrl") ? o.get("cImageUrl").getAsString() : null));
            o.addProperty("cContentUrl", server.abs(o.has("cContentUrl") ? o.get("cContentUrl").getAsString() : path + id));
            o.addProperty("dCreateDate", Seed.millis(o.has("dCreateDate") ? o.get("dCreateDate").getAsString() : null));
            o.addProperty("dUpdateDate", Seed.millis(o.has("dUpdateDate") ? o.get("dUpdateDate").getAsString() : null));
            o.addProperty("iCreateUserId", o.has("iCreateUserId") ? o.get("iCreateUserId").getAsInt() : 0);
            Set<String> liked = home.likes(type == 1 ? home.newsLikes : home.articleLikes, id);
            o.addProperty("praiseCount", liked.size());
            o.addProperty("praiseStatus", liked.contains(user) ? 1 : 0);
            o.addProperty("iType", 0);
        } else {
            throw new ApiError(Codes.BAD_PARAM, "参数格式错误 type");
        }
        o.addProperty("cPushTitle", push.cPushTitle);
        o.addProperty("iState", push.iState);
        return Reply.ok(o);
    }
}
