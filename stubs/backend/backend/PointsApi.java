/*
 * Backend stand-in (test class path only): the points area, userPoint/* — the points rules (seed.json
 * "pointRules") and each user's points ledger. A rule's points are added to the user's balance and
 * recorded as a PointDetails entry; other areas award points through award().
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PointsApi implements Area {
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
    }

    @Override
    public void register(Routes r) {
        r.api("userPoint/shareMoments", this::shareMoments);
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

    /** id: the sharing user's id. Awards the "分享朋友圈" rule's points. */
    Reply shareMoments(Req req) {
        Account user = req.requireUser();
        Rule rule = rule("分享朋友圈");
        award(user, rule.iPoint, String.valueOf(rule.id), rule.cItem);
        return Reply.ok().msg("分享成功，获得" + rule.iPoint + "积分");
    }
}
