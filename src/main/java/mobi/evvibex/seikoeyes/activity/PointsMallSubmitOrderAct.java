/*
 * Confirms a points-mall order. The product arrives as JSON in the "item" extra. The user picks a
 * quantity limited by their point balance, enters consignee, phone and address, and opens
 * SelectLogisticsAct to choose a region. The province, city and area names then arrive in an
 * "action_colose_address" broadcast. Submitting checks each field in turn, then posts the order
 * through Retrofit; on code 200 the cached user balance is reduced and the success screen opens
 * with the description and first image URL. Two receivers stay registered from InitUI to onDestroy
 * and close the screen when an order finishes or the login changes.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.PointMall;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Response;

public class PointsMallSubmitOrderAct extends BaseActivity implements View.OnClickListener {

    /**
     * Region parts are set only by the address broadcast, and submit refuses to proceed while any
     * of them is empty.
     */
    String provName;
    String cityName;
    String areaName;
    @Bind(R.id.bt_submitorder_submit)
    Button btSubmitorderSubmit;
    @Bind(R.id.cConsignee)
    EditText cConsignee;
    @Bind(R.id.cTel)
    EditText cTel;
    @Bind(R.id.cRegion)
    TextView cRegion;
    @Bind(R.id.cAddress)
    EditText cAddress;
    @Bind(R.id.point_img)
    ImageView pointImg;
    @Bind(R.id.cName)
    TextView cName;
    @Bind(R.id.iPoint)
    TextView iPoint;
    @Bind(R.id.cDescription)
    TextView cDescription;
    @Bind(R.id.reduce)
    TextView reduce;
    @Bind(R.id.Number)
    TextView Number;
    @Bind(R.id.plus)
    TextView plus;
    @Bind(R.id.piece)
    TextView piece;
    @Bind(R.id.subtotal)
    TextView subtotal;
    PointMall pointMall;
    /**
     * Selected quantity: starts at 1, never drops below 1, and only grows while the total stays
     * within the user's balance.
     */
    int num = 1;
    int itemPoint;
    /**
     * content and url start empty and are forwarded to the success screen whether or not the
     * product filled them.
     */
    String content = "";
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_submitorder);
        ButterKnife.bind(this);
        setTitle("确认订单");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String item = extras.getString("item");
            if (item != null) {
                try {
                    pointMall = new Gson().fromJson(item, PointMall.class);
                } catch (Exception e) {
                    Log.e("PointsMal", "数据转换异常");
                }
            }
        }
        // InitUI reads pointMall directly, so the "item" extra must have parsed successfully.
        InitUI();
    }

    private void InitUI() {
        // Both receivers are registered here unconditionally, matching the unconditional
        // unregister calls in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_orderover");
        filter.addAction("action_colose_address");
        registerReceiver(receiver, filter);
        registerReceiver(loginReceiver, new IntentFilter("action_update_login"));
        cName.setText(pointMall.cName);
        iPoint.setText(pointMall.iPoint + "积分");
        // pointMall.iPoint must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        itemPoint = Integer.valueOf(pointMall.iPoint);
        // Draws the starting quantity-1 count, subtotal and button colors before any tap.
        setSubtotal();
        if (!TextUtils.isEmpty(pointMall.cDescription)) {
            cDescription.setText(pointMall.cDescription);
            content = pointMall.cDescription;
        }
        // Only the first image is shown, and its URL is kept for the success screen.
        if (pointMall.pointStoreImagesList.size() > 0) {
            url = pointMall.pointStoreImagesList.get(0).cImageUrl;
            Glide.with(context).load(pointMall.pointStoreImagesList.get(0).cImageUrl).crossFade().placeholder(R.mipmap.bacn).into(pointImg);
        } else {
            Glide.with(context).load("").crossFade().placeholder(R.mipmap.bacn).into(pointImg);
        }
    }

    /**
     * Recomputes the item count and the subtotal num * itemPoint; for example, 3 items at 150
     * points gives 450. reduce takes the hint_line_d1 color at quantity 1, and plus takes it when
     * one more item would exceed the balance: with a balance of 500, num 3 and a price of 150, 4 *
     * 150 = 600 > 500.
     */
    private void setSubtotal() {
        piece.setText("共" + num + "件商品");
        subtotal.setText("小计 ：" + num * itemPoint + "积分");
        if(num > 1){
            reduce.setTextColor(getResources().getColor(R.color.text_gray6));
        }else{
            reduce.setTextColor(getResources().getColor(R.color.hint_line_d1));
        }
        // Uses the same test as the plus case in onClick, so the color shows whether the next tap
        // will take effect.
        if((num + 1) * itemPoint > Integer.valueOf(App.getCurrentUser().iPoints)){
            plus.setTextColor(getResources().getColor(R.color.hint_line_d1));
        }else{
            plus.setTextColor(getResources().getColor(R.color.text_gray6));
        }
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * One filter covers both actions. A finished order closes the screen, and the address action
     * stores the three region parts and shows them joined with hyphens.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_orderover")) {
                finish();
            } else if (action.equals("action_colose_address")) {
                // A missing extra comes back null, which joins as the text "null" but still fails
                // submit's TextUtils.isEmpty checks.
                provName = intent.getStringExtra("provName");
                cityName = intent.getStringExtra("cityName");
                areaName = intent.getStringExtra("areaName");
                String region = provName + "-" + cityName + "-" + areaName;
                cRegion.setText(region);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(loginReceiver);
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

    @OnClick({R.id.bt_submitorder_submit, R.id.cRegion_ll, R.id.plus, R.id.reduce})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submitorder_submit:
                submitorderSubmit();
                break;
            case R.id.cRegion_ll:
                startActivity(new Intent(this, SelectLogisticsAct.class));
                break;
            case R.id.plus:
                // The quantity rises only if the total for num + 1 stays within the user's current
                // iPoints; otherwise the tap is ignored.
                if((num + 1) * itemPoint <= Integer.valueOf(App.getCurrentUser().iPoints)){
                    num = num + 1;
                    Number.setText(num + "");
                    setSubtotal();
                }
                break;
            case R.id.reduce:
                // Keeps at least one item.
                if(num > 1){
                    num = num - 1;
                    Number.setText(num + "");
                    setSubtotal();
                }
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first problem with a toast: consignee, phone
     * present, phone format via Tools.isMobile, province, city, area, then detailed address. Only
     * when all pass does it call addOrder.
     */
    private void submitorderSubmit() {
        String cConsignee = this.cConsignee.getText().toString().trim();
        if (TextUtils.isEmpty(cConsignee)) {
            App.toastErrorBitmap("\n   请输入收货人!   ", R.mipmap.icon_back_exit);
            return;
        }
        String cTel = this.cTel.getText().toString().trim();
        if (TextUtils.isEmpty(cTel)) {
            App.toastErrorBitmap("\n   请输入手机号!   ", R.mipmap.icon_back_exit);
            return;
        }
        if (!Tools.isMobile(cTel)) {
            App.toastErrorBitmap("\n   请输入正确的手机号!   ", R.mipmap.icon_back_exit);
            return;
        }
        if (TextUtils.isEmpty(provName)) {
            App.toastErrorBitmap("\n   请选择所在地区!   ", R.mipmap.icon_back_exit);
            return;
        }
        if (TextUtils.isEmpty(cityName)) {
            App.toastErrorBitmap("\n   请选择城市!   ", R.mipmap.icon_back_exit);
            return;
        }
        if (TextUtils.isEmpty(areaName)) {
            App.toastErrorBitmap("\n   请选择地区!   ", R.mipmap.icon_back_exit);
            return;
        }
        String cAddress = this.cAddress.getText().toString().trim();
        if (TextUtils.isEmpty(cAddress)) {
            App.toastErrorBitmap("\n   请填写详细地址!   ", R.mipmap.icon_back_exit);
            return;
        }
        // The product id is sent as a string, along with the quantity chosen with plus and reduce.
        addOrder(cConsignee, cTel, provName, cityName, areaName, cAddress, pointMall.id + "", num);
    }


    /**
     * Shows a progress indicator and then enqueues the request asynchronously. Both callbacks hide
     * the indicator before doing anything else.
     */
    private void addOrder(final String cConsignee, final String cTel, final String prov, final String city, final String area, final String cAddress, final String id, final int num) {
        progress("订单提交中...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).addOrder(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id, cConsignee, cTel, prov, city, area, cAddress, id, num).enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // Retrofit gives a null body for non-2xx HTTP responses, so those count as a
                // failed submission.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   订单提交失败，请重试!   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    // Subtracts the unit cost times the quantity from the cached balance string,
                    // for example 1000 - 150 * 2 = 700, so the cached user object reflects the
                    // spend.
                    App.getCurrentUser().iPoints = (Integer.valueOf(App.getCurrentUser().iPoints) - Integer.valueOf(pointMall.iPoint) * num) + "";
                    Intent intent = new Intent(PointsMallSubmitOrderAct.this, PointsMallOrderSuccessfulAct.class);
                    intent.putExtra("content", content);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(PointsMallSubmitOrderAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n   订单提交失败，请检查网络!   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart pairs with onPageEnd under the same page name in onPause, so Umeng can time
        // this page.
        MobclickAgent.onPageStart("积分商城——确认订单");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分商城——确认订单");
        MobclickAgent.onPause(this);

    }
}
