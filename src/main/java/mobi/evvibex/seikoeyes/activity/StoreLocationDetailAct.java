/*
 * Shows one shop's details and its position on an AMap 2D map. The shop arrives as JSON in the
 * "content" intent extra and is parsed once in onCreate. InitUI then fills the text views, and
 * InitMap places a marker and centres the camera on it. Both return early when parsing gave no
 * shop. The MapView is driven by the activity's lifecycle callbacks, and an "action_update_login"
 * broadcast closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.Shop;
import mobi.evvibex.seikoeyes.util.LocationUtil;

/**
 * 门店定位
 */
public class StoreLocationDetailAct extends BaseActivity {
    /**
     * Stays null when the extra is missing or its JSON cannot be parsed; InitUI and InitMap both
     * check for this.
     */
    private Shop shop;
    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.store_city)
    TextView store_city;
    @Bind(R.id.store_name)
    TextView store_name;
    @Bind(R.id.store_add)
    TextView store_add;
    @Bind(R.id.store_time)
    TextView store_time;
    @Bind(R.id.store_tel)
    TextView store_tel;
    private UiSettings uiSettings;
    private AMap aMap;
    /**
     * Kept only so InitMap can hand the restored state to mMapView.onCreate.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_store_location_detail);
        ButterKnife.bind(this);
        // Must be stored before InitMap runs below, since InitMap reads it.
        this.savedInstanceState = savedInstanceState;

        try {
            // Gson returns null for a null string, so a missing extra leaves shop null without
            // reaching the catch.
            shop = new Gson().fromJson(getIntent().getStringExtra("content"), Shop.class);
        } catch (Exception e) {
            // On a parse failure the activity stays open with the fallback title and empty views.
            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
        }


        // Example: a cShopName of "" or a null shop gives the fixed title "门店名" instead.
        if (shop != null && !TextUtils.isEmpty(shop.cShopName)) {
            setTitle(shop.cShopName);
        } else {
            setTitle("门店名");
        }
        // The UI is filled before the map because both depend only on shop, which is already
        // parsed at this point.
        InitUI();
        InitMap();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    /**
     * 初始化UI
     */
    private void InitUI() {
        if (shop == null) return;
        // Each field is written only when non-empty; otherwise the view keeps whatever text the
        // layout gave it.
        if (!TextUtils.isEmpty(shop.cCity)) {
            store_city.setText(shop.cCity);
        }
        if (!TextUtils.isEmpty(shop.cShopName)) {
            store_name.setText(shop.cShopName);

        }

        if (!TextUtils.isEmpty(shop.cAddress)) {
            store_add.setText(shop.cAddress);
        }
        if (!TextUtils.isEmpty(shop.cTel)) {
            store_tel.setText(shop.cTel);
        }
        if (!TextUtils.isEmpty(shop.cOpenTime)) {
            store_time.setText(shop.cOpenTime);
        }


    }


    /**
     * 加载地图
     */
    private void InitMap() {
        if (shop == null) return;
        LatLng latLng = LocationUtil.getLatLng(shop.cCoordinates);
        // The MapView's onCreate is called before getMap, which the map SDK's MapView expects.
        mMapView.onCreate(savedInstanceState);
        // aMap and uiSettings are fetched once and reused.
        if (aMap == null) {
            aMap = mMapView.getMap();
            uiSettings = aMap.getUiSettings();
        }

        //marker的属性

        MarkerOptions markerOptions = new MarkerOptions().position((latLng))
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                getResources(), LocationUtil.getMarkerIcon(shop.cGradeColor)))).draggable(false);
        aMap.addMarker(markerOptions);
        // Built-in zoom buttons are hidden.
        uiSettings.setZoomControlsEnabled(false);
        // The camera first moves to the shop's coordinates, then the zoom is set to level 18.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
        aMap.animateCamera(mCameraUpdate);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the MapView, matching the onCreate forwarded in InitMap.
        mMapView.onDestroy();
        unregisterReceiver(receiver1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // onPageStart/onPageEnd are paired between onResume and onPause under the same page name.
        MobclickAgent.onPageStart("StoreLocationDetailAct"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd("StoreLocationDetailAct");
        MobclickAgent.onPause(this);
    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "action_update_login" broadcast closes this screen.
            StoreLocationDetailAct.this.finish();
        }
    };

    @Override
    public void clickLeft() {
        super.clickLeft();
        // The left title-bar button closes the screen after the base class handles it.
        finish();
    }
}
