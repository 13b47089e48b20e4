/*
 * Runs the phone verification screen. The user enters a mobile number, requests an SMS code, types
 * the code and presses next. That starts a chain of four server calls: send code, check code,
 * complete the account with the stored social ids, and log in. When all succeed, RegAct opens with
 * the phone and code. Text watchers keep the phone and yzm fields current, and a chain of
 * one-second threads driven by handler shows the resend countdown. The caller's "index" extra
 * picks the labels, the code type and the index forwarded to RegAct, and two broadcast receivers
 * let other screens close this one.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MyEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  获取验证码
 */
public class FindYzmAct extends BasesActivity implements View.OnClickListener{
    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null until that call, so InitUI
     * must run after it.
     */
    @Bind(R.id.et_find_phone)
    EditText etFindPhone;
    @Bind(R.id.met_find_phone)
    MyEditText metFindPhone;
    @Bind(R.id.et_find_yzm)
    EditText etFindYzm;
    @Bind(R.id.met_find_yzm)
    MyEditText metFindYzm;
    @Bind(R.id.tv_find_yzm)
    TextView tvFindYzm;
    @Bind(R.id.tv_find_yzm_count)
    TextView tvFindYzmCount;
    @Bind(R.id.v_findyzm_line)
    View vFindyzmLine;
    @Bind(R.id.bt_find_next)
    Button btFindNext;
    @Bind(R.id.tv_find_content)
    TextView tvFindContent;//中文提示
    @Bind(R.id.iv_back)
    ImageView iv_back;

    /**
     * 手机号码
     */
    private String phone = "";
    /**
     * 验证码
     */
    private String yzm = "";
    /**
     * user
     */
    private User user = null;
    /**
     * Type
     */
    private int typeIndex = 0;
    /**
     * Closes this screen when the login update broadcast arrives. login starts RegAct without
     * finishing this activity, so this receiver and finishReceiver are what dismiss it from later
     * screens.
     */
    private BroadcastReceiver updateLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Has the same effect for the general finish broadcast.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            FindYzmAct.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the ids can be found, and InitUI in
        // turn needs the bound views.
        contentView(R.layout.ac_findyzm);
        ButterKnife.bind(this);//ButterKnife注入
        goneTitle();//隐藏头布局

