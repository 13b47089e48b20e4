/*
 * Lists shops passed in as a JSON array in the "string" intent extra. The array is parsed into
 * shopList, passed through LocationUtil.getShoplist, and copied into list, which backs a
 * CommonAdapter. Each row shows a shop's city, name and combined address. Tapping a row opens
 * StoreDetailsAct with that shop serialised as JSON. Two receivers listen for
 * "action_update_login": receiver2 does nothing, and receiver1 closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.CommonAdapter;
import mobi.evvibex.seikoeyes.adapter.ViewHolder;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.Shop;
import mobi.evvibex.seikoeyes.util.LocationUtil;

/**
 * 门店搜索结果
 */
public class StoresSearchResultAct extends BaseActivity {


    @Bind(R.id.stores_list)
    ListView storesList;
    /**
     * Raw parse result; if parsing throws, it keeps this empty list.
     */
    List<Shop> shopList = new ArrayList<>();
    /**
     * Backs the adapter, and the row click handler reads from it by position, so the two must stay
     * the same list.
     */
    List<Shop> list = new ArrayList<>();
    CommonAdapter<Shop> adapter;
    /**
     * Holds the raw JSON text from the extra, not a search term.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_stores_search_result);
        ButterKnife.bind(this);
        setTitle("搜索结果");
        InitUI();

        registerReceiver(receiver2, new IntentFilter("action_update_login"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver1);
    }


    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * 初始化UI
     */
    private void InitUI() {
        keyword = getIntent().getStringExtra("string");
        try {
            shopList = new Gson().fromJson(keyword, new TypeToken<List<Shop>>() {
            }.getType());
        } catch (Exception e) {
            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
        }

        // Appends to list, which starts empty, so rows appear in the order getShoplist returns
        // them.
        list.addAll(LocationUtil.getShoplist(shopList));
        // The adapter is built before setAdapter so the ListView never receives a null adapter.
        initAdapter();
        storesList.setAdapter(adapter);
    }

    public void initAdapter() {
        // convert fills one item_findstoes row from bean and gets that row's position.
        adapter = new CommonAdapter<Shop>(this, list, R.layout.item_findstoes) { //设置布局
            @Override
            public void convert(ViewHolder holder, final Shop bean, final int position) {
                TextView cCity = (TextView) holder.getView(R.id.tv_findstores_city);
                TextView cShopName = (TextView) holder.getView(R.id.tv_findstores_name);
                TextView cAddress = (TextView) holder.getView(R.id.tv_findstores_address);
                LinearLayout line_v = (LinearLayout) holder.getView(R.id.line_v);

                // For a null bean the views are fetched but left unchanged and no click listener
                // is set.
                if (bean == null) return;

                // Example: cProv "P", cCity "C", cAddress "A" gives "PCA". Without a province this
                // becomes "CA". If either city or address is empty, the address line is blanked
                // even when the other field is present.
                if (!TextUtils.isEmpty(bean.cCity) && !TextUtils.isEmpty(bean.cAddress)) {
                    if (!TextUtils.isEmpty(bean.cProv)) {
                        cAddress.setText(bean.cProv + bean.cCity + bean.cAddress);
                    } else {
                        cAddress.setText(bean.cCity + bean.cAddress);
                    }

                } else {
                    cAddress.setText("");
                }
                if (!TextUtils.isEmpty(bean.cCity)) {
                    cCity.setText(bean.cCity);
                } else {
                    cCity.setText("");
                }
                if (!TextUtils.isEmpty(bean.cShopName)) {
                    cShopName.setText(bean.cShopName);
                } else {
                    cShopName.setText("");
                }

                // line_v is shown only for shops flagged isTop.
                if (bean.isTop) line_v.setVisibility(View.VISIBLE);
                else line_v.setVisibility(View.GONE);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StoresSearchResultAct.this, StoreDetailsAct.class);
                        // The shop is re-serialised under the "content" key and read from list
                        // when the click happens, not captured from bean.
                        intent.putExtra("content", new Gson().toJson(list.get(position)));
                        startActivity(intent);
                    }
                });
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();

        // Page statistics use "搜索结果" as the page name, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("搜索结果"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索结果");
        MobclickAgent.onPause(this);
    }

    /**
     * Registered and unregistered alongside receiver1 but does nothing when the broadcast arrives.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {//登录成功后的回调
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same "action_update_login" broadcast that receiver2 ignores closes this screen.
            StoresSearchResultAct.this.finish();


        }
    };
}
