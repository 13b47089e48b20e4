/*
 * Lets the signed-in user set a new password: they request a verification code for their stored
 * mobile number, type the code and the new password twice, and submit. Three text watchers cache
 * each field in yzm, pwd1 and pwd2 and recolor the submit button, while the submit listener
 * validates those cached values before updatePassword calls the server. A successful code request
 * starts a 60-second countdown on the send label, driven by a chain of one-second MyThread sleeps
 * that post to handler, which updates the label on the main thread. The screen finishes when an
 * action_update_login broadcast arrives and after a successful password change.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MyEditText;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatePwdAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_update_phone)
    TextView tvUpdatePhone;
    @Bind(R.id.met_updatepwd_yzm)
    MyEditText metUpdatepwdYzm;
    @Bind(R.id.tv_settingpwd_send)
    TextView tvSettingpwdSend;
    @Bind(R.id.v_pwd_line)
    View vPwdLine;
    @Bind(R.id.met_updatepwd_pwd1)
    MyEditText metUpdatepwdPwd1;
    @Bind(R.id.v_pwd_linepwd1)
    View vPwdLinepwd1;
    @Bind(R.id.met_updatepwd_pwd2)
    MyEditText metUpdatepwdPwd2;
    @Bind(R.id.bt_settingpwd_submit)
    Button btSettingpwdSubmit;
    /**
     * Cached copies of the code and both password fields, written only by the text watchers; they
     * start empty so the length checks never see null.
     */
    private String yzm = "";
    private String pwd1 = "";
    private String pwd2 = "";
    /**
     * Closes this screen when an action_update_login broadcast is received; registered in onCreate
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_updatepwd);
        // InitUI dereferences the bound fields, so it must run after ButterKnife.bind.
        ButterKnife.bind(this);
        setTitle("密码设置");
        InitUI();
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the queue is cleared: a MyThread already sleeping can still post a message
        // afterwards, and this flag makes handler ignore it.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver2);
    }

    private void InitUI() {
        // Shows the stored mobile number that sendCode will later use.
        tvUpdatePhone.setText(App.getCurrentUser().cMobile);
        metUpdatepwdYzm.setHint("请输入验证码");
        metUpdatepwdYzm.setUnderLine(vPwdLine);
        metUpdatepwdPwd1.setHint("新密码");
        metUpdatepwdPwd1.setUnderLine(vPwdLinepwd1);
        metUpdatepwdPwd1.setPassWord(true);
        metUpdatepwdPwd2.setPassWord(true);
        metUpdatepwdPwd2.setHint("再次输入");

        metUpdatepwdYzm.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher refreshes only its own cached field and relies on the other two
                // caches from earlier edits; the button turns white only when all three are
                // non-empty, so code "1234", pwd1 "a" and an empty pwd2 leave it translucent. Only
                // the color changes here; the submit listener's own checks still guard the
                // request.
                yzm = metUpdatepwdYzm.getText();
                if (yzm.length() > 0 && pwd1.length() > 0 && pwd2.length() > 0) {
                    btSettingpwdSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btSettingpwdSubmit.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        metUpdatepwdPwd1.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pwd1 = metUpdatepwdPwd1.getText();
                if (yzm.length() > 0 && pwd1.length() > 0 && pwd2.length() > 0) {
                    btSettingpwdSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btSettingpwdSubmit.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        metUpdatepwdPwd2.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pwd2 = metUpdatepwdPwd2.getText();
                if (yzm.length() > 0 && pwd1.length() > 0 && pwd2.length() > 0) {
                    btSettingpwdSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btSettingpwdSubmit.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btSettingpwdSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first that fails: pwd1 "abc12" fails the
                // six-character minimum, pwd1 "abc123" with pwd2 "abc124" passes length but fails
                // equality, and only equal values of six or more characters reach updatePassword.
                if (TextUtils.isEmpty(yzm) ||
                        TextUtils.isEmpty(pwd1) ||
                        TextUtils.isEmpty(pwd2)) {
                    // nothing to submit while any field is empty
                } else if (pwd1.length() < 6 || pwd2.length() < 6) {
                    App.toastErrorBitmap("\n   密码输入有误！   ", R.mipmap.icon_back_exit);
                } else if (!pwd1.equals(pwd2)) {
                    App.toastErrorBitmap("\n   密码不一致!   ", R.mipmap.icon_back_exit);
                } else {
                    updatePassword(pwd1, pwd2, yzm);
                }
            }
        });
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * Countdown state: count holds the seconds left, counting stops a second timer chain from
     * starting while one runs, and destroyed halts the chain after onDestroy.
     */
    private int count = 60;
    private boolean counting;
    private boolean destroyed;
    /**
     * Created on the activity's thread, so handleMessage runs there and can update
     * tvSettingpwdSend, which MyThread does not touch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            // Each tick shows the remaining seconds and starts the next one-second sleep. After a
            // success the label reads 60s, then 59s down to 1s. When count reaches 0, the label
            // switches to the resend prompt and count and counting are reset for the next request.
            if (count > 0) {
                tvSettingpwdSend.setText(count + "s");
                tvSettingpwdSend.setTextColor(getResources().getColor(R.color.hint_text));
                new MyThread().start();
            } else {
                tvSettingpwdSend.setText("再次获取验证码");
                tvSettingpwdSend.setTextColor(getResources().getColor(R.color.text_blues));
                count = 60;
                counting = false;
            }
        }
    };

    @OnClick(R.id.tv_settingpwd_send)
    @Override
    public void onClick(View view) {
        // Tapping the send label during a countdown still shows the progress dialog and requests a
        // new code; only the timer restart is skipped by the counting check in sendCode.
        switch (view.getId()) {
            case R.id.tv_settingpwd_send:
                progress("正在加载...");
                sendCode(App.getCurrentUser().cMobile);
                break;
        }
    }

    public void sendCode(final String phone) {
        APIFactory apiFactory = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        // Both callbacks first hide the progress dialog that onClick opened before calling this
        // method.
        apiFactory.sendConde(phone, "4").enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // A missing body, as Retrofit returns for an error status, is reported as a
                // network failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    // This guard keeps repeat successful requests from starting parallel thread
                    // chains that would each decrement count.
                    if (!counting) {
                        counting = true;
                        tvSettingpwdSend.setText("60s");
                        tvSettingpwdSend.setTextColor(getResources().getColor(R.color.hint_text));
                        new MyThread().start();
                    }
                    App.toast("验证码已发送");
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

    /**
     * Opens its own progress dialog, unlike sendCode, whose caller opens one. The user id goes in
     * two argument positions along with the stored token; the parameters shadow the cached fields
     * but receive the same values from the submit listener.
     */
    public void updatePassword(String pwd1, String pwd2, String yzm) {
        progress("正在加载...");
        APIFactory apiFactory = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        apiFactory.updatePassword(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id, pwd1, pwd2, yzm).enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    App.toastBitmap("\n  新密码设置成功  ", R.mipmap.icon_select_right);
                    // On success, action_dropout is broadcast before the login screen opens with
                    // isSetting true, and this screen then finishes.
                    sendBroadcast(new Intent("action_dropout"));
                    Intent intent = new Intent(UpdatePwdAct.this, LoginAct.class);
                    intent.putExtra("isSetting", true);
                    startActivity(intent);
                    finish();
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(UpdatePwdAct.this, LoginAct.class));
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

    /**
     * One tick of the countdown: it sleeps a second off the main thread, decrements count, then
     * posts to handler, which decides whether to start the next tick.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                sleep(1000);
                count--;
                handler.sendEmptyMessage(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the same title string as onCreate; onPause ends it with the matching
        // name.
        MobclickAgent.onPageStart("密码设置");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("密码设置");
        MobclickAgent.onPause(this);
    }
}
