/*
 * Runs the first password-recovery step: the user enters a phone number and a code kept in yzm,
 * can ask for a code, and after a successful check moves on to FindPwdAct with both values. Two
 * text watchers keep the cached phone and yzm strings current and recolor the next button. onClick
 * validates those cached values before calling sendCode or checkVerifyCode, whose Retrofit
 * callbacks show and hide a progress dialog. A successful send starts a countdown that handler and
 * MyThread share through count and destroyed. Two broadcast receivers close the screen, and
 * onDestroy unregisters both, so InitUI must have run by then.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MyEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPwdAct extends BasesActivity implements View.OnClickListener {
    @Bind(R.id.et_forgetpwd_phone)
    EditText etForgetpwdPhone;
    @Bind(R.id.met_forgetpwd_phone)
    MyEditText metForgetpwdPhone;
    @Bind(R.id.et_forgetpwd_yzm)
    EditText etForgetpwdYzm;
    @Bind(R.id.met_forgetpwd_yzm)
    MyEditText metForgetpwdYzm;
    @Bind(R.id.tv_forgetpwd_findyzm)
    TextView tvForgetpwdFindyzm;
    @Bind(R.id.v_forgetpwd_line)
    View vForgetpwdLine;
    @Bind(R.id.bt_forgetpwd_next)
    Button btForgetpwdNext;
    /**
     * Cached copies of the two inputs, updated only by the text watchers. They start empty so that
     * the length checks and isEmpty guards work before any typing.
     */
    private String phone = "";
    private String yzm = "";
    @Bind(R.id.iv_back)
    ImageView iv_back;
    /**
     * Finishes this screen when an "action_update_login" broadcast arrives. It is registered in
     * onCreate.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            finish();

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow contentView, since it looks up views in the layout just
        // set. InitUI in turn uses those bound fields.
        contentView(R.layout.ac_forgetpwd);
        ButterKnife.bind(this);
        goneTitle();
        InitUI();
        registerReceiver(receiver1, new
                IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting destroyed and removing queued messages stops the countdown loop. A MyThread that
        // is still sleeping will post once more, and handleMessage then returns on the flag
        // instead of touching views.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        // Both receivers must already be registered, or unregisterReceiver throws
        // IllegalArgumentException. receiver is registered only at the end of InitUI.
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver);
    }


    private void InitUI() {
        metForgetpwdPhone.setHint("请输入手机号");
        metForgetpwdPhone.setPhone(true);
        metForgetpwdYzm.setHint("短信验证码");
        //手机号下面的下划线
        metForgetpwdYzm.setUnderLine(vForgetpwdLine);

        //判断事件
        metForgetpwdPhone.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // phone is stored trimmed. The next button turns white only when both cached
                // values are non-empty, and translucent otherwise. The color is only a hint, since
                // the click handler repeats the emptiness check.
                phone = metForgetpwdPhone.getTextTrim();
                if (phone.length() > 0 && yzm.length() > 0) {
                    btForgetpwdNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btForgetpwdNext.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        metForgetpwdYzm.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher reads the phone value cached by the other watcher, so an edit to
                // either field re-evaluates the pair.
                yzm = metForgetpwdYzm.getText();
                if (phone.length() > 0 && yzm.length() > 0) {
                    btForgetpwdNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btForgetpwdNext.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Registers receiver so that an "action_finish" broadcast also closes this screen.
        // onDestroy relies on this registration having happened.
        registerReceiver(receiver, new
                IntentFilter("action_finish"));
    }

    @Override
    @OnClick({2131231602, 2131230778, 2131230979})
    public void onClick(View v) {
        // Reached through the binder's listeners for the back icon, the code text and the next
        // button.
        switch (v.getId()) {
            //返回按键
            case R.id.iv_back:
                finish();

                break;
            //获取验证码
            case R.id.tv_forgetpwd_findyzm:
                // Validates the cached phone rather than the field's live text. An invalid number
                // shows an error toast and sends nothing.
                if (!Tools.isMobile(phone)) {
                    App.toastErrorBitmap("\n   请输入正确的手机号   ", R.mipmap.icon_back_exit);
                    return;
                }
                sendCode(phone);
                break;
            //下一步
            case R.id.bt_forgetpwd_next:
                // An empty phone or code makes the next button do nothing, and no message is
                // shown.
                if (TextUtils.isEmpty(yzm) || TextUtils.isEmpty(phone)) {
                    return;
                }
                checkVerifyCode(phone, yzm);
                break;
        }

    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }


    /**
     * Calls sendConde with the fixed second argument "6". A body with code 200 shows the starting
     * count, e.g. "60s", greys and disables the code text, and starts the first MyThread tick. Any
     * other body shows its message, while a null body or a transport failure shows the
     * network-failure toast. The progress dialog is hidden on every path.
     */
    public void sendCode(String phone) {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit()
                .create(APIFactory.class)
                .sendConde(phone, "6")
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgress();
                        if (response.body() != null && response.body().code == 200) {
                            Log.e("response", new Gson().toJson(response.body()));
                            tvForgetpwdFindyzm.setText(count+"s");
                            tvForgetpwdFindyzm.setTextColor(getResources().getColor(R.color.hint_text));
                            tvForgetpwdFindyzm.setEnabled(false);
                            new MyThread().start();
                            App.toast("验证码已发送");
                        } else {
                            App.toastErrorBitmap("\n   " + (response.body() != null ? response.body().message : "网络连接失败") + "   ", R.mipmap.icon_back_exit);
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
     * Only code 200 opens FindPwdAct, passing both values under the "phone" and "yzm" extras, and
     * this activity stays open underneath. Other outcomes show the server message or the
     * network-failure toast.
     */
    public void checkVerifyCode(String phone, String verifyCode) {
        progress("正在验证...");
        RetrofitFactory.INSTANCE.getRetrofit()
                .create(APIFactory.class)
                .checkVerifyCode(phone, verifyCode)
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgress();
                        if (response.body() != null && response.body().code == 200) {
                            Intent intent = new Intent(ForgetPwdAct.this, FindPwdAct.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("yzm", verifyCode);
                            startActivity(intent);

                        } else {
                            App.toastErrorBitmap("\n   " + (response.body() != null ? response.body().message : "网络连接失败") + "   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    //---------------------------------------点击查找验证码的效果------------------------------------------------------
    private int count = 60;
    /**
     * Set only in onDestroy. handleMessage reads it so that a late tick does not update a
     * destroyed screen.
     */
    private boolean destroyed = false;
    /**
     * Created on the main thread, so handleMessage runs there and may touch views. Each message
     * either shows count and starts another one-second MyThread, or, once count reaches 0,
     * restores the code text, re-enables it and resets count to 60 for the next request. After a
     * send the text reads 60s, 59s and so on down to 1s, and the 60th tick re-enables it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            if (count > 0) {
                tvForgetpwdFindyzm.setText(count + "s");
                new MyThread().start();
            } else {
                tvForgetpwdFindyzm.setText("再次获取验证");
                tvForgetpwdFindyzm.setEnabled(true);
                tvForgetpwdFindyzm.setTextColor(getResources().getColor(R.color.text_orange));
                count = 60;
            }
        }
    };

    /**
     * One countdown tick: it sleeps one second off the main thread, decrements the shared count,
     * then posts to handler, which decides whether to start the next tick.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            //延迟1s发送一次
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
        // The page name here must match the one passed to onPageEnd in onPause so the analytics
        // start and end pair up.
        MobclickAgent.onPageStart("忘记密码第一步");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    /**
     * Finishes this screen on an "action_finish" broadcast. It is registered in InitUI rather than
     * in onCreate.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码第一步");
        MobclickAgent.onPause(this);
    }


}
