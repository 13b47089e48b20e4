/*
 * Shows the current user's shops on a 2D map, grouped by city, with a city drop-down and a keyword
 * search. Two asynchronous results drive the screen: the shop list from initData, which sets
 * dataOk, and a one-shot location fix in onLocationChanged, which sets locOk and mCity. They can
 * arrive in either order, and each callback checks the other's flag. The city list is built and
 * the user's city is drawn only once both results have arrived. Picking a city redraws that city's
 * markers and fits the camera to them. A search sends the server's results as JSON to a results
 * screen, and an "action_update_login" broadcast closes this screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.InfowinAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.base.list.CommonListAdapter;
import mobi.evvibex.seikoeyes.base.list.CommonListViewHolder;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Shop;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.util.LocationUtil;
import mobi.evvibex.seikoeyes.util.PopWinDownUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StoreLocationAct
        extends BaseActivity
        implements AMap.OnMyLocationChangeListener,
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        AMapLocationListener {
    @Bind(R.id.map)
    MapView mMapView;

    @Bind(R.id.poi_et)
    EditText poiEt;
    @Bind(R.id.m_city)
    TextView m_city;
    @Bind(R.id.m_spinner)
    LinearLayout m_spinner;
    @Bind(R.id.spinner_jiantou)
    ImageView spinner_jiantou;

    @Bind(R.id.tab_ll)
    LinearLayout tabLl;

    /**
     * Map handle taken once from mMapView in InitMap. invaliMap and invaliMapDate return early
     * while it is null.
     */
    private AMap aMap;

    private LatLng mLatLng;

    private UiSettings uiSettings;

    private String keyWord;

    /**
     * Kept so that InitMap, which runs after onCreate stores it, can pass it to mMapView.onCreate.
     */
    private Bundle savedInstanceState;
    private CommonListAdapter<String> commonListAdapter;
    private ListView list_item;
    private PopWinDownUtil popWinDownUtil;
    InfowinAdapter adapter;

    private MyLocationStyle myLocationStyle;

    /**
     * list collects the shops loaded by initData. sList holds the latest keyword search results
     * and is cleared before each refill.
     */
    List<Shop> list = new ArrayList<>();
    List<Shop> sList = new ArrayList<>();

    /**
     * These are the shop groups per city from LocationUtil.getShopByctiy. cityData repeats their
     * city names in the same order and backs the drop-down adapter.
     */
    List<LocationUtil.ShopByCtiy> shopByCtiys = new ArrayList<>();

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;


    /**
     * locOk turns true after a successful location fix. dataOk turns true after the shop list
     * loads with code 200. Whichever callback finishes last sees both flags and builds the city
     * UI.
     */
    boolean locOk = false;
    boolean dataOk = false;
    private List<String> cityData = new ArrayList<String>();
    /**
     * City name from the location fix. It stays null until a fix succeeds.
     */
    private String mCity;

    /**
     * Closes the screen on the login-update broadcast. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_store_location);
        ButterKnife.bind(this);
        setTitle("查找门店");

        this.savedInstanceState = savedInstanceState;

        // InitMap sets aMap and the info-window adapter synchronously before initData enqueues its
        // request, so the later callbacks find both in place.
        InitUI();
        InitMap();
        initData();
        locDialog();
        registerReceiver(receiver1, new IntentFilter("action_update_login"));

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView needs each lifecycle call forwarded. mLocationClient can be null if its
        // construction failed in InitMap, hence the check.
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        unregisterReceiver(receiver1);


    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        //友盟
        MobclickAgent.onPageStart("StoreLocationAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        //友盟
        MobclickAgent.onPageEnd("StoreLocationAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * Fetches all shops for the current user id and token. Code 200 groups them by city and may
     * build the UI; 1008 opens the login screen; any other code shows the server message. Any
     * exception in the handler, such as a null body, shows the parse-failure toast.
     */
    private void initData() {
        progress("正在加载...");
        Retrofit retrofit = RetrofitFactory.INSTANCE.getRetrofit();
        APIFactory apiFactory = retrofit.create(APIFactory.class);
        Call<BaseResponseEntity<List<Shop>>> call = apiFactory.findByPage(App.getCurrentUser().id, App.getToken());
        call.enqueue(new Callback<BaseResponseEntity<List<Shop>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<Shop>>> call, Response<BaseResponseEntity<List<Shop>>> response) {
                hideProgress();
                try {
                    Log.e("response", new Gson().toJson(response.body().data));
                    if (response.body().code==200) {

                        dataOk = true;
                        list.addAll(response.body().data);
                        shopByCtiys = LocationUtil.getShopByctiy(list);
                        cityData.clear();
                        for (LocationUtil.ShopByCtiy byCtiy : shopByCtiys) {
                            cityData.add(byCtiy.getCtiy());

                        }
                        // Example: no cities and location already known → invaliMap shows the
                        // no-shops notice. Some cities → the drop-down is built, and the user's
                        // city is preselected if known. If there are no cities and no location
                        // yet, onLocationChanged handles it later, because dataOk is now true.
                        if (locOk || cityData.size() != 0) {
                            if (cityData.size() == 0) {
                                invaliMap();
                            } else {
                                initMsp();
                                // mCity is still null when the fix has not arrived;
                                // onLocationChanged then does the selection itself.
                                if (!TextUtils.isEmpty(mCity)&&commonListAdapter!=null){
                                    selectCity(mCity);
                                }

                            }

                        }

                    }  else if (response.body().code==1008) {
                        startActivity(new Intent(StoreLocationAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                    }
                } catch (Exception e) {
                    App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<Shop>>> call, Throwable t) {


                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    private void InitUI() {
        m_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only acts after initMsp has created the popup and there is at least
                // one city. The arrow turns up on show, and the dismiss listener turns it back
                // down.
                if (popWinDownUtil != null&&cityData.size()!=0) {
                    if (popWinDownUtil.isShowing()) {
                        popWinDownUtil.hide();
                    } else {
                        popWinDownUtil.show();
                        spinner_jiantou.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiantou_shang));
                    }
                }

            }
        });
        poiEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Search runs on an unspecified or search IME action, and only when a key event
                // comes with it. Returning false lets default handling continue.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        search();
                    }
                }
                return false;
            }
        });
        poiEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand compound drawable. A touch-up past width minus right
                // padding minus icon width triggers search; for example, width 600, padding 20 and
                // icon 40 give x > 540.
                Drawable drawable = poiEt.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > poiEt.getWidth()
                        - poiEt.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    search();
                }
                return false;
            }
        });
    }


    /**
     * Each call inflates a new popup list over cityData and replaces commonListAdapter, list_item
     * and popWinDownUtil.
     */
    private void initMsp() {


        //window布局
        View m_spinner = LayoutInflater.from(StoreLocationAct.this).inflate(R.layout.m_spinner, null);


        //动态添加item
        list_item = m_spinner.findViewById(R.id.list_item);
        commonListAdapter = new CommonListAdapter<String>(context, R.layout.item_text,
                cityData) {
            @Override
            protected void fillItemData(CommonListViewHolder viewHolder, int position, final String item) {
                viewHolder.setTextForTextView(R.id.text, item);


            }
        };
        list_item.setAdapter(commonListAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the city already shown in m_city only closes the popup.
                String temp = (String) parent.getAdapter().getItem(position);
                if (!temp.equals(m_city.getText().toString())) {//点击不是当前
                    selectCity(temp);
                }

                popWinDownUtil.hide();


            }
        });
        popWinDownUtil = new PopWinDownUtil(context, m_spinner, m_city);
        popWinDownUtil.setOnDismissListener(new PopWinDownUtil.OnDismissLisener() {
            @Override
            public void onDismiss() {
                spinner_jiantou.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiantou_xia));
            }
        });


    }

    /**
     * Names not in cityData are ignored. Otherwise the label is set and the first group with a
     * matching city is drawn, but only once the shop data has loaded.
     */
    private void selectCity(String temp) {

        if(cityData.contains(temp)){
            m_city.setText(temp);
            for (LocationUtil.ShopByCtiy byCtiy : shopByCtiys) {
                if (temp.equals(byCtiy.getCtiy())) {
                    if (!TextUtils.isEmpty(temp) && dataOk) {
                        invaliMapDate(byCtiy);
                    }
                    break;
                }
            }
        }

    }

    @OnClick(R.id.tab_ll)
    public void click(View v) {
    }

    private void search() {
        keyWord = poiEt.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            poiSearch();
        } else {
            App.toastErrorBitmap("\n   请输入搜索内容   ", R.mipmap.icon_back_exit);
            Tools.hideInput(this, poiEt);
        }

    }

    /**
     * Shows the user's city and a no-shops toast, then reveals the map after a 500 ms delay.
     */
    private void invaliMap() {
        if (aMap==null){
            return;
        }
        m_city.setText(mCity);
        m_city.setVisibility(View.VISIBLE);
        App.toast("暂无门店信息");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMapView.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Redraws the map for one city group. Each shop whose cCoordinates parse to a non-null LatLng
     * gets a marker, and the camera is fitted to those markers.
     */
    private void invaliMapDate(LocationUtil.ShopByCtiy list) {
        mMapView.setVisibility(View.VISIBLE);
        if (aMap==null){
            return;
        }
        aMap.clear();
        List<Shop> shop = list.getList();
        List<Marker> markers = new LinkedList<>();
        for (Shop s : shop) {
            LatLng latLng = LocationUtil.getLatLng(s.cCoordinates);
            if (latLng != null) {
                Marker marker = drawMarker(latLng, s);
                markers.add(marker);
            }
        }
        drawMarkers(markers);
        aMap.invalidate();
        // When the group is the user's own city, the location dot is turned on again and the
        // info-window adapter is set city-wide. Any other city sets it to false.
        if (!TextUtils.isEmpty(mCity) && mCity.equals(list.getCtiy())) {
            myLocationEnabled();
            adapter.setCityWide(true);
        } else {
            adapter.setCityWide(false);
        }
    }

    private void InitMap() {
        // Both privacy calls come before the location client is created below.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);

        // 此方法为每个APP需要必须实现的
        mMapView.onCreate(this.savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            uiSettings = aMap.getUiSettings();

        }
        aMap.setOnMyLocationChangeListener(this);
        //初始化定位
        try {
            // If construction throws, mLocationClient stays null and every later location step is
            // skipped, so locOk never turns true.
            mLocationClient = new AMapLocationClient(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        // One-shot mode asks for a single fix, so onLocationChanged normally runs once per screen.
        mLocationOption.setOnceLocation(true);
        //启动定位
        if (mLocationClient != null) {
            mLocationClient.startLocation();
            mLocationClient.setLocationListener(this);
            mLocationClient.setLocationOption(mLocationOption);
        }


        // 隐藏缩放按钮
        uiSettings.setZoomControlsEnabled(false);

        // invaliMapDate and onMyLocationChange both use this adapter, so it must exist before
        // either can run.
        adapter = new InfowinAdapter(this,false);
        aMap.setInfoWindowAdapter(adapter);
        aMap.setOnMarkerClickListener(this);

        // Zoom 14 is also reused by onMyLocationChange and as the bounds padding in drawMarkers.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        myLocationEnabled();

    }

    private void myLocationEnabled() {
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_dangqian));
        // Alpha 0 makes the accuracy circle's stroke and fill fully transparent, leaving only the
        // custom icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        myLocationStyle.myLocationType(1);

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
    }

    /**
     * 在地图上添加一个marker
     */
    private Marker drawMarker(LatLng latlng, Shop shop) {
        // The icon is chosen by LocationUtil.getMarkerIcon from the shop's cGradeColor and decoded
        // from resources for each marker.
        MarkerOptions options = new MarkerOptions();
        options.position(latlng);
        options.title(shop.cShopName).snippet(shop.cAddress);
        options.draggable(true); // 设置marker可拖动
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), LocationUtil.getMarkerIcon(shop.cGradeColor))));
        Marker marker = aMap.addMarker(options);

        // The Shop travels with the marker and can be read back with getObject.
        marker.setObject(shop);
        return marker;
    }

    private void drawMarkers(List<Marker> mark) {
        // The bounds cover every marker's position. The 14 passed to newLatLngBounds is the
        // padding around them.
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (int i = 0; i < mark.size(); i++) {
            b.include(mark.get(i).getPosition());
        }

//设置缩放
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 14));
    }

    /**
     * Each map location update recentres the camera at zoom 14 and gives the position to the
     * info-window adapter.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(mLatLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        adapter.setmLatLng(mLatLng);
    }

    /**
     * Returns at once when the GPS provider is enabled. Otherwise it shows a dialog that either
     * closes or opens the system location settings.
     */
    private void locDialog() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_loc);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView contentTextView = dialog.findViewById(R.id.tv_drop_out_content);
        TextView titleTextView = dialog.findViewById(R.id.tv_drop_out_title);
        TextView queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        titleTextView.setText(getResources().getText(R.string.loc_dialog));
        contentTextView.setText(getResources().getText(R.string.loc_context));
        quxiao.setText("取消");
        queding.setText("设置");
        quxiao.setOnClickListener(new View.OnClickListener() //设置按钮监听
        {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() //设置按钮监听
        {
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                //此为设置完成后返回到获取界面
                startActivityForResult(intent, 0);
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Toggles the marker's info window. Returning true consumes the click, so the map's default
     * marker handling does not run.
     */
    public boolean onMarkerClick(final Marker marker) {
        // 定义Maker点击事件监听
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }


    /**
     * Uses the keyWord that search stored from the text field.
     */
    public void poiSearch() {
        findByPage();
    }
    /**
     * Queries shops matching keyWord. sList keeps the LocationUtil.getShoplist result of the
     * response, and an empty result shows a toast. A non-empty result serializes the unfiltered
     * response data into the "string" extra for StoresSearchResultAct.
     */
    public void findByPage() {
        progress("正在搜索...");
        Retrofit retrofit = RetrofitFactory.INSTANCE.getRetrofit();
        APIFactory apiFactory = retrofit.create(APIFactory.class);
        Call<BaseResponseEntity<List<Shop>>> call = apiFactory.findByPage(App.getCurrentUser().id, App.getToken(), keyWord);
        call.enqueue(new Callback<BaseResponseEntity<List<Shop>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<Shop>>> call, Response<BaseResponseEntity<List<Shop>>> response) {
                hideProgress();
                try {
                    if (response.body().code==200) {
                        sList.clear();
                        sList.addAll(LocationUtil.getShoplist(response.body().data));
                        if (sList.size() == 0) {
                            App.toast("搜不到结果");
                        } else {
                            Gson gson = new Gson();
                            String jsonStr = gson.toJson(response.body().data);
                            Intent intent = new Intent(StoreLocationAct.this, StoresSearchResultAct.class);
                            intent.putExtra("string", jsonStr);
                            startActivity(intent);
                        }

                    }  else if (response.body().code==1008) {
                        startActivity(new Intent(StoreLocationAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toast("" + response.body().message);
                    }
                } catch (Exception e) {
                    App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<Shop>>> call, Throwable t) {

                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Error code 0 marks a successful fix. The city is stored, and if the shop list is already
     * loaded, the same branches as in initData run. If it is not loaded yet, initData's callback
     * takes over using locOk.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                mCity = amapLocation.getCity();
                locOk = true;

                if (!TextUtils.isEmpty(mCity)&& dataOk) {
                    if (cityData.size() == 0) {
                        invaliMap();
                    } else {
                        initMsp();
                        if (commonListAdapter != null) {
                            selectCity(mCity);
                        }

                    }

                }

            } else {
                // Failures are only logged; locOk stays false, and mCity stays at its previous
                // value.
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

}
