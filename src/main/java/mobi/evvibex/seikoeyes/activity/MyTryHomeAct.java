/*
 * Shows the signed-in user's try-on records as a paged, pull-to-refresh list that can be sorted by
 * time and filtered by scene and status, and lets each record be booked, viewed, shared or used to
 * look up a store. The fields sort, iScene, tryOnStatus and page hold the current query. Each sort
 * or filter choice clears list, shows the loading dialog and calls findTryOn with page 0, whose
 * callback appends results to list and notifies the adapter. The adapter binds each TryBean and
 * sends its buttons to addTryOnOrder, selectShare, dialogErweima or other screens. Broadcast
 * receivers close the screen or patch one record's order in place, and shareListener ties share
 * outcomes to the llPro overlay and to shareMoments.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.widget.IndeterminateProgressBar;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.entity.TryOnOrder;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;
import mobi.evvibex.seikoeyes.refreshview.CustomRefreshView;
import mobi.evvibex.seikoeyes.widget.CustomDialog;
import mobi.evvibex.seikoeyes.zxing.BarCodeUtil;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class MyTryHomeAct extends BaseActivity implements View.OnClickListener {
    /**
     * Header cell that flips the time sort between 1 and 2 and reloads from page 0.
     */
    @Bind(R.id.ll_mytry_home_time)
    LinearLayout llMytryHomeTime;
    /**
     * Header cell that opens the scene panel without reloading.
     */
    @Bind(R.id.ll_mytry_home_scenes)
    LinearLayout llMytryHomeScenes;
    /**
     * Header cell that opens the status panel without reloading.
     */
    @Bind(R.id.ll_mytry_home_status)
    LinearLayout llMytryHomeStatus;
    /**
     * Promo block at the top, hidden for the rest of this screen's life once ivMytryDismiss is
     * tapped.
     */
    @Bind(R.id.ll_mytry_top)
    PercentLinearLayout llMytryTop;
    @Bind(R.id.iv_mytry_dismiss)
    ImageView ivMytryDismiss;//点击隐藏宣传页
    @Bind(R.id.bt_mytry_submit)
    Button btMytrySubmit;
    /**
     * Empty-state layout, shown when a successful load leaves list empty and also after any
     * network failure in findTryOn.
     */
    @Bind(R.id.ll_mytry_nomsg)
    PercentLinearLayout llMytryNomsg;
    @Bind(R.id.tv_mytry_home_time)
    TextView tvMytryHomeTime;//时间排序的文本
    @Bind(R.id.iv_mytry_home_time)
    ImageView ivMytryHomeTime;//时间排序的图片按钮（三角形）
    /**
     * Refresh list that hosts the adapter; complete() ends its refresh or load-more indicator, and
     * onNoMore() marks that no further pages are expected.
     */
    @Bind(R.id.lv_mytry)
    CustomRefreshView lvMytry;
    @Bind(R.id.tv_mytry_home_scenes)
    TextView tvMytryHomeScenes;
    @Bind(R.id.iv_mytry_home_scenes)
    ImageView ivMytryHomeScenes;//场景的图片按钮
    /**
     * Scene dropdown panel; the scene header shows it, and tapping tryv1 or choosing a scene hides
     * it.
     */
    @Bind(R.id.ll_mytry_scenes)
    PercentLinearLayout llMytryScenes;
    /**
     * Each scene option pairs a text view, whose selected state highlights the chosen option, with
     * an image view that holds the icon_selects checkmark only while that option is current.
     */
    @Bind(R.id.ll_mytry_scenes_all)
    PercentLinearLayout llMytryScenesAll;
    @Bind(R.id.tv_mytry_scenes_all)
    TextView tvMytryScenesAll;
    @Bind(R.id.iv_mytry_scenes_all)
    ImageView ivMytryScenesAll;
    @Bind(R.id.ll_mytry_scenes_outdoor)
    PercentLinearLayout llMytryScenesOutdoor;
    @Bind(R.id.tv_mytry_scenes_outdoor)
    TextView tvMytryScenesOutdoor;
    @Bind(R.id.iv_mytry_scenes_outdoor)
    ImageView ivMytryScenesOutdoor;
    @Bind(R.id.ll_mytry_scenes_home)
    PercentLinearLayout llMytryScenesHome;
    @Bind(R.id.tv_mytry_scenes_home)
    TextView tvMytryScenesHome;
    @Bind(R.id.iv_mytry_scenes_home)
    ImageView ivMytryScenesHome;
    @Bind(R.id.ll_mytry_scenes_office)
    PercentLinearLayout llMytryScenesOffice;
    @Bind(R.id.tv_mytry_scenes_office)
    TextView tvMytryScenesOffice;
    @Bind(R.id.iv_mytry_scenes_office)
    ImageView ivMytryScenesOffice;
    @Bind(R.id.tv_mytry_home_status)//状态文本
    TextView tvMytryHomeStatus;
    @Bind(R.id.iv_mytry_home_status)//状态的图片按钮
    ImageView ivMytryHomeStatus;
    /**
     * Status dropdown panel; the status header shows it, and tapping tryv2 or choosing a status
     * hides it.
     */
    @Bind(R.id.ll_mytry_status)
    PercentLinearLayout llMytryStatus;
    /**
     * The four status options set tryOnStatus to "", "0", "2" and "1" for all, orderform,
     * noorderform and checking, in that order.
     */
    @Bind(R.id.ll_mytry_status_all)
    PercentLinearLayout llMytryStatusAll;
    @Bind(R.id.tv_mytry_status_all)
    TextView tvMytryStatusAll;
    @Bind(R.id.iv_mytry_status_all)
    ImageView ivMytryStatusAll;
    @Bind(R.id.ll_mytry_status_orderform)
    PercentLinearLayout llMytryStatusOrderform;
    @Bind(R.id.tv_mytry_status_orderform)
    TextView tvMytryStatusOrderform;
    @Bind(R.id.iv_mytry_status_orderform)
    ImageView ivMytryStatusOrderform;
    @Bind(R.id.ll_mytry_status_noorderform)
    PercentLinearLayout llMytryStatusNoorderform;
    @Bind(R.id.tv_mytry_status_noorderform)
    TextView tvMytryStatusNoorderform;
    @Bind(R.id.iv_mytry_status_noorderform)
    ImageView ivMytryStatusNoorderform;
    @Bind(R.id.ll_mytry_status_checking)
    PercentLinearLayout llMytryStatusChecking;
    @Bind(R.id.tv_mytry_status_checking)
    TextView tvMytryStatusChecking;
    @Bind(R.id.iv_mytry_status_checking)
    ImageView ivMytryStatusChecking;

    /**
     * Reads list directly, so every change to list must be followed by a notify call on this
     * adapter.
     */
    RecyclerViewAdapter adapter;

    /**
     * tryv1 closes the scene panel and tryv2 closes the status panel, in both cases leaving the
     * filter unchanged.
     */
    @Bind(R.id.tryv1)
    View tryv1;
    @Bind(R.id.tryv2)
    View tryv2;
    /**
     * Shown before each findTryOn request; every branch of that request's callbacks dismisses it.
     */
    CustomDialog customDialog;//绘制加载中圆形进度
    int type;
    /**
     * Rows accumulate across pages; a refresh or a sort or filter change clears it before
     * requesting page 0. The adapter, receiver1 and addTryOnOrder all index into it by position.
     */
    List<TryBean> list = new ArrayList<>();//试戴记录集合
    /**
     * Sent as the "sort" form part; 1 shows the down arrow icon_time_xia and 2 the up arrow
     * icon_time_shang.
     */
    int sort = 1;//时间排序
    /**
     * Sent as "iScene": "" for all, "1" outdoor, "2" home, "3" office.
     */
    String iScene = "";//场景筛选
    /**
     * Sent as "iStatus": "" for all, "0" order created, "1" checking, "2" no order created.
     */
    String tryOnStatus = "";//状态筛选
    /**
     * Zero-based index of the last page requested; load-more adds one and a failed request rolls
     * it back by one.
     */
    int page = 0;//加载下一页
    /**
     * Progress overlay shown while a share is running; it is hidden on dialog close, share error
     * or cancel, on the shareMoments reply, and in onResume.
     */
    @Bind(R.id.ll_pro)
    LinearLayout llPro;
    @Bind(R.id.pro_progressbar)
    IndeterminateProgressBar proProgressbar;
    @Bind(R.id.pro_message)
    TextView proMessage;
    /**
     * Runs the delayed refresh and load-more work on the thread that created it; onDestroy clears
     * its queue.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_mytry);
        setTitle("我的试戴");
        // Must run after contentView sets the layout and before InitUI, because InitUI,
        // setNullHook and the callbacks use the bound views; binding later would leave them null.
        ButterKnife.bind(this);
        InitUI();
    }

    /**
     * Starts the first load, then sets up the adapter, the receivers and the refresh and load-more
     * listeners.
     */
    private void InitUI() {
            lvMytry.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.text_blues));//上拉更新和加载布局的显示颜色，兼容V4
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The first request shows the dialog here, and findTryOn's callbacks dismiss it.
        customDialog.show();
        // enqueue returns at once, so adapter and mHandler below are assigned before the response
        // callback touches them, provided that callback is delivered back on this main thread.
        findTryOn(0);//搜索试戴列表
        type = getIntent().getIntExtra("type", 0);
        adapter = new RecyclerViewAdapter();
        lvMytry.setAdapter(adapter);
        mHandler = new Handler();
        // One receiver is registered under two filters, so either action finishes the screen; the
        // single unregisterReceiver call in onDestroy removes both registrations.
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_update_login"));//登录状态变化时关闭页面
        // receiver1 replaces the order on one row when action_notic_adatper arrives.
        registerReceiver(receiver1, new IntentFilter("action_notic_adatper"));
        lvMytry.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The dialog appears at once, but the reset and reload run only after 2000 ms, so
                // the old rows stay visible during the delay.
                customDialog.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh always restarts at page 0 with an empty list, so pages already
                        // loaded are dropped and fetched again.
                        page=0;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        findTryOn(page);
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                customDialog.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        findTryOn(page);
                    }
                }, 2000);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any refresh or load-more runnable still pending from the last 2 s, so findTryOn is
        // not called after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // These must match the registrations in InitUI; each receiver is unregistered once, no
        // matter how many filters it was registered with.
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);

    }

    @Override
    public void clickLeft() {
        // The title bar's left action closes this screen.
        super.clickLeft();
        finish();
    }

    /**
     * Finishes the screen on action_backhome or action_update_login; the intent's extras are
     * ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Expects an int extra "position" (default 0) and a JSON string extra "data" that holds a
     * TryOnOrder.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", 0);
            // Positions outside the current list are ignored. For example, position 5 arrives
            // while list holds only 3 rows after a reload.
            if (position < 0 || position >= list.size()) {
                return;
            }
            TryOnOrder order;
            // Malformed JSON leaves the row unchanged. A null or empty "data" string makes Gson
            // return null, which clears the row's order, and the row then shows "门店预订" again.
            try {
                order = new Gson().fromJson(intent.getStringExtra("data"), TryOnOrder.class);
            } catch (JsonSyntaxException e) {
                return;
            }
            // Changes the shared TryBean in place; the full notify then redraws its button label
            // and order fields.
            list.get(position).tryOnOrderDto = order;
            adapter.notifyDataSetChanged();
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and returns false; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void clickRight() {
        // Keeps the title bar's right action as BaseActivity defines it.
        super.clickRight();
    }
    @OnClick({R.id.ll_mytry_home_time, R.id.ll_mytry_home_scenes,//排序
            R.id.ll_mytry_home_status,//状态
            R.id.tryv1, R.id.tryv2,//空白布局点击消失
            R.id.ll_mytry_scenes_all, R.id.ll_mytry_scenes_outdoor, R.id.ll_mytry_scenes_home, R.id.ll_mytry_scenes_office,//筛选
            R.id.ll_mytry_status_all, R.id.ll_mytry_status_orderform, R.id.ll_mytry_status_noorderform, R.id.ll_mytry_status_checking,
            R.id.iv_mytry_dismiss,
            R.id.bt_mytry_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reloads right away: clears every checkmark, closes both panels, flips sort, empties
            // list and requests page 0.
            case R.id.ll_mytry_home_time://时间
                customDialog.show();
                setNullHook();
                tvMytryHomeTime.setSelected(true);
                llMytryScenes.setVisibility(View.GONE);
                llMytryStatus.setVisibility(View.GONE);
                ivMytryHomeTime.setImageResource(R.mipmap.icon_time_xia);
                // Trace: sort 1 becomes 2 with the up arrow, and the next tap sets 1 with the down
                // arrow again.
                if (sort == 1) {
                    sort = 2;
                    ivMytryHomeTime.setImageResource(R.mipmap.icon_time_shang);
                } else {
                    sort = 1;
                    ivMytryHomeTime.setImageResource(R.mipmap.icon_time_xia);
                }
                // The list is emptied before the request because findTryOn only appends, so the
                // new order starts from an empty list.
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                break;
            // Only opens the scene panel and marks the current iScene option; no request is made
            // until an option is chosen.
            case R.id.ll_mytry_home_scenes://场景
                setNullHook();
                tvMytryHomeScenes.setSelected(true);
                ivMytryHomeScenes.setSelected(true);
                llMytryScenes.setVisibility(View.VISIBLE);
                llMytryStatus.setVisibility(View.GONE);

                // setNullHook runs first in each branch so that only the current option carries
                // the checkmark.
                if (TextUtils.isEmpty(iScene)) {
                    setNullHook();
                    ivMytryScenesAll.setImageResource(R.mipmap.icon_selects);
                    tvMytryScenesAll.setSelected(true);
                    tvMytryScenesHome.setSelected(false);
                    tvMytryScenesOffice.setSelected(false);
                    tvMytryScenesOutdoor.setSelected(false);
                } else if ("1".equals(iScene)) {//户外
                    setNullHook();
                    ivMytryScenesOutdoor.setImageResource(R.mipmap.icon_selects);
                    tvMytryScenesAll.setSelected(false);
                    tvMytryScenesHome.setSelected(false);
                    tvMytryScenesOffice.setSelected(false);
                    tvMytryScenesOutdoor.setSelected(true);
                } else if ("2".equals(iScene)) {//家
                    setNullHook();
                    ivMytryScenesHome.setImageResource(R.mipmap.icon_selects);
                    tvMytryScenesAll.setSelected(false);
                    tvMytryScenesHome.setSelected(true);
                    tvMytryScenesOffice.setSelected(false);
                    tvMytryScenesOutdoor.setSelected(false);
                } else if ("3".equals(iScene)) {//办公室
                    setNullHook();
                    ivMytryScenesOffice.setImageResource(R.mipmap.icon_selects);
                    tvMytryScenesAll.setSelected(false);
                    tvMytryScenesHome.setSelected(false);
                    tvMytryScenesOffice.setSelected(true);
                    tvMytryScenesOutdoor.setSelected(false);
                }
                break;
            // Only opens the status panel and marks the current tryOnStatus option; no request is
            // made until an option is chosen.
            case R.id.ll_mytry_home_status://状态
                setNullHook();
                tvMytryHomeStatus.setSelected(true);
                llMytryScenes.setVisibility(View.GONE);
                llMytryStatus.setVisibility(View.VISIBLE);
                ivMytryHomeStatus.setSelected(true);
                // Branch values follow the tryOnStatus codes: "" all, "0" orderform, "1" checking,
                // "2" noorderform.
                if (TextUtils.isEmpty(tryOnStatus)) {
                    setNullHook();
                    //全部
                    ivMytryStatusAll.setImageResource(R.mipmap.icon_selects);
                    tvMytryStatusAll.setSelected(true);
                    tvMytryStatusOrderform.setSelected(false);
                    tvMytryStatusNoorderform.setSelected(false);
                } else if ("0".equals(tryOnStatus)) {
                    setNullHook();
                    //生成预订单
                    ivMytryStatusOrderform.setImageResource(R.mipmap.icon_selects);
                    tvMytryStatusAll.setSelected(false);
                    tvMytryStatusOrderform.setSelected(true);
                    tvMytryStatusNoorderform.setSelected(false);
                    tvMytryStatusChecking.setSelected(false);
                } else if ("1".equals(tryOnStatus)) {
                    setNullHook();
                    //审核中
                    ivMytryStatusChecking.setImageResource(R.mipmap.icon_selects);
                    tvMytryStatusAll.setSelected(false);
                    tvMytryStatusOrderform.setSelected(false);
                    tvMytryStatusNoorderform.setSelected(false);
                    tvMytryStatusChecking.setSelected(true);
                } else if ("2".equals(tryOnStatus)) {
                    setNullHook();
                    //未生成预订单
                    ivMytryStatusNoorderform.setImageResource(R.mipmap.icon_selects);
                    tvMytryStatusAll.setSelected(false);
                    tvMytryStatusOrderform.setSelected(false);
                    tvMytryStatusNoorderform.setSelected(true);
                    tvMytryStatusChecking.setSelected(false);
                }
                break;
            // Tapping the blank area closes the scene panel; iScene and the list stay as they are.
            case R.id.tryv1:
                llMytryScenes.setVisibility(View.GONE);
                break;
            case R.id.tryv2:
                llMytryStatus.setVisibility(View.GONE);
                break;
            // Each scene choice follows the same steps: mark the option, set iScene, empty list,
            // request page 0 and close the panel.
            case R.id.ll_mytry_scenes_all://全部
                customDialog.show();
                setNullHook();
                ivMytryScenesAll.setImageResource(R.mipmap.icon_selects);
                tvMytryScenesAll.setSelected(true);
                tvMytryScenesHome.setSelected(false);
                tvMytryScenesOffice.setSelected(false);
                tvMytryScenesOutdoor.setSelected(false);
                iScene = "";
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                llMytryScenes.setVisibility(View.GONE);
                backSelect();
                break;
            case R.id.ll_mytry_scenes_outdoor://户外
                customDialog.show();
                setNullHook();
                ivMytryScenesOutdoor.setImageResource(R.mipmap.icon_selects);
                tvMytryScenesAll.setSelected(false);
                tvMytryScenesHome.setSelected(false);
                tvMytryScenesOffice.setSelected(false);
                tvMytryScenesOutdoor.setSelected(true);
                // "1" is the outdoor scene code.
                iScene = "1";
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                llMytryScenes.setVisibility(View.GONE);
                backSelect();
                break;
            case R.id.ll_mytry_scenes_home://家
                customDialog.show();
                setNullHook();
                ivMytryScenesHome.setImageResource(R.mipmap.icon_selects);
                tvMytryScenesAll.setSelected(false);
                tvMytryScenesHome.setSelected(true);
                tvMytryScenesOffice.setSelected(false);
                tvMytryScenesOutdoor.setSelected(false);
                // "2" is the home scene code.
                iScene = "2";
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                llMytryScenes.setVisibility(View.GONE);
                backSelect();
                break;
            case R.id.ll_mytry_scenes_office://办公室
                customDialog.show();
                setNullHook();
                ivMytryScenesOffice.setImageResource(R.mipmap.icon_selects);
                tvMytryScenesAll.setSelected(false);
                tvMytryScenesHome.setSelected(false);
                tvMytryScenesOffice.setSelected(true);
                tvMytryScenesOutdoor.setSelected(false);
                // "3" is the office scene code.
                iScene = "3";
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                llMytryScenes.setVisibility(View.GONE);
                backSelect();
                break;
            // Each status choice follows the scene steps but sets tryOnStatus and closes the
            // status panel.
            case R.id.ll_mytry_status_all://全部
                customDialog.show();
                setNullHook();
                ivMytryStatusAll.setImageResource(R.mipmap.icon_selects);
                tvMytryStatusAll.setSelected(true);
                tvMytryStatusOrderform.setSelected(false);
                tvMytryStatusNoorderform.setSelected(false);
                tvMytryStatusChecking.setSelected(false);
                tryOnStatus = "";
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                llMytryStatus.setVisibility(View.GONE);
                backSelect();
                break;
            case R.id.ll_mytry_status_orderform://生成预订单
                customDialog.show();
                setNullHook();
                ivMytryStatusOrderform.setImageResource(R.mipmap.icon_selects);
                tvMytryStatusAll.setSelected(false);
                tvMytryStatusOrderform.setSelected(true);
                tvMytryStatusNoorderform.setSelected(false);
                tvMytryStatusChecking.setSelected(false);
                // The orderform option sends "0".
                tryOnStatus = "0";
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                llMytryStatus.setVisibility(View.GONE);
                backSelect();
                break;
            case R.id.ll_mytry_status_noorderform://未生成预订单
                customDialog.show();
                setNullHook();
                ivMytryStatusNoorderform.setImageResource(R.mipmap.icon_selects);
                tvMytryStatusAll.setSelected(false);
                tvMytryStatusOrderform.setSelected(false);
                tvMytryStatusNoorderform.setSelected(true);
                tvMytryStatusChecking.setSelected(false);
                // The noorderform option sends "2", which does not follow the order in which the
                // options appear.
                tryOnStatus = "2";
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                llMytryStatus.setVisibility(View.GONE);
                backSelect();
                break;
            case R.id.ll_mytry_status_checking://审核中
                customDialog.show();
                setNullHook();
                ivMytryStatusChecking.setImageResource(R.mipmap.icon_selects);
                tvMytryStatusAll.setSelected(false);
                tvMytryStatusChecking.setSelected(true);
                tvMytryStatusNoorderform.setSelected(false);
                tvMytryStatusOrderform.setSelected(false);
                // The checking option sends "1".
                tryOnStatus = "1";
                list.clear();
                adapter.notifyDataSetChanged();
                findTryOn(0);
                llMytryStatus.setVisibility(View.GONE);
                backSelect();
                break;
            case R.id.iv_mytry_dismiss//宣传页面
                    :
                llMytryTop.setVisibility(View.GONE);
                break;
            case R.id.bt_mytry_submit:
                // Opens TryWearAct; this screen stays on the back stack.
                startActivity(new Intent(MyTryHomeAct.this, TryWearAct.class));
                break;
        }
    }

    public void backSelect() {

    }

    /**
     * Removes the checkmark image from all eight scene and status option icons; callers then set
     * the one for the current choice.
     */
    public void setNullHook() {
        //        场景里面的图标消失
        ivMytryScenesAll.setImageBitmap(null);
        ivMytryScenesHome.setImageBitmap(null);
        ivMytryScenesOffice.setImageBitmap(null);
        ivMytryScenesOutdoor.setImageBitmap(null);
        //        状态
        ivMytryStatusAll.setImageBitmap(null);
        ivMytryStatusOrderform.setImageBitmap(null);
        ivMytryStatusNoorderform.setImageBitmap(null);
        ivMytryStatusChecking.setImageBitmap(null);

    }

    /**
     * Builds a bottom share dialog for one image URL. Each of the four platform rows shares that
     * image through Umeng's ShareAction with shareListener, then closes the dialog.
     */
    public void selectShare(String url) {
        Log.e("url===", url);
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_new_share);
        ImageView ivDialogDismiss = dialog.findViewById(R.id.iv_dialog_dismiss);
        ImageView ivShareIcons = dialog.findViewById(R.id.iv_share_icons);
        final LinearLayout llShareWb = dialog.findViewById(R.id.ll_share_wb);//微博
        final LinearLayout llShareWx = dialog.findViewById(R.id.ll_share_wx);//微信
        final LinearLayout llShareCircle = dialog.findViewById(R.id.ll_share_circle);//微信朋友圈
        final LinearLayout llShareQq = dialog.findViewById(R.id.ll_share_qq);//QQ
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout root = dialog.findViewById(R.id.root);
        // The cast requires root's layout params to be FrameLayout.LayoutParams; the width is set
        // to the full screen width.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(lp);
        dialog.show();
        Window window = dialog.getWindow();
        // Gravity is applied through the dialog's window after show(), which places the dialog at
        // the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        // A single UMImage built from the URL is reused by all four platform buttons.
        final UMImage imageLocal = new UMImage(this, url);
        ivDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the icon also hides llPro, in case an earlier share left it showing.
                llPro.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        llShareWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sina Weibo share; shareListener calls shareMoments after it succeeds.
                new ShareAction(MyTryHomeAct.this).withMedia(imageLocal).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener).share();
                dialog.dismiss();
            }
        });
        llShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat chat share; its success does not call shareMoments.
                new ShareAction(MyTryHomeAct.this).withMedia(imageLocal).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
                dialog.dismiss();
            }
        });
        llShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat Moments share; shareListener calls shareMoments after it succeeds.
                new ShareAction(MyTryHomeAct.this).withMedia(imageLocal).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).share();
                dialog.dismiss();
            }
        });
        llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ share; its success does not call shareMoments.
                new ShareAction(MyTryHomeAct.this).withMedia(imageLocal).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener).share();

                dialog.dismiss();
            }
        });
        ivShareIcons.setVisibility(View.VISIBLE);
        // The preview loads only for a non-empty URL; bacn shows while it loads.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivShareIcons);
        }
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shows the progress overlay as soon as the SDK starts a share.
            llPro.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            App.toast("分享成功了");


            // Only Moments and Weibo results report to the server. shareMoments hides llPro when
            // it gets a reply. For WeChat chat and QQ, llPro stays visible until onResume hides
            // it.
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || platform.equals(SHARE_MEDIA.SINA)) {
                shareMoments();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            App.toast("分享失败");

            // Error and cancel both hide the overlay right away, after the toast.
            llPro.setVisibility(View.GONE);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            App.toast("分享取消了");

            llPro.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results of screens started by the share SDK to UMShareAPI, so the SDK can finish
        // the share and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //友盟分享
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    /**
     * Posts the current sort and filters and the given page as multipart form parts, then appends
     * the returned rows. The field page is set first so that it always names the page last
     * requested.
     */
    public void findTryOn(int page) {
        this.page = page;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // App.getCurrentUser() must not be null here; its id is sent both as a form part and as a
        // call argument, together with the token.
        builder.addFormDataPart("iUserId", App.getCurrentUser().id);
        builder.addFormDataPart("iScene", "" + iScene);
        builder.addFormDataPart("iStatus", "" + tryOnStatus);
        builder.addFormDataPart("sort", "" + sort);
        builder.addFormDataPart("pageIndex", "" + page);
        // Page size is fixed at 10; the same 10 is the threshold used below to detect the last
        // page.
        builder.addFormDataPart("pageSize", 10 + "");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findTryOn(App.getCurrentUser().id, App.getToken(), builder.build().parts()).enqueue(new retrofit2.Callback<BaseResponseEntity<List<TryBean>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<TryBean>>> call, Response<BaseResponseEntity<List<TryBean>>> response) {
                try {
                    // Code 200 is success. A null body or null data throws here, and the catch
                    // below handles it.
                    if (response.body().code == 200) {
                        Log.e("response", new Gson().toJson(response.body().data));
                        // Appends without clearing; callers that request page 0 have already
                        // emptied list.
                        list.addAll(response.body().data);
                        adapter.notifyDataSetChanged();
                        // The empty state depends on the total list, not on this page, so a
                        // load-more that returns no rows still shows the rows already loaded.
                        if (list.size() == 0) {
                            llMytryNomsg.setVisibility(View.VISIBLE);
                        } else {
                            llMytryNomsg.setVisibility(View.GONE);
                        }
                        customDialog.dismiss();
                        lvMytry.complete();
                        // Fewer rows than the page size means the last page. For example, 7 rows
                        // calls onNoMore, while 10 rows allows another load-more.
                        if (response.body().data.size()<10){
                            lvMytry.onNoMore();
                        }
                    } else if (response.body().code == 1008) {
                        startActivity(new Intent(MyTryHomeAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                        customDialog.dismiss();
                        lvMytry.complete();
                    } else {
                        lvMytry.complete();
                        customDialog.dismiss();
                        // Any other code shows the server's message in an error toast.
                        App.toastErrorBitmap("\n   " + response.body().message + "   ",
                                R.mipmap.icon_back_exit);
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, such as a null body, ends
                    // the loading state and shows the parse-failure toast.
                    customDialog.dismiss();
                    lvMytry.complete();
                    App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<TryBean>>> call, Throwable t) {
                customDialog.dismiss();
                lvMytry.complete();
                // Here page is the method parameter, not the field. For example, a load-more for
                // page 3 that fails sets the field back to 2, so the next load-more asks for page
                // 3 again. A failed page 0 leaves 0.
                if (page > 0) MyTryHomeAct.this.page = page - 1;
                llMytryNomsg.setVisibility(View.VISIBLE);
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Tells the server about a completed Moments or Weibo share. On success it broadcasts
     * action_update_info; on code 1008 it opens LoginAct.
     */
    public void shareMoments() {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).shareMoments(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id).enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                // The overlay is hidden before the body is checked, so every outcome clears it.
                llPro.setVisibility(View.GONE);
                // A response with no body, such as a non-2xx reply, ends the call here without a
                // toast.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccessful()) {
                    sendBroadcast(new Intent("action_update_info"));
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(MyTryHomeAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                llPro.setVisibility(View.GONE);
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("我的试戴主页");
        MobclickAgent.onResume(this);
        // Hides the share overlay on return to this screen, for example when coming back from a
        // share client; the null check guards the case where the binding has not set llPro.
        if (llPro != null) {
            llPro.setVisibility(View.GONE);
        }
    }

    /**
     * pause要设置和resume一样
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page that onResume started, using the same label.
        MobclickAgent.onPageEnd("我的试戴主页");
        MobclickAgent.onPause(this);
    }


    /**
     * Shows a dialog with a QR code generated from code.
     */
    private void dialogErweima(final String code) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_show_erweima);
        dialog.setCanceledOnTouchOutside(true);
        final ImageView iv_dialog_erweima = dialog.findViewById(R.id.iv_dialog_erweima);
        dialog.show();
        // Posting to the image view runs the generation after show() in the UI queue, once the
        // dialog view is attached.
        iv_dialog_erweima.post(new Runnable() {
            @Override
            public void run() {
                BarCodeUtil util = new BarCodeUtil(500, 500);
                try {
                    // An empty code leaves the image blank; any exception from the generator is
                    // printed, and the dialog stays open with no image.
                    if (!TextUtils.isEmpty(code)) {
                        iv_dialog_erweima.setImageBitmap(util.createQrCode(code));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Asks the server to create an order for try-on number id. On success it opens
     * MyTryOrderSuccess2Act with the row for position plus the new order. The progress indicator
     * is hidden in every outcome.
     */
    public void addTryOnOrder(String id, final int position) {
        ((MyTryHomeAct) context).progress("正在生成预订单...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).addTryOnOrder(App.getCurrentUser().id, App.getToken(), id).enqueue(new retrofit2.Callback<BaseResponseEntity<TryOnOrder>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<TryOnOrder>> call, Response<BaseResponseEntity<TryOnOrder>> response) {
                try {
                    if (response.body().code == 200) {
                        Intent intent = new Intent(context, MyTryOrderSuccess2Act.class);
                        // The Gson round trip yields a separate TryBean, so attaching the order
                        // here leaves the list row unchanged; the row in list gets its order only
                        // through receiver1. A position that is no longer in list throws, and the
                        // catch reports a parse failure.
                        TryBean bean = new Gson().fromJson(new Gson().toJson(list.get(position)), TryBean.class);
                        bean.tryOnOrderDto = response.body().data;
                        intent.putExtra("data", new Gson().toJson(bean));
                        // position is the adapter index captured when the row was bound, passed
                        // along with the copied record.
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                        ((MyTryHomeAct) context).hideProgress();
                    } else if (response.body().code == 1008) {
                        ((MyTryHomeAct) context).hideProgress();
                        // Code 1008 sends the user to LoginAct with the token-error toast.
                        context.startActivity(new Intent(context, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        ((MyTryHomeAct) context).hideProgress();
                        // Other codes show the server's message.
                        App.toastErrorBitmap("\n   " + response.body().message + "   ",
                                R.mipmap.icon_back_exit);
                    }
                } catch (Exception e) {
                    ((MyTryHomeAct) context).hideProgress();
                    App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<TryOnOrder>> call, Throwable t) {
                ((MyTryHomeAct) context).hideProgress();
                // On network failure no screen opens and the row stays without an order.
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    //    试戴列表项的holder
    class ItemViewHolder extends RecyclerView.ViewHolder {
        Button bt_mytry_form;//查看预订单(门店预订)
        Button bt_mytry_share;//分享试戴
        Button bt_from_orderfind;//查询门店
        Button bt_mytry_findstor;//查询门店
        Button bt_mytry_erweima;//生成二维码
        TextView tv_from_orderid;//试戴预订单的订单编号
        TextView tv_from_ordertime;//试戴预订单的订单时间
        TextView tv_from_tryid;//试戴页面的订单编号
        TextView tv_from_trytime;//试戴页面的时间
        TextView tv_from_ordersex;//性别
        TextView tv_from_orderage;//年龄
        TextView tv_from_orderscenes;//使用场景
        TextView tv_from_orderface;//脸型
        TextView tv_from_frmesname;//镜框名称
        TextView tv_from_frmesdetails;//规格
        TextView tv_from_lenssname;//镜片名称
        TextView tv_from_lensdetails;//规格
        ImageView iv_from_orderfrmes;//镜框图片
        ImageView iv_from_orderlens;//镜片图片
        ImageView iv_from_orderlens1;//镜片图片
        TextView tv_from_orderids;//试戴预订单的订单编号lable
        TextView tv_from_ordertimes;//试戴预订单的订单时间lable
        ImageView iv_item_erweima;//预订单详情页二维码
        TextView tv_from_cLensAttr;

        /**
         * Looks up every row view once per holder, so binding a recycled holder does no view
         * searches.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            bt_mytry_form = itemView.findViewById(R.id.bt_mytry_form);
            bt_mytry_share = itemView.findViewById(R.id.bt_mytry_share);
            bt_from_orderfind = itemView.findViewById(R.id.bt_from_orderfind);
            bt_mytry_findstor = itemView.findViewById(R.id.bt_mytry_findstor);
            bt_mytry_erweima = itemView.findViewById(R.id.bt_mytry_erweima);
            tv_from_orderid = itemView.findViewById(R.id.tv_from_orderid);
            tv_from_ordertime = itemView.findViewById(R.id.tv_from_ordertime);
            tv_from_tryid = itemView.findViewById(R.id.tv_from_tryid);
            tv_from_trytime = itemView.findViewById(R.id.tv_from_trytime);
            tv_from_ordersex = itemView.findViewById(R.id.tv_from_ordersex);
            tv_from_orderage = itemView.findViewById(R.id.tv_from_orderage);
            tv_from_orderscenes = itemView.findViewById(R.id.tv_from_orderscenes);
            tv_from_orderface = itemView.findViewById(R.id.tv_from_orderface);
            tv_from_frmesname = itemView.findViewById(R.id.tv_from_frmesname);
            tv_from_frmesdetails = itemView.findViewById(R.id.tv_from_frmesdetails);
            tv_from_lenssname = itemView.findViewById(R.id.tv_from_lenssname);
            tv_from_lensdetails = itemView.findViewById(R.id.tv_from_lensdetails);
            iv_from_orderfrmes = itemView.findViewById(R.id.iv_from_orderfrmes);
            iv_from_orderlens = itemView.findViewById(R.id.iv_from_orderlens);
            iv_from_orderlens1 = itemView.findViewById(R.id.iv_from_orderlens1);
            tv_from_orderids = itemView.findViewById(R.id.tv_from_orderids);
            tv_from_ordertimes = itemView.findViewById(R.id.tv_from_ordertimes);
            iv_item_erweima = itemView.findViewById(R.id.iv_item_erweima);
            tv_from_cLensAttr = itemView.findViewById(R.id.tv_from_cLensAttr);

        }
    }

    //    试戴列表的adapter
    private class RecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public int getItemCount() {
            // Returns 0 when list is null; otherwise the row count equals list's current size.
            return list == null ? 0 : list.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent but not attached, because RecyclerView attaches the row
            // itself.
            View convertView = LayoutInflater.from(MyTryHomeAct.this).inflate(R.layout.item_mytry, parent, false);
            return new ItemViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            final TryBean item = list.get(position);
            holder.bt_mytry_form.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an order, the button asks the server to create one; with an order,
                    // it opens MyTryOrderDetailsAct for this record.
                    if (item.tryOnOrderDto == null) {
                        addTryOnOrder(item.cTryOnNo, position);
                    } else {
                        Intent intent = new Intent(context, MyTryOrderDetailsAct.class);
                        intent.putExtra("data", new Gson().toJson(item));
                        // The id extra is Gson-encoded, so a try-on number T1 is sent as "\"T1\"",
                        // with the quotes included.
                        intent.putExtra("id", new Gson().toJson(item.cTryOnNo));
                        context.startActivity(intent);
                    }
                }
            });
            holder.bt_mytry_erweima.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads list at tap time and passes that row's JSON and its position to
                    // MyTryOrderSuccess2Act.
                    Intent intent = new Intent(context, MyTryOrderSuccess2Act.class);
                    intent.putExtra("data", new Gson().toJson(list.get(position)));
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            if (item.tryOnOrderDto == null) {//未生成预订单
                // The label shows whether an order already exists, and the same check decides what
                // the button does.
                holder.bt_mytry_form.setText("门店预订");
            } else {//已生成预订单
                holder.bt_mytry_form.setText("查看预订单");
            }
            if (item.tryOnOrderDto != null) {
                holder.tv_from_ordertime.setVisibility(View.VISIBLE);
                holder.tv_from_orderid.setVisibility(View.VISIBLE);
                holder.tv_from_ordertimes.setVisibility(View.VISIBLE);
                holder.tv_from_orderids.setVisibility(View.VISIBLE);
                // The order number and date are written only when present; the date also needs a
                // positive timestamp.
                if (!TextUtils.isEmpty(item.tryOnOrderDto.cOrderNo)) {
                    holder.tv_from_orderid.setText(item.tryOnOrderDto.cOrderNo);
                }
                if (item.tryOnOrderDto.dOrderCreateDate > 0) {
                    holder.tv_from_ordertime.setText(Services.dateToString(item.tryOnOrderDto.dOrderCreateDate));
                }
            } else {
                holder.tv_from_ordertime.setVisibility(View.GONE);
                holder.tv_from_orderid.setVisibility(View.GONE);
                holder.tv_from_ordertimes.setVisibility(View.GONE);
                holder.tv_from_orderids.setVisibility(View.GONE);
            }
            // The try-on number is written only when it is non-empty.
            if (!TextUtils.isEmpty(item.cTryOnNo)) {
                holder.tv_from_tryid.setText(item.cTryOnNo);
            }
            if (item.tryOnOrderDto != null) {
                if (item.tryOnOrderDto.iStatus == 1 || item.tryOnOrderDto.iStatus == 2) {
                } else {
                    int iStatus = item.tryOnOrderDto.iStatus;
                }
            }
            holder.tv_from_ordertime.setVisibility(View.GONE);
            holder.tv_from_orderid.setVisibility(View.GONE);
            holder.tv_from_ordertimes.setVisibility(View.GONE);
            holder.tv_from_orderids.setVisibility(View.GONE);
            holder.iv_item_erweima.setVisibility(View.GONE);

            if (null != item) {
                // The try-on creation time is formatted with Services.dateToString.
                holder.tv_from_trytime.setText(Services.dateToString(item.dCreateDate));
            }
            // The TryBean getters supply display text for sex, age, scene and face type.
            holder.tv_from_ordersex.setText(item.getSex());
            holder.tv_from_orderage.setText(item.getAge());
            holder.tv_from_orderscenes.setText(item.getScene());
            holder.tv_from_orderface.setText(item.getiFaceType());
            // Writes an empty string when the frame model is missing, so a recycled row does not
            // keep the previous record's text.
            if (!TextUtils.isEmpty(item.frameDto.cFrameModel)) {
                holder.tv_from_frmesdetails.setText(item.frameDto.cFrameModel);
            } else {
                holder.tv_from_frmesdetails.setText("");
            }
            // The lens color is shown when present; otherwise the lens product name is shown.
            if (!TextUtils.isEmpty(item.lensDto.cColor)) {
                holder.tv_from_lensdetails.setText(item.lensDto.cColor);
                holder.tv_from_lensdetails.setVisibility(View.VISIBLE);
            } else {
                holder.tv_from_lensdetails.setText(item.lensDto.cLensProductName);
                holder.tv_from_lensdetails.setVisibility(View.VISIBLE);
            }
            // frameDto and its imagesList must not be null; only the first image is used, and only
            // when its URL is non-empty.
            if (item.frameDto.imagesList.size() > 0 && !TextUtils.isEmpty(item.frameDto.imagesList.get(0).cImageUrl)) {
                Glide.with(context).load(item.frameDto.imagesList.get(0).cImageUrl)
                        .placeholder(R.mipmap.bacn)
                        .crossFade().dontAnimate()
                        .into(holder.iv_from_orderfrmes);
            } else {
                // Clearing cancels any Glide load still pending for this recycled view, so that
                // load cannot replace the placeholder later.
                Glide.clear(holder.iv_from_orderfrmes);
                holder.iv_from_orderfrmes.setImageResource(R.mipmap.bacn);
            }
            // With a usable first lens image, iv_from_orderlens shows it; otherwise
            // iv_from_orderlens1 is shown as the fallback and the image view is hidden.
            if (item.lensDto.imagesList.size() > 0) {
                if (!TextUtils.isEmpty(item.lensDto.imagesList.get(0).cImageUrl)) {
                    holder.iv_from_orderlens1.setVisibility(View.GONE);
                    holder.iv_from_orderlens.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.lensDto.imagesList.get(0).cImageUrl)
                            .placeholder(R.mipmap.bacn)
                            .crossFade().dontAnimate()
                            .into(holder.iv_from_orderlens);
                } else {
                    holder.iv_from_orderlens1.setVisibility(View.VISIBLE);
                    holder.iv_from_orderlens.setVisibility(View.GONE);
                }
            } else {
                holder.iv_from_orderlens1.setVisibility(View.VISIBLE);
                holder.iv_from_orderlens.setVisibility(View.GONE);
            }
            //分享
            holder.bt_mytry_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing needs the record's generated image URL; without it, only a failure
                    // toast appears.
                    if (TextUtils.isEmpty(item.cImageUrl)) {//还没生成图片
                        App.toastErrorBitmap("\n   分享失败   ", R.mipmap.icon_back_exit);

                    } else {
                        selectShare(item.cImageUrl);
                    }
                }
            });
            //查询门店
            holder.bt_from_orderfind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without location permission, the permission is requested with request code
                    // 123 and the screen stays here. Only the already-granted branch opens
                    // StoreLocationAct.
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        //没有定位权限时动态申请
                        ActivityCompat.requestPermissions(MyTryHomeAct.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                123);
                    } else {
                        //已有定位权限时直接进入
                        context.startActivity(new Intent(context, StoreLocationAct.class));
                    }
                }
            });
            //     查询门店
            holder.bt_mytry_findstor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same permission check and StoreLocationAct flow as bt_from_orderfind.
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        //没有定位权限时动态申请
                        ActivityCompat.requestPermissions(MyTryHomeAct.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                123);
                    } else {
                        //已有定位权限时直接进入
                        context.startActivity(new Intent(context, StoreLocationAct.class));
                    }
                }
            });

            holder.iv_item_erweima.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row at tap time and needs its tryOnOrderDto to be non-null; the
                    // order's cTryOnNo becomes the QR content.
                    dialogErweima(list.get(position).tryOnOrderDto.cTryOnNo);
                }
            });

        }
    }
}
