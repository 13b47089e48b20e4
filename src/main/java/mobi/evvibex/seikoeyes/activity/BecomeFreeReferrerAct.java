/*
 * Screen where a logged-in user asks to become a free referrer: tapping submit posts a multipart
 * request with the current user's id and token, and the response decides where to go next. A
 * success opens the referrer screen and broadcasts action_update_info; error code 1008 opens the
 * login screen; any other failure shows an error toast. One receiver closes this screen on either
 * of two broadcasts and is unregistered in onDestroy. The page start and end analytics calls come
 * in pairs in onResume and onPause.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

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
 * 自由推荐人
 */
public class BecomeFreeReferrerAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_free_content)
    TextView tvFreeContent;
    @Bind(R.id.bt_free_submit)
    Button btFreeSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_freereferrals);
        ButterKnife.bind(this);
        setTitle("自由推荐人");
        // The same receiver is registered for both actions, so either broadcast finishes this
        // activity.
        registerReceiver(receiver1, new IntentFilter("action_bacome_people"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the receiver does not
        // outlive the activity.
        unregisterReceiver(receiver1);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * Bound through ButterKnife and also declared as View.OnClickListener; only the submit id does
     * anything.
     */
    @OnClick({R.id.bt_free_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_free_submit:
                becomeReferralUser();
                break;
        }
    }

    /**
     * Ignores the intent's action: any broadcast that reaches it closes the screen.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Shows a progress indicator that both callbacks hide. The user id goes into the path or query
     * arguments and also into the form parts.
     */
    public void becomeReferralUser() {
        progress("正在加载...");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", App.getCurrentUser().id);
        builder.addFormDataPart("iReferralApplyStaus", "1");
        APIFactory api = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        api.becomeReferralUser(App.getCurrentUser().id, App.getToken(), builder.build().parts()).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // Retrofit gives a null body for non-2xx replies or an empty body, so these cases
                // are shown as a connection failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // The server's own code decides the outcome, apart from the HTTP status. This
                // screen stays open after a success unless one of the broadcasts it listens for
                // arrives.
                if (response.body().code == 200) {
                    startActivity(new Intent(BecomeFreeReferrerAct.this, FreeReferrerAct.class));
                    sendBroadcast(new Intent("action_update_info"));
                } else {
                    // 1008 is treated as an invalid token: the user is sent to log in again.
                    if (response.body().code == 1008) {
                        startActivity(new Intent(BecomeFreeReferrerAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                    }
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
        // The page name must match the one passed to onPageEnd in onPause for the analytics page
        // timing to pair up.
        MobclickAgent.onPageStart("自由推荐人");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("自由推荐人");
        MobclickAgent.onPause(this);
    }
}
