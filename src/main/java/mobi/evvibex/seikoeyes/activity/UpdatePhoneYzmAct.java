/*
 * Screen where the user types the verification code sent to a phone number and then has the
 * account's phone number changed. The number arrives in the intent extra "phone". Resend calls
 * sendCode, which on success starts a 60-second countdown driven by handler and MyThread. Submit
 * calls checkVerifyCode, whose success chains into updateBirthday, the request that writes
 * cMobile; on its success the code-entry panel is hidden and root is shown, and root's button
 * opens UpDatePhoneSuccessAct. Either of two broadcasts closes the screen.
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
import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MyEditText;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description  描述：修改手机号输入验证码
 */

public class UpdatePhoneYzmAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_update_phone)
    TextView tvUpdatePhone;
    @Bind(R.id.met_update_phone)
    MyEditText metUpdatePhone;
    @Bind(R.id.tv_update_sendphone)
    TextView tvUpdateSendphone;
    @Bind(R.id.v_updatephoneyzm_line)
    View vUpdatephoneyzmLine;
    @Bind(R.id.bt_updatephone_submit)
    Button btUpdatephoneSubmit;
    @Bind(R.id.ll_updatephone_mains)
    PercentLinearLayout llUpdatephoneMains;
    @Bind(R.id.tv_dialogphone_phone)
    TextView tvDialogphonePhone;
    @Bind(R.id.tv_dialogphone_submit)
    TextView tvDialogphoneSubmit;
    @Bind(R.id.root)
    PercentLinearLayout root;
    /**
     * Latest text of the code field, refreshed on every edit; submit does nothing while it is
     * empty.
     */
    String yzm = "";
    String updatephone = "";
    /**
     * Finishes the activity on any broadcast it is registered for; onCreate registers it for two
     * actions and onDestroy unregisters it.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Seconds left before resend is allowed again; MyThread decrements it and the handler puts it
     * back to 60 once it reaches zero.
     */
    private int count = 60;//倒计时
    /**
     * Set in onDestroy so that a tick sent by a MyThread still asleep does not touch views after
     * teardown.
     */
    private boolean destroyed;
    // 每秒刷新倒计时显示
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            // Each tick with time left starts one more MyThread, so the chain advances one second
            // per step. Example: after a successful send the first message arrives with count 59
            // and shows "59s"; the message with count 0 ends the chain, re-enables the resend text
            // and restores 60 for the next send.
            if (count > 0) {
                tvUpdateSendphone.setText(count + "s");
                tvUpdateSendphone.setTextColor(getResources().getColor(R.color.hint_text));
                MyThread myThread = new MyThread();
                myThread.start();
            } else {
                tvUpdateSendphone.setText("再次获取验证码");
                tvUpdateSendphone.setTextColor(getResources().getColor(R.color.text_blues));
                tvUpdateSendphone.setEnabled(true);
                count = 60;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_updatephone_yzm);
        // Binding comes after contentView because the bound views must already exist in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitle("填写验证码");
        InitUI();
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
        registerReceiver(receiver2, new IntentFilter("action_updatephone"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops queued ticks; the destroyed flag covers a tick posted later by a thread that was
        // still sleeping.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver2);
    }

    /**
     * 初始化数据
     */
    private void InitUI() {
        updatephone = getIntent().getStringExtra("phone");
        tvDialogphonePhone.setText("手机号" + updatephone);
        metUpdatePhone.setHint("请输入验证码");
        metUpdatePhone.setFalse(false);
        tvUpdatePhone.setText("+86 " + updatephone);
        metUpdatePhone.setUnderLine(vUpdatephoneyzmLine);
        metUpdatePhone.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the text from metUpdatePhone rather than from s. The submit text turns
                // white only while something is typed, but the button is never disabled here.
                yzm = metUpdatePhone.getText();
                if (yzm.length() > 0) {
                    btUpdatephoneSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btUpdatephoneSubmit.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 左边点击事件
     */
    @Override
    public void clickLeft() {
        super.clickLeft();
        // The left title-bar action just closes the screen.
        finish();
    }

    /**
     * 右边点击事件
     */
    @Override
    public void clickRight() {
        super.clickRight();

    }

    @Override
    @OnClick({R.id.tv_update_sendphone, R.id.bt_updatephone_submit, R.id.tv_dialogphone_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_sendphone://重新发送验证码
                // Stays disabled until the send fails or the countdown ends, so a second countdown
                // chain cannot start while one is running.
                tvUpdateSendphone.setEnabled(false);
                sendCode(updatephone);
                break;
            case R.id.bt_updatephone_submit://提交验证码
                // The title changes even when the code is empty and nothing is sent.
                setTitle("更换手机号");
                if (TextUtils.isEmpty(yzm)) {
                } else {
                    //验证码不为空
                    Tools.hideInput(UpdatePhoneYzmAct.this, metUpdatePhone);
                    checkVerifyCode(updatephone, yzm);
                }
                break;
            case R.id.tv_dialogphone_submit://提交手机号码
                //进入成功页面
                Intent intent = new Intent(UpdatePhoneYzmAct.this, UpDatePhoneSuccessAct.class);
                intent.putExtra("phone", updatephone);
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    public void sendCode(String phone) {
        progress("正在发送验证码");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).sendConde(phone, "3").enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // A response with no parsed body, such as an HTTP error status, is routed to
                // onFailure, which shows the generic network message; the status code in the
                // Throwable is never displayed.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (response.body().code == 200) {
                    App.toast("验证码已发送");
                    // Starts the countdown; the first tick arrives one second later.
                    MyThread myThread = new MyThread();
                    myThread.start();
                } else {
                    // The server refused the send, so resend is re-enabled at once and no
                    // countdown runs.
                    tvUpdateSendphone.setEnabled(true);
                    App.toastErrorBitmap("\n" + "   " + response.body().message + "   " + "", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                hideProgress();
                tvUpdateSendphone.setEnabled(true);
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   " + "", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 校验验证码
     */
    public void checkVerifyCode(final String phone, String yzm) {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).checkVerifyCode(phone, yzm).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (response.body().code == 200) {
                    // Progress stays shown on this path because updateBirthday hides it when its
                    // own request completes.
                    updateBirthday(phone);
                } else {
                    hideProgress();
                    App.toastErrorBitmap("\n" + "   " + response.body().message + "   " + "", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   " + "", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 更新手机号
     */
    public void updateBirthday(final String updatephone) {
        //构建表单参数
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The user id goes into the form and is also passed as a separate argument alongside the
        // token.
        builder.addFormDataPart("id", App.getCurrentUser().id);
        builder.addFormDataPart("cMobile", "" + updatephone);
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).update(App.getCurrentUser().id, App.getToken(), builder.build().parts()).enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                hideProgress();
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (response.body().code == 200) {
                    // Stores the returned user, then swaps the code-entry panel for root, which
                    // shows the number and the button leading to the success screen.
                    App.setUser(response.body().data);
                    root.setVisibility(View.VISIBLE);
                    llUpdatephoneMains.setVisibility(View.GONE);
                } else if (response.body().code == 1008) {
                    // Code 1008 opens the login screen and shows the token error text; this
                    // activity is not finished, so it remains in the back stack.
                    startActivity(new Intent(UpdatePhoneYzmAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n" + "   " + response.body().message + "   " + "", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   " + "", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * One countdown step: it waits a second off the UI thread, decrements count and posts to
     * handler, which starts the next step or ends the chain.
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
        // The page name must match the one given to onPageEnd in onPause so the analytics pair the
        // start and end of each visit.
        MobclickAgent.onPageStart("修改手机号");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改手机号");
        MobclickAgent.onPause(this);
    }
}
