/*
 * Shows the questions in one help category and opens the answer screen for the one the user taps.
 * onCreate binds the views and builds the adapter over the shared list. It then titles the screen
 * from the "cName" extra and calls getProblem with the "ids" extra, whose async findQA response
 * fills list and refreshes the adapter. Tapping a row sends that ProblemDetails to
 * HelpMostDetailsAct as Gson JSON, along with cName. A receiver is registered in onCreate and
 * removed in onDestroy; it closes the screen whenever "action_update_login" is broadcast.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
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
import mobi.evvibex.seikoeyes.entity.ProblemDetails;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpDetailsAct extends BaseActivity {

    @Bind(R.id.lv_helpdetails)
    ListView lvHelpDetails;
    /**
     * Built once by initAdapter over list itself, so rows appear only after getProblem adds to
     * list and calls notifyDataSetChanged.
     */
    CommonAdapter<ProblemDetails> adapter;
    /**
     * Starts empty and only grows, because getProblem appends to it and nothing clears it.
     */
    List<ProblemDetails> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_helpdetails);
        ButterKnife.bind(this);
        setRight("意见反馈");
        InitUI();
        // Must stay paired with the unregisterReceiver in onDestroy; a receiver still registered
        // when the activity is destroyed is reported as leaked by Android.
        registerReceiver(receiver, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * The adapter must exist before setAdapter, and the request starts last, so its callback
     * always finds adapter and the list view ready.
     */
    private void InitUI() {
        initAdapter();
        lvHelpDetails.setAdapter(adapter);
        // Appending "" turns a missing extra into the text "null" instead of passing null to
        // setTitle.
        setTitle(getIntent().getStringExtra("cName")+"");
        // The request is asynchronous, so the list view is empty until the response arrives.
        getProblem(getIntent().getStringExtra("ids"));
    }


    private void initAdapter() {
        // Each row is inflated from item_helpfrrdback, and convert fills one row from the
        // ProblemDetails at position.
        adapter = new CommonAdapter<ProblemDetails>(HelpDetailsAct.this, list, R.layout.item_helpfrrdback) {
            @Override
            public void convert(ViewHolder holder, final ProblemDetails item, int position) {
                LinearLayout ll_item_help = holder.getView(R.id.ll_item_help);
                TextView tv_item_helpfeedback = holder.getView(R.id.tv_item_helpfeedback);
                PercentLinearLayout pl_line = holder.getView(R.id.pl_line);
                // Only the last row's divider is hidden; with 4 items, position 3 hides pl_line.
                if (position == list.size() - 1) {
                    pl_line.setVisibility(View.GONE);
                } else {
                    pl_line.setVisibility(View.VISIBLE);
                }
                // The concatenation shows a null cQuestion as "null" instead of throwing.
                tv_item_helpfeedback.setText(item.cQuestion+"");
                ll_item_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HelpDetailsAct.this, HelpMostDetailsAct.class);
                        // The whole item is passed as JSON, so HelpMostDetailsAct can show the
                        // question, the answer and any earlier vote without another request; cName
                        // is forwarded for its title.
                        intent.putExtra("item",new Gson().toJson(item));
                        intent.putExtra("cName", getIntent().getStringExtra("cName"));
                        startActivity(intent);
                    }
                });

            }
        };
    }

    /**
     * Any "action_update_login" broadcast finishes this screen, whatever it is showing.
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
        // FeedBackAct opens on top, and this screen stays underneath it in the stack.
        startActivity(new Intent(HelpDetailsAct.this, FeedBackAct.class));
    }

    /**
     * Asks findQA for the questions in category ids, sending the current user's id twice along
     * with the token; all UI updates happen in the Retrofit callback.
     */
    public void getProblem(String  ids) {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findQA(App.getCurrentUser().id, App.getToken(), ids, App.getCurrentUser().id)
                .enqueue(new Callback<BaseResponseEntity<List<ProblemDetails>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<ProblemDetails>>> call, Response<BaseResponseEntity<List<ProblemDetails>>> response) {
                        // Only code 200 changes list; any other code leaves it as it was and just
                        // shows a message or opens LoginAct.
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        int code =  response.body().code;
                        if (code == 200) {
                            // Appends to whatever list already holds, so a second call adds its
                            // rows after the first set.
                            list.addAll(response.body().data);
                            adapter.notifyDataSetChanged();
                        }
                        else if (code == 1008) {
                            // token expired, log in again
                            startActivity(new Intent(HelpDetailsAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else
                            App.toastErrorBitmap("\n   "+response.body().message + "   ", R.mipmap.icon_back_exit);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<ProblemDetails>>> call, Throwable t) {
                        // Reached for transport failures only; server-side errors arrive in
                        // onResponse with a code other than 200.
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });

    }




    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause, so the analytics calls
        // pair up.
        MobclickAgent.onPageStart("帮助详细");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("帮助详细");
        MobclickAgent.onPause(this);
    }
}
