/*
 * Second step of phone login: shows the number the SMS code went to, runs a 60-second resend
 * countdown, and logs in once the code view reports a full code. The countdown is a chain of
 * one-second MyThread ticks that decrement count and post to handler. The handler updates the
 * resend label and starts the next tick until count reaches zero. getLogin saves the returned
 * token and user, broadcasts the login, opens RegAct for an incomplete profile and then finishes.
 * onDestroy sets destroyed, clears the handler and unregisters the receiver, so late ticks and
 * broadcasts do not touch a finished screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.widget.ProgressDialog;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.util.KeyboardUtils;
import mobi.evvibex.seikoeyes.widget.VerificationCodeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationCodeAct extends BasesActivity implements View.OnClickListener {

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_find_yzm_count)
    TextView tvFindYzmCount;
    @Bind(R.id.verificationcodeview)
    VerificationCodeView viewVerification;
    @Bind(R.id.pl_code)
    PercentLinearLayout plCode;

    /**
     * Compared with 1 and 3 in sendCode and login to choose the code type and the index passed on.
     */
    private int typeIndex = 0;
    private User user = null;

    /**
     * Seconds left before a resend is allowed. Ticks decrement it, and the handler resets it to 60
     * when it reaches 0.
     */
    private int count = 60;
    /**
     * Set in onDestroy so a tick that was already sleeping does not update the views afterwards.
     */
    private boolean destroyed = false;
    ProgressDialog progressDialog;

    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_authenticationcode);
        ButterKnife.bind(this);

        KeyboardUtils.showKeyboard(plCode);
        goneTitle();
        initUI();

        // Any "action_update_login" broadcast closes this screen; onDestroy unregisters it.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));

    }

    private void initUI() {
        progressDialog = new ProgressDialog(this);
        // Starts the first countdown tick as the screen opens, so the resend label is disabled for
        // the first 60 seconds.
        new MyThread().start();
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText("验证码已发送至+86" + phone);

        viewVerification.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // A finished code goes straight to getLogin; checkVerifyCode is not on this path.
                getLogin(phone, content);
            }
        });
    }

    /**
     * 短信验证码
     */
    public void checkVerifyCode(String phone, String yzm) {
        // On code 200 it logs in with the same phone and code; on another code it shows the server
        // message; on a network failure it offers the retry dialog.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).checkVerifyCode(phone, yzm).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                Log.e("code=", response.body().code + "");
                if (response.body().code == 200) {
                    Log.e("phone1=", phone);
                    getLogin(phone, yzm);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                deopOut(phone, yzm);
            }
        });
    }

    /**
     * Retry dialog after a network failure: the content text is hidden so only the title shows,
     * cancel just closes, and confirm calls getLogin again with the same phone and code.
     */
    private void deopOut(String phone, String yzm) {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView content = dialog.findViewById(R.id.tv_drop_out_content);
        TextView title = dialog.findViewById(R.id.tv_drop_out_title);
        TextView confirm = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView cancel = dialog.findViewById(R.id.tv_drop_out_quxiao);

        title.setText("网络异常，登录失败，请重新提交验证码");
        content.setText("");
        content.setVisibility(View.GONE);
        cancel.setText("取消");
        cancel.setTextColor(getResources().getColor(R.color.text_blacks));
        confirm.setText("重新提交");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel.setTextColor(getResources().getColor(R.color.text_blacks));
        confirm.setTextColor(getResources().getColor(R.color.text_yellow));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getLogin(phone, yzm);
            }
        });
    }

    /**
     * Sends the phone, the code, the JPush registration id and "1". A response with no body is
     * reported as a network failure, and the progress dialog is dismissed on every outcome.
     */
    private void getLogin(String phone, String yzm) {
        Log.e("phone2=", phone);

        progressDialog.setMesage("正在登录");
        progressDialog.show();
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).checkPhoneCode(phone, yzm, JPushInterface.getRegistrationID(this), "1").enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                progressDialog.dismiss();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {

                    //清除试戴缓存
                    SharedPreferencesHelper.saveString("try_sexId", "");
                    SharedPreferencesHelper.saveString("try_ageId", "");
                    SharedPreferencesHelper.saveString("try_faceId", "");

                    //存入 token
                    SharedPreferencesHelper.saveString("token", response.body().token);
                    App.setUser(response.body().data);
                    App.setToken(response.body().token);
                    // Other screens listening for "action_login_update" can refresh their login
                    // state.
                    sendBroadcast(new Intent("action_login_update"));
                    //信息未完善时进入注册页
                    if (response.body().isComplete.equals("0")) {
                        Intent intent = new Intent(AuthenticationCodeAct.this, RegAct.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    }
                    // Runs whether or not RegAct was started, so going back from RegAct does not
                    // return to this screen.
                    finish();
                } else {
                    progressDialog.dismiss();
                    App.toastErrorBitmap(response.body().message, R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                progressDialog.dismiss();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 完善信息
     */
    public void perfectInfo(String info) {
        progresss("正在完善信息...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).perfectInfos(info, App.getcWeChatId(), App.getcTencentId(), App.getcWeiboId()).enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                hideProgresss();
                if (response.body().code == 200) {
                    login();
                } else {
                    App.toast(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                hideProgresss();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });

    }

    /**
     * 登录  服务器入口
     */
    public void login() {
        progresss("正在加载...");
        APIFactory apiFactory = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        String regId = SharedPreferencesHelper.getString("regId", "");
        apiFactory.login("", App.getcWeChatId(), App.getcTencentId(), App.getcWeiboId(), "", "1", regId).enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                hideProgresss();
                if (response.body().code == 200) {
                    App.setUser(response.body().data);
                    App.setToken(response.body().token);

                    Intent intent = new Intent(AuthenticationCodeAct.this, BindPhoneAct.class);
                    // Example: with typeIndex 3, BindPhoneAct gets index 1; otherwise it gets this
                    // activity's own "index" extra, 0 if absent.
                    if (3 == typeIndex) {
                        intent.putExtra("index", 1);
                    } else {
                        intent.putExtra("index", getIntent().getIntExtra("index", 0));
                    }
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                hideProgresss();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    // 登录广播，收到后关闭页面
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops queued tick messages; a thread still sleeping can post later, which the destroyed
        // flag handles.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver1);
    }


    @OnClick({R.id.iv_back, R.id.tv_find_yzm_count})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //关闭
                finish();
                break;
            case R.id.tv_find_yzm_count:  //发送验证码
                // The label equals this exact text only after the handler's reset, so taps during
                // the countdown ("Ns…") do nothing.
                if (tvFindYzmCount.getText().toString().equals("重新获取验证码")) {
                    sendCode(phone);
                }
                break;
        }
    }



    private void sendCode(String phone) {
        progresss("正在发送验证码");
        // With typeIndex 1 or 3 the type comes from App.getType(); otherwise it is 1, sent as the
        // string "1".
        int type = (1 == typeIndex || 3 == typeIndex) ? App.getType() : 1;
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).sendConde(phone, type + "").enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgresss();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    try {
                        user = null;
                        if (response.body().data != null && !"".equals(response.body().data)) {
                            // Converts the loosely typed data to a User by serializing it to JSON
                            // and parsing it back; null or empty data leaves user null.
                            user = new Gson().fromJson(new Gson().toJson(response.body().data), User.class);
                        }
                    } catch (Exception e) {
                        App.toastErrorBitmap("\n   数据解析出错   ", R.mipmap.icon_back_exit);
                    }
                    // Restarts the countdown. count is back at 60, because the handler reset it
                    // when the previous run ended.
                    new MyThread().start();
                    App.toast("验证码已发送");
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }

            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                hideProgresss();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Runs on the main thread, one message per tick. Trace: count 60 → tick makes 59 → shows
     * "59s…" and starts the next tick … tick makes 0 → shows the reset label in orange and sets
     * count to 60. That gives 60 seconds in all.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            if (count > 0) {
                tvFindYzmCount.setTextColor(getResources().getColor(R.color.text_gray));
                tvFindYzmCount.setText(count + "s后重新获取验证码");
                new MyThread().start();
            } else {
                tvFindYzmCount.setTextColor(getResources().getColor(R.color.text_orange));
                tvFindYzmCount.setText("重新获取验证码");
                count = 60;
            }
        }
    };

    /**
     * One tick: sleeps one second, decrements count and posts message 1. If interrupted, it skips
     * both, so the chain stops.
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
        // Umeng page name; onPause must end the same name for the visit to be counted.
        MobclickAgent.onPageStart("关于精工眼镜");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于精工眼镜");
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        // progressDialog is created in initUI, so finish relies on onCreate having run; it closes
        // the dialog so the dialog does not outlive the window.
        progressDialog.dismiss();
        super.finish();
    }
}
