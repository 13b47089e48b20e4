/*
 * Shows the signed-in user's sales orders in a paged, pull-to-refresh list, and lets the user
 * filter that list by a date range or a scene before it reloads. Filter taps in onClick, the
 * preset labels and the date picker all write shared fields (iScene, start_tiem, end_time, select,
 * page). findMysale reads those fields to build a multipart request and appends the results to
 * mySaleArrayList, which the inner adapter renders. Every full reload uses the same order: set
 * page to 0, clear the list, notify the adapter, then call findMysale(0). Broadcasts from other
 * screens can close this screen, remove one sale or force a reload; InitUI registers those
 * receivers and onDestroy unregisters them, so the two must stay paired.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mobi.evvibex.commonlib.widget.IndeterminateProgressBar;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.MySale;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;
import mobi.evvibex.seikoeyes.refreshview.CustomRefreshView;
import mobi.evvibex.seikoeyes.widget.CustomDialog;
import mobi.evvibex.seikoeyes.widget.LabelsView;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的销售
 */
public class MySaleAct extends BaseActivity implements View.OnClickListener {

    /**
     * Tapping this view hides the scene panel, and tapping tryv2 hides the status panel; onClick
     * handles both.
     */
    @Bind(R.id.tryv1)
    View tryv1;
    @Bind(R.id.tryv2)
    View tryv2;
    @Bind(R.id.ll_mytry_home_time)
    LinearLayout llMytryHomeTime;
    @Bind(R.id.tv_mytry_home_time)
    TextView tvMytryHomeTime;
    @Bind(R.id.iv_mytry_home_time)
    ImageView ivMytryHomeTime;
    @Bind(R.id.ll_mytry_home_scenes)
    LinearLayout llMytryHomeScenes;
    @Bind(R.id.tv_mytry_home_scenes)
    TextView tvMytryHomeScenes;
    @Bind(R.id.iv_mytry_home_scenes)
    ImageView ivMytryHomeScenes;
    @Bind(R.id.ll_mytry_home_status)
    LinearLayout llMytryHomeStatus;
    @Bind(R.id.tv_mytry_home_status)
    TextView tvMytryHomeStatus;
    @Bind(R.id.iv_mytry_home_status)
    ImageView ivMytryHomeStatus;
    @Bind(R.id.ll_mytry_scenes_all)
    PercentLinearLayout llMytryScenesAll;
    @Bind(R.id.iv_mytry_scenes_all)
    ImageView ivMytryScenesAll;
    @Bind(R.id.tv_mytry_scenes_all)
    TextView tvMytryScenesAll;
    @Bind(R.id.ll_mytry_scenes_outdoor)
    PercentLinearLayout llMytryScenesOutdoor;
    @Bind(R.id.iv_mytry_scenes_outdoor)
    ImageView ivMytryScenesOutdoor;
    @Bind(R.id.tv_mytry_scenes_outdoor)
    TextView tvMytryScenesOutdoor;
    @Bind(R.id.ll_mytry_scenes_home)
    PercentLinearLayout llMytryScenesHome;
    @Bind(R.id.iv_mytry_scenes_home)
    ImageView ivMytryScenesHome;
    @Bind(R.id.tv_mytry_scenes_home)
    TextView tvMytryScenesHome;
    @Bind(R.id.ll_mytry_scenes_office)
    PercentLinearLayout llMytryScenesOffice;
    @Bind(R.id.iv_mytry_scenes_office)
    ImageView ivMytryScenesOffice;
    @Bind(R.id.tv_mytry_scenes_office)
    TextView tvMytryScenesOffice;
    @Bind(R.id.ll_mytry_status_all)
    PercentLinearLayout llMytryStatusAll;
    @Bind(R.id.iv_mytry_status_all)
    ImageView ivMytryStatusAll;
    @Bind(R.id.tv_mytry_status_all)
    TextView tvMytryStatusAll;
    @Bind(R.id.ll_mytry_status_orderform)
    PercentLinearLayout llMytryStatusOrderform;
    @Bind(R.id.iv_mytry_status_orderform)
    ImageView ivMytryStatusOrderform;
    @Bind(R.id.tv_mytry_status_orderform)
    TextView tvMytryStatusOrderform;
    @Bind(R.id.ll_mytry_status_noorderform)
    PercentLinearLayout llMytryStatusNoorderform;
    @Bind(R.id.iv_mytry_status_noorderform)
    ImageView ivMytryStatusNoorderform;
    @Bind(R.id.tv_mytry_status_noorderform)
    TextView tvMytryStatusNoorderform;
    /**
     * findMysale calls complete() on this list for every outcome, and calls onNoMore() when a page
     * comes back with fewer than 10 rows.
     */
    @Bind(R.id.lv_mytry)
    CustomRefreshView lvMytry;
    /**
     * Only onFailure in findMysale makes this view visible.
     */
    @Bind(R.id.ll_mytry_nomsg)
    PercentLinearLayout llMytryNomsg;
    @Bind(R.id.bt_mytry_submit)
    Button btMytrySubmit;
    @Bind(R.id.ll_mytry_status_checking)
    PercentLinearLayout llMytryStatusChecking;
    @Bind(R.id.iv_mytry_status_checking)
    ImageView ivMytryStatusChecking;
    @Bind(R.id.tv_mytry_status_checking)
    TextView tvMytryStatusChecking;
    @Bind(R.id.ll_mytry_scenes)
    PercentLinearLayout llMytryScenes;
    @Bind(R.id.ll_mytry_status)
    PercentLinearLayout llMytryStatus;
    @Bind(R.id.pro_progressbar)
    IndeterminateProgressBar proProgressbar;
    @Bind(R.id.pro_message)
    TextView proMessage;
    /**
     * onResume hides this view, with a null check first.
     */
    @Bind(R.id.ll_pro)
    LinearLayout llPro;
    @Bind(R.id.tv_mysale_start_time)
    TextView tv_mysale_start_time;
    @Bind(R.id.tv_mysale_end_time)
    TextView tv_mysale_end_time;
    @Bind(R.id.ll_mysale_start_time)
    PercentLinearLayout ll_mysale_start_time;
    @Bind(R.id.ll_mysale_end_time)
    PercentLinearLayout ll_mysale_end_time;
    /**
     * The time filter panel. The time header opens and closes it, and confirming with bt_ok closes
     * it.
     */
    @Bind(R.id.ll_mytry_time)
    PercentLinearLayout ll_mytry_time;
    /**
     * Holds the four preset ranges. Choosing one fills start_tiem and end_time at once, but the
     * list reloads only when bt_ok is tapped.
     */
    @Bind(R.id.labelsView)
    LabelsView labelsView;

