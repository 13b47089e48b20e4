/*
 * Shows one store's details, taken from a Shop passed as JSON in the "content" extra, and lets the
 * user dial the store or open its location screen. onCreate parses the Shop, finishes at once if
 * there is none, and then sets the title and fills the labels through InitUI. A tap on the dial
 * icon shows a confirm dialog that opens the dialer. A tap on the location icon first checks
 * fine-location permission: it requests the permission if needed and replays the tap once it is
 * granted, then hands the Shop JSON to StoreLocationDetailAct. An "action_update_login" broadcast
 * closes the screen; the receiver is registered in onCreate and unregistered in onDestroy.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.Shop;

/**
 * 门店详情
 */
public class StoreDetailsAct extends BaseActivity {
    @Bind(R.id.store_city)
    TextView storeCity;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.store_add)
    TextView storeAdd;
    @Bind(R.id.store_dingwei)
    ImageView storeDingwei;
    @Bind(R.id.store_tel)
    TextView storeTel;
    @Bind(R.id.store_dial)
    ImageView storeDial;
    @Bind(R.id.operation_time)
    TextView operationTime;
    /**
     * Stays null until onCreate parses it. Later methods dereference it directly, which works
     * because onCreate finishes when parsing yields nothing.
     */
    Shop shop = null;

    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or the required-view lookups fail.
        contentView(R.layout.ac_store_deails);
        ButterKnife.bind(this);
        // Registering before the early-finish path means onDestroy's unregisterReceiver always has
        // a matching registration; without one, unregistering would throw.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        try {
            Gson gson = new Gson();
            // A missing extra gives a null string, and Gson returns null for it. Malformed JSON
            // throws instead and shows the toast. In both cases shop stays null and the screen
            // closes.
            shop = gson.fromJson(getIntent().getStringExtra("content"), Shop.class);
        } catch (Exception e) {
            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
        }
        if (shop == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(shop.cShopName)) {
            setTitle(shop.cShopName);
        } else {
            setTitle("门店名");
        }
        InitUI();
    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * 初始化页面
     */
    private void InitUI() {
        // Each label is written only when its value is non-empty; otherwise the layout's default
        // text stays.
        if (!TextUtils.isEmpty(shop.cCity)) {
            storeCity.setText(shop.cCity);
        }
        if (!TextUtils.isEmpty(shop.cShopName)) {
            storeName.setText(shop.cShopName);
        }
        // Null parts count as empty. For example, district "A" with a null address gives "A", and
        // two nulls give "", which leaves the label untouched.
        address=(shop.cDistrict == null ? "" : shop.cDistrict)+(shop.cAddress == null ? "" : shop.cAddress);
        if (!TextUtils.isEmpty(address)) {
            storeAdd.setText(address);
        }
        if (!TextUtils.isEmpty(shop.cTel)) {
            storeTel.setText(shop.cTel);
        }
        if (!TextUtils.isEmpty(shop.cOpenTime)) {
            operationTime.setText(shop.cOpenTime);
        }
    }

    @OnClick({R.id.store_dial, R.id.store_dingwei})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.store_dial:
                if (!TextUtils.isEmpty(shop.cTel)) {
                    callDialog();
                } else {
                    App.toast("数据错误!");
                }
                break;
            case R.id.store_dingwei:
                // Without fine-location permission, this requests it and stops. The location
                // screen then opens only through onRequestPermissionsResult after the user grants
                // it.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//判断获取定位权限
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ASK_CALL_CAMERA);
                    return;
                }
                if (shop != null) {
                    Intent intent = new Intent(StoreDetailsAct.this, StoreLocationDetailAct.class);
                    intent.putExtra("content", new Gson().toJson(shop));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing storeDingwei sends the replay into the location branch, which now passes the
        // permission check. A denial, or an empty result from a cancelled request, does nothing.
        if (requestCode == REQUEST_CODE_ASK_CALL_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            click(storeDingwei);
        }
    }

    /**
     * Builds a two-button dialog that shows the store number: cancel dismisses it, and call opens
     * the dialer.
     */
    private void callDialog() {
        final Dialog dialog = new Dialog(StoreDetailsAct.this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_call);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_drop_out_content = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tv_drop_out_queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tv_drop_out_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tv_drop_out_content.setText(shop.cTel);
        tv_drop_out_quxiao.setText("取消");
        tv_drop_out_queding.setText("呼叫");
        tv_drop_out_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_drop_out_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开拨号界面，由用户确认拨打
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + shop.cTel));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                dialog.dismiss();
            }
        });
    }

    /**
     * Offers a choice of map app and hides an app's icon when Tools.isAvilible returns false for
     * its package name. The separator view is hidden if either icon is hidden.
     */
    private void deopOut() {
        final Dialog dialog = new Dialog(StoreDetailsAct.this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_select_map);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_drop_out_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        ImageView iv_dialog_baidu = dialog.findViewById(R.id.iv_dialog_baidu);
        ImageView iv_dialog_gaode = dialog.findViewById(R.id.iv_dialog_gaode);
        View v_dialog=dialog.findViewById(R.id.v_dialog);
        if (!Tools.isAvilible(StoreDetailsAct.this, "com.baidu.BaiduMap")) {
            iv_dialog_baidu.setVisibility(View.GONE);
            v_dialog.setVisibility(View.GONE);
        }
        if (!Tools.isAvilible(StoreDetailsAct.this, "com.autonavi.minimap")) {
            iv_dialog_gaode.setVisibility(View.GONE);
            v_dialog.setVisibility(View.GONE);
        }
        tv_drop_out_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_dialog_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Intent.getIntent parses the URI string. On a URISyntaxException the trace is
                    // printed and the dialog stays open.
                    Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dname=" + shop.cAddress + "&dev=0&m=0&t=1");
                    startActivity(intent);
                    dialog.dismiss();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        iv_dialog_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?destination=" + shop.cAddress + "&mode=driving&region=上海市&sy=3&index=0&target=1"));
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart here matches the one given to onPageEnd in onPause,
        // so the two calls pair up across each visible period.
        MobclickAgent.onPageStart("门店详情");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("门店详情");
        MobclickAgent.onPause(this);
    }

    /**
     * 获取最佳的定位方式
     */
    private String getProvider(LocationManager locationManager) {
        // Asks for a fine-accuracy, medium-power provider that reports speed and does not need
        // altitude, and allows cost.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//较为精准定位
        criteria.setAltitudeRequired(false);//不需要高度
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);//中等消耗
        criteria.setSpeedRequired(true);//使用速度
        criteria.setCostAllowed(true); //允许产生费用
        // With enabledOnly set to true, disabled providers are skipped, and the result is null if
        // no enabled provider fits.
        String bestProvider = locationManager.getBestProvider(criteria, true);//只查询已启用的定位方式
        return bestProvider;
    }
}
