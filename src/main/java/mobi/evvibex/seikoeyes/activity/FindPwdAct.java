/*
 * Takes a new password typed twice and submits it together with the phone number from the
 * launching intent. Two text watchers keep trimmed copies in pwd1 and pwd2 and tint the submit
 * button. onClick validates those copies and calls backPassword, whose asynchronous response
 * either opens the login screen with isSetting set or shows the server's message. A receiver
 * registered in InitUI and removed in onDestroy closes the screen when action_update_login is
 * broadcast, and onResume and onPause report page time to MobclickAgent.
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
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MyEditText;

import retrofit2.Call;
import retrofit2.Response;

public class FindPwdAct extends BasesActivity implements View.OnClickListener {
    @Bind(R.id.met_findpwd_pwd1)
    MyEditText metFindpwdPwd1;
    @Bind(R.id.et_findpwd_pwd1)
    EditText etFindpwdPwd1;
    @Bind(R.id.met_findpwd_pwd2)
    MyEditText metFindpwdPwd2;
    @Bind(R.id.et_findpwd_pwd2)
    EditText etFindpwdPwd2;
    @Bind(R.id.bt_findpwd_submit)
    Button btFindpwdSubmit;
    /**
     * Trimmed copies of the two inputs, refreshed on every text change; onClick reads these rather
     * than the views. They start empty, so validation fails until both have been typed.
     */
    private String pwd1 = "", pwd2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_findpwd);
        // Must follow contentView so the bound ids exist, and precede InitUI, which dereferences
        // the bound fields.
        ButterKnife.bind(this);
        InitUI();
        setTitle("");
    }

    private void InitUI() {
        metFindpwdPwd1.setHint("新密码");
        metFindpwdPwd2.setHint("确认新密码");
        metFindpwdPwd1.setPassWord(true);
        metFindpwdPwd2.setPassWord(true);

        //两次密码都填写后按钮变白
        metFindpwdPwd1.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwd1 = metFindpwdPwd1.getTextTrim();
                if (pwd1.length() > 0 && pwd2.length() > 0) {
                    btFindpwdSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btFindpwdSubmit.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //两次密码都填写后按钮变白
        metFindpwdPwd2.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwd2 = metFindpwdPwd2.getTextTrim();
                if (pwd1.length() > 0 && pwd2.length() > 0) {
                    btFindpwdSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btFindpwdSubmit.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Paired with unregisterReceiver in onDestroy; any intent with this action finishes the
        // activity.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    @OnClick({ R.id.bt_findpwd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_findpwd_submit:
                // An empty copy returns silently with no toast, leaving the button in its dim
                // state.
                if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
                    return;
                }
                // A pwd1 shorter than six characters, e.g. "abc12", is rejected with an error
                // toast before the equality test runs.
                if (pwd1.length() < 6 || pwd1.length() < 6) {
                    App.toastErrorBitmap("\n   密码不一致   ", R.mipmap.icon_back_exit);
                    return;
                }
                // Compares the trimmed values case-sensitively, so " abc123" and "abc123" count as
                // equal but "ABC123" and "abc123" do not.
                if (!pwd1.equals(pwd2)) {
                    App.toastErrorBitmap("\n   密码不一致   ", R.mipmap.icon_back_exit);
                    return;
                }
                // getStringExtra yields null when the launching intent has no "phone" extra, and
                // that null is passed on unchanged.
                String phone = getIntent().getStringExtra("phone");
                getIntent().getStringExtra("yzm");
                backPassword(phone, pwd1);
                break;
        }
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    public void backPassword(String phone, String password) {
        // Every callback path below calls hideProgress first, so the progress dialog is dismissed
        // on success, server error and network failure alike.
        progress("正在修改密码");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .backPassword(phone, password)
                .enqueue(new retrofit2.Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgress();
                        // Retrofit returns a null body for non-2xx HTTP responses, so HTTP errors
                        // produce the same toast as a failed connection.
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        // code is the server's own status inside the body, checked separately from
                        // the HTTP status; only 200 counts as success here.
                        if (response.body().code == 200) {
                            App.toastBitmap("\n   密码设置成功   ", R.mipmap.icon_select_right);
                            // On success, opens LoginAct with isSetting true, broadcasts
                            // action_finish and then finishes this screen.
                            Intent intent = new Intent(FindPwdAct.this, LoginAct.class);
                            intent.putExtra("isSetting", true);
                            startActivity(intent);
                            sendBroadcast(new Intent("action_finish"));
                            finish();
                        } else {
                            // For any other code, the server's message is shown inside the toast
                            // padding and the user stays on this screen to retry.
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

    /**
     * Initialised with the instance, before onCreate runs, so it is already non-null when InitUI
     * registers it.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            FindPwdAct.this.finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause so that
        // MobclickAgent can pair the two calls.
        MobclickAgent.onPageStart("找回密码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找回密码");
        MobclickAgent.onPause(this);
    }
}
