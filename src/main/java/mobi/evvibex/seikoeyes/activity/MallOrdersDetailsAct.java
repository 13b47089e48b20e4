/*
 * Shows one points-mall order, passed in as a JSON string in the "mallOrder" extra and parsed with
 * Gson into a MallOrder. If the extra is missing or cannot be parsed, the views are left as the
 * layout defines them. Otherwise, initUI fills the order header, a colored status badge, the
 * consignee and address, and the first line item. A receiver registered in onCreate and removed in
 * onDestroy closes the screen on any "action_update_login" broadcast. onResume and onPause report
 * this page to MobclickAgent under one page name.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.util.TimeUtils;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.MallOrder;

public class MallOrdersDetailsAct extends BaseActivity {

    @Bind(R.id.cOrderNo)
    TextView cOrderNo;
    @Bind(R.id.dOrderCreateDate)
    TextView dOrderCreateDate;
    @Bind(R.id.iStatus)
    TextView iStatus;
    @Bind(R.id.contact_way)
    TextView contactWay;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.order_img)
    ImageView orderImg;
    @Bind(R.id.cName)
    TextView cName;
    @Bind(R.id.cDescription)
    TextView cDescription;
    @Bind(R.id.pieces)
    TextView pieces;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.iDistribution)
    TextView iDistribution;
    @Bind(R.id.iQuantity)
    TextView iQuantity;
    @Bind(R.id.iPointTotal)
    TextView iPointTotal;

    /**
     * This stays null unless parsing succeeds. initUI runs only when it is non-null, so it can
     * dereference mallOrder without checks.
     */
    MallOrder mallOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_mallorders_details);
        ButterKnife.bind(this);
        setTitle("商城订单");
        // receiver1 is a field initializer, so it is already built when onCreate runs. It is
        // registered whether or not an order arrives.
        registerReceiver(this.receiver1, new IntentFilter("action_update_login"));
        Bundle b = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras at all.
        if (null != b) {
            String details = b.getString("mallOrder");
            if (details != null) {
                try {
                    // A malformed string throws. The exception is caught and logged, and mallOrder
                    // stays null.
                    mallOrder = new Gson().fromJson(details, MallOrder.class);
                } catch (Exception e) {
                    Log.e("PointsMall", "数据转换异常");
                }
            }
        }
        if (mallOrder != null) {
            initUI();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the unconditional registration in onCreate, so there is always a
        // matching registration to remove.
        unregisterReceiver(receiver1);
    }

    /**
     * The broadcast's contents are ignored, and any matching intent simply closes this screen.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private void initUI() {
        // 订单号
        cOrderNo.setText(mallOrder.cOrderNo);
        // 订单时间
        dOrderCreateDate.setText(TimeUtils.stampToDate(mallOrder.dOrderCreateDate));
        // The badge is made visible first because the default branch hides it. A reused view
        // therefore shows again for a known status.
        iStatus.setVisibility(View.VISIBLE);
        // For example, status 2 shows "in delivery" with a green stroke. Statuses 3 and 4 share
        // one background and a gray color. Any other value, such as 0, hides the badge.
        switch (mallOrder.iStatus) {
            case 1:
                iStatus.setText("审核中");
                iStatus.setBackgroundResource(R.drawable.order_stats_auditing);
                iStatus.setTextColor(getResources().getColor(R.color.stroke_red));
                break;
            case 2:
                iStatus.setText("配送中");
                iStatus.setBackgroundResource(R.drawable.order_stats_indelivery_bg);
                iStatus.setTextColor(getResources().getColor(R.color.stroke_green));
                break;
            case 3:
                iStatus.setText("已完成");
                iStatus.setBackgroundResource(R.drawable.order_stats_complete);
                iStatus.setTextColor(getResources().getColor(R.color.text_grays));
                break;
            case 4:
                iStatus.setText("审核失败");
                iStatus.setBackgroundResource(R.drawable.order_stats_complete);
                iStatus.setTextColor(getResources().getColor(R.color.text_grays));
                break;
            default:
                iStatus.setVisibility(View.GONE);
                break;
        }
        // String concatenation renders any null part as the text "null".
        contactWay.setText(mallOrder.cConsignee + " " + mallOrder.cTel);
        address.setText(mallOrder.cProv + " " + mallOrder.cCity + " " + mallOrder.cDistrict + " " + mallOrder.cAddress);

        // Only the first entry of orderDetailList is shown, so the list must be non-null and
        // non-empty, or get(0) throws.
        if (!TextUtils.isEmpty(mallOrder.orderDetailList.get(0).cStoreImageUrl)) {
            Glide.with(context).load(mallOrder.orderDetailList.get(0).cStoreImageUrl).crossFade().placeholder(R.mipmap.bacn).into(orderImg);
        }
        cName.setText(mallOrder.orderDetailList.get(0).cStoreName);
        cDescription.setText(mallOrder.orderDetailList.get(0).cStoreDescription);
        // An iPrice of 200 shows as "200积分"; an iQuantity of 3 shows as "X3".
        pieces.setText(mallOrder.orderDetailList.get(0).iPrice + "积分");
        number.setText("X" + mallOrder.orderDetailList.get(0).iQuantity);
        // iDistribution is compared as a string and must be non-null here. Any value other than
        // "1" leaves the layout's text unchanged.
        if (mallOrder.iDistribution.equals("1")) {//配送方式商家配送
            iDistribution.setText("商家配送");
        }
        // The item count comes from the first line item, while the subtotal uses the order-level
        // iPointTotal. For example, 3 items and 600 points show "共3件" and "小计：600积分".
        iQuantity.setText("共" + mallOrder.orderDetailList.get(0).iQuantity + "件");
        iPointTotal.setText("小计：" + mallOrder.iPointTotal + "积分");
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
     * The page name passed to onPageStart must match the one passed to onPageEnd in onPause, so
     * the two calls pair into one page visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商城订单详情"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商城订单详情");
        MobclickAgent.onPause(this);
    }
}
