/*
 * Shows the result of checking one scanned code. onCreate binds the views, and InitUI reads the
 * "result" extra, displays its last "="-separated part as the serial and hands the whole string to
 * checkCode. checkCode posts the string with the user's token and id, and its asynchronous
 * callback fills the shared result image and text. On code 1008 the callback opens LoginAct
 * instead. The again views restart scanning and the out button broadcasts "action_code_out", both
 * closing this screen; an "action_update_login" broadcast also closes it.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.CheckCode;
import mobi.evvibex.seikoeyes.zxing.CaptureActivity;

import okhttp3.Call;

public class SaoSecurityVerificationAct extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call and after
     * unbind.
     */
    @Bind(R.id.tv_saosecurityverification_code)
    TextView tvSaosecurityverificationCode;
    @Bind(R.id.ll_saosecurityverification_again)
    PercentRelativeLayout llSaosecurityverificationAgain;
    @Bind(R.id.bt_saosecurityverification_again)
    Button btSaosecurityverificationAgain;
    @Bind(R.id.iv_saosecurityverification_again)
    ImageView ivSaosecurityverificationAgain;
    /**
     * The result image and text below are cleared by InitUI and then written by every branch of
     * the checkCode callback.
     */
    @Bind(R.id.iv_saosecurityverification_content)
    ImageView ivSaosecurityverificationContent;
    @Bind(R.id.tv_saosecurityverification_content)
    TextView tvSaosecurityverificationContent;
    @Bind(R.id.bt_saosecurityverification_out)
    Button btSaosecurityverificationOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
        // inflated views; InitUI then relies on the bound fields.
        contentView(R.layout.ac_saosecurityverification);
        ButterKnife.bind(this);
        setTitle("防伪验证");
        setRight("验证记录");
        InitUI();
        // receiver1 finishes this screen when login state changes. This registration is paired
        // with the unregister in onDestroy.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must mirror the registration in onCreate, since Android throws if an unregistered
        // receiver is removed.
        unregisterReceiver(receiver1);
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // The record list opens on top, so this result stays on the back stack.
        startActivity(new Intent(SaoSecurityVerificationAct.this, SecurityVerificationRecordsAct.class));
    }

    private void InitUI() {
        String string = getIntent().getStringExtra("result");
        // 商品验证序列号:
        tvSaosecurityverificationCode.setText("商品验证序列号:"+getRestul(string));
        // Clearing first means a msgCode outside 1 to 5 leaves the image empty rather than showing
        // a stale icon.
        ivSaosecurityverificationContent.setImageBitmap(null);
        tvSaosecurityverificationContent.setText("");
        // A missing extra passes null here, while getRestul already turned it into an empty
        // serial.
        checkCode(string);
    }

    /**
     * Returns the text after the last '=', or "" for null or empty input. For example, "a=b=c"
     * gives "c" and "x=" gives "x", because split drops trailing empty parts; "abc" has no '=' and
     * comes back whole.
     */
    private String getRestul(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String[] split = string.split("=");
        // Input made only of '=' splits into zero parts, for example "=", and is returned
        // unchanged instead of indexing an empty array.
        if (split.length == 0) {
            return string;
        }
        return split[split.length - 1];
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * The three again views share one branch, which starts the scanner with type "1". The out
     * button instead broadcasts "action_code_out" for other screens to react to.
     */
    @Override
    @OnClick({R.id.ll_saosecurityverification_again, R.id.bt_saosecurityverification_again, R.id.iv_saosecurityverification_again, R.id.bt_saosecurityverification_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_saosecurityverification_again:
            case R.id.bt_saosecurityverification_again:
            case R.id.iv_saosecurityverification_again:
                Intent intent = new Intent(SaoSecurityVerificationAct.this, CaptureActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                // Finishing here lets the new scan screen replace this one instead of stacking on
                // it.
                finish();
                break;
            case R.id.bt_saosecurityverification_out:
                sendBroadcast(new Intent("action_code_out"));
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause so the two calls pair up.
        MobclickAgent.onPageStart("防伪验证");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("防伪验证");
        MobclickAgent.onPause(this);
    }

    /**
     * The request runs asynchronously and the callbacks run on the UI thread, which updates the
     * views directly. Every path either calls hideProgress or, on success, hides it before
     * parsing, so the loading dialog shown here is always dismissed.
     */
    public void checkCode(String code) {
        progress("正在加载...");
        // The user id goes both as a header and as a form parameter, alongside the token header.
        OkHttpUtils.post().url("https://api.vendor.example/wap/check/checkCode").addHeader("token",App.getToken()).addHeader("iUserId",App.getCurrentUser().id)
                .addParams("iUserId",App.getCurrentUser().id)
                .addParams("code",code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The transport-level failure shows the same busy text and icon as a server error,
                // plus a network toast.
                tvSaosecurityverificationContent.setText("抱歉! 目前系统忙碌中，请您稍后再试。  \n造成您的不便，请见谅!");
                ivSaosecurityverificationContent.setImageResource(R.mipmap.icon_bucunzai);
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response", response);
                // Hiding the dialog before parsing keeps it from staying up when parsing throws.
                hideProgress();
                try{
                    CheckCode checkCode = new Gson().fromJson(response, CheckCode.class);
                    if (checkCode.isSuccessful()){
                        
                        // Each of msgCode values 1 to 5 selects its own icon, and any other value
                        // keeps the image cleared by InitUI. The server's myMsg text is shown in
                        // every case.
                        switch (checkCode.data.msgCode) {
                            case 1:
                                ivSaosecurityverificationContent.setImageResource(R.mipmap.icon_prompt);
                                break;
                            case 2:
                                ivSaosecurityverificationContent.setImageResource(R.mipmap.icon_ercichaxun);
                                break;
                            case 3:
                                ivSaosecurityverificationContent.setImageResource(R.mipmap.icon_zuofei);
                                break;
                            case 4:
                                ivSaosecurityverificationContent.setImageResource(R.mipmap.icon_weiqiyong);
                                break;
                            case 5:
                                ivSaosecurityverificationContent.setImageResource(R.mipmap.icon_bucunzai);
                                break;
                        }
                        tvSaosecurityverificationContent.setText(""+checkCode.data.myMsg);
                        
                    }else if (checkCode.code == 1008){
                        // This screen stays open under the login screen until the login update
                        // broadcast makes receiver1 finish it.
                        startActivity(new Intent(SaoSecurityVerificationAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    }else{
                        tvSaosecurityverificationContent.setText("抱歉! 目前系统忙碌中，请您稍后再试。  \n造成您的不便，请见谅!");
                        ivSaosecurityverificationContent.setImageResource(R.mipmap.icon_bucunzai);
                        // The server's own message is shown in the toast, while the page shows the
                        // generic busy text.
                        App.toastErrorBitmap("\n   " + checkCode.message + "   ", R.mipmap.icon_back_exit);
                    }

                }catch (Exception e){
                    // This catches both unparseable JSON and a response whose data is missing,
                    // since reading msgCode would then throw.
                    tvSaosecurityverificationContent.setText("抱歉! 目前系统忙碌中，请您稍后再试。  \n造成您的不便，请见谅!");
                    ivSaosecurityverificationContent.setImageResource(R.mipmap.icon_bucunzai);
                    e.printStackTrace();
                    App.toastErrorBitmap("\n   数据解析出错   ", R.mipmap.icon_back_exit);
                }
            }
        });
    }

    /**
     * This receiver is shared by onCreate and onDestroy, and any "action_update_login" broadcast
     * simply closes the screen.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

}
