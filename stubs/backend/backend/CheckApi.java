/*
 * Backend stand-in (test class path only): the authenticity check. The vendor's check
 * (/wap/check/checkCode, a form POST) looks the scanned code up in the seeded product serials
 * (seed.json "serials") and answers the msgCode the app reads: 1 genuine (first check), 2 checked
 * before, 3 voided, 4 not activated, 5 not found. Every check is recorded for check/findByPage.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CheckApi implements Area {
    /** A product serial: status "active", "void" or "inactive". */
    public static final class Serial {
        public String serial, status, dist;
    }

    /** One check (entity/CheckCode); createTime and firstQueryDt as epoch ms text. */
    public static final class Check {
        public String id, userId, authCode, detemVal, respMsg, dist, firstQueryDt, createTime, myMsg;
        public int msgCode, count;
    }

    private final BackendServer server;
    private final Map<String, Serial> serials = new ConcurrentHashMap<>();
    /** All checks, oldest first. */
    public final List<Check> checks = new ArrayList<>();

    CheckApi(BackendServer server) {
        this.server = server;
        for (Serial s : server.seed().list("serials", Serial.class)) serials.put(s.serial, s);
    }

    @Override
    public void register(Routes r) {
        r.path("/wap/check/checkCode", this::checkCode);
        r.api("check/findByPage", this::findByPage);
    }

    /** iUserId, code (the scanned text; the serial is what follows its last '='). */
    synchronized Reply checkCode(Req req) {
        Account user = req.requireUser();
        String code = req.need("code");
        String serial = code.substring(code.lastIndexOf('=') + 1);
        Serial known = serials.get(serial);
        List<Check> earlier = new ArrayList<>();
        for (Check c : checks) if (c.authCode.equals(serial)) earlier.add(c);

        Check c = new Check();
        c.id = String.valueOf(checks.size() + 1);
        c.userId = user.id;
        c.authCode = serial;
        c.createTime = String.valueOf(server.now().toEpochMilli());
        c.count = earlier.size() + 1;
        c.firstQueryDt = earlier.isEmpty() ? c.createTime : earlier.get(0).createTime;
        if (known == null) {
            c.msgCode = 5;
            c.myMsg = "您查询的防伪码不存在，谨防假冒！";
        } else {
            c.dist = known.dist;
            if ("void".equals(known.status)) {
                c.msgCode = 3;
                c.myMsg = "您查询的防伪码已作废。";
            } else if ("inactive".equals(known.status)) {
                c.msgCode = 4;
                c.myMsg = "您查询的防伪码尚未启用。";
            } else if (earlier.isEmpty()) {
                c.msgCode = 1;
                c.myMsg = "您查询的是精工正品，感谢您的选购！";
            } else {
                c.msgCode = 2;
                c.myMsg = "该防伪码已被查询" + earlier.size() + "次，首次查询时间：" + java.time.Instant.ofEpochMilli(Long.parseLong(c.firstQueryDt)).atZone(Seed.ZONE).format(Seed.DATE_TIME);
            }
        }
        c.respMsg = c.myMsg;
        checks.add(c);
        return Reply.ok(c);
    }

    /** iUserId, pageIndex, pageSize: the user's checks, newest first. */
    synchronized Reply findByPage(Req req) {
        Account user = req.requireUser();
        List<Check> mine = new ArrayList<>();
        for (int i = checks.size() - 1; i >= 0; i--) if (checks.get(i).userId.equals(user.id)) mine.add(checks.get(i));
        return Reply.ok(req.page(mine));
    }
}
