/*
 * Shows a paged list of store orders for the current user, filtered by a status choice and a date
 * range that the user picks from two drop-down panels in the header. Every filter change,
 * pull-to-refresh and load-more ends in findTryOn, which posts the shared filter fields (iStatus,
 * beginDate, endDate) plus the pager position as multipart form data and fills the adapter's list
 * in the async callback. The date panel keeps its state in isData (0 all, 1 to 3 presets, 4 custom
 * range) together with the date-only strings startTime and endTime that the pickers and presets
 * write. InitUI must run after ButterKnife binding because it uses the bound views, and two
 * broadcasts close the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mobi.evvibex.commonlib.refresh.RefreshLayouts;
import mobi.evvibex.commonlib.util.Pager;
import mobi.evvibex.commonlib.util.TimeUtils;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.PhysicalOrderAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实体店订单主页
 */
public class PhysicalOrderHomeAct extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayouts.OnLoadListener {
    /**
     * The four status rows of the status panel; each click sets iStatus and marks the row through
     * setNullHook.
     */
    @Bind(R.id.ll_physical_scenes_all)
    PercentLinearLayout llPhysicalScenesAll;
    @Bind(R.id.ll_physical_scenes_check)
    PercentLinearLayout llPhysicalScenesCheck;
    @Bind(R.id.ll_physical_scenes_checksuccess)
    PercentLinearLayout llPhysicalScenesChecksuccess;
    @Bind(R.id.ll_physical_scenes_checkfailure)
    PercentLinearLayout llPhysicalScenesCheckfailure;

