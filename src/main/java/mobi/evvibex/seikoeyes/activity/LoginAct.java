/*
 * Runs the login screen: phone and password login, requesting an SMS login code, and WeChat, QQ or
 * Weibo login through UMShareAPI. Handlers check the phone, password and agreement box in that
 * order and stop at the first failure with a toast. Every request uses LoginCallback, which hides
 * the progress and passes only a code 200 body to onOk. Successful logins store the token and user
 * in saveLogin and end in loginFinished. A third-party account without a mobile number first gets
 * a dialog that chooses between finishing and completing its details.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Map;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.android.percent.support.PercentLinearLayout;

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
 * 登录：手机号+密码登录、短信验证码登录（AuthenticationCodeAct）、注册（FindYzmAct index 0）、
 * 忘记密码（ForgetPwdAct）、微信/QQ/微博登录（未绑定手机号时完善信息：FindYzmAct index 1）。
 * Extra "isSetting": true when a screen sent the user here to log in and wants them back; without it
 * (session expired, logout from the me tab, MainActivity) a finished login returns to HomeAct.
 * The views are bound by LoginAct$$ViewBinder; the phone and password are typed into the MyEditText
 * fields met_login_phone / met_login_pwd.
 */
public class LoginAct extends BasesActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind(this) in onCreate. InitUI dereferences metLoginPhone and
     * metLoginPwd right after that call, so binding must come first.
     */
    ImageView ivLoginLogo;
    TextView tvCodeLogin;
    EditText etLoginPhone;
    EditText etLoginPwd;
    TextView tvLoginForgetPassword;
    Button btLoginLogin;
    Button btLoginReg;
    ImageView ivLoginWeibo;
    ImageView ivLoginWechat;
    ImageView ivLoginQq;
    MyEditText metLoginPhone;
    MyEditText metLoginPwd;
    PercentLinearLayout plPassword;
    PercentLinearLayout plTips;
    ImageView iv_back;
    TextView tv_fw;
    TextView tv_ys;
    RadioButton radioButton;

    /**
     * 是否从需要登录的页面进入（登录后返回原页面）
     */
    private boolean isSetting = false;

    // 登录或注册完成后关闭页面
    private BroadcastReceiver updateLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_login);
        ButterKnife.bind(this);
        goneTitle();
        // Read once at creation; loginFinished uses it to decide whether to open HomeAct.
        isSetting = getIntent().getBooleanExtra("isSetting", false);
        InitUI();
        // One receiver is registered for two actions. loginFinished sends both, so this screen
        // also gets its own broadcasts, and the single unregisterReceiver in onDestroy removes
        // both registrations.
        registerReceiver(updateLoginReceiver, new IntentFilter("action_update_login"));
        registerReceiver(updateLoginReceiver, new IntentFilter("action_login_update"));
    }

    private void InitUI() {
        metLoginPhone.setHint("请输入手机号");
        metLoginPhone.setPhone(true);
        metLoginPwd.setHint("请输入密码");
        metLoginPwd.setPassWord(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateLoginReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login_login: {//手机号密码登录
                // The phone is trimmed but the password is not, so spaces in a password are sent
                // as typed.
                String phone = metLoginPhone.getTextTrim();
                String pwd = metLoginPwd.getText();
                if (!isPhoneValid(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    App.toastErrorBitmap("\n   请输入密码   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (!isAgree()) {
                    return;
                }
                login(phone, pwd);
                break;
            }
            case R.id.tv_code_login: {//验证码登录
                String phone = metLoginPhone.getTextTrim();
                if (!isPhoneValid(phone)) {
                    return;
                }
                if (!isAgree()) {
                    return;
                }
                sendCode(phone);
                break;
            }
            case R.id.bt_login_reg: {//注册
                Intent intent = new Intent(this, FindYzmAct.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            }
            case R.id.tv_login_forget_password://忘记密码
                startActivity(new Intent(this, ForgetPwdAct.class));
                break;
            case R.id.iv_login_wechat:
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_login_qq:
                thirdLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_login_weibo:
                thirdLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_fw: {//服务条款
                Intent intent = new Intent(this, ServiceAct.class);
                intent.putExtra("types", "2");
                startActivity(intent);
                break;
            }
            case R.id.tv_ys: {//隐私政策
                Intent intent = new Intent(this, ServiceAct.class);
                intent.putExtra("types", "3");
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 手机号是否已填且格式正确（否则提示）
     */
    private boolean isPhoneValid(String phone) {
        // Empty is tested before Tools.isMobile so that an empty field gets its own message.
        if (TextUtils.isEmpty(phone)) {
            App.toastErrorBitmap("\n   请输入手机号   ", R.mipmap.icon_back_exit);
            return false;
        }
        if (!Tools.isMobile(phone)) {
            App.toastErrorBitmap("\n   请输入正确的手机号   ", R.mipmap.icon_back_exit);
            return false;
        }
        return true;
    }

    /**
     * 是否已勾选同意服务条款和隐私政策
     */
    private boolean isAgree() {
        if (!radioButton.isChecked()) {
            App.toastErrorBitmap("\n   请先阅读并同意《服务条款》和《隐私政策》   ", R.mipmap.icon_back_exit);
            return false;
        }
        return true;
    }

    /**
     * 手机号+密码登录
     */
    public void login(String phone, String pwd) {
        // LoginCallback hides this progress on every outcome: success, error code or network
        // failure.
        progress("正在登录...");
        // The stored regId, or an empty string if none was saved, goes with every login request.
        String regId = SharedPreferencesHelper.getString("regId", "");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .login(phone, "", "", "", pwd, "1", regId)
                .enqueue(new LoginCallback() {
                    @Override
                    void onOk(BaseResponseEntity<User> body) {
                        //手机号登录，清除第三方登录信息
                        App.setcWeChatId("");
                        App.setcTencentId("");
                        App.setcWeiboId("");
                        App.setType(0);
                        saveLogin(body);
                        loginFinished(true);
                    }
                });
    }

    /**
     * 发送登录验证码，成功后进入验证码页
     */
    public void sendCode(final String phone) {
        progress("正在发送验证码");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .sendCondes(phone, "2")
                .enqueue(new LoginCallback() {
                    @Override
                    void onOk(BaseResponseEntity<User> body) {
                        App.toast("验证码已发送");
                        // Reached only on code 200; the code screen gets the phone and index 0.
                        Intent intent = new Intent(LoginAct.this, AuthenticationCodeAct.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 第三方授权
     */
    private void thirdLogin(SHARE_MEDIA platform) {
        // Authorization also needs the agreement box. The result arrives in authListener, which
        // depends on onActivityResult forwarding the activity result to UMShareAPI.
        if (!isAgree()) {
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            progress("正在加载...");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideProgress();
            // The platform id is "uid", falling back to "openid" when that is empty. For example,
            // a map holding only openid uses it. A null map, or both keys empty, ends with an
            // authorization failure toast.
            String uid = data == null ? null : data.get("uid");
            if (TextUtils.isEmpty(uid) && data != null) {
                uid = data.get("openid");
            }
            if (TextUtils.isEmpty(uid)) {
                App.toastErrorBitmap("\n   授权失败   ", R.mipmap.icon_back_exit);
                return;
            }
            // All three ids are cleared before one is set, so only the current platform's id is
            // non-empty when thirdPartyLogin sends all three. Any other platform returns here
            // without a login.
            App.setcWeChatId("");
            App.setcTencentId("");
            App.setcWeiboId("");
            if (platform == SHARE_MEDIA.WEIXIN) {
                App.setcWeChatId(uid);
            } else if (platform == SHARE_MEDIA.QQ) {
                App.setcTencentId(uid);
            } else if (platform == SHARE_MEDIA.SINA) {
                App.setcWeiboId(uid);
            } else {
                return;
            }
            // 第三方账号绑定手机号时获取验证码的类型（FindYzmAct/AuthenticationCodeAct 读取）：1 注册
            App.setType(1);
            // Runs only after a non-empty id has been stored for WeChat, QQ or Weibo.
            thirdPartyLogin();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels also hide the progress shown in onStart.
            hideProgress();
            App.toastErrorBitmap("\n   授权失败   ", R.mipmap.icon_back_exit);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgress();
            App.toast("授权已取消");
        }
    };

    /**
     * 第三方ID登录
     */
    public void thirdPartyLogin() {
        progress("正在登录...");
        String regId = SharedPreferencesHelper.getString("regId", "");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .login("", App.getcWeChatId(), App.getcTencentId(), App.getcWeiboId(), "", "1", regId)
                .enqueue(new LoginCallback() {
                    @Override
                    void onOk(BaseResponseEntity<User> body) {
                        // saveLogin runs before the check, so the token and user are stored even
                        // when the account still needs a mobile number and the dialog follows.
                        saveLogin(body);
                        // An empty token, no user or an empty cMobile all count as unbound and
                        // open the dialog. Only a user with a mobile number finishes straight
                        // away.
                        if (TextUtils.isEmpty(body.token) || body.data == null || TextUtils.isEmpty(body.data.cMobile)) {
                            //未绑定手机号，完善信息
                            deopOut();
                        } else {
                            loginFinished(true);
                        }
                    }
                });
    }

    /**
     * 登录、发送验证码的回调：收起进度；无响应体或请求失败时提示网络连接失败，
     * code 不是 200 时提示 message，是 200 时交给 onOk
     */
    private abstract class LoginCallback implements Callback<BaseResponseEntity<User>> {
        /**
         * Called only with a non-null body whose code is 200; every other outcome is handled below
         * with a toast.
         */
        abstract void onOk(BaseResponseEntity<User> body);

        @Override
        public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
            hideProgress();
            BaseResponseEntity<User> body = response.body();
            if (body == null) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                return;
            }
            // Only exactly 200 counts as success; any other code shows the server's message.
            if (body.code == 200) {
                onOk(body);
            } else {
                App.toastErrorBitmap("\n   " + body.message + "   ", R.mipmap.icon_back_exit);
            }
        }

        @Override
        public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
            hideProgress();
            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
        }
    }

    /**
     * 保存登录信息
     */
    private void saveLogin(BaseResponseEntity<User> body) {
        //清除试戴缓存
        SharedPreferencesHelper.saveString("try_sexId", "");
        SharedPreferencesHelper.saveString("try_ageId", "");
        SharedPreferencesHelper.saveString("try_faceId", "");
        //存入 token
        SharedPreferencesHelper.saveString("token", body.token == null ? "" : body.token);
        // App gets the user and the raw token, which may be null, while preferences hold an empty
        // string in that case.
        App.setUser(body.data);
        App.setToken(body.token);
    }

    /**
     * 登录结束
     *
     * @param complete false: 继续完善信息（FindYzmAct index 1）
     */
    private void loginFinished(boolean complete) {
        // complete true sends both "action_update_login" and "action_login_update"; false sends
        // only the second. Screens that close on the first therefore stay open while details are
        // completed.
        if (complete) {
            sendBroadcast(new Intent("action_update_login"));
        }
        sendBroadcast(new Intent("action_login_update"));
        // Without isSetting, HomeAct is opened with show 1. CLEAR_TOP with SINGLE_TOP reuses a
        // running HomeAct and closes the activities above it, instead of stacking a new one.
        if (!isSetting) {
            Intent home = new Intent(this, HomeAct.class);
            home.putExtra("show", 1);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(home);
        }
        // To complete details, FindYzmAct index 1 is started after HomeAct so it lands on top of
        // it.
        if (!complete) {
            Intent intent = new Intent(this, FindYzmAct.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        }
        // The screen closes in every case, including when called from the dialog.
        finish();
    }

    /**
     * 完善信息提示
     */
    private void deopOut() {
        // The dialog cannot be closed by back or an outside touch, so the user must pick. "再等等"
        // finishes the login as complete; "好的" goes on to complete the details.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView tvContent = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tvTitle = dialog.findViewById(R.id.tv_drop_out_title);
        TextView queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tvTitle.setText("请您完善信息体验全部功能");
        tvContent.setText("赢取积分");
        quxiao.setText("再等等");
        queding.setText("好的");
        quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        queding.setTextColor(getResources().getColor(R.color.text_yellow));
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loginFinished(true);
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完善信息
                dialog.dismiss();
                loginFinished(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets authListener receive the platform's
        // authorization outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UMShareAPI keeps its own state in the same bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name so the analytics records pair up.
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }
}
