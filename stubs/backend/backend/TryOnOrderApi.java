/*
 * Backend stand-in (test class path only): the try-on records area — each user's try-on records
 * (seed.json "tryOnRecords", entity/TryBean, with the tried frame and lens) and the in-store
 * reservations (pre-orders, entity/TryOnOrder) made from them:
 *   tryOn/findTryOn      the session user's records, filtered by scene and reservation state, sorted
 *                        by time, paged;
 *   tryOn/addTryOnOrder  makes a reservation with its number for one of the user's records; it stays
 *                        pending until it is saved;
 *   tryOn/saveTryOnOrder saves that pending reservation onto its record.
 * Other areas add records through addRecord (the try-on's own save).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TryOnOrderApi implements Area {
    /** A reservation (entity/TryOnOrder); iStatus 0 waits for the store's order to be submitted. */
    public static final class Order {
        public String id, iUserId, cOrderNo, cTryOnNo, iFrameId, iFrameQuantity, iLensQuantity, iPoint, cName, cTel,
                iAuditorId, dUpdateDate, iReferralUserId, referralTel;
        public int iStatus;
        public long dOrderCreateDate, dCreateDate;
    }

    /** A try-on record (entity/TryBean); frameDto and lensDto are the tried frame and lens as the app reads them. */
    public static final class Record {
        public String id, iUserId, cTryOnNo, iFrameId, iLensId, cLensAttr, cImageUrl, referralTel;
        /** iSex 1 male 2 female; iAge 1 under 40, 2 over; iFaceType 1-4; iScene 1 outdoor, 2 home, 3 office. */
        public int iSex, iAge, iFaceType, iScene;
        public long dTryOnDate, dCreateDate, dSubmitEntityOrderDate;
        public Order tryOnOrderDto;
        public JsonObject frameDto, lensDto;
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final BackendServer server;
    /** Every user's records, in the order made. */
    public final List<Record> records = new ArrayList<>();
    /** Reservations made by addTryOnOrder and not yet saved, by cOrderNo. */
    public final Map<String, Order> pending = new ConcurrentHashMap<>();
    private int nextRecordId = 1;
    private int nextOrderId = 1;

    TryOnOrderApi(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.seed().array("tryOnRecords")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            long date = Seed.millis(o.remove("date").getAsString());
            JsonElement order = o.remove("order");
            Record r = server.gson().fromJson(o, Record.class);
            r.dTryOnDate = r.dCreateDate = date;
            if (order != null) {
                Order d = server.gson().fromJson(order, Order.class);
                d.iUserId = r.iUserId;
                d.cTryOnNo = r.cTryOnNo;
                d.iFrameId = r.iFrameId;
                d.dCreateDate = d.dOrderCreateDate = date;
                nextOrderId = Math.max(nextOrderId, Integer.parseInt(d.id) + 1);
                r.tryOnOrderDto = d;
            }
            nextRecordId = Math.max(nextRecordId, Integer.parseInt(r.id) + 1);
            records.add(r);
            for (String path : images(r)) {
                server.files().put(path.substring(FileStore.PREFIX.length()), "image/png",
                        FileStore.placeholderPng(240, 160, 0x9aa8b8));
            }
        }
    }

    @Override
    public void register(Routes r) {
        r.api("tryOn/findTryOn", this::findTryOn);
        r.api("tryOn/addTryOnOrder", this::addTryOnOrder);
        r.api("tryOn/saveTryOnOrder", this::saveTryOnOrder);
    }

    /**
     * Adds a try-on record of the user, made now, numbered date + id, and returns it. frame and lens are
     * the tried frame and lens as the app reads them (entity/Frames, entity/Lens: id, cFrameModel,
     * cSeriesName / cColor, cLensProductName, cLensDesc, and imagesList of {cImageUrl}); cImageUrl is the
     * saved try-on image's path (/files/...) or null.
     */
    public synchronized Record addRecord(Account user, JsonObject frame, JsonObject lens, int iSex, int iAge,
                                         int iScene, int iFaceType, String cLensAttr, String cImageUrl) {
        Record r = new Record();
        r.id = String.valueOf(nextRecordId++);
        r.iUserId = user.id;
        r.cTryOnNo = LocalDateTime.ofInstant(server.now(), Seed.ZONE).format(DAY) + r.id;
        r.frameDto = frame;
        r.lensDto = lens;
        r.iFrameId = frame != null && frame.has("id") ? frame.get("id").getAsString() : null;
        r.iLensId = lens != null && lens.has("id") ? lens.get("id").getAsString() : null;
        r.iSex = iSex;
        r.iAge = iAge;
        r.iScene = iScene;
        r.iFaceType = iFaceType;
        r.cLensAttr = cLensAttr;
        r.cImageUrl = cImageUrl;
        r.dTryOnDate = r.dCreateDate = server.now().toEpochMilli();
        records.add(r);
        return r;
    }

    /** The user's record with that number, or an error. */
    public Record record(Account user, String cTryOnNo) {
        for (Record r : records) if (r.iUserId.equals(user.id) && r.cTryOnNo.equals(cTryOnNo)) return r;
        throw new ApiError(Codes.NO_DATA, "试戴记录不存在");
    }

    /**
     * iScene ("" all, 1-3), iStatus ("" all, "2" no reservation, else the reservation's state), sort (1
     * newest first, 2 oldest first), pageIndex (from 0), pageSize.
     */
    Reply findTryOn(Req req) {
        Account user = req.requireUser();
        String scene = req.str("iScene");
        String status = req.str("iStatus");
        List<Record> mine = new ArrayList<>();
        for (Record r : records) {
            if (!r.iUserId.equals(user.id)) continue;
            if (!scene.isEmpty() && !scene.equals(String.valueOf(r.iScene))) continue;
            if (status.equals("2") ? r.tryOnOrderDto != null
                    : !status.isEmpty() && (r.tryOnOrderDto == null || !status.equals(String.valueOf(r.tryOnOrderDto.iStatus)))) {
                continue;
            }
            mine.add(r);
        }
        Comparator<Record> byTime = Comparator.comparingLong((Record r) -> r.dCreateDate).thenComparing(r -> Integer.parseInt(r.id));
        mine.sort(req.intParam("sort", 1) == 2 ? byTime : byTime.reversed());
        JsonArray out = new JsonArray();
        for (Record r : req.page(mine)) out.add(json(r));
        return Reply.ok(out);
    }

    /** cTryOnNo: one of the user's records without a reservation; answers the new pending reservation. */
    Reply addTryOnOrder(Req req) {
        Account user = req.requireUser();
        Record r = record(user, req.need("cTryOnNo"));
        if (r.tryOnOrderDto != null) throw new ApiError(Codes.EXISTS, "该试戴已生成预订单");
        Order d = new Order();
        d.id = String.valueOf(nextOrderId++);
        d.iUserId = user.id;
        d.cOrderNo = "YD" + LocalDateTime.ofInstant(server.now(), Seed.ZONE).format(DAY) + String.format("%04d", Integer.parseInt(d.id));
        d.cTryOnNo = r.cTryOnNo;
        d.iFrameId = r.iFrameId;
        d.iFrameQuantity = "1";
        d.iLensQuantity = "1";
        d.cName = user.cNickName;
        d.cTel = user.cMobile;
        d.iStatus = 0;
        d.dCreateDate = d.dOrderCreateDate = server.now().toEpochMilli();
        d.dUpdateDate = server.nowText();
        pending.put(d.cOrderNo, d);
        return Reply.ok(d);
    }

    /** cTryOnNo, cOrderNo: saves the user's pending reservation onto its record (again: no change); answers it. */
    Reply saveTryOnOrder(Req req) {
        Account user = req.requireUser();
        Record r = record(user, req.need("cTryOnNo"));
        String no = req.need("cOrderNo");
        if (r.tryOnOrderDto != null && no.equals(r.tryOnOrderDto.cOrderNo)) return Reply.ok(r.tryOnOrderDto);
        Order d = pending.get(no);
        if (d == null || !d.iUserId.equals(user.id) || !d.cTryOnNo.equals(r.cTryOnNo)) {
            throw new ApiError(Codes.NO_DATA, "预订单不存在");
        }
        if (r.tryOnOrderDto != null) throw new ApiError(Codes.EXISTS, "该试戴已生成预订单");
        pending.remove(d.cOrderNo);
        r.tryOnOrderDto = d;
        return Reply.ok(d);
    }

    /** The record as the app reads it: image paths as full URLs. */
    private JsonObject json(Record r) {
        JsonObject o = server.gson().toJsonTree(r).getAsJsonObject();
        if (r.cImageUrl != null) o.addProperty("cImageUrl", server.abs(r.cImageUrl));
        for (String dto : new String[]{"frameDto", "lensDto"}) {
            if (!o.has(dto) || !o.getAsJsonObject(dto).has("imagesList")) continue;
            for (JsonElement img : o.getAsJsonObject(dto).getAsJsonArray("imagesList")) {
                JsonObject i = img.getAsJsonObject();
                if (i.has("cImageUrl")) i.addProperty("cImageUrl", server.abs(i.get("cImageUrl").getAsString()));
            }
        }
        return o;
    }

    private static List<String> images(Record r) {
        List<String> out = new ArrayList<>();
        if (r.cImageUrl != null && r.cImageUrl.startsWith(FileStore.PREFIX)) out.add(r.cImageUrl);
        for (JsonObject dto : new JsonObject[]{r.frameDto, r.lensDto}) {
            if (dto == null || !dto.has("imagesList")) continue;
            for (JsonElement img : dto.getAsJsonArray("imagesList")) {
                JsonObject i = img.getAsJsonObject();
                if (i.has("cImageUrl") && i.get("cImageUrl").getAsString().startsWith(FileStore.PREFIX)) {
                    out.add(i.get("cImageUrl").getAsString());
                }
            }
        }
        return out;
    }
}