    /**
     * Rows that open the start and end date pickers for a custom range.
     */
    @Bind(R.id.ll_physical_time_start)
    PercentLinearLayout llPhysicalTimeStart;
    @Bind(R.id.ll_physical_time_end)
    PercentLinearLayout llPhysicalTimeEnd;
    /**
     * Header labels and arrows of the two tabs; they are set selected when their panel is opened.
     */
    @Bind(R.id.tv_physical_home_time)
    TextView tvPhysicalHomeTime;
    @Bind(R.id.tv_physical_home_status)
    TextView tvPhysicalHomeStatus;
    @Bind(R.id.iv_physical_home_time)
    ImageView ivPhysicalHomeTime;
    @Bind(R.id.iv_physical_home_status)
    ImageView ivPhysicalHomeStatus;
    /**
     * Both views only hide the two panels when tapped, acting as a dismiss area.
     */
    @Bind(R.id.v_physical_time)
    View vPhysicalTime;
    @Bind(R.id.v_physical_time_view)
    View vPhysicalTimeView;
    @Bind(R.id.tv_physical_scenes_all)
    TextView tvPhysicalScenesAll;
    @Bind(R.id.tv_physical_scenes_check)
    TextView tvPhysicalScenesCheck;
    @Bind(R.id.tv_physical_scenes_checksuccess)
    TextView tvPhysicalScenesChecksuccess;
    @Bind(R.id.tv_physical_scenes_checkfailure)
    TextView tvPhysicalScenesCheckfailure;
    @Bind(R.id.iv_physical_scenes_all)
    ImageView ivPhysicalScenesAll;
    @Bind(R.id.iv_physical_scenes_check)
    ImageView ivPhysicalScenesCheck;
    @Bind(R.id.iv_physical_scenes_checksuccess)
    ImageView ivPhysicalScenesChecksuccess;
    @Bind(R.id.iv_physical_scenes_checkfailure)
    ImageView ivPhysicalScenesCheckfailure;
    /**
     * Header tabs that open the status panel and the time panel.
     */
    @Bind(R.id.ll_physical_home_status)
    LinearLayout llPhysicalHomeStatus;
    @Bind(R.id.ll_physical_home_time)
    LinearLayout llPhysicalHomeTime;
    /**
     * Drop-down panels; every handler that shows one hides the other, and every filter choice
     * hides both.
     */
    @Bind(R.id.ll_physical_scenes)
    PercentLinearLayout llPhysicalScenes;
    @Bind(R.id.ll_physical_time)
    PercentLinearLayout llPhysicalTime;
    /**
     * Preset range buttons; exactly one is set selected by each preset click, and none after a
     * custom range.
     */
    @Bind(R.id.tv_physical_time_all)
    TextView tvPhysicalTimeAll;
    @Bind(R.id.tv_physical_time_one)
    TextView tvPhysicalTimeOne;
    @Bind(R.id.tv_physical_time_two)
    TextView tvPhysicalTimeTwo;
    @Bind(R.id.tv_physical_time_three)
    TextView tvPhysicalTimeThree;
    /**
     * Custom range fields; their text (yyyy-MM-dd or empty) is read back on submit to build the
     * query range.
     */
    @Bind(R.id.tv_physical_time_start)
    TextView tvPhysicalTimeStart;
    @Bind(R.id.tv_physical_time_end)
    TextView tvPhysicalTimeEnd;
    @Bind(R.id.tv_physical_time_submit)
    TextView tvPhysicalTimeSubmit;
    @Bind(R.id.lv_physical)
    ListView lvPhysical;
    /**
     * Rows shown by the adapter; cleared only when a first-page response arrives and appended to
     * for later pages.
     */
    List<TryBean> list = new ArrayList<>();
    PhysicalOrderAdapter adapter;
    @Bind(R.id.lv_physical_refreshlayout)
    RefreshLayouts lvPhysicalRefreshlayout;
    /**
     * Date-only formatter built in InitUI, so it exists before any click handler formats today's
     * date with it.
     */
    SimpleDateFormat df;
    /**
     * Page size 10; the "pageSize" form field and the "fewer than 10 rows" check in findTryOn use
     * the same literal and must change together.
     */
    Pager pager = new Pager(10);
    /**
     * Status filter sent as iStatus: empty for all rows, or "1", "2", "3" for the check,
     * checksuccess and checkfailure rows.
     */
    private String iStatus = "";
    /**
     * Range bounds sent to the server as-is; an empty string leaves that side of the range unset,
     * otherwise they hold a date plus a start-of-day or end-of-day time.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Which time choice is active: 0 all, 1 to 3 the preset buttons, 4 a custom range from the
     * pickers.
     */
    private int isData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and InitUI must follow the bind because
        // it touches bound views.
        contentView(R.layout.ac_physicalorder);
        setTitle("实体店订单");
        ButterKnife.bind(this);
        InitUI();
        /**
         * 注册广播
         */
        registerReceiver(receiver, new IntentFilter("action_update_login"));
        registerReceiver(receiver1, new IntentFilter("action_finish_submitphoto"));
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PhysicalOrderHomeAct.this.finish();
        }
    };
    /**
     * Closes the screen on the "action_finish_submitphoto" broadcast.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PhysicalOrderHomeAct.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 注销广播
         */
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }

    /**
     * Sets up the list and triggers the first load; called once from onCreate.
     */
    private void InitUI() {
        lvPhysicalRefreshlayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        df = new SimpleDateFormat("yyyy-MM-dd");
        adapter = new PhysicalOrderAdapter(list, this);
        lvPhysical.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Initial load of the first page with no status and no dates.
        findTryOn(true);
        setListener();
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    private void setListener() {
        lvPhysicalRefreshlayout.setOnRefreshListener(this);
        lvPhysicalRefreshlayout.setOnLoadListener(this);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        // Waits 1000 ms, then asks for the next page with home false so existing rows are kept.
        lvPhysicalRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                findTryOn(false);
                // Runs right after the request is queued, before its response; the callback
                // notifies the adapter again once rows arrive.
                adapter.notifyDataSetChanged();
                lvPhysicalRefreshlayout.setLoading(false);
            }
        }, 1000);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Waits 1000 ms, then reloads from the first page with the current filters and restores
        // the load-more footer.
        lvPhysicalRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                findTryOn(true);
                lvPhysicalRefreshlayout.setRefreshing(false);
                lvPhysicalRefreshlayout.UptdateisAddFooter();
            }
        }, 1000);
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }

    /**
     * ButterKnife routes clicks from exactly these ids to onClick; an id missing from this list
     * never reaches the switch even if it has a case.
     */
    @OnClick({R.id.ll_physical_scenes_all, R.id.ll_physical_scenes_check, R.id.ll_physical_scenes_checksuccess, R.id.ll_physical_scenes_checkfailure,
            R.id.ll_physical_home_status, R.id.ll_physical_home_time, R.id.tv_physical_time_all, R.id.tv_physical_time_one,
            R.id.tv_physical_time_two, R.id.tv_physical_time_three, R.id.ll_physical_time_start, R.id.ll_physical_time_end, R.id.tv_physical_time_submit,
            R.id.v_physical_time_view, R.id.v_physical_time})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_physical_time_start:
                selectStartDate();
                break;
            case R.id.ll_physical_time_end:
                selectEndDate();
                break;
            case R.id.tv_physical_time_all:
                // "All" preset: clears both bounds so the query has no date range, then reloads
                // and closes the panels.
                tvPhysicalTimeAll.setSelected(true);
                tvPhysicalTimeOne.setSelected(false);
                tvPhysicalTimeTwo.setSelected(false);
                tvPhysicalTimeThree.setSelected(false);
                isData = 0;
                beginDate = "";
                endDate = "";
                findTryOn(true);
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            case R.id.tv_physical_time_one:
                tvPhysicalTimeAll.setSelected(false);
                tvPhysicalTimeOne.setSelected(true);
                tvPhysicalTimeTwo.setSelected(false);
                tvPhysicalTimeThree.setSelected(false);
                // Preset 1: endTime is today and startTime comes from TimeUtils with an offset of
                // -1; the bounds get " 00:00:00" and " 23:59:59" so whole days are covered.
                endTime = df.format(new Date());
                startTime = TimeUtils.getLastOrNextDate(new Date(), -1, "yyyy-MM-dd");
                beginDate = startTime + " 00:00:00";
                endDate = endTime + " 23:59:59";
                findTryOn(true);
                isData = 1;
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            case R.id.tv_physical_time_two:
                tvPhysicalTimeAll.setSelected(false);
                tvPhysicalTimeOne.setSelected(false);
                tvPhysicalTimeTwo.setSelected(true);
                tvPhysicalTimeThree.setSelected(false);
                endTime = df.format(new Date());
                // Preset 2: same as preset 1 with an offset of -2.
                startTime = TimeUtils.getLastOrNextDate(new Date(), -2, "yyyy-MM-dd");
                beginDate = startTime + " 00:00:00";
                endDate = endTime + " 23:59:59";
                findTryOn(true);
                isData = 2;
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            case R.id.tv_physical_time_three:
                tvPhysicalTimeAll.setSelected(false);
                tvPhysicalTimeOne.setSelected(false);
                tvPhysicalTimeTwo.setSelected(false);
                tvPhysicalTimeThree.setSelected(true);
                endTime = df.format(new Date());
                // Preset 3: same as preset 1 with an offset of -6.
                startTime = TimeUtils.getLastOrNextDate(new Date(), -6, "yyyy-MM-dd");
                beginDate = startTime + " 00:00:00";
                endDate = endTime + " 23:59:59";
                findTryOn(true);
                isData = 3;
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            case R.id.tv_physical_time_submit:
                // With both custom fields empty, submit re-applies the current choice in isData
                // instead of a custom range.
                if (TextUtils.isEmpty(tvPhysicalTimeStart.getText().toString()) && TextUtils.isEmpty(tvPhysicalTimeEnd.getText().toString())) {
                    //                状态清空默认状态
                    if (isData == 0) {
                        isData = 0;
                        beginDate = "";
                        endDate = "";
                        //        重新查询
                        findTryOn(true);
                        llPhysicalScenes.setVisibility(View.GONE);
                        llPhysicalTime.setVisibility(View.GONE);
                    } else if (isData == 1) {
                        // In these branches only startTime and endTime are recomputed; the query
                        // sends beginDate and endDate as last set.
                        endTime = df.format(new Date());
                        startTime = TimeUtils.getLastOrNextDate(new Date(), -1, "yyyy-MM-dd");
                        //        重新查询
                        findTryOn(true);
                        isData = 1;
                        llPhysicalScenes.setVisibility(View.GONE);
                        llPhysicalTime.setVisibility(View.GONE);
                    } else if (isData == 2) {
                        endTime = df.format(new Date());
                        startTime = TimeUtils.getLastOrNextDate(new Date(), -2, "yyyy-MM-dd");
                        //        重新查询
                        findTryOn(true);
                        isData = 2;
                        llPhysicalScenes.setVisibility(View.GONE);
                        llPhysicalTime.setVisibility(View.GONE);
                    } else if (isData == 3) {
                        endTime = df.format(new Date());
                        startTime = TimeUtils.getLastOrNextDate(new Date(), -6, "yyyy-MM-dd");
                        //        重新查询
                        findTryOn(true);
                        isData = 3;
                        llPhysicalScenes.setVisibility(View.GONE);
                        llPhysicalTime.setVisibility(View.GONE);
                    }


                    break;
                }
                // A negative result from Services.getDaySub for start and end is treated as an
                // invalid range; the toast reports a wrong time choice and nothing is queried.
                if (Services.getDaySub(tvPhysicalTimeStart.getText().toString(), tvPhysicalTimeEnd.getText().toString()) < 0) {
                    App.toastErrorBitmap("\n   时间选择错误!   ", R.mipmap.icon_back_exit);
                    return;
                }
                // A side left empty sends an empty string. For example, only a start of
                // "2x-03-05"-style text gives beginDate "<start> 00:00:00" and endDate "".
                beginDate = TextUtils.isEmpty(tvPhysicalTimeStart.getText().toString()) ? "" : tvPhysicalTimeStart.getText().toString() + " 00:00:00";
                endDate = TextUtils.isEmpty(tvPhysicalTimeEnd.getText().toString()) ? "" : tvPhysicalTimeEnd.getText().toString() + " 23:59:59";
                findTryOn(true);
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                // Marks the custom range as active so reopening the time panel refills the fields
                // from startTime and endTime.
                isData = 4;
                break;
            // Opens the status panel and shows the tick on the row that matches the current
            // iStatus.
            case R.id.ll_physical_home_status:
                llPhysicalScenes.setVisibility(View.VISIBLE);
                llPhysicalTime.setVisibility(View.GONE);
                if (TextUtils.isEmpty(iStatus)) {
                    setNullHook(tvPhysicalScenesAll, ivPhysicalScenesAll);
                } else if ("1".equals(iStatus)) {
                    setNullHook(tvPhysicalScenesCheck, ivPhysicalScenesCheck);
                } else if ("2".equals(iStatus)) {
                    setNullHook(tvPhysicalScenesChecksuccess, ivPhysicalScenesChecksuccess);
                } else if ("3".equals(iStatus)) {
                    setNullHook(tvPhysicalScenesCheckfailure, ivPhysicalScenesCheckfailure);
                }
                ivPhysicalHomeStatus.setSelected(true);
                tvPhysicalHomeStatus.setSelected(true);
                break;
            // Opens the time panel and restores the preset button selection from isData; for
            // presets both fields are cleared.
            case R.id.ll_physical_home_time:
                ivPhysicalHomeTime.setSelected(true);
                tvPhysicalHomeTime.setSelected(true);
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.VISIBLE);
                if (isData == 0) {
                    tvPhysicalTimeAll.setSelected(true);
                    tvPhysicalTimeOne.setSelected(false);
                    tvPhysicalTimeTwo.setSelected(false);
                    tvPhysicalTimeThree.setSelected(false);
                    startTime = "";
                    endTime = "";
                    tvPhysicalTimeStart.setText(beginDate);
                    tvPhysicalTimeEnd.setText(endTime);
                } else if (isData == 1) {
                    tvPhysicalTimeAll.setSelected(false);
                    tvPhysicalTimeOne.setSelected(true);
                    tvPhysicalTimeTwo.setSelected(false);
                    tvPhysicalTimeThree.setSelected(false);
                    startTime = "";
                    endTime = "";
                    tvPhysicalTimeStart.setText(startTime);
                    tvPhysicalTimeEnd.setText(endTime);
                } else if (isData == 2) {
                    tvPhysicalTimeAll.setSelected(false);
                    tvPhysicalTimeOne.setSelected(false);
                    tvPhysicalTimeTwo.setSelected(true);
                    tvPhysicalTimeThree.setSelected(false);
                    startTime = "";
                    endTime = "";
                    tvPhysicalTimeStart.setText(startTime);
                    tvPhysicalTimeEnd.setText(endTime);
                } else if (isData == 3) {
                    tvPhysicalTimeAll.setSelected(false);
                    tvPhysicalTimeOne.setSelected(false);
                    tvPhysicalTimeTwo.setSelected(false);
                    tvPhysicalTimeThree.setSelected(true);
                    startTime = "";
                    endTime = "";
                    tvPhysicalTimeStart.setText(startTime);
                    tvPhysicalTimeEnd.setText(endTime);
                } else if (isData == 4) {
                    // Custom range: the fields show the last picked dates and no preset button is
                    // selected.
                    tvPhysicalTimeStart.setText(startTime);
                    tvPhysicalTimeEnd.setText(endTime);
                    tvPhysicalTimeAll.setSelected(false);
                    tvPhysicalTimeOne.setSelected(false);
                    tvPhysicalTimeTwo.setSelected(false);
                    tvPhysicalTimeThree.setSelected(false);
                }
                break;
            // Each status row stores its code in iStatus, moves the tick to itself, reloads from
            // the first page and closes the panels.
            case R.id.ll_physical_scenes_all:
                iStatus = "";
                setNullHook(tvPhysicalScenesAll, ivPhysicalScenesAll);
                findTryOn(true);
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            case R.id.ll_physical_scenes_check:
                iStatus = "1";
                setNullHook(tvPhysicalScenesCheck, ivPhysicalScenesCheck);
                findTryOn(true);
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            case R.id.ll_physical_scenes_checksuccess:
                iStatus = "2";
                setNullHook(tvPhysicalScenesChecksuccess, ivPhysicalScenesChecksuccess);
                findTryOn(true);
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            case R.id.ll_physical_scenes_checkfailure:
                iStatus = "3";
                setNullHook(tvPhysicalScenesCheckfailure, ivPhysicalScenesCheckfailure);
                findTryOn(true);
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            // Both dismiss views close the panels without changing any filter.
            case R.id.v_physical_time:
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
            case R.id.v_physical_time_view:
                llPhysicalScenes.setVisibility(View.GONE);
                llPhysicalTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 选中指定的状态项，清除其它状态项的选中
     *
     * @param textView
     * @param imageView
     */
    public void setNullHook(TextView textView, ImageView imageView) {
        ivPhysicalScenesAll.setImageBitmap(null);
        ivPhysicalScenesCheck.setImageBitmap(null);
        ivPhysicalScenesChecksuccess.setImageBitmap(null);
        ivPhysicalScenesCheckfailure.setImageBitmap(null);
        tvPhysicalScenesAll.setSelected(false);
        tvPhysicalScenesCheck.setSelected(false);
        tvPhysicalScenesChecksuccess.setSelected(false);
        tvPhysicalScenesCheckfailure.setSelected(false);
        textView.setSelected(true);
        // Decodes the tick bitmap from resources on each call.
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_selects));
    }

    /**
     * Created once with the activity, so both pickers open on the date from when the screen was
     * built.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Date-only yyyy-MM-dd strings written by the presets and pickers; the pickers compare them
     * with each other, and the time panel shows them back for a custom range.
     */
    String startTime = "";
    String endTime = "";

    private void selectStartDate() {
        new DatePickerDialog(PhysicalOrderHomeAct.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added before formatting.
                monthOfYear = monthOfYear + 1;
                String month;
                String day;
                // Pads to two digits to match yyyy-MM-dd: month index 2 becomes 3 and then "03",
                // day 5 becomes "05", day 12 stays "12".
                if (monthOfYear < 10) {
                    month = "0" + monthOfYear;
                } else {
                    month = monthOfYear + "";
                }
                if (dayOfMonth < 10) {
                    day = "0" + dayOfMonth;
                } else {
                    day = dayOfMonth + "";
                }
                startTime = year + "-" + month + "-" + day;
                // Checks the order only when an end date is already set.
                if (!TextUtils.isEmpty(endTime)) {
                    if (Services.getDaySub(startTime, endTime) < 0) {
                        // On a bad order, startTime reverts to the date still shown in the field
                        // and the field is left unchanged.
                        startTime = tvPhysicalTimeStart.getText().toString();
                        App.toastErrorBitmap("\n   时间选择错误!   ", R.mipmap.icon_back_exit);
                        return;
                    }
                }
                // Picking a date cancels any preset highlight; the query runs only on submit.
                tvPhysicalTimeStart.setText(startTime + "");
                tvPhysicalTimeAll.setSelected(false);
                tvPhysicalTimeOne.setSelected(false);
                tvPhysicalTimeTwo.setSelected(false);
                tvPhysicalTimeThree.setSelected(false);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void selectEndDate() {
        // Mirror of selectStartDate for the end date, checked against startTime.
        new DatePickerDialog(PhysicalOrderHomeAct.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String month;
                String day;
                if (monthOfYear < 10) {
                    month = "0" + monthOfYear;
                } else {
                    month = monthOfYear + "";
                }
                if (dayOfMonth < 10) {
                    day = "0" + dayOfMonth;
                } else {
                    day = dayOfMonth + "";
                }
                endTime = year + "-" + month + "-" + day;
                if (!TextUtils.isEmpty(startTime)) {
                    if (Services.getDaySub(startTime, endTime) < 0) {
                        // On a bad order, endTime reverts to the shown field text.
                        endTime = tvPhysicalTimeEnd.getText().toString();
                        App.toastErrorBitmap("\n   时间选择错误!   ", R.mipmap.icon_back_exit);
                        return;
                    }
                }
                tvPhysicalTimeEnd.setText(endTime + "");
                tvPhysicalTimeAll.setSelected(false);
                tvPhysicalTimeOne.setSelected(false);
                tvPhysicalTimeTwo.setSelected(false);
                tvPhysicalTimeThree.setSelected(false);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * 获取实体店订单
     */
    public void findTryOn(boolean home) {
        if (home) {
            lvPhysicalRefreshlayout.UptdateisAddFooter();
            pager.setFirstPage();
        }
        //判断如果是最后一页不去联网的查询
        if (pager.isLastPage()) {
            lvPhysicalRefreshlayout.removeFooterView();
            return;
        }
        // The progress dialog is hidden in both onResponse and onFailure.
        progress("正在加载...");
        MultipartBody.Builder body = new MultipartBody.Builder();
        // The user id is sent both as a form field and as a call argument next to the token.
        body.addFormDataPart("iSubimtUserId", App.getCurrentUser().id);
        body.addFormDataPart("iStatus", iStatus + "");
        body.addFormDataPart("beginDate", beginDate + "");
        body.addFormDataPart("endDate", endDate + "");
        // The server's page index is one less than pager.nextPage().
        body.addFormDataPart("pageIndex", (pager.nextPage() - 1) + "");
        body.addFormDataPart("pageSize", "10");
        // Retrofit enqueue runs off the main thread and delivers the callback on it on Android, so
        // the list and adapter can be touched there.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findEntityOrder(App.getCurrentUser().id, App.getToken(), body.build().parts())
                .enqueue(new Callback<BaseResponseEntity<List<TryBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<TryBean>>> call, Response<BaseResponseEntity<List<TryBean>>> response) {
                        hideProgress();
                        // A null body or data throws inside this block and is reported as a parse
                        // failure toast instead of crashing.
                        try {
                            if (response.body().code == 200) {
                                // The list is cleared only here, so old rows stay visible until
                                // the first-page response arrives.
                                if (home) {
                                    list.clear();
                                }
                                list.addAll(response.body().data);
                                adapter.notifyDataSetChanged();
                                //每页10个商品如果小于10个证明是最后一页调用removeFooterView方法去掉
                                pager.setCurrentPage(pager.nextPage(), response.body().data.size());
                                // A short page marks the end: for example 7 rows (below 10)
                                // removes the load-more footer.
                                if (response.body().data.size() < 10) {
                                    lvPhysicalRefreshlayout.removeFooterView();
                                }
                            } else if (response.body().code == 1008) {
                                startActivity(new Intent(PhysicalOrderHomeAct.this, LoginAct.class));
                                App.toast(R.string.tonken_error);
                            } else {
                                App.toast("" + response.body().message);
                            }
                        } catch (Exception e) {
                            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<TryBean>>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page tracking under this page name; onPause ends it with the same name,
        // so both strings must match.
        MobclickAgent.onPageStart("实体店订单主页"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实体店订单主页");
        MobclickAgent.onPause(this);
    }
}
