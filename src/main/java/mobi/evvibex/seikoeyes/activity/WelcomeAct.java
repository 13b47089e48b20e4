/*
 * Welcome screen that decides where the app goes next. When launched with a data URI, it forwards
 * the URI's query values to HomeAct after a one-second delay and never binds its views. Otherwise
 * it binds its views, loads a local HTML page into the WebView and reads App.getIsGuide(): 0 shows
 * the lin_yszc panel with agree and disagree buttons, and any other value initialises the SDK and
 * fetches the welcome image list. Confirming in the agree dialog stores 2, initialises the SDK and
 * requests storage permissions. A granted request fetches the list, and a denied one opens
 * GuideAct directly. The list response is compared with a stored change counter to open GuideAct
 * with isSuccess 1 (cached images) or 2, in the second case also starting SimpleService.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.GuideData;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.util.PermissionHelper;
import mobi.evvibex.seikoeyes.util.PermissionInterface;
import mobi.evvibex.seikoeyes.util.PermissionUtil;
import mobi.evvibex.seikoeyes.util.SimpleService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeAct extends Activity implements PermissionInterface {
    String iAndroidstatus;
    @Bind(R.id.v_wec_top)
    View vWecTop;
    @Bind(R.id.tv_year)
    TextView tv_year;

    @Bind(R.id.integral_rule)
    WebView integral_rule;

    @Bind(R.id.lin_yszc)
    LinearLayout lin_yszc;

    @Bind(R.id.bt_noagree)
    Button bt_noagree;

    @Bind(R.id.bt_agree)
    Button bt_agree;

    Intent intent;
    /**
     * Field initialisers run when the activity is constructed, before onCreate. All four files
     * must exist and be non-empty for getWelcomeImgList to choose the SWITCH_GUIDE_DOWNLOADED
     * path.
     */
    File file1 = new File(App.getSDPath() + "/img_one.jpg");
    File file2 = new File(App.getSDPath() + "/img_two.jpg");
    File file3 = new File(App.getSDPath() + "/img_three.jpg");
    File file4 = new File(App.getSDPath() + "/img_four.jpg");

    /**
     * Stays -1 until onCreate reads the stored value. It holds the counter from the previous
     * launch, which getWelcomeImgList compares with the server's value.
     */
    int iChangeStatus = -1;
    private Handler handler = new Handler();

    private PermissionHelper permissionHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_welcome);
        //判断是否再次打开
        Uri uri = getIntent().getData();
        // A non-null URI means the activity was opened through a link carrying data. That path
        // skips view binding and permissions and goes straight to HomeAct.
        if (uri != null) {
            Log.e("==uri1", "" + uri);
            // getQueryParameter returns null for an absent key, so a missing value reaches HomeAct
            // as a null extra.
            final String userId = uri.getQueryParameter("userId");
            final String frameId = uri.getQueryParameter("frameId");
            final String lensId = uri.getQueryParameter("lensId");
            final String iSource = uri.getQueryParameter("iSource");

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(WelcomeAct.this, HomeAct.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("userId", userId);
                    intent.putExtra("frameId", frameId);
                    intent.putExtra("lensId", lensId);
                    intent.putExtra("iSource", iSource);
                    startActivity(intent);
                    finish();
                }
            }, SPLASH_DELAY_MILLIS);
        } else {
            // 动态权限
            permissionHelper = new PermissionHelper(WelcomeAct.this, this);
            // Views are bound only on this branch, and the URI branch above uses none of them.
            ButterKnife.bind(this);
            // Only on API 23 and above is the status bar made transparent with dark icons and the
            // layout drawn beneath it, and only there is vWecTop made visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);// 设置状态栏颜色
                vWecTop.setVisibility(View.VISIBLE);
            }


            // This read happens before onResponse saves the server's value, so iChangeStatus keeps
            // the previous launch's counter for the comparison.
            iChangeStatus = SharedPreferencesHelper.getInt("iChangeStatus", -1);
            // years is set by its field initialiser at construction, so it is ready here even
            // though it is declared further down.
            tv_year.setText("Copyright © " + years + " SEIKO");
            IntiUI();
        }
    }


    Calendar now = Calendar.getInstance();
    int years = now.get(Calendar.YEAR);
    Bundle bundle = null;
    String extra_type3 = "";
    String extra_type4 = "";

    private void IntiUI() {
        integral_rule.loadUrl("file:///android_asset/yszc.html");

        // Only 0 shows the panel, and the buttons then decide what follows. Any other stored value
        // skips the panel and waits SPLASH_DELAY_MILLIS before fetching the image list.
        if (App.getIsGuide() == 0) {
            lin_yszc.setVisibility(View.VISIBLE);
        } else {
            lin_yszc.setVisibility(View.GONE);
            App.getInstance().initSdk();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWelcomeImgList();
                }
            }, SPLASH_DELAY_MILLIS);
        }

        bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden first so it does not stay behind the dialog. Nothing is
                // stored until a dialog button is pressed.
                lin_yszc.setVisibility(View.GONE);
                noAgreeDiolog();
            }
        });
        bt_noagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing 0 makes the next launch show the panel again before the activity closes.
                App.setIsGuide(0);
                finish();
            }
        });
    }
    private void noAgreeDiolog() {
        final Dialog wifi_tips_dialog = new Dialog(WelcomeAct.this, R.style.Dialog);
        wifi_tips_dialog.setContentView(R.layout.dialog_drop_noagree);
        // Touching outside dismisses the dialog without storing any value. Only the two buttons
        // below change App.setIsGuide.
        wifi_tips_dialog.setCanceledOnTouchOutside(true);
        wifi_tips_dialog.show();

        TextView tv_drop_out_content = wifi_tips_dialog.findViewById(R.id.tv_drop_out_content);
        TextView tv_drop_out_queding = wifi_tips_dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tv_drop_out_quxiao = wifi_tips_dialog.findViewById(R.id.tv_drop_out_quxiao);
        tv_drop_out_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores 0 and dismisses the dialog, leaving the activity open with the
                // panel already hidden.
                App.setIsGuide(0);
                wifi_tips_dialog.dismiss();
            }
        });

        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setTextColor(getResources().getColor(R.color.text_yellow));
        tv_drop_out_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.setIsGuide(2);
                // 开启存储读取权限  初始化sdk
                App.getInstance().initSdk();
                // The outcome comes back through onRequestPermissionsResult into
                // requestPermissionsSuccess or requestPermissionsFail. Storing 2 first also turns
                // on the analytics calls in onResume and onPause.
                permissionHelper.requestPermissions();

                wifi_tips_dialog.dismiss();
            }
        });
    }

    private void getWelcomeImgList() {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .getWelcomeImgList("1")
                .enqueue(new Callback<BaseResponseEntity<List<GuideData>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<GuideData>>> call, Response<BaseResponseEntity<List<GuideData>>> response) {
                        // A null body, a code other than 200 or an empty list all fall through to
                        // the bundled path without starting the service.
                        if (response.body() != null && response.body().code == 200 && !response.body().data.isEmpty()) {
                            //判断图片是否有变化
                            SharedPreferencesHelper.saveInt("iChangeStatus", response.body().data.get(0).getiChangeStatus());

                            // Only the first element's counter is used. For example, a stored 3
                            // and a server 4 take the bundled path and start SimpleService. A
                            // stored 4 and a server 4 take the downloaded path only if all four
                            // files are present and non-empty.
                            if (iChangeStatus != response.body().data.get(0).getiChangeStatus()) {
                                // The service starts right away, while GuideAct opens only after
                                // the delayed message is handled.
                                mHandler.sendEmptyMessageDelayed(SWITCH_GUIDE_BUNDLED, SPLASH_DELAY_MILLIS);
                                serviceIntent = new Intent(WelcomeAct.this, SimpleService.class);
                                WelcomeAct.this.startService(serviceIntent);
                            } else {
                                if (file1.exists() && file1.length() > 0
                                        && file2.exists() && file2.length() > 0
                                        && file3.exists() && file3.length() > 0
                                        && file4.exists() && file4.length() > 0
                                        ) {

                                    mHandler.sendEmptyMessageDelayed(SWITCH_GUIDE_DOWNLOADED, SPLASH_DELAY_MILLIS);

                                } else {
                                    mHandler.sendEmptyMessageDelayed(SWITCH_GUIDE_BUNDLED, SPLASH_DELAY_MILLIS);
                                    serviceIntent = new Intent(WelcomeAct.this, SimpleService.class);
                                    WelcomeAct.this.startService(serviceIntent);
                                }
                            }
                        } else {
                            mHandler.sendEmptyMessageDelayed(SWITCH_GUIDE_BUNDLED, SPLASH_DELAY_MILLIS);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<GuideData>>> call, Throwable t) {
                        // Network failure still leads on to GuideAct with the bundled images after
                        // the usual delay.
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                        mHandler.sendEmptyMessageDelayed(SWITCH_GUIDE_BUNDLED, SPLASH_DELAY_MILLIS);
                    }
                });
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both cases open GuideAct and finish this activity, differing only in isSuccess: 1
            // for SWITCH_GUIDE_DOWNLOADED and 2 for SWITCH_GUIDE_BUNDLED. Other message codes are
            // ignored.
            switch (msg.what) {
                case SWITCH_GUIDE_DOWNLOADED:
                    intent = new Intent();
                    intent.setClass(WelcomeAct.this, GuideAct.class);
                    intent.putExtra("isSuccess", 1);
                    startActivity(intent);
                    finish();
                    break;
                case SWITCH_GUIDE_BUNDLED:
                    intent = new Intent(WelcomeAct.this, GuideAct.class);
                    intent.putExtra("isSuccess", 2);
                    startActivity(intent);
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private static final int SWITCH_GUIDE_DOWNLOADED = 1001;
    private static final int SWITCH_GUIDE_BUNDLED = 1000;
    //闪屏持续时间
    private static final long SPLASH_DELAY_MILLIS = 1000;
    private Intent serviceIntent;

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page and duration calls run only when the stored value is 2, which the
        // confirm button sets. onPause checks the same condition so start and end calls stay
        // paired.
        if (App.getIsGuide() == 2) {
            //友盟统计
            MobclickAgent.onPageStart("启动界面"); //统计页面
            MobclickAgent.onResume(this);          //统计时长
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        if (App.getIsGuide() == 2) {
            MobclickAgent.onPageEnd("启动界面");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to permissionHelper, which was constructed with this activity as its
        // PermissionInterface.
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getPermissionsRequestCode() {
        return PermissionUtil.mainPermissionCode;
    }

    @Override
    public String[] getPermissions() {
        // Both storage permissions are requested together under PermissionUtil.mainPermissionCode.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void requestPermissionsSuccess() {
        Log.e("Success_Fail==", "Success");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a grant the same delayed fetch runs as in IntiUI, so the image comparison
                // happens only once permission is settled.
                getWelcomeImgList();
            }
        }, SPLASH_DELAY_MILLIS);

    }

    @Override
    public void requestPermissionsFail() {
        Log.e("Success_Fail==", "Fail");
        // A denial stores 1 and opens GuideAct with isSuccess 2 straight away, without fetching
        // the image list or starting SimpleService.
        App.setIsPermissionsStorage(1);
        Intent intent = new Intent(this, GuideAct.class);
        intent.putExtra("isSuccess", 2);
        startActivity(intent);
        finish();
    }

}
