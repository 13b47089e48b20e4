/*
 * Lists the user's past verification checks. onCreate binds the views and InitUI attaches an
 * adapter over the shared list, then calls loadRecords. loadRecords fetches the records through Retrofit
 * and refills that same list in place, so the adapter only needs notifyDataSetChanged. A year
 * label is taken from the first record's createTime, both after loading and on each scroll event.
 * Code 1008 opens LoginAct, and the "action_update_login" broadcast finishes this screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.SecurityVerificationRecordsAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.CheckCode;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityVerificationRecordsAct extends BaseActivity {

    @Bind(R.id.lv_records)
    ListView lvRecords;
    SecurityVerificationRecordsAdapter adapter;
    /**
     * The adapter receives this exact list, so the list must be changed in place and never
     * reassigned.
     */
    private List<CheckCode> list = new ArrayList<>();
    @Bind(R.id.tv_times)
    TextView tvTimes;
    @Bind(R.id.ll_times)
    LinearLayout llTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_securityverificationrecords);
        ButterKnife.bind(this);
        setTitle("验证记录");
        setImageLeft(R.mipmap.icon_back_exit);
        InitUI();
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    private void InitUI() {
        // The adapter must exist before loadRecords runs, because the response handler calls
        // notifyDataSetChanged on it.
        adapter = new SecurityVerificationRecordsAdapter(list, this);
        lvRecords.setAdapter(adapter);
        loadRecords();
        lvRecords.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The size check avoids indexing an empty list, for example before the first
                // response arrives.
                if (list.size() > 0) {
                    // The label shows the first four characters of the first record's formatted
                    // date, followed by 年.
                    tvTimes.setText(Services.dateToString(list.get(0).createTime).substring(0, 4) + "年");
                }
            }
        });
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

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("防伪验证记录");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("防伪验证记录");
        MobclickAgent.onPause(this);
    }

    public void loadRecords() {
        progress("正在加载...");
        // The user id is sent twice around the token, and the last two arguments are "0" and
        // Integer.MAX_VALUE as text, "2147483647".
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).checkFindByPage(App.getCurrentUser().id, App.getToken(),
                App.getCurrentUser().id, "0", Integer.MAX_VALUE + "").enqueue(new Callback<BaseResponseEntity<List<CheckCode>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<CheckCode>>> call, Response<BaseResponseEntity<List<CheckCode>>> response) {
                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // Code 200 is the success path; 1008 and every other code fall through to the
                // branches below.
                if (response.body().code == 200) {
                    // Clearing and then adding keeps the adapter's reference valid while replacing
                    // old rows, so a reload does not duplicate them.
                    list.clear();
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                    // An empty result hides the year row, because there is no first record to read
                    // a date from.
                    if (list.size() <= 0) {
                        llTimes.setVisibility(View.GONE);
                    } else {
                        tvTimes.setText(Services.dateToString(list.get(0).createTime).substring(0, 4) + "年");
                    }
                } else if (response.body().code == 1008) {
                    // The login screen opens on top; receiver1 closes this screen once the login
                    // update is broadcast.
                    startActivity(new Intent(SecurityVerificationRecordsAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<CheckCode>>> call, Throwable t) {
                // A transport failure leaves the list as it was and only shows a network toast.
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * This receiver is registered in onCreate and removed in onDestroy, and any matching broadcast
     * closes the list.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
