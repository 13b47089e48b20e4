/*
 * Backend stand-in (test class path only): the store area, shop/findByPage — the stores (seed.json
 * "stores", entity/Shop), all of them, those of one city (cCity) or those matching a keyword (name,
 * province, city, district or address). Each store's placeholder image is drawn here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class StoreApi implements Area {
    /** A store (entity/Shop); cCoordinates is "longitude,latitude", cGradeColor a colour name (红色, 蓝色, ...). */
    public static final class Store {
        public String id, cShopName, cLatitude, cLongitude, cCoordinates, cContactor, cTel, iGradeId, cGradeName,
                cAddress, cOpenTime, cGradeColor, cProv, cCity, cDistrict, dCreateDate, dUpdateDate, cImg;
    }

    private final BackendServer server;
    public final List<Store> stores;

    StoreApi(BackendServer server) {
        this.server = server;
        stores = server.seed().list("stores", Store.class);
        for (Store s : stores) {
            if (s.cImg != null && s.cImg.startsWith(FileStore.PREFIX)) {
                server.files().put(s.cImg.substring(FileStore.PREFIX.length()), "image/png",
                        FileStore.placeholderPng(320, 200, 0x7a8ca0));
            }
        }
    }

    @Override
    public void register(Routes r) {
        r.api("shop/findByPage", this::findByPage);
    }

    /** keyword, cCity (both optional), pageIndex/pageSize only when sent: the matching stores in their order. */
    Reply findByPage(Req req) {
        String keyword = req.str("keyword");
        String city = req.str("cCity");
        List<Store> found = new ArrayList<>();
        for (Store s : stores) {
            if (!city.isEmpty() && !city.equals(s.cCity)) continue;
            if (!keyword.isEmpty() && !matches(s, keyword)) continue;
            found.add(s);
        }
        if (req.has("pageIndex") || req.has("pageSize")) found = req.page(found);
        JsonArray out = new JsonArray();
        for (Store s : found) {
            JsonObject o = server.gson().toJsonTree(s).getAsJsonObject();
            if (s.cImg != null) o.addProperty("cImg", server.abs(s.cImg));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static boolean matches(Store s, String keyword) {
        for (String field : new String[]{s.cShopName, s.cProv, s.cCity, s.cDistrict, s.cAddress}) {
            if (field != null && field.contains(keyword)) return true;
        }
        return false;
    }
}
