/*
 * Shows the user's current points and a list of point rules fetched from the server. The adapter
 * is built over a shared list before the request starts, and the Retrofit callback appends the
 * returned rules to that list and refreshes the adapter. Each row shows the rule name with its
 * bracketed part in a smaller size, and its point change as a gain or a loss. A login-update
 * broadcast closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.CommonAdapter;
import mobi.evvibex.seikoeyes.adapter.ViewHolder;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.PointsRule;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分规则
 */
public class IntegralRuleAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_integralrule)
    TextView tvIntegralrule;
    @Bind(R.id.lv_intergraldrule)
    ListView lvIntergraldrule;
    /**
     * Shared by the adapter and the request callback; it starts empty, and each successful
     * response appends to it.
     */
    List<PointsRule> list=new ArrayList<>();
    CommonAdapter<PointsRule> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_integralrules);
        setTitle("积分规则");
        ButterKnife.bind(this);
        InitUI();
        // Registered here and unregistered in onDestroy, so the receiver lasts for the whole
        // activity, and any action_update_login broadcast closes the screen.
        registerReceiver(receiver,new IntentFilter("action_update_login"));
    }

    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void InitUI(){
        // The adapter is built before the request starts because the response callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        getPointsRule();
        tvIntegralrule.setText(App.getCurrentUser().iPoints+"");
        lvIntergraldrule.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void initAdapter(){
        adapter = new CommonAdapter<PointsRule>(this,list, R.layout.item_integrarule) {
            @Override
            public void convert(ViewHolder holder, PointsRule pointsRule, int position) {
                TextView TvPointscount= (TextView)holder.getView(R.id.tv_item_pointscount);
                TextView TvPointsname= (TextView)holder.getView(R.id.tv_item_pointsname);
                if(pointsRule==null){
                    return;
                }
                // Fullwidth opening parentheses become a line break plus an ASCII one, and the
                // result is written back into the rule, so binding the same item again adds no
                // second break.
                if(!TextUtils.isEmpty(pointsRule.cItem)) {
                    pointsRule.cItem=pointsRule.cItem.replace("（","\n(");
                    TvPointsname.setText(getItemText(pointsRule.cItem));
                }
                // Non-negative values read as a gain and negatives as a loss of their absolute
                // value, so -5 becomes 减少5积分.
                if(pointsRule.iPoint>=0){
                    TvPointscount.setText("获得"+pointsRule.iPoint+"积分");
                }else
                if(pointsRule.iPoint<0){
                    TvPointscount.setText("减少"+Math.abs(pointsRule.iPoint)+"积分");
                }
            }
        };
    }
    /**
     * The text before the first ASCII parenthesis gets 14dp, and the text through the first
     * fullwidth closing parenthesis gets 10dp; if either character is missing, the text is left
     * unstyled. For 签到\n(每日）, pos0 is 3 and pos1 is 6, so indexes 0-2 get 14dp and 3-6 get 10dp.
     */
    private Spannable getItemText(String text) {
        Spannable Sptext = new SpannableString(text);
        int pos0 = text.indexOf("(");
        int pos1 = text.indexOf("）");
        if (pos0 != -1 && pos1 != -1) {
            Sptext.setSpan(new AbsoluteSizeSpan(14, true), 0, pos0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Sptext.setSpan(new AbsoluteSizeSpan(10, true), pos0, pos1+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return Sptext;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * Shows a loading indicator, then requests the rules asynchronously with the current user's id
     * and token, and each callback path hides the indicator first.
     */
    public void getPointsRule(){
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findPointRule(App.getCurrentUser().id,App.getToken())
                .enqueue(new Callback<BaseResponseEntity<List<PointsRule>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<PointsRule>>> call, Response<BaseResponseEntity<List<PointsRule>>> response) {
                        hideProgress();
                        // Retrofit leaves the body null for non-success HTTP statuses, and those
                        // are reported as a connection failure.
                        if(response.body()==null){
                            App.toastErrorBitmap("\n   网络连接失败   ",R.mipmap.icon_back_exit);
                            return;
                        }
                        if(response.body().code==200){
                            list.addAll(response.body().data);
                            adapter.notifyDataSetChanged();
                        }else if(response.body().code==1008){
                            startActivity(new Intent(IntegralRuleAct.this,LoginAct.class));
                            App.toast(R.string.tonken_error);
                        }else {
                            // Any other code shows the server's message in the error toast.
                            App.toastErrorBitmap("\n   "+response.body().message+"   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<PointsRule>>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ",R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here is matched by a page end under the same name in onPause, so the
        // analytics times each visit.
        MobclickAgent.onPageStart("积分规则");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分规则");
        MobclickAgent.onPause(this);
    }
}
