/*
 * Collects a nickname and a password typed twice, then either registers a new account or completes
 * the profile of a third-party login, chosen by the "index" extra of the launching intent. Three
 * text watchers keep name, pwd1 and pwd2 in step with their inputs and dim the submit button until
 * all are filled. The submit click validates them and calls registered or perfectInfo, and
 * perfectInfo chains into login on success. A scan result returned through onActivityResult
 * supplies the referrer id that both requests send. A receiver registered for the activity's
 * lifetime closes the screen on "action_update_login", which the success paths and the skip button
 * also send.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MyEditText;
import mobi.evvibex.seikoeyes.zxing.CaptureActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户注册信息
 */
public class RegAct extends BasesActivity implements View.OnClickListener {
    @Bind(R.id.et_reg_name)
    EditText etRegName;
    @Bind(R.id.met_reg_name)
    MyEditText metRegName;
    @Bind(R.id.et_reg_phone)
    EditText etRegPhone;
    @Bind(R.id.et_reg_yzm)
    EditText etRegYzm;
    @Bind(R.id.tv_reg_findyzm)
    TextView tvRegFindyzm;
    @Bind(R.id.met_reg_pwd)
    MyEditText metRegPwd;
    @Bind(R.id.et_reg_pwd)
    EditText etRegPwd;
    @Bind(R.id.tv_reg_pwddialog)
    TextView tvRegPwddialog;
    @Bind(R.id.met_reg_pwd2)
    MyEditText metRegPwd2;
    @Bind(R.id.et_reg_pwd2)
    EditText etRegPwd2;
    @Bind(R.id.met_reg_tuiname)
    MyEditText metRegTuiname;
    @Bind(R.id.iv_reg_sao)
    ImageView ivRegSao;
    @Bind(R.id.v_reg_line)
    View vRegLine;
    @Bind(R.id.bt_reg_reg)
    Button btRegReg;
    @Bind(R.id.tv_reg_useragreement)
    TextView tvRegUseragreement;
    @Bind(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Cached copies of the three inputs, written only by the text watchers. They start as "" so
     * the length checks in the watchers and the isEmpty checks in onClick work before any typing.
     */
    private String name = "", pwd1 = "", pwd2 = "";
    /**
     * "1" selects the complete-profile flow and any other value the registration flow; onCreate
     * overwrites this default from the intent.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        contentView(R.layout.ac_reg);
        // Binding must follow contentView so the views exist; until then every @Bind field is
        // null.
        ButterKnife.bind(this);
        // 隐藏标题栏
        goneTitle();
        // getIntExtra falls back to 1, so an intent without "index" yields "1" and opens the
        // complete-profile flow, while index 0 gives "0" and registration.
        type = getIntent().getIntExtra("index", 1) + "";
        if ("1".equals(type)) {
            setTitle("完善信息");
            btRegReg.setText("完 成");
        } else {
            setTitle("注册");
        }
        // 初始化UI
        InitUI();
        // Registered here and unregistered in onDestroy; keep the two paired if either call moves.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    /**
     * Any "action_update_login" broadcast closes the screen, including the ones this activity
     * sends itself after a successful registration, login or skip.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    };

    // 初始化UI
    private void InitUI() {
        metRegName.setHint("昵称");// 设置提示
        metRegPwd.setHint("设置密码");// 设置提示
        metRegPwd.showLowerHint(true);// 显示/隐藏
        metRegPwd.setPassWord(true);// 密码类型
        metRegPwd2.setHint("再次输入密码");// 设置提示
        metRegPwd2.setPassWord(true);// 密码类型
        metRegTuiname.setTextView("推荐人", false);// 设置提示
        metRegTuiname.setUnderLine(vRegLine);// 设置下划线
        // Each watcher updates only its own cached value, then recomputes the button colour from
        // all three. With name "a", pwd1 "123456" and pwd2 still "", the text stays translucent
        // until pwd2 gets a character.
        metRegName.et_save_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads through the MyEditText wrapper rather than the CharSequence argument.
                name = metRegName.getText();
                if (name.length() > 0 && pwd1.length() > 0 && pwd2.length() > 0) {
                    btRegReg.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btRegReg.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        metRegPwd.et_save_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                pwd1 = metRegPwd.getText();
                if (name.length() > 0 && pwd1.length() > 0 && pwd2.length() > 0) {
                    btRegReg.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btRegReg.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        metRegPwd2.et_save_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                pwd2 = metRegPwd2.getText();
                if (name.length() > 0 && pwd1.length() > 0 && pwd2.length() > 0) {
                    btRegReg.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btRegReg.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_reg_findyzm, R.id.iv_reg_sao, R.id.bt_reg_reg, R.id.tv_reg_useragreement, R.id.tv_skip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ignores the tap without any message unless all three cached values are non-empty,
            // matching the dimmed button.
            case R.id.bt_reg_reg:
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    // 弹出Toast提示
                    App.toastErrorBitmap("\n   请输入昵称！   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (TextUtils.isEmpty(pwd1)) {
                    // 弹出Toast提示
                    App.toastErrorBitmap("\n   请输入密码！   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    // 弹出Toast提示
                    App.toastErrorBitmap("\n   请确定密码！   ", R.mipmap.icon_back_exit);
                    return;
                }

                // A first password shorter than six characters, e.g. "12345", is rejected.
                if (pwd1.length() < 6 || pwd1.length() < 6) {
                    // 弹出Toast提示
                    App.toastErrorBitmap("\n   请正确填写注册信息！   ", R.mipmap.icon_back_exit);
                    return;
                }

                // Requires matching passwords, so pwd1 can stand in for pwd2 from here on.
                if (!pwd1.equals(pwd2)) {
                    // 弹出Toast提示
                    App.toastErrorBitmap("\n   密码不一致！   ", R.mipmap.icon_back_exit);
                    return;
                }

                // The phone number comes from the launching intent, not from the etRegPhone field.
                String phone = getIntent().getStringExtra("phone");
                getIntent().getStringExtra("yzm");
                // id is the referrer id from a scan, or "" if no scan succeeded.
                if ("1".equals(type)) {
                    perfectInfo(pwd1, pwd2, name, phone);
                } else
                    registered(phone, pwd1, name, id);
                break;
            case R.id.iv_reg_sao:
                // Passes the "type" extra "0" and request code 0 to the scanner; its result comes
                // back in onActivityResult.
                Intent intent = new Intent(RegAct.this, CaptureActivity.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_reg_findyzm:
                App.toast("验证码已发送");
                break;
            case R.id.tv_reg_useragreement:
                startActivity(new Intent(RegAct.this, UserAgreementAct.class));
                break;
            case R.id.tv_skip:
                // Sends the same two broadcasts as a successful login, which also triggers this
                // activity's own receiver.
                sendBroadcast(new Intent("action_update_login"));
                sendBroadcast(new Intent("action_login_update"));
                finish();
                break;
        }
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    String mobile = "";
    String id = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 0 with data is handled, and requestCode is not checked.
        if (resultCode == 0 && data != null) {
            String result = data.getStringExtra("result");
            // Splits at the first underscore: "42_555" gives id "42" and shows "555" as the
            // referrer. A result with no underscore shows an error and leaves id unchanged.
            if (result.indexOf("_") >= 0) {
                id = result.substring(0, result.indexOf("_"));
                mobile = result.substring(result.indexOf("_") + 1, result.length());
                metRegTuiname.setTextView(mobile, true);
            } else {
                App.toastErrorBitmap("\n   请扫描正确的二维码!   ", R.mipmap.icon_back_exit);
            }
        }
    }

    /**
     * 注册
     */
    public void registered(String mobile, String password, String nickname, String invite_id) {
        // The progress indicator is hidden first in both callbacks, so every outcome closes it.
        progress("正在加载...");
        RetrofitFactory.INSTANCE
                .getRetrofit()
                .create(APIFactory.class)
                .registered(mobile, password, nickname, invite_id)
                .enqueue(new Callback<BaseResponseEntity<User>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                        hideProgress();
                        // A null body, which Retrofit returns for a non-2xx status, is reported as
                        // a connection failure; only code 200 inside the body counts as success.
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        if (response.body().code == 200) {
                            // Stores the returned user and token in App before broadcasting, so
                            // receivers handling the broadcasts can read the new session.
                            App.setUser(response.body().data);
                            App.setToken(response.body().token);
                            sendBroadcast(new Intent("action_finish"));
                            sendBroadcast(new Intent("action_update_login"));
                            finish();

                        } else {
                            App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });

    }

    /**
     * 第三方 完整信息
     */
    public void perfectInfo(String password, String confirmPassword, String nickname, String mobile) {
        progress("正在完善信息...");
        RetrofitFactory.INSTANCE
                .getRetrofit()
                .create(APIFactory.class)
                .perfectInfo(password, confirmPassword, nickname, mobile, App.getcWeChatId(), App.getcTencentId(), App.getcWeiboId(), id)
                .enqueue(new Callback<BaseResponseEntity<User>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                        hideProgress();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        // Success stores no session here; it logs in with the same mobile and
                        // password, and login stores the user and token.
                        if (response.body().code == 200) {
                            App.toastBitmaps("\n   完善信息成功", R.mipmap.icon_select_right);
                            // confirmPassword equals password here because onClick required the
                            // two to match.
                            login(confirmPassword, mobile);
                        } else {
                            App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });

    }

    /**
     * 登录
     */
    public void login(String password, String mobile) {
        progress("正在加载...");
        // This local "1" shadows the activity's type field and is the login type on every call.
        String type = "1";
        // regId defaults to "" when none has been saved.
        String regId = SharedPreferencesHelper.getString("regId", "");
        RetrofitFactory.INSTANCE
                .getRetrofit()
                .create(APIFactory.class)
                .login(mobile, App.getcWeChatId(), App.getcTencentId(), App.getcWeiboId(), password, type + "", regId)
                .enqueue(new Callback<BaseResponseEntity<User>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                        hideProgress();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        if (response.body().code == 200) {
                            App.setUser(response.body().data);
                            App.setToken(response.body().token);
                            sendBroadcast(new Intent("action_update_login"));
                            sendBroadcast(new Intent("action_login_update"));
                            finish();
                        } else {
                            App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });

    }

    /**
     * 统计页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same "注册" label so the analytics can pair them; onPause must
        // mirror onResume.
        MobclickAgent.onPageStart("注册"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }
}
