/*
 * Backend stand-in (test class path only): a referrer's sales vouchers, sale/* (entity/MySale), and
 * the points rules for them, pointRule/findSalePointRule (seed.json "salePointRules", ids 17-21, one
 * per order content). A new voucher is under review (iStatus 1) and worth its content's rule points;
 * a refused one (2) may be resubmitted with a new image or deleted; 3 is approved. Seeded vouchers
 * ("sales") give their upload date as days before now; their images are plain placeholders.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SaleApi implements Area {
    /** A voucher (entity/MySale). */
    public static final class Sale {
        public int id;
        public int iUserId;
        public String cNumber;
        public int iContent;
        public long dAuditDate;
        public long dCreateDate;
        public String cImageUrl;
        public int iStatus;
        public String cFailReason;
        public int iIntegral;
    }

    /** The rule id of each order content 1..5 (as UpLoadOrderVoucherAct maps them). */
    private static final int[] CONTENT_RULE = {0, 17, 18, 20, 21, 19};

    private final BackendServer server;
    public final List<PointsApi.Rule> rules;
    public final List<Sale> sales = new ArrayList<>();
    private int nextId = 1;

    SaleApi(BackendServer server) {
        this.server = server;
        rules = server.seed().list("salePointRules", PointsApi.Rule.class);
        long now = server.now().toEpochMilli();
        for (JsonElement e : server.seed().array("sales")) {
            JsonObject o = e.getAsJsonObject();
            Sale s = server.gson().fromJson(o, Sale.class);
            s.dCreateDate = now - Duration.ofDays(o.get("daysAgo").getAsLong()).toMillis();
            if (s.iStatus != 1) s.dAuditDate = s.dCreateDate + Duration.ofDays(1).toMillis();
            String name = "sale-" + s.id + ".png";
            s.cImageUrl = server.files().put(name, "image/png", FileStore.placeholderPng(240, 320, 0xc8b88a));
            sales.add(s);
            nextId = Math.max(nextId, s.id + 1);
        }
    }

    @Override
    public void register(Routes r) {
        r.api("sale/listMySale", this::listMySale);
        r.api("sale/saveMySale", this::saveMySale);
        r.api("sale/updateMySale", this::updateMySale);
        r.api("sale/delMySale", this::delMySale);
        r.api("pointRule/findSalePointRule", this::findSalePointRule);
    }

    /** id, iStatus ("" all), dStartDate and dEndDate ("yyyy-MM-dd", "" open), pageIndex, pageSize; newest first. */
    synchronized Reply listMySale(Req req) {
        Account a = req.requireUser("id");
        long from = req.has("dStartDate") ? day(req.str("dStartDate")) : Long.MIN_VALUE;
        long to = req.has("dEndDate") ? day(req.str("dEndDate")) + Duration.ofDays(1).toMillis() : Long.MAX_VALUE;
        List<Sale> out = new ArrayList<>();
        for (Sale s : sales) {
            if (s.iUserId != Integer.parseInt(a.id)) continue;
            if (req.has("iStatus") && s.iStatus != req.intParam("iStatus", 0)) continue;
            if (s.dCreateDate < from || s.dCreateDate >= to) continue;
            out.add(s);
        }
        out.sort(Comparator.comparingLong((Sale s) -> s.dCreateDate).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (Sale s : req.page(out)) page.add(json(s));
        return Reply.ok(page);
    }

    /** Multipart iUserId, iContent (1..5), file. */
    synchronized Reply saveMySale(Req req) {
        Account a = req.requireUser("iUserId");
        int content = content(req);
        Req.Part file = image(req);
        Sale s = new Sale();
        s.id = nextId++;
        s.iUserId = Integer.parseInt(a.id);
        s.dCreateDate = server.now().toEpochMilli();
        s.cNumber = "XS" + LocalDateTime.ofInstant(server.now(), Seed.ZONE).format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", s.id);
        s.iContent = content;
        s.iIntegral = points(content);
        s.iStatus = 1;
        s.cImageUrl = server.files().upload("sale", file);
        sales.add(s);
        a.iHaveSale = true;
        return Reply.ok().msg("上传成功，请等待审核");
    }

    /** Multipart iUserId, iContent, saleId, file: a refused voucher goes back under review with the new image. */
    synchronized Reply updateMySale(Req req) {
        Account a = req.requireUser("iUserId");
        Sale s = sale(a, req.intParam("saleId", 0));
        if (s.iStatus != 2) throw new ApiError(Codes.BAD_PARAM, "只有审核失败的订单凭证可以重新提交");
        int content = content(req);
        s.cImageUrl = server.files().upload("sale", image(req));
        s.iContent = content;
        s.iIntegral = points(content);
        s.iStatus = 1;
        s.cFailReason = null;
        s.dAuditDate = 0;
        return Reply.ok().msg("重新提交成功，请等待审核");
    }

    /** saleId (query). */
    synchronized Reply delMySale(Req req) {
        Account a = req.requireUser();
        Sale s = sale(a, req.intParam("saleId", 0));
        sales.remove(s);
        boolean any = false;
        for (Sale o : sales) any |= o.iUserId == s.iUserId;
        a.iHaveSale = any;
        return Reply.ok().msg("删除成功");
    }

    Reply findSalePointRule(Req req) {
        req.requireUser("iUserId");
        return Reply.ok(rules);
    }

    private Sale sale(Account a, int id) {
        for (Sale s : sales) {
            if (s.id == id) {
                if (s.iUserId != Integer.parseInt(a.id)) throw new ApiError(Codes.FORBIDDEN, "无权操作该订单凭证");
                return s;
            }
        }
        throw new ApiError(Codes.NO_DATA, "订单凭证不存在");
    }

    private int points(int content) {
        for (PointsApi.Rule r : rules) if (r.id == CONTENT_RULE[content]) return r.iRuleStatus == 1 ? r.iPoint : 0;
        return 0;
    }

    private static int content(Req req) {
        int content = req.intParam("iContent", 0);
        if (content < 1 || content > 5) throw new ApiError(Codes.BAD_PARAM, "请选择订单内容");
        return content;
    }

    private static Req.Part image(Req req) {
        Req.Part file = req.file("file");
        if (file == null || file.data.length == 0) throw new ApiError(Codes.BAD_PARAM, "请选择图片");
        return file;
    }

    private JsonObject json(Sale s) {
        JsonObject o = server.gson().toJsonTree(s).getAsJsonObject();
        o.addProperty("cImageUrl", server.abs(s.cImageUrl));
        return o;
    }

    /** Start of a "yyyy-MM-dd" day in the service's zone, as epoch milliseconds. */
    private static long day(String date) {
        try {
            return LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date).atStartOfDay(Seed.ZONE).toInstant().toEpochMilli();
        } catch (Exception e) {
            throw new ApiError(Codes.BAD_PARAM, "日期格式错误 " + date);
        }
    }
}
