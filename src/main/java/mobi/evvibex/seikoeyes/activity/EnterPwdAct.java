/*
 * Asks the logged-in user to enter their password again, and opens UpdatePhoneAct after the login
 * succeeds. A text watcher copies the field into pwd and brightens the button text while it is not
 * empty. A click on the next button calls login with the current user's mobile number and pwd; on
 * success the returned user and token replace the global ones. Two receivers close the screen on a
 * login-update or "action_updatephone" broadcast.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MyEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterPwdAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.bt_enterpwd_next)
    Button btEnterpwdNext;
    @Bind(R.id.met_enter_pwd)
    MyEditText metEnterPwd;
    /**
     * Follows the field and is updated on every text change; it is null until the first edit, and
     * onClick's isEmpty check covers both null and empty.
     */
    private String pwd;
    @Bind(R.id.tv_enterpwd_mobile)
    TextView tvEnterpwdMobile;
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private BroadcastReceiver phoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_enterpwd);
        ButterKnife.bind(this);
        setTitle("输入密码");
        InitUI();
        // loginReceiver is registered here and phoneReceiver inside InitUI; both are unregistered
        // in onDestroy, so InitUI must run exactly once for each onCreate.
        registerReceiver(loginReceiver, new IntentFilter("action_update_login"));
    }

    private void InitUI() {
        metEnterPwd.setHint("请输入密码");
        metEnterPwd.setPassWord(true);
        metEnterPwd.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Read from the whole field, not from s, so pwd always holds the current text.
                pwd = metEnterPwd.getText();
                if (pwd.length() > 0) {
                    // Only the text color changes, and the button can still be clicked; onClick is
                    // what blocks an empty password.
                    btEnterpwdNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btEnterpwdNext.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        registerReceiver(phoneReceiver, new IntentFilter("action_updatephone"));
        // The screen assumes a current user exists, and shows the number only when it is not
        // empty.
        if(!TextUtils.isEmpty(App.getCurrentUser().cMobile)){
            tvEnterpwdMobile.setText("当前使用的手机号码：" + App.getCurrentUser().cMobile);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
        unregisterReceiver(phoneReceiver);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @OnClick(R.id.bt_enterpwd_next)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_enterpwd_next:
                if (!TextUtils.isEmpty(pwd)) {
                    // The phone number comes from the stored user, not from anything typed on this
                    // screen.
                    login(App.getCurrentUser().cMobile + "", pwd);
                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }

    public void login(String phone, String password) {
        progress("正在加载...");
        // The registration id stored in shared preferences, or an empty string if none is stored,
        // goes along with the login request.
        String regId = SharedPreferencesHelper.getString("regId", "");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).login(phone, "", "", "", password, "1", regId).enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // On success the global user and token are replaced before UpdatePhoneAct opens;
                // this screen stays open until a broadcast or the back button closes it.
                if (response.body().code == 200) {
                    App.setUser(response.body().data);
                    App.setToken(response.body().token);
                    startActivity(new Intent(EnterPwdAct.this,UpdatePhoneAct.class));
                } else {
                    // Every code other than 200 is reported as a wrong password, without the
                    // server's message.
                    App.toastErrorBitmap("\n   密码错误   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计 start
        MobclickAgent.onPageStart("输入密码");
        MobclickAgent.onResume(this);
        // --- end ---
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计 start
        MobclickAgent.onPageEnd("输入密码");
        MobclickAgent.onPause(this);
        // --- end ---
    }
}
