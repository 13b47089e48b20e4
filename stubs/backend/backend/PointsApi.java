/*
 * Backend stand-in (test class path only): the points area, userPoint/* and point/findPointRule — the
 * points rules (seed.json "pointRules") and each user's points ledger (seed.json "pointDetails": earlier
 * entries, dates local time). A rule's points are added to the user's balance and recorded as a PointDetails
 * entry; other areas award points through award(). The history lists a user's entries in a date range;
 * the daily sign-in awards the "每日签到" rule once per day of server.now() (local time).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PointsApi implements Area {
    /** The user has already signed in today (the stand-in's own code). */
    public static final int SIGNED_IN = 1101;
    public static final String SIGN_IN = "每日签到";

    /** A points rule (entity/PointsRule): cItem names what earns iPoint points. */
    public static final class Rule {
        public int id;
        public String cItem;
        public int iRuleStatus = 1;
        public int iPoint;
        public String dCreateDate, dUpdateDate;
    }

    /** A ledger entry (entity/PointDetails). */
    public static final class Entry {
        public int id;
        public String iUserId, iPointRuleId, cPointSource;
        public long dCreateDate;
        public int iPoint;
    }

    private final BackendServer server;
    public final List<Rule> rules;
    /** user id -> the user's entries, oldest first. */
    public final Map<String, List<Entry>> ledger = new ConcurrentHashMap<>();
    private int nextId = 1;

    PointsApi(BackendServer server) {
        this.server = server;
        rules = server.seed().list("pointRules", Rule.class);
        for (JsonElement el : server.seed().array("pointDetails")) {
            JsonObject o = el.getAsJsonObject();
            Entry e = new Entry();
            e.id = nextId++;
            e.iUserId = o.get("iUserId").getAsString();
            e.iPointRuleId = o.has("iPointRuleId") ? o.get("iPointRuleId").getAsString() : null;
            e.cPointSource = o.get("cPointSource").getAsString();
            e.iPoint = o.get("iPoint").getAsInt();
            e.dCreateDate = Seed.millis(o.get("dCreateDate").getAsString());
            ledger.computeIfAbsent(e.iUserId, k -> new ArrayList<>()).add(e);
        }
    }

    @Override
    public void register(Routes r) {
        r.api("userPoint/shareMoments", this::shareMoments);
        r.api("userPoint/signIn", this::signIn);
        r.api("userPoint/findByPage", this::findByPage);
        r.api("point/findPointRule", this::findPointRule);
    }

    public Rule rule(String item) {
        for (Rule rule : rules) if (rule.cItem.equals(item) && rule.iRuleStatus == 1) return rule;
        throw new ApiError(Codes.NO_DATA, "没有该积分规则");
    }

    /** Adds points (negative: spends them) to the user's balance and ledger. */
    public synchronized Entry award(Account user, int points, String ruleId, String source) {
        Entry e = new Entry();
        e.id = nextId++;
        e.iUserId = user.id;
        e.iPointRuleId = ruleId;
        e.cPointSource = source;
        e.iPoint = points;
        e.dCreateDate = server.now().toEpochMilli();
        user.iPoints += points;
        ledger.computeIfAbsent(user.id, k -> new ArrayList<>()).add(e);
        return e;
    }

    /** id: the sharing user's id. Awards the "分享朋友圈" rule's points; data: the points. */
    Reply shareMoments(Req req) {
        Account user = req.requireUser();
        Rule rule = rule("分享朋友圈");
        award(user, rule.iPoint, String.valueOf(rule.id), rule.cItem);
        return Reply.ok((float) rule.iPoint).msg("分享成功，获得" + rule.iPoint + "积分");
    }

    /** id: the user signing in. Awards the "每日签到" rule's points once per day; data: the points. */
    Reply signIn(Req req) {
        Account user = req.requireUser("id");
        Rule rule = rule(SIGN_IN);
        LocalDate today = LocalDate.ofInstant(server.now(), Seed.ZONE);
        for (Entry e : ledger.getOrDefault(user.id, Collections.emptyList())) {
            if (String.valueOf(rule.id).equals(e.iPointRuleId)
                    && LocalDate.ofInstant(Instant.ofEpochMilli(e.dCreateDate), Seed.ZONE).equals(today)) {
                throw new ApiError(SIGNED_IN, "今天已经签到过了");
            }
        }
        award(user, rule.iPoint, String.valueOf(rule.id), rule.cItem);
        return Reply.ok((float) rule.iPoint).msg("签到成功");
    }

    /**
     * iUserId, beginDate, endDate ("yyyy-MM-dd HH:mm:ss", local time; either may be empty or a bare time,
     * as the screen sends when only one date is picked: no bound): the user's entries in that range,
     * newest first.
     */
    Reply findByPage(Req req) {
        Account user = req.requireUser("iUserId");
        long from = dated(req, "beginDate") ? time(req, "beginDate") : Long.MIN_VALUE;
        long to = dated(req, "endDate") ? time(req, "endDate") : Long.MAX_VALUE;
        List<Entry> out = new ArrayList<>();
        for (Entry e : ledger.getOrDefault(user.id, Collections.emptyList())) {
            if (e.dCreateDate >= from && e.dCreateDate <= to) out.add(e);
        }
        out.sort((a, b) -> a.dCreateDate != b.dCreateDate ? Long.compare(b.dCreateDate, a.dCreateDate) : Integer.compare(b.id, a.id));
        return Reply.ok(out);
    }

    /** The rules in force. */
    Reply findPointRule(Req req) {
        List<Rule> out = new ArrayList<>();
        for (Rule rule : rules) if (rule.iRuleStatus == 1) out.add(rule);
        return Reply.ok(out);
    }

    private static boolean dated(Req req, String name) {
        return req.str(name).length() >= 10;
    }

    private static long time(Req req, String name) {
        try {
            return Seed.millis(req.str(name));
        } catch (RuntimeException e) {
            throw new ApiError(Codes.BAD_PARAM, "参数格式错误 " + name);
        }
    }
}
