/*
 * Shows one try-on order, passed in as JSON in the "data" extra. It fills in the order number and
 * creation time, draws a code image into mBitmap, and offers three actions: save that image, close
 * the screen, or submit a reservation. onCreate sets the layout and binds the views, then InitUI
 * parses the order and attaches the listeners. The image is built in a posted Runnable, so it
 * exists only after layout. Submitting calls the server; on success it broadcasts the saved
 * order and list position and opens FindStoresAct. receiver1 closes the screen on a login update
 * and is registered here for the activity's whole life.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.entity.TryOnOrder;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;
import mobi.evvibex.seikoeyes.zxing.BarCodeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyTryOrderSuccess2Act extends BaseActivity {

    @Bind(R.id.iv_order2_code)
    ImageView ivOrder2Code;
    @Bind(R.id.tv_order2_over)
    TextView tvOrder2Over;
    @Bind(R.id.tv_order2_find)
    TextView tvOrder2Find;
    @Bind(R.id.bt_order2_save)
    Button btOrder2Save;
    @Bind(R.id.tv_orderform_tryid)
    TextView tvOrderformTryid;
    @Bind(R.id.tv_orderform_time)
    TextView tvOrderformTime;
    /**
     * Created inside the posted Runnable, because it needs the measured size of ivOrder2Code.
     */
    private BarCodeUtil barCodeUtil;
    /**
     * Stays null until the code image is built; saveBitmap shows a failure toast while it is null.
     */
    private Bitmap mBitmap = null;
    /**
     * Parsed from the "data" extra in InitUI; every listener below reads it.
     */
    TryBean tryOnOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_order_details2);
        // Must come after contentView so the bound ids exist in the layout; otherwise the binder's
        // required-view lookup fails.
        ButterKnife.bind(this);
        setTitle("试戴二维码");
        InitUI();
        // Paired with unregisterReceiver in onDestroy; both must stay in step or the receiver
        // leaks or unregistering throws.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private void InitUI() {
        // Gson returns null for a null string, so a missing extra reaches the check below.
        tryOnOrder = new Gson().fromJson(getIntent().getStringExtra("data"), TryBean.class);
        // Returning here leaves no listeners and no code image; the screen shows only layout
        // defaults.
        if (tryOnOrder == null)
            return;
        tvOrderformTryid.setText(tryOnOrder.cTryOnNo);
        Log.e("cTryOnNo", "" + tryOnOrder.cTryOnNo);
        tvOrderformTime.setText(Services.dateToString(tryOnOrder.dCreateDate));
        tvOrder2Over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Broadcasts before finishing so other screens can react to the order closing.
                sendBroadcast(new Intent("action_orderover"));
                finish();
            }
        });
        btOrder2Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBitmap();
            }
        });
        // Posting delays the work until after layout, when getWidth and getHeight are no longer 0.
        ivOrder2Code.post(new Runnable() {
            @Override
            public void run() {
                // Builds the image at twice the view's size; for example, a 300 by 250 view gives
                // a 600 by 500 bitmap.
                barCodeUtil = new BarCodeUtil(ivOrder2Code.getWidth() * 2, ivOrder2Code.getHeight() * 2);
                try {
                    // A null user, frameDto or lensDto throws here; the catch below swallows it
                    // and leaves mBitmap null.
                    mBitmap = barCodeUtil.createQrCode("https://api.eyewear-app.example/app-web/htmls/ZX/sx.html" +
                            "?userId=" + App.getCurrentUser().id + "&frameId=" + tryOnOrder.frameDto.id + "&lensId=" + tryOnOrder.lensDto.id + "&iSource=1");
                    if (null != mBitmap) {
                        ivOrder2Code.setImageBitmap(mBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the image saves it, the same as the save button.
        ivOrder2Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBitmap();
            }
        });
        tvOrder2Find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A record without a reservation has no order to save: the store finder opens at once.
                if (tryOnOrder.tryOnOrderDto == null) {
                    startActivity(new Intent(MyTryOrderSuccess2Act.this, FindStoresAct.class));
                    return;
                }
                // The position extra defaults to 0; it is handed on so the success broadcast can
                // name the list row.
                addTryOnOrder(tryOnOrder.cTryOnNo, tryOnOrder.tryOnOrderDto.cOrderNo, getIntent().getIntExtra("position", 0));
            }
        });
    }


    private BroadcastReceiver receiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "action_update_login" broadcast closes this screen, whatever its extras.
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBitmap = null;
        unregisterReceiver(receiver1);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }


    /**
     * Saves only when both storage permissions are granted; otherwise it requests them with code
     * 123 and saves nothing on this call.
     */
    public void saveBitmap() {
        int permissionW = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionR = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionW == PackageManager.PERMISSION_GRANTED && permissionR == PackageManager.PERMISSION_GRANTED) {
            if (mBitmap != null) {
                // An empty or null result means the image could not be written.
                String rStr = Bimp.saveImageReturnUrl(this, mBitmap);
                if (!TextUtils.isEmpty(rStr)) {
                    App.toastBitmap("\n   已保存到相册!   ", R.mipmap.icon_select_right);
                } else {
                    App.toastErrorBitmap("\n   保存出错!   ", R.mipmap.icon_back_exit);
                }
            } else {
                App.toastErrorBitmap("\n   获取失败\"!   ", R.mipmap.icon_back_exit);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("我的试戴/下单成功/预订单详情界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的试戴/下单成功/预订单详情界面");
        MobclickAgent.onPause(this);
    }

    /**
     * 添加试戴预约
     */
    public void addTryOnOrder(String cTryonNo, String cOrderNo, final int position) {
        progress("正在生成预订单...");
        Retrofit retrofit = RetrofitFactory.INSTANCE.getRetrofit();
        APIFactory factory = retrofit.create(APIFactory.class);
        Call<BaseResponseEntity<TryOnOrder>> call = factory.saveTryOnOrder(App.getCurrentUser().id, App.getToken(), cTryonNo, cOrderNo);
        call.enqueue(new Callback<BaseResponseEntity<TryOnOrder>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<TryOnOrder>> call, Response<BaseResponseEntity<TryOnOrder>> response) {
                try {
                    // A null body throws here and is reported as a parse failure by the catch.
                    if (response.body().code == 200) {
                        Intent intent = new Intent("action_notic_adatper");
                        // Sends the saved order, together with the row position.
                        intent.putExtra("data", new Gson().toJson(response.body().data));
                        intent.putExtra("position", position);
                        sendBroadcast(intent);
                        startActivity(new Intent(MyTryOrderSuccess2Act.this, FindStoresAct.class));
                        hideProgress();
                    } else if (response.body().code == 1008) {
                        hideProgress();
                        startActivity(new Intent(MyTryOrderSuccess2Act.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        hideProgress();
                        App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                    }
                } catch (Exception e) {
                    hideProgress();
                    App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<TryOnOrder>> call, Throwable t) {
                // Called on transport failure, with no response at all.
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }


}