        InitUI();
    }

    /**
     * 初始化
     */
    private  void  InitUI(){

        // Read once. 1 and 3 get their own labels, and every other value, including the default 0,
        // is treated as registration. The same value later decides the code type in sendCode and
        // the index forwarded by login.
        typeIndex = getIntent().getIntExtra("index",0);
        metFindPhone.setHint("请输入手机号");
        metFindPhone.setPhone(true);
        metFindYzm.setUnderLine(vFindyzmLine);

        if(1 == typeIndex){//找回密码
            setTitle("");
            metFindYzm.setHint("短信验证码");
        }else if(3==typeIndex){
            setTitle("");
            btFindNext.setText("确 认");
            metFindYzm.setHint("请输入验证码");
            // Only mode 3 relabels the next button as a confirm and shows the extra hint text.
            tvFindContent.setVisibility(View.VISIBLE);
        }else{//0:注册
            setTitle("");
            metFindYzm.setHint("短信验证码");
        }
        metFindPhone.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone is stored trimmed, while the code watcher stores the raw text. The
                // button text turns white only when both are non-empty; for example, typing a
                // phone while the code is still empty leaves it at the 20% translucent colour.
                // Colour is the only cue: the button stays clickable, and onClick repeats the
                // emptiness check.
                phone = metFindPhone.getTextTrim();
                if(phone.length()>0 && yzm.length()>0){
                    btFindNext.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btFindNext.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        metFindYzm.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // phone here is the value last stored by the other watcher, so the button colour
                // is right whichever field was edited last.
                yzm = metFindYzm.getText();
                if(phone.length()>0 && yzm.length()>0){
                    btFindNext.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btFindNext.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //注册广播
        registerReceiver(finishReceiver, new IntentFilter(
                "action_finish"));
        // The receivers are registered here rather than in onResume, so they stay active while the
        // screen is in the background and are removed only in onDestroy.
        registerReceiver(updateLoginReceiver, new IntentFilter(
                "action_update_login"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown chain. A MyThread still asleep will post one more message after the
        // removal below, and handleMessage drops it instead of touching the views or starting
        // another thread.
        destroyed = true;
        // Drops any queued tick so no pending message runs after destruction.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(updateLoginReceiver);
        unregisterReceiver(finishReceiver);
    }

    @OnClick({R.id.tv_find_yzm, R.id.bt_find_next,R.id.iv_back})
    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_find_yzm://验证码
                // Reads the field directly, trimmed, instead of the watcher's phone field. An
                // empty number is ignored silently, and a number rejected by Tools.isMobile only
                // shows an error toast, with no request sent.
                String inputPhone = metFindPhone.getTextTrim();
                if(TextUtils.isEmpty(inputPhone)){
                    return;
                }else if(!Tools.isMobile(inputPhone)){
                    App.toastErrorBitmap("\n   请输入正确的手机号   ", R.mipmap.icon_back_exit);
                    return;
                }
                // sendCode hides tvFindYzm when the send succeeds, which keeps it from being
                // tapped again until the countdown shows it once more.
                sendCode(inputPhone);
                break;
            case R.id.bt_find_next://下一步
                // Uses the fields kept by the text watchers; if either is empty the tap does
                // nothing, which matches the dimmed colour.
                if(TextUtils.isEmpty(yzm) || TextUtils.isEmpty(phone)){
                    return;
                }
                checkVerifyCode(phone,yzm,v);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        // The title bar's left action also closes the screen, after the base class has handled it.
        finish();
    }

    /**
     * 第1步：发送验证码
     * @param phone
     */
    public void sendCode(final String phone){
        progresss("正在发送验证码");
        int type = 1;
        // The password modes 1 and 3 send the app-wide type from App.getType(). Every other mode
        // sends 1, so the initial value is overwritten in both branches.
        if (1 == typeIndex || 3 == typeIndex) {//找回密码
            type = App.getType();
        }else{
            type = 1;
        }
        // The type goes out as text; for example, 1 becomes "1".
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .sendConde(phone, type+"")
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgresss();
                        // A response without a body, as Retrofit gives for error statuses, shows
                        // the same network failure message as onFailure.
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        if (response.body().code == 200) {
                            try {
                                // user is reset first, so absent or empty data leaves it null. The
                                // untyped data object is turned back into JSON and parsed again as
                                // a User.
                                user = null;
                                if(response.body().data!=null && !"".equals(response.body().data)){
                                    user = new Gson()
                                            .fromJson(new Gson().toJson(response.body().data),User.class);
                                }
                            } catch (Exception e) {
                                // A parse error only shows a toast. The countdown below still
                                // starts, because the server has already accepted the send.
                                App.toastErrorBitmap("\n   数据解析出错   ", R.mipmap.icon_back_exit);
                            }
                            // Swaps the send button for the countdown label, then starts the first
                            // one-second tick.
                            tvFindYzm.setVisibility(View.GONE);
                            tvFindYzmCount.setVisibility(View.VISIBLE);
                            MyThread thread = new MyThread();
                            thread.start();
                            App.toast("验证码已发送");
                        } else {
                            // A non-200 code shows the server's message in the one-button dialog.
                            deopOut(response.body().message);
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
     * 第2步：验证验证码
     * @param phone  手机号
     * @param yzm    验证码
     * @param v     View
     */
    public void checkVerifyCode(final String phone, String yzm, final View v){
        progresss("正在验证验证码");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .checkVerifyCode(phone, yzm)
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgresss();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        // Only a verified code moves on to step 3, using the phone captured when
                        // next was pressed.
                        if(response.body().code==200) {
                               perfectInfo(phone);
                        }else {
                            App.toastErrorBitmap("\n   "+response.body().message+"   ", R.mipmap.icon_back_exit);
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
     * 等待刷新
     */
    class MyThread extends Thread {
        /**
         * Each thread does one tick: it sleeps one second, lowers count and posts message 1.
         * handleMessage starts the next thread while count is above zero, so a full countdown uses
         * 60 short-lived threads. count is lowered on these threads and read on the main thread.
         */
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

    /**
     * Seconds left in the countdown; 60 means none is running, and the handler puts it back to 60
     * when it reaches 0.
     */
    private int count = 60;
    private boolean destroyed = false;

    /**
     * The handler is created on the main thread, so handleMessage runs there and may update the
     * views. Trace: after the first tick count is 59 and the label reads "59s". After the sixtieth
     * tick count is 0, so the else branch relabels the send button as a resend, resets the label
     * to "60s", restores count to 60 and hides the countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            if (count > 0) {
                tvFindYzmCount.setText(count+"s");
                tvFindYzmCount.setTextColor(getResources().getColor(R.color.hint_text));
                MyThread thread = new MyThread();
                thread.start();
            } else {
                tvFindYzm.setText("再次获取验证");
                tvFindYzmCount.setText("60s");
                tvFindYzmCount.setTextColor(getResources().getColor(R.color.text_orange));
                tvFindYzm.setVisibility(View.VISIBLE);
                tvFindYzmCount.setVisibility(View.GONE);
                count = 60;
            }
        }
    };


    /**
     * 第3步：完善信息
     * @param phone  手机号
     */
    public void perfectInfo(String phone){

        progresss("正在完善信息...");
        // Sends the verified phone together with the three social ids held by App. Only a 200
        // reply continues to login; any other code toasts the server message.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .perfectInfos(phone, App.getcWeChatId(), App.getcTencentId(), App.getcWeiboId())
                .enqueue(new Callback<BaseResponseEntity<User>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                        hideProgresss();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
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
     * 第4步：登錄
     */
    public void login(){

        progresss("正在加载...");
        APIFactory apiFactory = RetrofitFactory.INSTANCE
                .getRetrofit().create(APIFactory.class);
        // scrCode and otherId are sent empty and type is fixed at "1". regId comes from shared
        // preferences and is empty if it was never saved.
        String otherId = "";
        String scrCode = "";
        String cWeChatId = App.getcWeChatId();
        String cTencentId = App.getcTencentId();
        String cWeiboId = App.getcWeiboId();
        String type = "1";
        String regId = SharedPreferencesHelper.getString("regId", "");
        apiFactory.login(scrCode, cWeChatId, cTencentId, cWeiboId, otherId, type,regId)
                .enqueue(new Callback<BaseResponseEntity<User>>() {

                    @Override
                    public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                        hideProgresss();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        if (response.body().code == 200) {
                            // The user and token are stored on App before RegAct starts.
                            App.setUser(response.body().data);
                            App.setToken(response.body().token);

                            Intent intent =  new Intent(FindYzmAct.this, RegAct.class);
                            // Mode 3 is forwarded to RegAct as index 1; any other mode passes
                            // through unchanged, for example 0 stays 0.
                            if(typeIndex == 3){//修改密码
                                intent.putExtra("index",1);
                            }else{
                                intent.putExtra("index",getIntent().getIntExtra("index",0));
                            }
                            // phone and yzm here are the fields kept by the text watchers, not
                            // values passed into this method.
                            intent.putExtra("phone",phone);
                            intent.putExtra("yzm",yzm);
                            // This screen is not finished here. It stays on the back stack until a
                            // finish broadcast arrives or the user goes back.
                            startActivity(intent);//下一步
                        } else {
                            App.toastErrorBitmap("\n" + response.body().message + "   ", R.mipmap.icon_back_exit);

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                        hideProgresss();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and session resume calls are paired with the page end and pause calls in
        // onPause, which gives the analytics page its timing.
        MobclickAgent.onPageStart("获取验证码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("获取验证码");
        MobclickAgent.onPause(this);
    }

    /**
     * 显示错误提示对话框
     */

    private void  deopOut(String msg){

        // Builds a single-button notice. The cancel button and its divider are hidden, so only the
        // confirm button, which dismisses, or a tap outside closes the dialog.
        final Dialog dialog = new Dialog(this, R.style.Dialog);//创建一个Dialog;
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可消失
        dialog.show();
        View vDIalogTwoLIXian = dialog.findViewById(R.id.v_drop_out_determine);
        TextView tvDIalogContent = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tvDIalogTitle =  dialog.findViewById(R.id.tv_drop_out_title);
        TextView tvDialogQueDing = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tvDialogQuXIao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tvDIalogTitle.setText("温馨提示");
        tvDIalogContent.setText(msg);
        tvDialogQuXIao.setText("");
        tvDialogQuXIao.setVisibility(View.GONE);
        vDIalogTwoLIXian.setVisibility(View.GONE);
        tvDialogQuXIao.setTextColor(getResources().getColor(R.color.text_blacks));
        tvDialogQueDing.setText("确定");
        tvDialogQuXIao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvDialogQuXIao.setTextColor(getResources().getColor(R.color.text_blacks));
        tvDialogQueDing.setTextColor(getResources().getColor(R.color.text_yellow));
        tvDialogQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }



}
