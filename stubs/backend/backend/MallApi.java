/*
 * Backend stand-in (test class path only): the points mall, point/findPointStore and order/* — the
 * goods (seed.json "pointGoods": name, description, price in points, iStatus "0" on sale / "1" off,
 * images drawn as plain placeholders, attributes) and the users' mall orders (seed.json "pointOrders":
 * earlier orders, dates local time). An order takes price x quantity from the user's balance through the
 * points ledger (PointsApi.award); an order above the balance is refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class MallApi implements Area {
    /** The order costs more points than the user has (the stand-in's own code). */
    public static final int NO_POINTS = 1102;
    /** The ledger's source text of a mall order. */
    public static final String ORDER_SOURCE = "积分商城兑换";

    /** A good (entity/PointMall). */
    public static final class Good {
        public int id;
        public String cName, cDescription, iPoint, iStatus, dCreateDate, dUpdateDate;
        /** /files/ paths of its pictures, first one first. */
        public final List<String> images = new ArrayList<>();
        /** {cAttrName, cAttrValue} pairs. */
        public final List<String[]> attributes = new ArrayList<>();
    }

    /** A mall order (entity/MallOrder) of one good. */
    public static final class Order {
        public String id, iUserId, cOrderNo, cConsignee, cTel, cProv, cCity, cDistrict, cAddress;
        public int iStatus, iStoreId, iQuantity, iPrice;
        public long created;
    }

    private final BackendServer server;
    public final List<Good> goods = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    private int nextOrder = 1;

    MallApi(BackendServer server) {
        this.server = server;
        for (JsonElement el : server.seed().array("pointGoods")) {
            JsonObject o = el.getAsJsonObject();
            Good g = new Good();
            g.id = o.get("id").getAsInt();
            g.cName = o.get("cName").getAsString();
            g.cDescription = o.get("cDescription").getAsString();
            g.iPoint = o.get("iPoint").getAsString();
            g.iStatus = o.get("iStatus").getAsString();
            g.dCreateDate = o.get("dCreateDate").getAsString();
            g.dUpdateDate = g.dCreateDate;
            for (JsonElement img : o.getAsJsonArray("images")) {
                JsonObject i = img.getAsJsonObject();
                int color = Integer.parseInt(i.get("color").getAsString().substring(1), 16);
                g.images.add(server.files().put(i.get("name").getAsString(), "image/png", FileStore.placeholderPng(640, 640, color)));
            }
            for (JsonElement a : o.getAsJsonArray("attributes")) {
                JsonObject i = a.getAsJsonObject();
                g.attributes.add(new String[]{i.get("cAttrName").getAsString(), i.get("cAttrValue").getAsString()});
            }
            goods.add(g);
        }
        for (JsonElement el : server.seed().array("pointOrders")) {
            JsonObject o = el.getAsJsonObject();
            Good g = good(o.get("iStoreId").getAsInt());
            Order order = new Order();
            order.iUserId = o.get("iUserId").getAsString();
            order.iStatus = o.get("iStatus").getAsInt();
            order.cConsignee = o.get("cConsignee").getAsString();
            order.cTel = o.get("cTel").getAsString();
            order.cProv = o.get("cProv").getAsString();
            order.cCity = o.get("cCity").getAsString();
            order.cDistrict = o.get("cDistrict").getAsString();
            order.cAddress = o.get("cAddress").getAsString();
            order.iStoreId = g.id;
            order.iQuantity = o.get("iQuantity").getAsInt();
            order.iPrice = Integer.parseInt(g.iPoint);
            order.created = Seed.millis(o.get("dOrderCreateDate").getAsString());
            number(order);
            orders.add(order);
        }
    }

    @Override
    public void register(Routes r) {
        r.api("point/findPointStore", this::findPointStore);
        r.api("order/addOrder", this::addOrder);
        r.api("order/findByPage", this::findByPage);
    }

    public Good good(int id) {
        for (Good g : goods) if (g.id == id) return g;
        return null;
    }

    /** pageIndex (from 0), pageSize: the goods on sale, in their order. */
    Reply findPointStore(Req req) {
        req.requireUser();
        List<Good> onSale = new ArrayList<>();
        for (Good g : goods) if ("0".equals(g.iStatus)) onSale.add(g);
        JsonArray out = new JsonArray();
        for (Good g : req.page(onSale)) out.add(toJson(g));
        return Reply.ok(out);
    }

    /** iUserId, cConsignee, cTel, cProv, cCity, cDistrict, cAddress, iStoreId, iQuantity: orders a good for points. */
    Reply addOrder(Req req) {
        Account user = req.requireUser("iUserId");
        Order order = new Order();
        order.cConsignee = req.need("cConsignee");
        order.cTel = req.need("cTel");
        if (!Accounts.isMobile(order.cTel)) throw new ApiError(Codes.BAD_PHONE, "请输入正确的手机号");
        order.cProv = req.need("cProv");
        order.cCity = req.need("cCity");
        order.cDistrict = req.need("cDistrict");
        order.cAddress = req.need("cAddress");
        req.need("iStoreId");
        Good g = good(req.intParam("iStoreId", 0));
        if (g == null || !"0".equals(g.iStatus)) throw new ApiError(Codes.NO_DATA, "该商品已下架");
        order.iQuantity = req.intParam("iQuantity", 1);
        if (order.iQuantity < 1) throw new ApiError(Codes.BAD_PARAM, "参数格式错误 iQuantity");
        order.iPrice = Integer.parseInt(g.iPoint);
        int total = order.iPrice * order.iQuantity;
        if (total > user.iPoints) throw new ApiError(NO_POINTS, "积分不足");
        order.iUserId = user.id;
        order.iStoreId = g.id;
        order.iStatus = 1;
        order.created = server.now().toEpochMilli();
        number(order);
        server.area(PointsApi.class).award(user, -total, null, ORDER_SOURCE);
        orders.add(order);
        return Reply.ok().msg("兑换成功");
    }

    /** iUserId, iStatus (optional), pageIndex (from 0), pageSize: the user's orders, newest first. */
    Reply findByPage(Req req) {
        Account user = req.requireUser("iUserId");
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.iUserId.equals(user.id) && (!req.has("iStatus") || req.str("iStatus").equals(String.valueOf(o.iStatus)))) mine.add(o);
        }
        mine.sort((a, b) -> Long.compare(b.created, a.created));
        JsonArray out = new JsonArray();
        for (Order o : req.page(mine)) out.add(toJson(o));
        return Reply.ok(out);
    }

    private void number(Order order) {
        int n = nextOrder++;
        order.id = String.valueOf(n);
        String time = LocalDateTime.ofInstant(Instant.ofEpochMilli(order.created), Seed.ZONE)
                .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        order.cOrderNo = "JF" + time + String.format("%04d", n);
    }

    private JsonObject toJson(Good g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("cName", g.cName);
        o.addProperty("cDescription", g.cDescription);
        o.addProperty("iPoint", g.iPoint);
        o.addProperty("iStatus", g.iStatus);
        o.addProperty("dCreateDate", g.dCreateDate);
        o.addProperty("dUpdateDate", g.dUpdateDate);
        JsonArray images = new JsonArray();
        for (int i = 0; i < g.images.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", g.id * 100 + i + 1);
            p.addProperty("iStoreId", String.valueOf(g.id));
            p.addProperty("cImageUrl", server.abs(g.images.get(i)));
            p.addProperty("dCreateDate", g.dCreateDate);
            images.add(p);
        }
        o.add("pointStoreImagesList", images);
        JsonArray attrs = new JsonArray();
        for (int i = 0; i < g.attributes.size(); i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", g.id * 100 + i + 1);
            a.addProperty("iStoreId", g.id);
            a.addProperty("cAttrName", g.attributes.get(i)[0]);
            a.addProperty("cAttrValue", g.attributes.get(i)[1]);
            a.addProperty("dCreateDate", Seed.millis(g.dCreateDate));
            attrs.add(a);
        }
        o.add("pointStoreAttributeList", attrs);
        return o;
    }

    private JsonObject toJson(Order order) {
        Good g = good(order.iStoreId);
        String created = String.valueOf(order.created);
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        o.addProperty("iUserId", order.iUserId);
        o.addProperty("cOrderNo", order.cOrderNo);
        o.addProperty("iPointTotal", String.valueOf(order.iPrice * order.iQuantity));
        o.addProperty("iStatus", order.iStatus);
        o.addProperty("cConsignee", order.cConsignee);
        o.addProperty("cTel", order.cTel);
        o.addProperty("cProv", order.cProv);
        o.addProperty("cCity", order.cCity);
        o.addProperty("cDistrict", order.cDistrict);
        o.addProperty("cAddress", order.cAddress);
        o.addProperty("dOrderCreateDate", created);
        o.addProperty("iDistribution", "1");
        o.addProperty("dCreateDate", created);
        o.addProperty("dUpdateDate", created);
        JsonObject d = new JsonObject();
        d.addProperty("id", order.id);
        d.addProperty("iOrderId", order.id);
        d.addProperty("cStoreName", g.cName);
        d.addProperty("cStoreImageUrl", g.images.isEmpty() ? "" : server.abs(g.images.get(0)));
        d.addProperty("iPrice", String.valueOf(order.iPrice));
        d.addProperty("cStoreDescription", g.cDescription);
        d.addProperty("iQuantity", String.valueOf(order.iQuantity));
        d.addProperty("iStoreId", String.valueOf(g.id));
        d.addProperty("dCreateDate", created);
        JsonArray details = new JsonArray();
        details.add(d);
        o.add("orderDetailList", details);
        return o;
    }
}
