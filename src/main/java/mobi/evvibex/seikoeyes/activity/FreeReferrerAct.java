/*
 * Shows the outcome of a referrer application for the logged-in user. onCreate binds the views and
 * fills them at once from the cached App user through InitUI. It then calls getUserInfo, whose
 * successful reply replaces the cached user and runs InitUI again. The Done button and the back
 * key both go through done(), which broadcasts "action_bacome_people" before finishing. An
 * "action_update_login" broadcast also closes the screen, and onResume and onPause report the page
 * to MobclickAgent under one name.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自由推荐人：申请提交后的结果页（BecomeReferrerAct、BecomeFreeReferrerAct 申请成功后打开）。
 * Shows the user's avatar, nickname and referrer status (User.iReferralApplyStaus), refreshed from
 * user/getInfo since the application has just changed it; the button closes the application screens
 * ("action_bacome_people") like IndustryReferrerAct does.
 */
public class FreeReferrerAct extends BaseActivity implements View.OnClickListener {
    /**
     * Looked up in onCreate from contentView, so the lookups must follow the contentView(layout)
     * call; InitUI touches these views and must not run before them.
     */
    ImageView ivFreeHead;
    TextView tvFreeName;
    TextView tvFreeStatus;
    TextView tvFreeAudit;
    Button btFreeDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_freereferrer);
        setTitle("自由推荐人");
        goneclickLeft();
        ivFreeHead = contentView.findViewById(R.id.iv_free_head);
        tvFreeName = contentView.findViewById(R.id.tv_free_name);
        tvFreeStatus = contentView.findViewById(R.id.tv_free_status);
        tvFreeAudit = contentView.findViewById(R.id.tv_free_audit);
        btFreeDone = contentView.findViewById(R.id.bt_free_done);
        btFreeDone.setOnClickListener(this);
        // Registered here and removed in onDestroy. LoginAct sends "action_update_login" after a
        // complete login, which closes this screen.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        // Shows the cached data first so the screen is not blank while the request is pending;
        // getUserInfo then redraws it with the server's copy.
        InitUI();
        getUserInfo();
    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    /**
     * With no current user the layout's defaults stay. The avatar comes from cHeadImg, with the
     * default icon as placeholder and on error. Without a URL, iSex 2 picks the female icon and
     * any other value the default. Status 1, 2 and 3 set matching texts; any other value, such as
     * 0, shows that the application was submitted and clears the audit label.
     */
    public void InitUI() {
        User user = App.getCurrentUser();
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.cNickName)) {
            tvFreeName.setText(user.cNickName);
        }
        if (!TextUtils.isEmpty(user.cHeadImg)) {
            Glide.with(this).load(user.cHeadImg).placeholder(R.mipmap.icon_touxiang).error(R.mipmap.icon_touxiang).dontAnimate().into(ivFreeHead);
        } else if (user.iSex == 2) {
            ivFreeHead.setImageResource(R.mipmap.icon_touxing_nv);
        } else {
            ivFreeHead.setImageResource(R.mipmap.icon_touxiang);
        }
        if (user.iReferralApplyStaus == 1) {
            tvFreeStatus.setText("恭喜您成为自由推荐人");
            tvFreeAudit.setText("自由推荐人");
        } else if (user.iReferralApplyStaus == 2) {
            tvFreeStatus.setText("推荐人资格审核中");
            tvFreeAudit.setText("审核中");
        } else if (user.iReferralApplyStaus == 3) {
            tvFreeStatus.setText("恭喜您成为推荐人");
            tvFreeAudit.setText("行业推荐人");
        } else {
            tvFreeStatus.setText("申请已提交");
            tvFreeAudit.setText("");
        }
    }

    /**
     * 获取用户信息（申请后的推荐人状态）
     */
    public void getUserInfo() {
        final User user = App.getCurrentUser();
        // Without a user or a token no request is made, and the cached values stay on screen.
        if (user == null || TextUtils.isEmpty(App.getToken())) {
            return;
        }
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .getInfos(user.id, App.getToken(), user.id)
                .enqueue(new Callback<BaseResponseEntity<User>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                        // Retrofit gives a null body for a non-2xx reply or an empty one; both are
                        // reported as a network failure.
                        BaseResponseEntity<User> body = response.body();
                        if (body == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        if (body.isSuccessful()) {
                            // The user is stored before the isDestroyed check, so the fresh data
                            // is kept even if the screen has closed. Only the view refresh is
                            // skipped, since Glide refuses loads for a destroyed activity.
                            App.setUser(body.data);
                            if (isDestroyed()) return;
                            InitUI();
                        } else if (body.code == 1008) {
                            startActivity(new Intent(FreeReferrerAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else {
                            App.toastErrorBitmap("\n   " + body.message + "   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_free_done) {
            done();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like Done; returning true stops the default finish from skipping the
        // broadcast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            done();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 完成：关闭申请页面
     */
    private void done() {
        sendBroadcast(new Intent("action_bacome_people"));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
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