    @Bind(R.id.bt_ok)
    Button bt_ok;

    /**
     * Delays refresh and load-more by 2000 ms. onDestroy removes its pending callbacks so a
     * delayed reload cannot run after the screen is gone.
     */
    private Handler mHandler;
    /**
     * Shown before a delayed refresh or load-more, and dismissed in every branch of findMysale's
     * callback.
     */
    CustomDialog customDialog;
    RecyclerViewAdapter adapter;

    int sort = 1;
    /**
     * findMysale sends this value in the form part named iStatus.
     */
    String iScene = "";// 场景：空为全部，1:户外，2:居家，3:办公室
    /**
     * The status options write this value. Opening the status panel reads it to decide which
     * option to mark.
     */
    String tryOnStatus = "";// 状态['0:已下单, 1:已审核，2:未下单']
    /**
     * True while the time panel is open. The time header toggles it and bt_ok resets it to false.
     */
    boolean isShow = false;

    /**
     * Each bound is a yyyy-MM-dd string or empty, and findMysale sends them as dStartDate and
     * dEndDate. A preset label fills them, or in custom mode bt_ok reads them back from the two
     * date texts.
     */
    String start_tiem = "";
    String end_time = "";
    ArrayList<String> mList = new ArrayList<>();
    /**
     * Gives the same zero-padded year-month-day shape that onDateSet builds by hand, so preset and
     * picked dates share one format.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to 1 after a preset label is chosen and to 0 after either date row is tapped. bt_ok
     * reads the typed dates only when this is 0, and the starting value 1 means preset mode.
     */
    int select = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in it. InitUI runs last because it uses those bound views.
        contentView(R.layout.ac_mysale);
        setTitle("我的销售");
        setImageRight(R.mipmap.nav_icon_add);
        ButterKnife.bind(this);
        InitUI();
    }

    private void InitUI() {
        // Created first because the load listener shows this dialog and findMysale's callback
        // dismisses it.
        customDialog = new CustomDialog(this, R.style.CustomDialog);

        mList.add("全部");
        mList.add("1个月内");
        mList.add("3个月内");
        mList.add("6个月内");
        // The labels are "all", then within 1, 3 and 6 months, at positions 0 to 3.
        labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        labelsView.setLabels(mList, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Choosing a preset clears both custom date texts, so a later custom confirmation
                // cannot mix stale picked dates with a preset.
                tv_mysale_start_time.setText("");
                tv_mysale_end_time.setText("");
                // Position 0 empties both bounds, so findMysale sends empty date parts.
                if (position == 0) {
                    select = 1;
                    start_tiem = "";
                    end_time = "";
                } else if (position == 1) {
                    select = 1;
                    end_time = sdf.format(new Date());
                    start_tiem = Services.time(end_time, 1);
                } else if (position == 2) {
                    select = 1;
                    end_time = sdf.format(new Date());
                    start_tiem = Services.time(end_time, 3);
                    Log.e("end_time==", end_time);
                } else if (position == 3) {
                    select = 1;
                    end_time = sdf.format(new Date());
                    start_tiem = Services.time(end_time, 6);
                }
            }
        });
        // Calendar.get(1), get(2) and get(5) return YEAR, the zero-based MONTH and DAY_OF_MONTH.
        // These values seed every date picker with the date captured when the calendar field was
        // created.
        bYear = calendar.get(1);
        bMonth = calendar.get(2);
        bDay = calendar.get(5);
        // The adapter must be attached before the first findMysale, because that call's callback
        // notifies the adapter.
        adapter = new RecyclerViewAdapter();
        lvMytry.setAdapter(adapter);
        mHandler = new Handler();
        // The first page loads at once, without the 2000 ms delay or customDialog.
        findMysale(0);
        lvMytry.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                customDialog.show();
                // After the delay, the list is reset to page 0 and cleared before the fetch, so
                // refreshed rows replace the old ones instead of being appended.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        mySaleArrayList.clear();
                        adapter.notifyDataSetChanged();
                        findMysale(page);
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                customDialog.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request. If the request fails, onFailure
                        // steps it back so the next load-more retries the same page. Example: page
                        // 2 becomes 3, and a failure sets it back to 2.
                        page++;
                        findMysale(page);
                    }
                }, 2000);
            }
        });

        // The same receiver is registered for two actions, and both actions finish this screen.
        // The single unregisterReceiver call in onDestroy removes both registrations.
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_update_login"));
        registerReceiver(receiver1, new IntentFilter("action_delete_sale"));
        registerReceiver(receiver2, new IntentFilter("action_refresh_sale"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending delayed refresh and load-more runnables, so they cannot call findMysale
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver2);
    }

    /**
     * Reloads from page 0 with the same steps as a pull refresh, but with no delay and no dialog.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 0;
            mySaleArrayList.clear();
            adapter.notifyDataSetChanged();
            findMysale(0);
        }
    };
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0. Each row whose id equals saleId is removed from the shared
            // list, and the adapter is notified.
            int saleid = intent.getIntExtra("saleId", 0);
            for (int i = 0; i < mySaleArrayList.size(); i++) {
                if (mySaleArrayList.get(i).id == saleid) {
                    mySaleArrayList.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        // Opens the upload screen with no extras. The per-row resubmit button opens the same
        // screen with the sale's extras and type 1.
        super.clickRight();
        startActivity(new Intent(MySaleAct.this, UpLoadOrderVoucherAct.class));
    }

    @OnClick({R.id.bt_mytry_submit, R.id.ll_mysale_start_time, R.id.ll_mysale_end_time, R.id.ll_mytry_home_time, R.id.ll_mytry_home_scenes,
            R.id.ll_mytry_home_status, R.id.ll_mytry_scenes_all, R.id.ll_mytry_scenes_outdoor, R.id.ll_mytry_scenes_office,
            R.id.ll_mytry_scenes_home, R.id.ll_mytry_status_all, R.id.ll_mytry_status_noorderform, R.id.ll_mytry_status_orderform,
            R.id.ll_mytry_status_checking, R.id.tryv1, R.id.tryv2, R.id.bt_ok})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bt_mytry_submit:
                startActivity(new Intent(MySaleAct.this, FillInformationsAct.class));
                break;
            case R.id.bt_ok:
                // In custom mode the range comes from the two date texts, and at least one must be
                // set. Example: if only a start is picked, start_tiem holds it and end_time is
                // sent empty. In preset mode the bounds computed by the label listener are used as
                // they stand.
                if (select == 0) {
                    start_tiem = tv_mysale_start_time.getText().toString().trim();
                    end_time = tv_mysale_end_time.getText().toString().trim();
                    if (start_tiem.equals("") && end_time.equals("")) {
                        App.toast("请选择开始时间或结束时间");
                        return;
                    }

                }
                // Closes the time panel and reloads from page 0 with the new range. It then resets
                // the time header icon and isShow, so the next header tap opens the panel again.
                ll_mytry_time.setVisibility(View.GONE);
                page = 0;
                mySaleArrayList.clear();
                adapter.notifyDataSetChanged();
                findMysale(0);

                ivMytryHomeTime.setImageResource(R.mipmap.icon_shiti_nor);
                isShow = false;
                break;
            case R.id.ll_mysale_start_time:
                // Tapping a date row switches the labels to SINGLE and enters custom mode. It also
                // snapshots both current texts, so onDateSet can check the new date against the
                // other bound.
                labelsView.setSelectType(LabelsView.SelectType.SINGLE);
                select = 0;
                start_tiem = tv_mysale_start_time.getText().toString().trim();
                end_time = tv_mysale_end_time.getText().toString().trim();
                // Type 1 edits the start date; the end-date row below passes type 2.
                selectDates(1);
                break;
            case R.id.ll_mysale_end_time:
                labelsView.setSelectType(LabelsView.SelectType.SINGLE);
                select = 0;
                start_tiem = tv_mysale_start_time.getText().toString().trim();
                end_time = tv_mysale_end_time.getText().toString().trim();
                selectDates(2);
                break;
            case R.id.tryv1:
                llMytryScenes.setVisibility(View.GONE);
                break;
            case R.id.tryv2:
                llMytryStatus.setVisibility(View.GONE);
                break;
            case R.id.ll_mytry_home_time:
                // Each tap on the time header flips the panel and swaps the header icon. The scene
                // panel is hidden either way.
                if (isShow) {
                    isShow = false;
                    llMytryScenes.setVisibility(View.GONE);
                    ll_mytry_time.setVisibility(View.GONE);
                    ivMytryHomeTime.setImageResource(R.mipmap.icon_shiti_nor);
                } else {
                    isShow = true;
                    llMytryScenes.setVisibility(View.GONE);
                    ll_mytry_time.setVisibility(View.VISIBLE);
                    ivMytryHomeTime.setImageResource(R.mipmap.icon_shiti_sele);
                }
                break;
            case R.id.ll_mytry_home_scenes:
                // Clears every check image, then restores the mark from iScene, so only the
                // current scene option shows the mark when the panel opens.
                setNullHook();
                tvMytryHomeScenes.setSelected(true);
                ivMytryHomeScenes.setSelected(true);
                llMytryScenes.setVisibility(View.VISIBLE);
                llMytryStatus.setVisibility(View.GONE);
                ll_mytry_time.setVisibility(View.GONE);
                if (TextUtils.isEmpty(iScene)) {
                    setNullHook();
                    ivMytryScenesAll.setImageResource(R.mipmap.icon_selects);
                    tvMytryScenesAll.setSelected(true);
                    tvMytryScenesHome.setSelected(false);
                    tvMytryScenesOffice.setSelected(false);
                    tvMytryScenesOutdoor.setSelected(false);
                } else if ("1".equals(iScene)) {
                    setNullHook();
                    ivMytryScenesOutdoor.setImageResource(R.mipmap.icon_selects);
                    tvMytryScenesAll.setSelected(false);
                    tvMytryScenesHome.setSelected(false);
                    tvMytryScenesOffice.setSelected(false);
                    tvMytryScenesOutdoor.setSelected(true);
                } else if ("2".equals(iScene)) {
                    setNullHook();
                    ivMytryScenesHome.setImageResource(R.mipmap.icon_selects);
                    tvMytryScenesAll.setSelected(false);
                    tvMytryScenesHome.setSelected(true);
                    tvMytryScenesOffice.setSelected(false);
                    tvMytryScenesOutdoor.setSelected(false);
                } else if ("3".equals(iScene)) {
                    setNullHook();
                    ivMytryScenesOffice.setImageResource(R.mipmap.icon_selects);
                    tvMytryScenesAll.setSelected(false);
                    tvMytryScenesHome.setSelected(false);
                    tvMytryScenesOffice.setSelected(true);
                    tvMytryScenesOutdoor.setSelected(false);
                }
                break;
            case R.id.ll_mytry_home_status:
                // Works like the scene header: clears the marks, shows the status panel, and marks
                // the option matching tryOnStatus.
                setNullHook();
                tvMytryHomeStatus.setSelected(true);
                llMytryScenes.setVisibility(View.GONE);
                llMytryStatus.setVisibility(View.VISIBLE);
                ivMytryHomeStatus.setSelected(true);
                if (TextUtils.isEmpty(tryOnStatus)) {
                    setNullHook();
                    ivMytryStatusAll.setImageResource(R.mipmap.icon_selects);
                    tvMytryStatusAll.setSelected(true);
                    tvMytryStatusOrderform.setSelected(false);
                    tvMytryStatusNoorderform.setSelected(false);
                } else if ("0".equals(tryOnStatus)) {
                    setNullHook();
                    ivMytryStatusOrderform.setImageResource(R.mipmap.icon_selects);
                    tvMytryStatusAll.setSelected(false);
                    tvMytryStatusOrderform.setSelected(true);
                    tvMytryStatusNoorderform.setSelected(false);
                    tvMytryStatusChecking.setSelected(false);
                } else if ("1".equals(tryOnStatus)) {
                    setNullHook();
                    ivMytryStatusChecking.setImageResource(R.mipmap.icon_selects);
                    tvMytryStatusAll.setSelected(false);
                    tvMytryStatusOrderform.setSelected(false);
                    tvMytryStatusNoorderform.setSelected(false);
                    tvMytryStatusChecking.setSelected(true);
                } else if ("2".equals(tryOnStatus)) {
                    setNullHook();
                    ivMytryStatusNoorderform.setImageResource(R.mipmap.icon_selects);
                    tvMytryStatusAll.setSelected(false);
                    tvMytryStatusOrderform.setSelected(false);
                    tvMytryStatusNoorderform.setSelected(true);
                    tvMytryStatusChecking.setSelected(false);
                }
                break;
            // Each scene option clears all marks, marks itself and stores its code in iScene. It
            // then reloads from page 0 and closes the scene panel.
            case R.id.ll_mytry_scenes_all:
                setNullHook();
                ivMytryScenesAll.setImageResource(R.mipmap.icon_selects);
                tvMytryScenesAll.setSelected(true);
                tvMytryScenesHome.setSelected(false);
                tvMytryScenesOffice.setSelected(false);
                tvMytryScenesOutdoor.setSelected(false);
                iScene = "";
                page = 0;
                mySaleArrayList.clear();
                adapter.notifyDataSetChanged();
                findMysale(0);
                llMytryScenes.setVisibility(View.GONE);
                break;
            case R.id.ll_mytry_scenes_outdoor:
                setNullHook();
                ivMytryScenesOutdoor.setImageResource(R.mipmap.icon_selects);
                tvMytryScenesAll.setSelected(false);
                tvMytryScenesHome.setSelected(false);
                tvMytryScenesOffice.setSelected(false);
                tvMytryScenesOutdoor.setSelected(true);
                iScene = "1";
                page = 0;
                mySaleArrayList.clear();
                adapter.notifyDataSetChanged();
                findMysale(0);
                llMytryScenes.setVisibility(View.GONE);
                break;
            case R.id.ll_mytry_scenes_home:
                setNullHook();
                ivMytryScenesHome.setImageResource(R.mipmap.icon_selects);
                tvMytryScenesAll.setSelected(false);
                tvMytryScenesHome.setSelected(true);
                tvMytryScenesOffice.setSelected(false);
                tvMytryScenesOutdoor.setSelected(false);
                iScene = "2";
                page = 0;
                mySaleArrayList.clear();
                adapter.notifyDataSetChanged();
                findMysale(0);
                llMytryScenes.setVisibility(View.GONE);
                break;
            case R.id.ll_mytry_scenes_office:
                setNullHook();
                ivMytryScenesOffice.setImageResource(R.mipmap.icon_selects);
                tvMytryScenesAll.setSelected(false);
                tvMytryScenesHome.setSelected(false);
                tvMytryScenesOffice.setSelected(true);
                tvMytryScenesOutdoor.setSelected(false);
                iScene = "3";
                page = 0;
                mySaleArrayList.clear();
                adapter.notifyDataSetChanged();
                findMysale(0);
                llMytryScenes.setVisibility(View.GONE);
                break;
            // Each status option clears all marks, marks itself, stores its code in tryOnStatus
            // and closes the status panel.
            case R.id.ll_mytry_status_all:
                setNullHook();
                ivMytryStatusAll.setImageResource(R.mipmap.icon_selects);
                tvMytryStatusAll.setSelected(true);
                tvMytryStatusOrderform.setSelected(false);
                tvMytryStatusNoorderform.setSelected(false);
                tvMytryStatusChecking.setSelected(false);
                tryOnStatus = "";
                llMytryStatus.setVisibility(View.GONE);
                break;
            case R.id.ll_mytry_status_orderform:
                setNullHook();
                ivMytryStatusOrderform.setImageResource(R.mipmap.icon_selects);
                tvMytryStatusAll.setSelected(false);
                tvMytryStatusOrderform.setSelected(true);
                tvMytryStatusNoorderform.setSelected(false);
                tvMytryStatusChecking.setSelected(false);
                tryOnStatus = "0";
                llMytryStatus.setVisibility(View.GONE);
                break;
            case R.id.ll_mytry_status_checking:
                setNullHook();
                ivMytryStatusChecking.setImageResource(R.mipmap.icon_selects);
                tvMytryStatusAll.setSelected(false);
                tvMytryStatusChecking.setSelected(true);
                tvMytryStatusNoorderform.setSelected(false);
                tvMytryStatusOrderform.setSelected(false);
                tryOnStatus = "1";
                llMytryStatus.setVisibility(View.GONE);
                break;

            case R.id.ll_mytry_status_noorderform:
                setNullHook();
                ivMytryStatusNoorderform.setImageResource(R.mipmap.icon_selects);
                tvMytryStatusAll.setSelected(false);
                tvMytryStatusOrderform.setSelected(false);
                tvMytryStatusNoorderform.setSelected(true);
                tvMytryStatusChecking.setSelected(false);
                tryOnStatus = "2";
                llMytryStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Instance field initializers run before onCreate, so this field is set when InitUI reads it
     * even though it is declared further down.
     */
    private Calendar calendar = Calendar.getInstance();
    int bYear, bMonth, bDay;

    /**
     * Type 1 writes the start-date text and type 2 writes the end-date text. A pick that fails the
     * Services.getDaySub check against the other bound shows a toast and leaves the text
     * unchanged.
     */
    private void selectDates(final int type) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added before padding. Example: month
                // index 2 and day 5 become "03" and "05", joined after the year with dashes.
                monthOfYear = monthOfYear + 1;
                String strMonth = null, strDay = null;

                if (monthOfYear < 10) {
                    strMonth = "0" + monthOfYear;
                } else {
                    strMonth = "" + monthOfYear;
                }
                if (dayOfMonth < 10) {
                    strDay = "0" + dayOfMonth;
                } else {
                    strDay = "" + dayOfMonth;
                }
                selectDay = year + "-" + strMonth + "-" + strDay;

                // A start date is rejected when end_time is set and getDaySub(end_time, selectDay)
                // is positive. An empty end_time skips the check.
                if (type == 1) {
                    if (!end_time.equals("")) {
                        if (Services.getDaySub(end_time, selectDay) > 0) {
                            App.toast("时间选择错误");
                            return;
                        }
                    }
                    tv_mysale_start_time.setText(selectDay + "");
                }
                if (type == 2) {
                    // An end date is rejected when start_tiem is set and getDaySub(start_tiem,
                    // selectDay) is negative. An empty start_tiem skips the check.
                    if (!start_tiem.equals("")) {
                        if (Services.getDaySub(start_tiem, selectDay) < 0) {
                            App.toast("时间选择错误");
                            return;
                        }
                    }
                    tv_mysale_end_time.setText(selectDay + "");
                }

            }
        }, bYear, bMonth, bDay).show();
    }

    /**
     * Holds the last date built by onDateSet, in the same yyyy-MM-dd shape as sdf.
     */
    String selectDay;

    /**
     * Clears the check images on all eight scene and status option icons. Callers then set one
     * icon, so at most one shows the mark.
     */
    public void setNullHook() {
        ivMytryScenesAll.setImageBitmap(null);
        ivMytryScenesHome.setImageBitmap(null);
        ivMytryScenesOffice.setImageBitmap(null);
        ivMytryScenesOutdoor.setImageBitmap(null);

        ivMytryStatusAll.setImageBitmap(null);
        ivMytryStatusOrderform.setImageBitmap(null);
        ivMytryStatusNoorderform.setImageBitmap(null);
        ivMytryStatusChecking.setImageBitmap(null);
    }

    /**
     * Shared by findMysale, which appends; by the reload paths and receivers, which clear or
     * remove; and by the adapter, which reads it. page holds the index of the last requested page.
     */
    ArrayList<MySale> mySaleArrayList = new ArrayList<>();
    int page = 0;

    /**
     * The page parameter shadows the field. This method changes the field only in onFailure.
     */
    public void findMysale(final int page) {
        MultipartBody.Builder builder1 = new MultipartBody.Builder();
        // The user id is sent both as a form part and, together with the token, as a separate
        // argument to findMySale.
        builder1.addFormDataPart("id", App.getCurrentUser().id);
        builder1.addFormDataPart("iStatus", iScene + "");
        builder1.addFormDataPart("dStartDate", start_tiem + "");
        Log.e("start_tiem===", start_tiem + "");
        builder1.addFormDataPart("dEndDate", end_time + "");
        Log.e("end_time1===", end_time + "");
        builder1.addFormDataPart("pageIndex", page + "");
        // The page size of 10 must match the "< 10" check in onResponse; change both together.
        builder1.addFormDataPart("pageSize", 10 + "");
        MultipartBody requestFilling = builder1.build();

        RetrofitFactory.INSTANCE.getRetrofit().
                create(APIFactory.class)
                .findMySale(App.getCurrentUser().id, App.getToken(), requestFilling.parts())
                .enqueue(new Callback<BaseResponseEntity<List<MySale>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<MySale>>> call, Response<BaseResponseEntity<List<MySale>>> response) {
                        // Any exception while handling the body, including a null body, reaches
                        // the catch block. That block completes the list, dismisses the dialog and
                        // shows a parse-failure toast.
                        try {
                            Log.e("response==", new Gson().toJson(response.body()));
                            if (response.body().code == 200) {//成功
                                lvMytry.complete();
                                // Rows are appended, not replaced, so callers clear the list
                                // themselves before a page-0 reload.
                                mySaleArrayList.addAll(response.body().data);
                                adapter.notifyDataSetChanged();
                                // A short page ends paging. Example: 7 rows calls onNoMore, while
                                // exactly 10 rows leaves load-more enabled.
                                if (response.body().data.size() < 10) {
                                    lvMytry.onNoMore();
                                }
                            } else if (response.body().code == 1008) {//token失效
                                // Opens LoginAct without finishing this screen.
                                lvMytry.complete();
                                startActivity(new Intent(MySaleAct.this, LoginAct.class));
                                App.toast(R.string.tonken_error);
                            } else {
                                lvMytry.complete();
                                App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                            }
                            customDialog.dismiss();
                        } catch (Exception e) {
                            lvMytry.complete();
                            customDialog.dismiss();
                            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<MySale>>> call, Throwable t) {
                        lvMytry.complete();
                        customDialog.dismiss();
                        // MySaleAct.this is needed because the parameter shadows the field. A
                        // failed page 0 leaves the field at 0.
                        if (page > 0) MySaleAct.this.page = page - 1;
                        llMytryNomsg.setVisibility(View.VISIBLE);
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    /**
     * Renders the shared mySaleArrayList. The count is 0 if the list is null.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public int getItemCount() {
            return mySaleArrayList == null ? 0 : mySaleArrayList.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MySaleAct.this).inflate(R.layout.item_sale, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final MySale item = mySaleArrayList.get(position);
            holder.tv_number.setText("订单编号：" + item.cNumber);
            // iContent values 1 to 5 map to fixed order-content labels.
            if (item.iContent == 1) {
                holder.tv_content.setText("订单内容：单焦点镜片");
            } else if (item.iContent == 2) {
                holder.tv_content.setText("订单内容：多焦点镜片");
            } else if (item.iContent == 3) {
                holder.tv_content.setText("订单内容：单焦点镜片+镜架");
            } else if (item.iContent == 4) {
                holder.tv_content.setText("订单内容：多焦点镜片+镜架");
            } else if (item.iContent == 5) {
                holder.tv_content.setText("订单内容：镜架");
            }
            holder.tv_date.setText(Services.dateToString(item.dCreateDate));
            holder.tv_integral.setText(item.iIntegral + "积分");
            // iStatus values 1, 2 and 3 pick the audit, fail and success icons. Only status 2
            // shows the resubmit row.
            if (item.iStatus == 1) {
                holder.iv_status.setImageResource(R.mipmap.icon_state_audit);
                holder.lin_resubmit.setVisibility(View.GONE);
            } else if (item.iStatus == 2) {
                holder.iv_status.setImageResource(R.mipmap.icon_state_fail);
                holder.lin_resubmit.setVisibility(View.VISIBLE);
            } else if (item.iStatus == 3) {
                holder.iv_status.setImageResource(R.mipmap.icon_state_success);
                holder.lin_resubmit.setVisibility(View.GONE);
            }

            // Tapping a row passes the whole MySale as a Serializable under "saleList" to the
            // details screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MySaleDetailsAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("saleList", item);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // Resubmit passes the image URL, sale id, integral, content type and type 1, the same
            // screen the nav button opens without extras.
            holder.bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UpLoadOrderVoucherAct.class);
                    intent.putExtra("img_url", item.cImageUrl);
                    intent.putExtra("sale_id", item.id);
                    intent.putExtra("iIntegral", item.iIntegral);
                    intent.putExtra("iContents", item.iContent);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up the row's views once per inflated item, so each bind reuses them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_content;
        TextView tv_number;
        TextView tv_integral;
        ImageView iv_status;
        LinearLayout lin_resubmit;
        Button bt_submit;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            iv_status = itemView.findViewById(R.id.iv_status);
            lin_resubmit = itemView.findViewById(R.id.lin_resubmit);
            bt_submit = itemView.findViewById(R.id.bt_submit);
        }
    }


    @Override
    public void onResume() {
        // Page analytics start here and end in onPause; both must use the same page name.
        super.onResume();
        /**
         * umeng统计
         */
        MobclickAgent.onPageStart("我的销售");  //统计页面
        MobclickAgent.onResume(this);
        // Hides this view with a null check first.
        if (llPro != null) llPro.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * umeng统计
         */
        MobclickAgent.onPageEnd("我的销售");//统计页面
        // Pairs with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }
}
