/*
 * Top level of the help screens: loads the help categories and opens HelpDetailsAct for the one
 * the user taps. onCreate sets a fixed title and builds the adapter over list. getProblem then
 * requests findQACategory and, on success, appends the returned Problem items. A row tap passes
 * the category's id as "ids" and its cName, which HelpDetailsAct uses for its request and its
 * title. Like the other help screens, it finishes on an "action_update_login" broadcast, using a
 * receiver registered in onCreate and unregistered in onDestroy.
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

import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.CommonAdapter;
import mobi.evvibex.seikoeyes.adapter.ViewHolder;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Problem;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpFeedBackAct extends BaseActivity {

    @Bind(R.id.lv_helpfeedback)
    ListView lvHelpfeedback;
    CommonAdapter<Problem> adapter;
    /**
     * Shared by the adapter and by getProblem's callback; items are appended and never removed.
     */
    List<Problem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_helpandfeedback);
        ButterKnife.bind(this);
        setTitle("帮助与反馈");
        setRight("意见反馈");
        InitUI();
        // Registered only for the activity's lifetime; onDestroy removes it, so the two calls must
        // stay paired.
        registerReceiver(receiver, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * The adapter must be set before getProblem runs, so the callback's notifyDataSetChanged has a
     * list view to refresh.
     */
    private void InitUI() {
        initAdapter();
        lvHelpfeedback.setAdapter(adapter);
        getProblem();
    }



    private void initAdapter() {
        adapter = new CommonAdapter<Problem>(HelpFeedBackAct.this, list, R.layout.item_helpfrrdback) {
            @Override
            public void convert(ViewHolder holder, final Problem item, int position) {
                TextView tv_item_helpfeedback = holder.getView(R.id.tv_item_helpfeedback);
                LinearLayout ll_item_help = holder.getView(R.id.ll_item_help);
                PercentLinearLayout pl_line = holder.getView(R.id.pl_line);
                // Only the last row loses its divider; with 3 categories, that is position 2.
                if(position == list.size()-1){
                    pl_line.setVisibility(View.GONE);
                } else {
                    pl_line.setVisibility(View.VISIBLE);
                }
                 // A null or empty cName shows empty text instead of "null".
                 if (!TextUtils.isEmpty(item.cName)){
                     tv_item_helpfeedback.setText(item.cName+"");
                 } else {
                     tv_item_helpfeedback.setText("");
                 }
                ll_item_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HelpFeedBackAct.this,HelpDetailsAct.class);
                        // The keys "ids" and "cName" must match what HelpDetailsAct reads in
                        // InitUI.
                        intent.putExtra("ids",item.id);
                        intent.putExtra("cName",item.cName);
                        startActivity(intent);
                    }
                });

            }
        };
    }

    /**
     * Finishes this screen on any "action_update_login" broadcast.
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
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        startActivity(new Intent(HelpFeedBackAct.this, FeedBackAct.class));
    }

    /**
     * Requests every help category for the current user, so no category id is needed.
     */
    public void getProblem() {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findQACategory(App.getCurrentUser().id, App.getToken())
                .enqueue(new Callback<BaseResponseEntity<List<Problem>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Problem>>> call, Response<BaseResponseEntity<List<Problem>>> response) {
                        // Only 200 fills the list; on 1008, LoginAct opens while this screen stays
                        // underneath it.
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        int code =  response.body().code;
                        if (code == 200) {
                            list.addAll(response.body().data);
                            adapter.notifyDataSetChanged();

                        }
                        else if (code == 1008) {
                            // token expired, log in again
                            startActivity(new Intent(HelpFeedBackAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else
                            App.toastErrorBitmap("\n   "+response.body().message + "   ", R.mipmap.icon_back_exit);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<Problem>>> call, Throwable t) {
                        // Covers transport failures only; error codes from the server are handled
                        // in onResponse.
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });

    }



    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the onPageEnd call in onPause.
        MobclickAgent.onPageStart("帮助与反馈");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("帮助与反馈");
        MobclickAgent.onPause(this);
    }
}
