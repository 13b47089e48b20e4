/*
 * Lets the signed-in user become a referrer, either free through a network request or by opening
 * the industry-referrer screen. onCreate binds the views, sets the title and a right-hand icon,
 * and registers one receiver that closes the screen. Tapping that icon opens a dialog with the
 * reward rules. The free path posts the user id with an apply status to the server. A 200 code
 * opens FreeReferrerAct and broadcasts an info update, code 1008 sends the user to login, and any
 * other code shows the server's message. Analytics page timing is paired across onResume and
 * onPause.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.widget.CircleImageView;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 成为推荐人
 */
public class BecomeReferrerAct extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.cv_becomepeople_free)
    CircleImageView cvBecomepeopleFree;
    @Bind(R.id.bt_becomepeople_free)
    Button btBecomepeopleFree;
    @Bind(R.id.cv_becomepeople_industry)
    CircleImageView cvBecomepeopleIndustry;
    @Bind(R.id.bt_becomepeople_industry)
    Button btBecomepeopleIndustry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_becomereferrer);
        ButterKnife.bind(this);
        setTitle("成为推荐人");
        setImageRight(R.mipmap.icon_i);
        // The same receiver is registered once per action, so either broadcast closes this screen;
        // the single unregisterReceiver in onDestroy removes both registrations.
        registerReceiver(receiver1, new IntentFilter("action_bacome_people"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }


    /**
     * Every delivered intent finishes the activity; the action is never checked, so adding a
     * filter to this receiver also makes that action close the screen.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };


    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        reward();
    }

    /**
     * The generated ViewBinder attaches the listeners for these two ids and calls this method, so
     * an id added here must also have a view in the layout.
     */
    @OnClick({R.id.bt_becomepeople_free, R.id.bt_becomepeople_industry})
    @Override
    public void onClick(View v) {
        // A view id not matched by either case is ignored.
        switch (v.getId()) {
            case R.id.bt_becomepeople_free://免费成为推荐人
                becomeReferralUser();
                break;
            case R.id.bt_becomepeople_industry://成为行业内推荐人
                startActivity(new Intent(BecomeReferrerAct.this, BecomeIndustryReferrerAct.class));
                break;
        }
    }

    /**
     * Builds the reward-rules dialog each time the right icon is tapped; a touch outside does not
     * close it, and the confirm button dismisses it.
     */
    private void reward() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_reward);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The lookups run after setContentView, because the dialog's views exist only once its
        // layout has been inflated.
        TextView tvContent = dialog.findViewById(R.id.raward_mechanism);
        Button btn = dialog.findViewById(R.id.confirm);
        // Html.fromHtml turns the br tags into line breaks and shows the text inside the font tag
        // in grey.
        tvContent.setText(Html.fromHtml("1、积分达到一定分数后，可选择与分数相应的奖品，也可以继续积分<font color='#999999'>（领取奖品后，扣除相应积分继续累计）</font><br/>" +
                "2、积分必须由服务人员和专人负责做好记录并备案，由精工负责监督。<br>3、积分情况由回访人员负责，并记录在积分表格上。" +
                "<br>4、到达一定分数后，由会员申请奖品，经审核后快递形式发放。<br>5、积分永久不清零，永久有效。<br>6、如发现有弄虚作假所有积分归零，相关人员也受相应处罚。"));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * 成为账号推荐人
     */
    public void becomeReferralUser() {
        // The progress indicator stays up until onResponse or onFailure hides it, so each path
        // through both callbacks must call hideProgress.
        progress("正在加载...");

        // The builder is used only to produce a list of form parts; the user id travels both as a
        // form part and as a separate call argument, alongside the token.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", App.getCurrentUser().id);
        builder.addFormDataPart("iReferralApplyStaus", "1");


        Call<BaseResponseEntity> call = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .becomeReferralUser(App.getCurrentUser().id, App.getToken(), builder.build().parts());
        call.enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // A response with no parsed body, such as an error status, gets the same message
                // as a connection failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    startActivity(new Intent(BecomeReferrerAct.this, FreeReferrerAct.class));
                    // Broadcasts action_update_info after a successful request so that any screen
                    // listening for it can refresh the user's data.
                    sendBroadcast(new Intent("action_update_info"));
                } else if (response.body().code == 1008) {
                    // Code 1008 is handled as a token problem: the login screen opens and a
                    // token-error toast is shown, while this screen stays open.
                    startActivity(new Intent(BecomeReferrerAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, or the page time is not
        // paired.
        MobclickAgent.onPageStart("成为推荐人");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("成为推荐人");
        MobclickAgent.onPause(this);
    }

}
