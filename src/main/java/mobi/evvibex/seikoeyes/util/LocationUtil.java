/*
 * Map helpers that parse a "longitude,latitude" string into a LatLng and turn a colour name into a
 * marker icon resource. One helper swaps a marker for a copy whose icon is the shop's image,
 * loaded by Glide. Others group shops by city, flagging the first shop of each city isTop.
 * getShoplist flattens those groups, so each city's shops become adjacent, with cities in the
 * order they first appear.
 */
package mobi.evvibex.seikoeyes.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.Shop;

/**
 * 地图相关的工具类
 */

public class LocationUtil {

    public static LatLng getLatLng(String cCoordinates) {
        LatLng latlng = null;
        // Empty or null input gives null, as does text that doesn't split into exactly two parts
        // or fails to parse.
        if (TextUtils.isEmpty(cCoordinates)) {
            return null;
        }
        String[] cos = cCoordinates.split(",");
        if (cos.length == 2) {
            try {
                // The second part is latitude and the first is longitude, so "116.39,39.91"
                // becomes LatLng(39.91, 116.39).
                double lat = Double.valueOf(cos[1]);
                double llog = Double.valueOf(cos[0]);
                latlng = new LatLng(lat, llog);
            } catch (Exception e) {
                Log.e("cCoordinates", "转换经纬度出错！");
            }
        }
        return latlng;
    }



    public static int getMarkerIcon(String cMarker) {
        if (!TextUtils.isEmpty(cMarker)) {
            if (cMarker.equals("红色")) {
                return R.mipmap.icon_hong;
            } else if (cMarker.equals("蓝色")) {
                return R.mipmap.icon_lan;
            } else if (cMarker.equals("紫色")) {
                return R.mipmap.icon_zi;
            } else if (cMarker.equals("黄色")) {
                return R.mipmap.icon_huang;
            } else if (cMarker.equals("绿色")) {
                return R.mipmap.icon_lv;
            }
        }
        // 0 stands for no icon and is returned for empty or unrecognised names, so callers must
        // check for it before using it as a resource id.
        return 0;
    }

    public static void getUrlIcon(Context context, final Shop mShop, final MarkerOptions markerOption, final AMap aMap, final Marker mMarker) {
        Glide.with(context)
                .load( mShop.cImg)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Runs only after the bitmap has loaded. The old marker is removed and a
                        // new one is added from the same options, which now carry the bitmap. The
                        // shop is attached as the marker's object. If the load fails, this never
                        // runs and the old marker stays.
                        mMarker.remove();
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(resource));
                        aMap.addMarker(markerOption).setObject(mShop);
                    }
                });
    }

    //按城市分组商店，每组第一个商店标记为isTop
    public static List<ShopByCtiy> getShopByctiy(List<Shop> list){
        // Groups keep first-seen order, and each shop scans the existing groups one by one.
        List<ShopByCtiy> shopctiylist = new ArrayList<>();
        //0.判断城市的规则是按照城市来分
        for (Shop shop:list){
            //1.判断城市是否加入
            if(shopctiylist.size()>0){

                boolean iscitycou = true;
                for (ShopByCtiy shopctiy:shopctiylist){

                    // Matching is exact; a shop joins the first group whose city name equals its
                    // own.
                    if(shopctiy.getCtiy().equals(shop.cCity)){
                        shopctiy.getList().add(shop);
                        iscitycou = false;
                        break;
                    }
                }

                if(iscitycou){
                    //2.添加城市下的shop列表
                    ShopByCtiy mshop =  new ShopByCtiy();
                    List<Shop> mshoplist = new ArrayList<>();
                    mshop.setCtiy(shop.cCity);
                    // Only the shop that opens a group is flagged. Shops that join a group later
                    // keep their existing flag. Example: cities A, B, A give groups A[s1, s3] and
                    // B[s2], with s1 and s2 flagged.
                    shop.isTop=true;
                    mshoplist.add(shop);
                    mshop.setList(mshoplist);
                    shopctiylist.add(mshop);
                }

                //4.如果原来没有城市，增加
            }else{
                // The first shop always opens a group, since there is nothing yet to compare
                // against.
                ShopByCtiy mshop =  new ShopByCtiy();
                List<Shop> mshoplist = new ArrayList<>();
                mshop.setCtiy(shop.cCity);
                mshoplist.add(shop);
                shop.isTop=true;
                mshop.setList(mshoplist);
                shopctiylist.add(mshop);
            }
        }

        return shopctiylist;
    }

    public static List<Shop> getShoplist(List<Shop> list){
        List<Shop> mShoplist = new ArrayList<>();
        // The same shop objects are returned, reordered and with isTop set as a side effect; shops
        // in cities A, B, A come back as s1, s3, s2.
        List<ShopByCtiy> shopCtiylist = getShopByctiy(list);
        for (ShopByCtiy shopCtiy :shopCtiylist) {
            mShoplist.addAll(shopCtiy.getList());
        }
        return  mShoplist;
    }


  /**
   * One city's name plus the list its shops are appended to during grouping.
   */
  public static class ShopByCtiy {
        private String Ctiy;
        private List<Shop> list;


        public String getCtiy() {
            return Ctiy;
        }

        public void setCtiy(String ctiy) {
            Ctiy = ctiy;
        }

        public List<Shop> getList() {
            return list;
        }

        public void setList(List<Shop> list) {
            this.list = list;
        }
    }
}
