/*
 * Shows the current user's points records in a list and lets the user filter them by time range in
 * a panel toggled by the title bar's right button. The filter lives in type plus four strings:
 * startTime and endTime hold "yyyy-MM-dd" days written by the date pickers and quick buttons, and
 * beginDate and endDate hold the same days widened to full-day timestamps that findByPage sends.
 * Each option button, and the submit button, recomputes those strings, calls findByPage and hides
 * the panel. When the server answers, the list contents are replaced. A broadcast with action
 * "action_update_login" closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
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
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mobi.evvibex.commonlib.util.TimeUtils;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.IntegerlDetailsAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.PointDetails;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 积分明细
public class IntegralDetailsAct extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.lv_intergralddetails)
    ListView lvIntergralddetails;
    @Bind(R.id.tv_intergralddetails_all)
    TextView tvIntergralddetailsAll;
    @Bind(R.id.tv_intergralddetails_one)
    TextView tvIntergralddetailsOne;
    @Bind(R.id.tv_intergralddetails_two)
    TextView tvIntergralddetailsTwo;
    @Bind(R.id.tv_intergralddetails_three)
    TextView tvIntergralddetailsThree;
    @Bind(R.id.tv_intergralddetails_start)
    TextView tvIntergralddetailsStart;
    @Bind(R.id.tv_intergralddetails_end)
    TextView tvIntergralddetailsEnd;
    @Bind(R.id.tv_intergralddetails_submit)
    TextView tvIntergralddetailsSubmit;
    @Bind(R.id.ll_intergralddetails)
    PercentLinearLayout llIntergralddetails;
    @Bind(R.id.v_intergralddetails)
    View vIntergralddetails;


    /**
     * The adapter keeps a reference to list, and findByPage refills that same list instead of
     * assigning a new one, so notifyDataSetChanged is enough to show new rows.
     */
    IntegerlDetailsAdapter adapter;

    List<PointDetails> list = new ArrayList<>();
    /**
     * Created once with the activity, so every date picker opens on the day the screen was
     * created, not on the last picked day.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Days as "yyyy-MM-dd", or empty when unset; the pickers check new picks against these, and
     * clickRight shows them again when type is 4.
     */
    String startTime = "";
    String endTime = "";
    SimpleDateFormat df;
    private int type = 0;// 0表示全部 1-3表示对应的快捷时间段 4表示自选

    /**
     * The values actually sent to the server: a day plus " 00:00:00" or " 23:59:59", or empty
     * strings when no range is chosen, as on first load.
     */
    private String beginDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_integraldetails);
        setTitle("积分明细");
        // Binding comes after contentView so the layout's views exist when they are looked up.
        ButterKnife.bind(this);
        setImageRight(R.mipmap.icon_normal);
        InitUI();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, new IntentFilter("action_update_login"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void InitUI() {
        // df must exist before any quick option runs, since those cases format today's date with
        // it.
        df=new SimpleDateFormat("yyyy-MM-dd");

        adapter=new IntegerlDetailsAdapter(list,this);
        lvIntergralddetails.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The panel starts with "all" highlighted, which matches type 0 and the empty beginDate
        // and endDate used by this first findByPage.
        tvIntergralddetailsAll.setSelected(true);
        findByPage();
    }


    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // The right button toggles the filter panel. Opening it syncs the highlighted option with
        // type, because the date pickers may have cleared every highlight without a submit.
        if (llIntergralddetails.getVisibility()== View.VISIBLE){
            llIntergralddetails.setVisibility(View.GONE);
        }else {
            llIntergralddetails.setVisibility(View.VISIBLE);
            // Types 0 to 3 blank both date fields; only type 4 fills them from startTime and
            // endTime, so a custom range stays visible when the panel is reopened.
            switch (type){
                case 0:
                    tvIntergralddetailsAll.setSelected(true);
                    tvIntergralddetailsOne.setSelected(false);
                    tvIntergralddetailsTwo.setSelected(false);
                    tvIntergralddetailsThree.setSelected(false);
                    tvIntergralddetailsStart.setText("");
                    tvIntergralddetailsEnd.setText("");
                    break;
                case 1:
                    tvIntergralddetailsAll.setSelected(false);
                    tvIntergralddetailsOne.setSelected(true);
                    tvIntergralddetailsTwo.setSelected(false);
                    tvIntergralddetailsThree.setSelected(false);
                    tvIntergralddetailsStart.setText("");
                    tvIntergralddetailsEnd.setText("");
                    break;
                case 2:
                    tvIntergralddetailsAll.setSelected(false);
                    tvIntergralddetailsOne.setSelected(false);
                    tvIntergralddetailsTwo.setSelected(true);
                    tvIntergralddetailsThree.setSelected(false);
                    tvIntergralddetailsStart.setText("");
                    tvIntergralddetailsEnd.setText("");
                    break;
                case 3:
                    tvIntergralddetailsAll.setSelected(false);
                    tvIntergralddetailsOne.setSelected(false);
                    tvIntergralddetailsTwo.setSelected(false);
                    tvIntergralddetailsThree.setSelected(true);
                    tvIntergralddetailsStart.setText("");
                    tvIntergralddetailsEnd.setText("");
                    break;
                case 4:
                    tvIntergralddetailsAll.setSelected(false);
                    tvIntergralddetailsOne.setSelected(false);
                    tvIntergralddetailsTwo.setSelected(false);
                    tvIntergralddetailsThree.setSelected(false);
                    tvIntergralddetailsStart.setText(startTime);
                    tvIntergralddetailsEnd.setText(endTime);
                    break;

            }
        }
    }

    @OnClick({R.id.ll_intergralddetails_end, R.id.ll_intergralddetails_start
            , R.id.tv_intergralddetails_all, R.id.tv_intergralddetails_one
            , R.id.tv_intergralddetails_two, R.id.tv_intergralddetails_three, R.id.tv_intergralddetails_submit,R.id.v_intergralddetails})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_intergralddetails_end:
                selectEndTime();
                break;
            case R.id.ll_intergralddetails_start:
                selectStartTime();
                break;
            case R.id.tv_intergralddetails_all:
                tvIntergralddetailsAll.setSelected(true);
                tvIntergralddetailsOne.setSelected(false);
                tvIntergralddetailsTwo.setSelected(false);
                tvIntergralddetailsThree.setSelected(false);
                // Choosing "all" empties every range string, so findByPage sends empty beginDate
                // and endDate.
                startTime="";
                endTime="";
                beginDate="";
                endDate="";
                type=0;
                llIntergralddetails.setVisibility(View.GONE);
                findByPage();
                tvIntergralddetailsStart.setText("");
                tvIntergralddetailsEnd.setText("");
                break;
            // Tapping this view only closes the panel; filters and list stay as they were.
            case R.id.v_intergralddetails:
                llIntergralddetails.setVisibility(View.GONE);
                break;
            case R.id.tv_intergralddetails_one:
                tvIntergralddetailsAll.setSelected(false);
                tvIntergralddetailsOne.setSelected(true);
                tvIntergralddetailsTwo.setSelected(false);
                tvIntergralddetailsThree.setSelected(false);
                // The upper bound is today, so endDate becomes today's "yyyy-MM-dd" plus "
                // 23:59:59". The lower bound comes from TimeUtils.getLastOrNextDate with offset
                // -1, and beginDate is that day plus " 00:00:00".
                endTime=df.format(new Date());
                startTime = TimeUtils.getLastOrNextDate(new Date(), -1, "yyyy-MM-dd");
                beginDate=startTime+" 00:00:00";
                endDate=endTime+" 23:59:59";
                // findByPage reads only beginDate and endDate, so setting type after the call does
                // not change the request.
                findByPage();
                type=1;
                llIntergralddetails.setVisibility(View.GONE);
                tvIntergralddetailsStart.setText("");
                tvIntergralddetailsEnd.setText("");
                break;
            case R.id.tv_intergralddetails_two:
                tvIntergralddetailsAll.setSelected(false);
                tvIntergralddetailsOne.setSelected(false);
                tvIntergralddetailsTwo.setSelected(true);
                tvIntergralddetailsThree.setSelected(false);
                endTime=df.format(new Date());
                // Same as the first quick option but with offset -2. endTime is cleared after the
                // call, but the request parts were already built from endDate inside findByPage,
                // so what is sent does not change.
                startTime = TimeUtils.getLastOrNextDate(new Date(), -2, "yyyy-MM-dd");
                beginDate=startTime+" 00:00:00";
                endDate=endTime+" 23:59:59";
                findByPage();
                endTime="";
                type=2;
                llIntergralddetails.setVisibility(View.GONE);
                tvIntergralddetailsStart.setText("");
                tvIntergralddetailsEnd.setText("");
                break;
            case R.id.tv_intergralddetails_three:
                tvIntergralddetailsAll.setSelected(false);
                tvIntergralddetailsOne.setSelected(false);
                tvIntergralddetailsTwo.setSelected(false);
                tvIntergralddetailsThree.setSelected(true);
                endTime=df.format(new Date());
                // Same as the first quick option, with offset -3.
                startTime = TimeUtils.getLastOrNextDate(new Date(), -3, "yyyy-MM-dd");
                beginDate=startTime+" 00:00:00";
                endDate=endTime+" 23:59:59";
                findByPage();
                type=3;
                llIntergralddetails.setVisibility(View.GONE);
                tvIntergralddetailsStart.setText("");
                tvIntergralddetailsEnd.setText("");
                break;
            case R.id.tv_intergralddetails_submit:
                // A custom range is applied when at least one date field has text. With both
                // fields empty, the else branch reloads with the current beginDate and endDate and
                // leaves type unchanged.
                if (!TextUtils.isEmpty(tvIntergralddetailsStart.getText().toString())||!TextUtils.isEmpty(tvIntergralddetailsEnd.getText().toString())){
                    // A negative result from Services.getDaySub for (start, end) is treated as an
                    // end before the start: the error toast shows, nothing is requested, and the
                    // panel stays open.
                    if (Services.getDaySub(tvIntergralddetailsStart.getText().toString(),tvIntergralddetailsEnd.getText().toString())<0){
                        App.toastErrorBitmap("\n   时间选择错误!   ",R.mipmap.icon_back_exit);
                        return;
                    }
                    startTime=tvIntergralddetailsStart.getText().toString();
                    endTime=tvIntergralddetailsEnd.getText().toString();
                    // A missing side is sent as an empty string, so one-sided ranges go through.
                    // For example, a start day alone gives beginDate "day 00:00:00" and an empty
                    // endDate.
                    beginDate=TextUtils.isEmpty(startTime)?"":startTime+" 00:00:00";
                    endDate=TextUtils.isEmpty(endTime)?"":endTime+" 23:59:59";
                    findByPage();
                    llIntergralddetails.setVisibility(View.GONE);
                    type=4;
                }else {
                    findByPage();
                    llIntergralddetails.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * A picked day becomes startTime only if it passes the check against endTime; otherwise
     * startTime goes back to the text already shown. A valid pick clears every option highlight,
     * but type and the request only change on submit.
     */
    private void selectStartTime() {
        new DatePickerDialog(IntegralDetailsAct.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strMonth = "";//月
                String strDay = "";//日
                // monthOfYear is 0-based, so 1 is added and both parts are padded to two digits.
                // For example, monthOfYear 2 and dayOfMonth 5 give "03" and "05", so year +
                // "-03-05", the same pattern as df.
                if ((monthOfYear + 1) < 10){
                    strMonth = "0" + (monthOfYear + 1);
                }else{
                    strMonth = (monthOfYear + 1) + "";
                }
                if (dayOfMonth < 10){
                    strDay = "0" + dayOfMonth;
                }else{
                    strDay = dayOfMonth + "";
                }
                startTime = year + "-" + strMonth + "-" + strDay;
                // The check runs only when endTime is set. endTime may still hold the value a
                // quick option left, so a new start is checked against it too.
                if (!TextUtils.isEmpty(endTime)&&Services.getDaySub(startTime,endTime)<0){
                    startTime=tvIntergralddetailsStart.getText().toString();
                    App.toastErrorBitmap("\n   时间选择错误!   ",R.mipmap.icon_back_exit);
                }else {
                    tvIntergralddetailsStart.setText("" + startTime);
                    tvIntergralddetailsAll.setSelected(false);
                    tvIntergralddetailsOne.setSelected(false);
                    tvIntergralddetailsTwo.setSelected(false);
                    tvIntergralddetailsThree.setSelected(false);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Mirrors selectStartTime for the end day: a pick that fails the check against startTime is
     * rolled back to the text currently shown.
     */
    private void selectEndTime() {
        new DatePickerDialog(IntegralDetailsAct.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strMonth = "";//月
                String strDay = "";//日
                if ((monthOfYear + 1) < 10){
                    strMonth = "0" + (monthOfYear + 1);
                }else{
                    strMonth = (monthOfYear + 1) + "";
                }
                if (dayOfMonth < 10){
                    strDay = "0" + dayOfMonth;
                }else{
                    strDay = dayOfMonth + "";
                }
                endTime = year + "-" + strMonth + "-" + strDay;

                // The check is skipped when startTime is empty; on failure endTime goes back to
                // the displayed end text, which may be "".
                if (!TextUtils.isEmpty(startTime)&&Services.getDaySub(startTime,endTime)<0){
                    endTime=tvIntergralddetailsEnd.getText().toString();
                    App.toastErrorBitmap("\n   时间选择错误!   ",R.mipmap.icon_back_exit);
                }else {
                    tvIntergralddetailsEnd.setText(endTime);
                    tvIntergralddetailsAll.setSelected(false);
                    tvIntergralddetailsOne.setSelected(false);
                    tvIntergralddetailsTwo.setSelected(false);
                    tvIntergralddetailsThree.setSelected(false);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Sends a multipart form with the user id and the current beginDate and endDate, and passes
     * the id and token as separate call arguments. The progress shown here is hidden in both
     * callbacks.
     */
    public void findByPage() {
        progress("正在加载...");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("iUserId", App.getCurrentUser().id);
        builder.addFormDataPart("beginDate", "" + beginDate);
        builder.addFormDataPart("endDate",""  + endDate);
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // so they can touch the list and the views directly.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findByPage(App.getCurrentUser().id,App.getToken(), builder.build().parts())
                .enqueue(new Callback<BaseResponseEntity<List<PointDetails>>>() {
                    public void onResponse(Call<BaseResponseEntity<List<PointDetails>>> call, Response<BaseResponseEntity<List<PointDetails>>> response) {
                        hideProgress();
                        // Retrofit gives a null body for non-2xx responses, so those are reported
                        // here as a connection failure.
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ",R.mipmap.icon_back_exit);
                            return;
                        }
                        if (response.body().isSuccessful()) {
                            list.clear();
                            // The list contents are replaced, not appended, so each query shows
                            // only its own rows.
                            list.addAll((Collection) response.body().data);
                            adapter.notifyDataSetChanged();
                        } else if (response.body().code == 1008) {
                            startActivity(new Intent(IntegralDetailsAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else {
                            App.toastErrorBitmap("\n   " + response.body().message + "   ",R.mipmap.icon_back_exit);
                        }
                    }

                    public void onFailure(Call<BaseResponseEntity<List<PointDetails>>> call, Throwable e) {
                        hideProgress();
                        // Transport failures show the same toast as an empty response body, and
                        // the list keeps its previous rows.
                        App.toastErrorBitmap("\n   网络连接失败   ",R.mipmap.icon_back_exit);
                    }
                });
    }







    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same page name,
        // which keeps the analytics timing balanced.
        MobclickAgent.onPageStart("积分明细"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分明细");
        MobclickAgent.onPause(this);
    }

    /**
     * Any broadcast this receiver gets closes the screen; it is registered only for
     * "action_update_login".
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
