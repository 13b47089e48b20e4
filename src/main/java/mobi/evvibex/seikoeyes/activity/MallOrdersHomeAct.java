/*
 * Shows the signed-in user's points-mall orders in a list and leads either to an order's detail
 * screen or to the mall home. onCreate binds the views and builds the adapter over mallOrdersData.
 * It then sends one order request. The callback appends the results and refreshes the list, or
 * opens login on an invalid token. Tapping a row turns that MallOrder into JSON and hands it to
 * MallOrdersDetailsAct. A broadcast with action "action_update_login" closes the screen; the
 * receiver is registered in onCreate and removed in onDestroy, so those two calls must stay
 * paired.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.base.list.CommonListAdapter;
import mobi.evvibex.seikoeyes.base.list.CommonListViewHolder;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.MallOrder;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MallOrdersHomeAct extends BaseActivity {

    @Bind(R.id.lv_mall_order)
    ListView lvMallOrder;
    @Bind(R.id.bt_mallorders_home)
    Button btMallordersHome;
    @Bind(R.id.ll_mallorders_home)
    LinearLayout llMallordersHome;

    /**
     * The adapter is built over this list, which starts empty. Only the order callback appends to
     * it, so the list shows no rows until the response arrives.
     */
    private List<MallOrder> mallOrdersData = new LinkedList<>();
    private CommonListAdapter<MallOrder> commonListAdapter;//商城订单适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_mallorders);
        // Must run after contentView so the @Bind fields are found in the inflated layout, because
        // initview dereferences them next.
        ButterKnife.bind(this);
        setTitle("商城订单");

        initview();
        // Called after initview because its callback writes into commonListAdapter and
        // llMallordersHome, which initview and the binding must have set up first.
        initData();

        // Any broadcast with this action finishes the activity; the matching unregisterReceiver
        // call is in onDestroy.
        registerReceiver(receiver, new IntentFilter("action_update_login"));

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
    private void initview() {
        btMallordersHome.setOnClickListener(new View.OnClickListener() {//跳转到商城首页
            @Override
            public void onClick(View v) {
                Intent intentMallHome = new Intent(MallOrdersHomeAct.this, PointsMallHomeAct.class);
                startActivity(intentMallHome);
            }
        });

        // Each row reads only the first entry of orderDetailList for name, description, quantity
        // and image, so every order needs at least one detail entry. The order number, point total
        // and status come from the order itself.
        commonListAdapter = new CommonListAdapter<MallOrder>(context, R.layout.item_mall_order, mallOrdersData) {
            @Override
            protected void fillItemData(CommonListViewHolder holder, int position, MallOrder data) {
                holder.setTextForTextView(R.id.order_num, data.cOrderNo);//订单号
                holder.setTextForTextView(R.id.itme_name, data.orderDetailList.get(0).cStoreName);//订单名称
                holder.setTextForTextView(R.id.itme_type, data.orderDetailList.get(0).cStoreDescription);//商品描述
                // For an iQuantity of 3 this shows 共3件.
                holder.setTextForTextView(R.id.itme_pieces, "共" + data.orderDetailList.get(0).iQuantity + "件");//商品数量
                holder.setTextForTextView(R.id.itme_integral, data.iPointTotal + "积分");//订单积分
                TextView order_state = (TextView) holder.findViewById(R.id.order_state);//订单状态
                ImageView itme_img = (ImageView) holder.findViewById(R.id.itme_img);//订单图片
                // The image is requested only when the URL is non-empty, and Glide shows the
                // placeholder while it loads.
                if (!TextUtils.isEmpty(data.orderDetailList.get(0).cStoreImageUrl)) {
                    Log.e("cStoreImageUrl",""+data.orderDetailList.get(0).cStoreImageUrl);
                    Glide.with(context)
                            .load(data.orderDetailList.get(0).cStoreImageUrl)
                            .crossFade()
                            .placeholder(R.mipmap.bacn)
                            .into(itme_img);
                }
                // Made visible before the switch because the default branch hides the label, and a
                // row view may be reused for another order.
                order_state.setVisibility(View.VISIBLE);
                // Status 4 reuses the completed background and grey text, so it differs from
                // status 3 only in its label. Any other value, such as 0, hides the label.
                switch (data.iStatus) {
                    //1审核 2配送 3完成 4审核失败
                    case 1:
                        order_state.setText("审核中");
                        order_state.setBackgroundResource(R.drawable.order_stats_auditing);
                        order_state.setTextColor(getResources().getColor(R.color.stroke_red)); // 字体颜色

                        break;
                    case 2:
                        order_state.setText("配送中");
                        order_state.setBackgroundResource(R.drawable.order_stats_indelivery_bg);
                        order_state.setTextColor(getResources().getColor(R.color.stroke_green)); // 字体颜色

                        break;
                    case 3:
                        order_state.setText("已完成");
                        order_state.setBackgroundResource(R.drawable.order_stats_complete);
                        order_state.setTextColor(getResources().getColor(R.color.text_grays)); // 字体颜色

                        break;
                    case 4:
                        order_state.setText("审核失败");
                        order_state.setBackgroundResource(R.drawable.order_stats_complete);
                        order_state.setTextColor(getResources().getColor(R.color.text_grays)); // 字体颜色

                        break;
                    default:
                        order_state.setVisibility(View.GONE);// 不显示

                }
            }
        };
        lvMallOrder.setAdapter(commonListAdapter);
        lvMallOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order is taken from the adapter at the clicked position and passed on as a
                // JSON string under the key "mallOrder", so the detail screen must read it back
                // into the same MallOrder shape.
                MallOrder mallOrder = (MallOrder) parent.getAdapter().getItem(position);//得到该条Item的数据实体
                Intent intentOrders = new Intent(context, MallOrdersDetailsAct.class);
                intentOrders.putExtra("mallOrder", new Gson().toJson(mallOrder));
                startActivity(intentOrders);

            }
        });

    }

    //初始化数据源
    private void initData() {
        // Shown before the request and hidden first thing in onResponse, whatever code the server
        // returns.
        progress("正在加载...");

        // The user id is sent twice along with the token, the fourth argument is null and the last
        // two are 0 and Integer.MAX_VALUE. The list is filled from this single response and no
        // later page is requested.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findByPageOrder(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id, null, 0, Integer.MAX_VALUE).enqueue(new Callback<BaseResponseEntity<List<MallOrder>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<MallOrder>>> call, Response<BaseResponseEntity<List<MallOrder>>> response) {

                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                //1008无效的token 、200成功
                if (response.body().code == 200) {

                    // Appends rather than replaces. initData runs only from onCreate, so the list
                    // is filled once per activity instance.
                    mallOrdersData.addAll(response.body().data);
                    commonListAdapter.notifyDataSetChanged();

                    // An empty result shows llMallordersHome in place of rows, and any rows hide
                    // it.
                    if (response.body().data.size() == 0) {
                        llMallordersHome.setVisibility(View.VISIBLE);

                    } else {
                        llMallordersHome.setVisibility(View.GONE);

                    }

                } else if (response.body().code == 1008) {
                    // The login screen opens over this one, which is not finished here.
                    Intent intent = new Intent(MallOrdersHomeAct.this, LoginAct.class);
                    startActivity(intent);
                    App.toast(R.string.tonken_error);

                } else {
                    // Any other code shows the server's message in an error toast, padded with a
                    // leading newline and spaces.
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<MallOrder>>> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });

    }

    /**
     * The intent's contents are ignored; receiving the broadcast alone closes the screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void clickLeft() {
        super.clickLeft();
        // The left title button closes this screen.
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics visit
        // is paired.
        MobclickAgent.onPageStart("商城订单");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商城订单");
        MobclickAgent.onPause(this);
    }
}
