/*
 * Backend stand-in (test class path only): the activities area, activity/* — the list of activities
 * for members (iType 1) or referrers (iType 2), paged, and the featured activity a person is shown
 * on arriving home (getPersonHotActivity), the sign-up (joinActivity: once per user, while the
 * activity runs), with the H5 pages of an activity and its sign-up (/h5/activity/<id>,
 * /h5/activity/<id>/join). From seed.json "activities"; joins from "joinedBy". An activity without a
 * frame or lens names "-1" for it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActivityApi implements Area {
    /** An activity (entity/ActivityHot); dates in the seed as "yyyy-MM-dd[ HH:mm:ss]", shown as epoch ms. */
    public static final class Activity {
        public String id, cTitle, cDesc, cImageUrl, cContent, cJumpUrl, cContentUrl;
        public String iFrameId = "-1", iLensId = "-1";
        public String dCreateDate, dUpdateDate, dStartTime, dEndTime;
        /** 1 for members, 2 for referrers. */
        public int iType = 1;
        /** 1: featured (shown first, and offered on arriving home). */
        public int isRecommend;
    }

    /** The user has signed up already, or the activity is not running (the stand-in's own codes). */
    public static final int ALREADY_JOINED = 1041, NOT_RUNNING = 1042;

    private final BackendServer server;
    public final List<Activity> activities;
    /** activity id -> ids of the users who joined it. */
    public final Map<String, Set<String>> joined;

    ActivityApi(BackendServer server) {
        this.server = server;
        activities = server.seed().list("activities", Activity.class);
        joined = server.seed().idSets("activities", "joinedBy");
    }

    @Override
    public void register(Routes r) {
        r.api("activity/getActivityList", this::getActivityList);
        r.api("activity/getPersonHotActivity", this::getPersonHotActivity);
        r.api("activity/joinActivity", this::joinActivity);
        r.prefix("/h5/activity/", (req, rest) -> {
            boolean join = rest.endsWith("/join");
            Activity a = byId(join ? rest.substring(0, rest.length() - 5) : rest);
            if (a == null) return Routes.Raw.notFound();
            if (join) return Routes.Raw.page("报名：" + a.cTitle, a.dStartTime + " ~ " + a.dEndTime, "已报名 " + joiners(a.id).size() + " 人");
            return Routes.Raw.page(a.cTitle, a.dStartTime + " ~ " + a.dEndTime, a.cDesc, a.cContent);
        });
    }

    public Activity byId(String id) {
        for (Activity a : activities) if (a.id.equals(id)) return a;
        return null;
    }

    public Set<String> joiners(String activityId) {
        return joined.computeIfAbsent(activityId, k -> new HashSet<>());
    }

    /** Not over yet at the stand-in's clock. */
    public boolean open(Activity a) {
        long end = Seed.millis(a.dEndTime);
        return end == 0 || server.now().toEpochMilli() <= end;
    }

    /** Started and not over. */
    public boolean running(Activity a) {
        return open(a) && server.now().toEpochMilli() >= Seed.millis(a.dStartTime);
    }

    /** iType (1 members, 2 referrers), pageIndex (from 0), pageSize: open activities, featured first, then newest. 1033 when the page is empty. */
    Reply getActivityList(Req req) {
        int type = req.intParam("iType", 1);
        List<Activity> all = new ArrayList<>();
        for (Activity a : activities) if (a.iType == type && open(a)) all.add(a);
        all.sort(Comparator.comparingInt((Activity a) -> -a.isRecommend)
                .thenComparing(Comparator.comparingLong((Activity a) -> Seed.millis(a.dStartTime)).reversed()));
        List<Activity> page = req.page(all);
        if (page.isEmpty()) return Reply.error(Codes.NO_DATA, "暂无活动");
        JsonArray out = new JsonArray();
        for (Activity a : page) out.add(toJson(a));
        return Reply.ok(out);
    }

    /**
     * id: the user's id, or "" when logged out. The running featured activity for the user's kind
     * (referrers: iType 2, others: 1) that the user has not joined; no data when there is none.
     */
    Reply getPersonHotActivity(Req req) {
        Account user = server.accounts().byId(req.str("id"));
        int type = user != null && user.iReferralApplyStaus == 3 ? 2 : 1;
        for (Activity a : activities) {
            if (a.isRecommend == 1 && a.iType == type && running(a) && (user == null || !joiners(a.id).contains(user.id))) {
                return Reply.ok(toJson(a));
            }
        }
        return Reply.ok().msg("暂无推荐活动");
    }

    /** iUserId (the session's user), iActivityId: records the user's sign-up for a running activity. */
    Reply joinActivity(Req req) {
        Account user = req.requireUser();
        if (!user.id.equals(req.need("iUserId"))) throw new ApiError(Codes.FORBIDDEN, "只能为自己报名");
        Activity a = byId(req.need("iActivityId"));
        if (a == null) throw new ApiError(Codes.NO_DATA, "活动不存在");
        if (!running(a)) throw new ApiError(NOT_RUNNING, open(a) ? "活动尚未开始" : "活动已结束");
        if (!joiners(a.id).add(user.id)) throw new ApiError(ALREADY_JOINED, "您已报名该活动");
        return Reply.ok().msg("报名成功");
    }

    public JsonObject toJson(Activity a) {
        JsonObject o = server.gson().toJsonTree(a).getAsJsonObject();
        o.addProperty("cImageUrl", server.abs(a.cImageUrl));
        o.addProperty("cContentUrl", server.abs(a.cContentUrl != null ? a.cContentUrl : "/h5/activity/" + a.id));
        o.addProperty("cJumpUrl", server.abs(a.cJumpUrl != null ? a.cJumpUrl : "/h5/activity/" + a.id + "/join"));
        o.addProperty("dCreateDate", Seed.millis(a.dCreateDate));
        o.addProperty("dUpdateDate", Seed.millis(a.dUpdateDate));
        o.addProperty("dStartTime", Seed.millis(a.dStartTime));
        o.addProperty("dEndTime", Seed.millis(a.dEndTime));
        return o;
    }
}
