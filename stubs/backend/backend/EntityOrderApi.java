/*
 * Backend stand-in (test class path only): in-store (entity) orders for audit. Each is a try-on
 * pre-order (entity/TryBean with its tryOnOrderDto, frameDto and lensDto) handled by a referrer,
 * who uploads a photo of the actual store order (tryOn/addTryOnOrderAudit): the order goes under
 * audit (iStatus 1; 2 passed, 3 failed) and tryOn/pushInform tells the auditors. Only an approved
 * referrer (iReferralApplyStaus 3) may submit, and only for orders of their own that are not under
 * audit or passed. Seeded orders ("entityOrders") give their dates as days before now.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class EntityOrderApi implements Area {
    /** One order, flat; json() gives it the app's TryBean shape. */
    public static final class Order {
        public String id, tryId, iUserId, iReferralUserId, cTryOnNo, cOrderNo, cName, cTel, referralTel;
        public int iStatus, iSex, iAge, iFaceType, iScene;
        public String cLensAttr, cFrameModel, cSeriesName, cColor, cLensProductName;
        public long dTryOnDate, dSubmitEntityOrderDate;
        /** The uploaded store-order photo and the audit's failure reason, when any. */
        public String cActualOrderImageUrl, cAuditFailedReason;
    }

    private final BackendServer server;
    public final List<Order> orders = new ArrayList<>();
    /** The order ids whose audit the auditors were told of (tryOn/pushInform), in order. */
    public final Set<String> informed = new LinkedHashSet<>();

    EntityOrderApi(BackendServer server) {
        this.server = server;
        long now = server.now().toEpochMilli();
        for (JsonElement e : server.seed().array("entityOrders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = server.gson().fromJson(o, Order.class);
            order.dTryOnDate = now - Duration.ofDays(o.get("tryDaysAgo").getAsLong()).toMillis();
            order.dSubmitEntityOrderDate = now - Duration.ofDays(o.get("submitDaysAgo").getAsLong()).toMillis();
            if (order.iStatus != 0) {
                order.cActualOrderImageUrl = server.files().put("entity-order-" + order.id + ".png", "image/png",
                        FileStore.placeholderPng(240, 320, 0x9ab0c8));
            }
            orders.add(order);
        }
        server.files().put("entity-frame.png", "image/png", FileStore.placeholderPng(320, 120, 0x404850));
        server.files().put("entity-lens.png", "image/png", FileStore.placeholderPng(160, 160, 0x7090b0));
    }

    @Override
    public void register(Routes r) {
        r.api("tryOn/findEntityOrder", this::findEntityOrder);
        r.api("tryOn/addTryOnOrderAudit", this::addTryOnOrderAudit);
        r.api("tryOn/pushInform", this::pushInform);
    }

    /** iSubimtUserId, iStatus ("" all), beginDate and endDate ("yyyy-MM-dd HH:mm:ss", "" open), pageIndex, pageSize. */
    synchronized Reply findEntityOrder(Req req) {
        Account a = req.requireUser("iSubimtUserId");
        long from = req.has("beginDate") ? time(req.str("beginDate")) : Long.MIN_VALUE;
        long to = req.has("endDate") ? time(req.str("endDate")) : Long.MAX_VALUE;
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (!a.id.equals(o.iReferralUserId)) continue;
            if (req.has("iStatus") && o.iStatus != req.intParam("iStatus", 0)) continue;
            if (o.dSubmitEntityOrderDate < from || o.dSubmitEntityOrderDate > to) continue;
            out.add(o);
        }
        out.sort(Comparator.comparingLong((Order o) -> o.dSubmitEntityOrderDate).reversed());
        JsonArray page = new JsonArray();
        for (Order o : req.page(out)) page.add(json(o));
        return Reply.ok(page);
    }

    /** iOrderId and iSubimtUserId (query and parts), file: the photo of the actual store order. */
    synchronized Reply addTryOnOrderAudit(Req req) {
        Account a = req.requireUser("iSubimtUserId");
        if (a.iReferralApplyStaus != 3) throw new ApiError(Codes.FORBIDDEN, "您还不是行业推荐人暂时不能提交订单!");
        Order o = order(a, req.need("iOrderId"));
        if (o.iStatus == 1) throw new ApiError(Codes.BAD_PARAM, "该订单正在审核中");
        if (o.iStatus == 2) throw new ApiError(Codes.BAD_PARAM, "该订单已审核通过");
        Req.Part file = req.file("file");
        if (file == null || file.data.length == 0) throw new ApiError(Codes.BAD_PARAM, "请选择订单图片");
        o.cActualOrderImageUrl = server.files().upload("entity-order", file);
        o.cAuditFailedReason = null;
        o.iStatus = 1;
        o.dSubmitEntityOrderDate = server.now().toEpochMilli();
        informed.remove(o.id);
        return Reply.ok().msg("提交成功，请等待审核");
    }

    /** orderId: an order of the session's user now under audit. */
    synchronized Reply pushInform(Req req) {
        Account a = req.requireUser();
        Order o = order(a, req.need("orderId"));
        if (o.iStatus != 1) throw new ApiError(Codes.BAD_PARAM, "该订单未提交审核");
        informed.add(o.id);
        return Reply.ok().msg("已通知审核");
    }

    private Order order(Account a, String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                if (!a.id.equals(o.iReferralUserId)) throw new ApiError(Codes.FORBIDDEN, "无权操作该订单");
                return o;
            }
        }
        throw new ApiError(Codes.NO_DATA, "订单不存在");
    }

    private JsonObject json(Order o) {
        JsonObject audit = null;
        if (o.cActualOrderImageUrl != null) {
            audit = new JsonObject();
            audit.addProperty("iOrderId", o.id);
            audit.addProperty("iSubimtUserId", o.iReferralUserId);
            audit.addProperty("cActualOrderImageUrl", server.abs(o.cActualOrderImageUrl));
            audit.addProperty("iStatus", String.valueOf(o.iStatus));
            if (o.cAuditFailedReason != null) audit.addProperty("cAuditFailedReason", o.cAuditFailedReason);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", o.id);
        order.addProperty("iUserId", o.iUserId);
        order.addProperty("cOrderNo", o.cOrderNo);
        order.addProperty("iStatus", o.iStatus);
        order.addProperty("cTryOnNo", o.cTryOnNo);
        order.addProperty("cName", o.cName);
        order.addProperty("cTel", o.cTel);
        order.addProperty("iReferralUserId", o.iReferralUserId);
        order.addProperty("referralTel", o.referralTel);
        if (audit != null) order.add("tryOnOrderAudit", audit);

        JsonObject frame = new JsonObject();
        frame.addProperty("cFrameModel", o.cFrameModel);
        frame.addProperty("cSeriesName", o.cSeriesName);
        frame.add("imagesList", images(server.abs("/files/entity-frame.png")));
        JsonObject lens = new JsonObject();
        lens.addProperty("cColor", o.cColor);
        lens.addProperty("cLensProductName", o.cLensProductName);
        lens.add("imagesList", images(server.abs("/files/entity-lens.png")));

        JsonObject t = new JsonObject();
        t.addProperty("id", o.tryId);
        t.addProperty("iUserId", o.iUserId);
        t.addProperty("cTryOnNo", o.cTryOnNo);
        t.addProperty("iSex", o.iSex);
        t.addProperty("iAge", o.iAge);
        t.addProperty("iFaceType", o.iFaceType);
        t.addProperty("iScene", o.iScene);
        t.addProperty("cLensAttr", o.cLensAttr);
        t.addProperty("dTryOnDate", o.dTryOnDate);
        t.addProperty("dSubmitEntityOrderDate", o.dSubmitEntityOrderDate);
        t.addProperty("referralTel", o.referralTel);
        t.add("tryOnOrderDto", order);
        t.add("frameDto", frame);
        t.add("lensDto", lens);
        return t;
    }

    private static JsonArray images(String url) {
        JsonArray list = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("cImageUrl", url);
        list.add(image);
        return list;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a bare day) in the service's zone, as epoch milliseconds. */
    private static long time(String text) {
        try {
            return text.length() <= 10 ? Seed.millis(text) : LocalDateTime.parse(text, Seed.DATE_TIME).atZone(Seed.ZONE).toInstant().toEpochMilli();
        } catch (Exception e) {
            throw new ApiError(Codes.BAD_PARAM, "日期格式错误 " + text);
        }
    }
}
