/*
 * Shows an activity's detail page in a WebView and lets the user sign up for it or start a try-on.
 * initUI reads the page URL, sign-up URL, activity id and try-on ids from the launching intent.
 * When types is 0, it also treats the extras as a push payload and fetches the activity from the
 * server, which replaces the page, title, sign-up URL and id. Sign-up goes through
 * getjoinActivity, and mHandler shows customDialog only if the request runs past 500 ms. A
 * login-update broadcast repeats the sign-up through getjoinActivitys, which then closes the
 * screen, and a finish broadcast closes it directly.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.PushActivityBean;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.CustomDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 热门活动详情
 * */
public class ActivityHotDetailsAct extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.bt_application)
    Button btApplication;
    @Bind(R.id.bt_try)
    Button btTry;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lin_bottom)
    LinearLayout lin_bottom;

    String content;
    /**
     * Sign-up URL. The string no hides the apply button, a null value skips opening
     * ApplicationActivity after a successful sign-up, and the push lookup may overwrite it.
     */
    String jumpUrl = null;
    CustomDialog customDialog;
    /**
     * Set to 1 by the login-update receiver; while it is 1, the apply button turns away users
     * whose iReferralApplyStaus is 3.
     */
    int type = 0;
    Bundle bundle = null;
    /**
     * Value taken from the push JSON extras and passed to getPushActvityData as the activity id.
     */
    String extra_type4 = "";
    /**
     * Intent extra; 0, which is also the default when the extra is absent, makes initUI read the
     * push extras.
     */
    int types = 0;
    /**
     * Token saved in preferences, used only for the push lookup; sign-up requests send App.token
     * instead.
     */
    String token = "";
    /**
     * Try-on frame and lens ids; -1 in either one hides the try button.
     */
    String iFrameId = "";
    String iLensId = "";
    /**
     * Activity id sent with sign-up requests, replaced by the id from the push lookup when that
     * succeeds.
     */
    String activity_id;

    /**
     * Message code for mHandler; handling it shows customDialog.
     */
    private static final int DIMISS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_hot_details);
        ButterKnife.bind(this);
        setTitle("活动详情");
        initUI();
        // Both receivers are registered here and unregistered in onDestroy; unregistering one that
        // was never registered would throw.
        registerReceiver(receiver, new IntentFilter("action_login_update"));
        registerReceiver(receiver1, new IntentFilter("action_finish"));
    }

    //初始化UI
    private void initUI() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        types = getIntent().getIntExtra("types", 0);
        token = SharedPreferencesHelper.getString("token", "");

        iFrameId = getIntent().getStringExtra("iFrameId");//镜架可试戴标识
        iLensId = getIntent().getStringExtra("iLensId");//镜片可试戴标识
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        content = getIntent().getStringExtra("content");//活动界面URl
        jumpUrl = getIntent().getStringExtra("jumpUrl");//报名的URL
        activity_id = getIntent().getStringExtra("activity_id");//活动界面标识
        WebSettings webSettings = mWebview.getSettings();
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Loads the intent URL first; a successful push lookup later loads another URL into the
        // same view.
        mWebview.loadUrl(content);
        // Loading the URL into this view and returning true keeps followed links inside the page
        // rather than handing them to another app.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //报名的点击事件
        btApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A current user with an empty token gets the deopOut dialog instead of joining.
                if (App.getCurrentUser() != null && TextUtils.isEmpty(App.getToken())) {
                    deopOut();
                } else {
                    // type is 1 only after the login-update broadcast.
                    if (type == 1) {
                        if (App.getCurrentUser().iReferralApplyStaus == 3) {
                            App.toast("该活动为消费者活动，请到推荐人活动中挑选活动。");
                        } else {
                            getjoinActivity();
                            // DIMISS fires 500 ms later and shows customDialog. The callbacks
                            // remove it, so a reply within 500 ms never shows the dialog and a
                            // later reply dismisses it.
                            mHandler.sendEmptyMessageDelayed(DIMISS, 500);
                        }
                    } else {
                        if (App.getCurrentUser() != null) {
                            getjoinActivity();
                            mHandler.sendEmptyMessageDelayed(DIMISS, 500);
                        } else {
                            //未登录，跳转到登录界面
                            Intent intent = new Intent(ActivityHotDetailsAct.this,
                                    LoginAct.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        //极光接收的
        if (types == 0) {
            // EXTRA_EXTRA holds a JSON object, which Gson parses into an untyped map.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Gson gson = new Gson();
                HashMap<String, Object> hashMap = new HashMap<>();
                // Gson reads JSON numbers in an untyped map as Double, so an id of 12 arrives as
                // 12.0.
                hashMap = gson.fromJson(extras, hashMap.getClass());
                Set<String> keys = hashMap.keySet();
                // Each value overwrites extra_type4, so only the value visited last is used; with
                // a single key that is its value.
                for (String key : keys) {
                    extra_type4 = String.valueOf(hashMap.get(key));
                }
                getPushActvityData(extra_type4);
            }
        }

        //点击试戴
        btTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("frameId===", iFrameId + "  " + iLensId);
                Intent intent = new Intent(ActivityHotDetailsAct.this, TryWearAct.class);
                intent.putExtra("type", 7);
                // Passes the try-on ids as read from the intent; the push lookup does not change
                // them.
                intent.putExtra("frameId", iFrameId);
                intent.putExtra("lensId", iLensId);
                intent.putExtra("userId", "");
                intent.putExtra("iSource", "");
                startActivity(intent);
            }
        });
        // Visibility is decided once from the intent values: no hides apply, -1 in either try-on
        // id hides try, and when both are hidden the whole bottom bar is hidden too.
        if ("no".equals(jumpUrl)) {
            btApplication.setVisibility(View.GONE);
        }
        if ("-1".equals(iFrameId) || "-1".equals(iLensId)) {
            btTry.setVisibility(View.GONE);
        }
        if ("no".equals(jumpUrl)) {
            if ("-1".equals(iFrameId) || "-1".equals(iLensId)) {
                lin_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 活动报名
     */
    private void getjoinActivity() {
        Log.e("====", App.getCurrentUser().id + " " + App.token + " " + App.getCurrentUser().id + " " + activity_id);
        // Sends the current user's id in both user positions, with App.token and activity_id.
        // Retrofit runs the callback on the main thread, so it can touch the dialog and start
        // activities.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .joinActivity(App.getCurrentUser().id, App.token, App.getCurrentUser().id, activity_id)
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        // A null body, as from a non-success reply, is treated like a network
                        // failure. Every outcome removes the pending DIMISS and dismisses
                        // customDialog.
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            mHandler.removeMessages(DIMISS);
                            customDialog.dismiss();
                            return;
                        }
                        if (response.body().code == 200) {
                            mHandler.removeMessages(DIMISS);
                            customDialog.dismiss();
                            // With a null jumpUrl, the sign-up succeeds without opening another
                            // screen.
                            if (jumpUrl != null) {
                                Intent intent = new Intent(ActivityHotDetailsAct.this, ApplicationActivity.class);
                                intent.putExtra("jumpUrl", jumpUrl);
                                startActivity(intent);
                            }
                        } else {
                            App.toast(response.body().message);
                            mHandler.removeMessages(DIMISS);
                            customDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                        mHandler.removeMessages(DIMISS);
                        customDialog.dismiss();
                    }
                });
    }

    //登录后报名活动并关闭当前界面
    private void getjoinActivitys() {
        // Same request as getjoinActivity but without the dialog handling; it is only reached from
        // the login-update receiver.
        Log.e("====", App.getCurrentUser().id + " " + App.token + " " + App.getCurrentUser().id + " " + activity_id);
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .joinActivity(App.getCurrentUser().id, App.token, App.getCurrentUser().id, activity_id)
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        Gson g = new Gson();
                        String actjson = g.toJson(response.body());
                        Log.e("getjoinActivitys==", actjson);
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        if (response.body().code == 200) {
                            if (jumpUrl != null) {
                                Intent intent = new Intent(ActivityHotDetailsAct.this, ApplicationActivity.class);
                                intent.putExtra("jumpUrl", jumpUrl);
                                startActivity(intent);
                            }
                        } else {
                            App.toast(response.body().message);
                        }
                        // Any reply with a body closes this screen whatever its code, while a null
                        // body or a failure leaves it open.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver);
        // Destroys the WebView as the activity goes away, so the view must not be used after this.
        mWebview.destroy();
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    //监听手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity and still passes the key on to super.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关于热门活动详情");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("关于热门活动详情");
        MobclickAgent.onPause(this);
    }

    //信息未完善时弹出对话框
    private void deopOut() {

        // Confirming opens FindYzmAct with index 1; cancelling or touching outside only closes the
        // dialog.
        final Dialog dialog = new Dialog(this,
                R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_drop_out_content = dialog
                .findViewById(R.id.tv_drop_out_content);
        TextView tv_drop_out_title = dialog
                .findViewById(R.id.tv_drop_out_title);
        TextView tv_drop_out_queding = dialog
                .findViewById(R.id.tv_drop_out_queding);
        TextView tv_drop_out_quxiao = dialog
                .findViewById(R.id.tv_drop_out_quxiao);

        tv_drop_out_title.setText("请您完善信息体验全部功能");
        tv_drop_out_content.setText("赢取积分");
        tv_drop_out_quxiao.setText("再等等");
        tv_drop_out_quxiao.setTextColor(getResources().getColor(
                R.color.text_blacks));
        tv_drop_out_queding.setText("好的");
        tv_drop_out_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_drop_out_quxiao.setTextColor(getResources().getColor(
                R.color.text_blacks));
        tv_drop_out_queding.setTextColor(getResources().getColor(
                R.color.text_yellow));
        tv_drop_out_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityHotDetailsAct.this,
                        FindYzmAct.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles action_login_update. It marks type as 1 and repeats the apply-button checks. A user
     * with iReferralApplyStaus 3 gets a toast and the screen closes at once; otherwise the join
     * goes through getjoinActivitys.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            type = 1;
            if (App.getCurrentUser() != null && TextUtils.isEmpty(App.token)) {
                deopOut();
            } else {
                if (App.getCurrentUser().iReferralApplyStaus == 3) {
                    App.toast("该活动为消费者活动，请到推荐人活动中挑选活动。");
                    finish();
                } else {
                    getjoinActivitys();
                }
            }
        }
    };

    /**
     * Closes the screen on action_finish.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };


    /**
     * Bound to the thread that creates the activity; it reacts only to DIMISS, and the sign-up
     * callbacks remove any pending one.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DIMISS) {
                customDialog.show();
            }
            super.handleMessage(msg);
        }
    };

    //事件推送请求数据
    private void getPushActvityData(String extra) {
        // Parsing through double turns a Gson value such as 12.0 into the int 12; a fractional
        // part is dropped, so 12.9 also becomes 12.
        int actvityid = (int) Double.parseDouble(extra);
        // Without a current user, an empty user id is sent in both user positions.
        String userId = App.getCurrentUser() == null ? "" : App.getCurrentUser().id;
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .getPushActvityData(userId, token, 3, actvityid, userId)
                .enqueue(new Callback<BaseResponseEntity<PushActivityBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<PushActivityBean>> call, Response<BaseResponseEntity<PushActivityBean>> response) {
                        Gson gson = new Gson();
                        String get = gson.toJson(response.body());
                        Log.e("get===", get);
                        // On success, the page, title, sign-up URL and activity id become the
                        // pushed activity's values, so a later sign-up joins that activity; the
                        // button visibility set in initUI is not recalculated.
                        if (response.body() != null && response.body().code == 200) {
                            mWebview.loadUrl(response.body().data.cContentUrl);
                            tv_title.setText(response.body().data.cTitle);
                            jumpUrl = response.body().data.cJumpUrl;
                            activity_id = response.body().data.id;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<PushActivityBean>> call, Throwable t) {
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

}
