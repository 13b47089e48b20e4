/*
 * Home screen activity. It swaps two tab fragments in fl_content, shows or hides the iv_my_*
 * shortcut icons according to login state, and on first launch may jump to another screen after a
 * one-second delay. InitUI reads the "type" and "show" launch extras, or a push payload, to choose
 * that jump; it then registers three broadcast receivers that keep the icons, the selected tab and
 * the activity lifetime in sync with other screens. The isRefresh flag is shared by the My tab
 * click and the two return-to-home paths: a home refresh broadcast goes out once after the My tab
 * was visited. All clicks are gated by App.isOnCilk, which getShow sets from the server.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseFragment;
import mobi.evvibex.seikoeyes.entity.ActivityHot;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.fragment.FragmentHomes;
import mobi.evvibex.seikoeyes.fragment.FragmentMy;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.util.SimpleService;
import mobi.evvibex.seikoeyes.zxing.CaptureActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @annotation 主页
 */
public class HomeAct extends FragmentActivity implements View.OnClickListener {
    /**
     * Shared request code, passed with the storage request in InitUI and with both camera requests
     * in onClick.
     */
    public static final int REQUEST_CODE_ASK_CALL_CAMERA = 123;
    /**
     * Last fragment passed to showFragment; it is hidden when a different fragment class is shown,
     * and it sets showFragment's return value.
     */
    private BaseFragment currentFragment;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.iv_my_zb)
    ImageView iv_my_zb;
    @Bind(R.id.iv_my_xs)
    ImageView iv_my_xs;
    @Bind(R.id.iv_my_jf)
    ImageView iv_my_jf;
    /**
     * Must be assigned before the first showFragment call, which InitUI makes right after setting
     * it.
     */
    private FragmentManager fragmentManager;
    /*菜单*/
    @Bind(R.id.ll_home_jinggongbaike)
    LinearLayout llHomeJinggongbaike;
    @Bind(R.id.ll_home_my)
    LinearLayout llHomeMy;
    @Bind(R.id.iv_my_sao)
    ImageView iv_my_sao;
    /**
     * Shared by several click branches and the delayed start runnables; each one overwrites it
     * before starting an activity.
     */
    Intent intent;
    @Bind(R.id.ll_home_loading)
    LinearLayout llHomeLoading;
    @Bind(R.id.tv_home_loding)
    TextView tvHomeLoding;
    @Bind(R.id.tv_home_jinggongbaike)
    TextView tvHomeJinggongbaike;
    @Bind(R.id.tv_home_my)
    TextView tvHomeMy;
    @Bind(R.id.ll_home_try)
    LinearLayout llHomeTry;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.ll_titles)
    PercentLinearLayout llTitles;
    /**
     * Launch "type" extra: 1 and 3 open the try-wear screen, 2 fetches an activity, and any other
     * value falls through to push-payload handling.
     */
    int types = 0;
    /**
     * Created during field initialisation on the UI thread, so the delayed start jumps posted to
     * it run on the main thread.
     */
    Handler dHandler = new Handler();
    /*为1时不做启动跳转*/
    int show = 0;
    /*是否刷新首页数据*/
    boolean isRefresh = false;
    /**
     * Push extras are kept in a field so the delayed runnable can copy the whole bundle into the
     * detail screen's intent.
     */
    Bundle bundle = null;
    /**
     * Key of the last entry read from the push JSON; the delayed runnable routes on "activity",
     * "indexPage" or "wikiArticle", and the empty default matches none of them.
     */
    String extra_type3 = "";
    /**
     * Value of that same entry, as String.valueOf gives it; it is only assigned here.
     */
    String extra_type4 = "";
    /*登入后更新按钮*/
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Three icon states: with no user all three are hidden; with iReferralApplyStaus 3,
            // iv_my_xs and iv_my_jf show and iv_my_zb hides; otherwise only iv_my_zb shows. It
            // handles both login update actions.
            if (App.getCurrentUser() == null) {
                iv_my_xs.setVisibility(View.GONE);
                iv_my_jf.setVisibility(View.GONE);
                iv_my_zb.setVisibility(View.GONE);
            } else if (App.getCurrentUser().iReferralApplyStaus == 3) {
                iv_my_xs.setVisibility(View.VISIBLE);
                iv_my_jf.setVisibility(View.VISIBLE);
                iv_my_zb.setVisibility(View.GONE);
            } else {
                iv_my_zb.setVisibility(View.VISIBLE);
                iv_my_xs.setVisibility(View.GONE);
                iv_my_jf.setVisibility(View.GONE);
            }
        }
    };
    /*关闭返回*/
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered for both "action_select_home" and "action_finish_all"; either one closes
            // this activity.
            finish();
        }
    };
    /*返回首页*/
    private BroadcastReceiver receiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same steps as a click on the home tab, except that all three iv_my_* icons are
            // hidden whatever the login state is.
            llTitles.setVisibility(View.VISIBLE);
            iv_my_zb.setVisibility(View.GONE);
            iv_my_xs.setVisibility(View.GONE);
            iv_my_jf.setVisibility(View.GONE);
            showFragment(FragmentHomes.class);
            tvHomeJinggongbaike.setSelected(true);
            tvHomeMy.setSelected(false);
            tvCenter.setText("首页");
            // isRefresh is set only by the My tab click, so the refresh broadcast goes out once on
            // the first return home after visiting that tab, and then the flag is cleared.
            if (isRefresh) {
                sendBroadcast(new Intent("action_refresh_home"));
                isRefresh = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_home);
        // Views must be bound before InitUI, which reads and changes them at once.
        ButterKnife.bind(this);
        InitUI();
        // Registers this device under a single push tag, "2". resumePush first turns push back on,
        // because onDestroy stops it.
        Set<String> set = new HashSet<String>();
        set.add("2");
        JPushInterface.resumePush(getApplicationContext());
        JPushInterface.setTags(this, 1, set);
    }

    private void InitUI() {
        // Both extras default to 0, so a plain launch takes the push-payload branch below.
        types = getIntent().getIntExtra("type", 0);
        show = getIntent().getIntExtra("show", 0);
        fragmentManager = getSupportFragmentManager();
        showFragment(FragmentHomes.class);
        tvHomeJinggongbaike.setSelected(true);
        llTitles.setVisibility(View.VISIBLE);
        /*广播*/
        registerReceiver(receiver2, new IntentFilter("action_select_home"));
        registerReceiver(receiver2, new IntentFilter("action_finish_all"));
        registerReceiver(receiver1, new IntentFilter("action_login_update"));
        registerReceiver(receiver1, new IntentFilter("action_login_updates"));
        registerReceiver(receiver3, new IntentFilter("action_back_home"));
        // Only turns icons on. With no user, the icons keep whatever visibility the layout gives
        // them.
        if (App.getCurrentUser() != null) {
            if (App.getCurrentUser().iReferralApplyStaus == 3) {
                iv_my_xs.setVisibility(View.VISIBLE);
                iv_my_jf.setVisibility(View.VISIBLE);
            } else {
                iv_my_zb.setVisibility(View.VISIBLE);
            }
        }
        // show == 1 returns from InitUI, so it skips both the start jumps and the storage
        // permission check at the end.
        if (show == 1) {
            return;
        } else if (types == 1) {
            // After 1000 ms, opens the try-wear screen with no extras.
            dHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    intent = new Intent(HomeAct.this, TryWearAct.class);
                    startActivity(intent);
                }
            }, 1000);
        } else if (types == 2) {
            //精彩活动
            if (App.getCurrentUser() == null) {
                // A logged-out user still fetches the activity, passing an empty user id.
                getWonderfulEventData("");
            } else {
                getWonderfulEventData(App.getCurrentUser().id);
                Log.e("data==", "data");
            }
        } else if (types == 3) {
            // The ids are read now and declared final so the runnable can capture them; they are
            // forwarded together with type 7.
            final String userId = getIntent().getStringExtra("userId");
            final String frameid = getIntent().getStringExtra("frameId");
            final String lensid = getIntent().getStringExtra("lensId");
            final String iSource = getIntent().getStringExtra("iSource");
            Log.e("===Try", userId + "  " + frameid + "   " + lensid);
            dHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    intent = new Intent(HomeAct.this, TryWearAct.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("userId", userId);
                    intent.putExtra("frameId", frameid);
                    intent.putExtra("lensId", lensid);
                    intent.putExtra("iSource", iSource);
                    startActivity(intent);
                }
            }, 1000);

        } else {
            // Otherwise the extras are treated as a push open. The JSON in EXTRA_EXTRA is parsed
            // into a raw map, and the loop keeps only the last key and value. For example,
            // {"activity":12} gives "activity" and "12.0", since Gson reads untyped numbers as
            // Double. When the map has several keys, HashMap order decides which one wins, and a
            // null extra string gives a null map.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Map<String, Object> map = new Gson().fromJson(extra, new HashMap().getClass());
                if (map != null) {
                    Iterator<String> it = map.keySet().iterator();
                    while (it.hasNext()) {
                        extra_type3 = it.next();
                        extra_type4 = String.valueOf(map.get(extra_type3));
                    }
                }
                dHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each route forwards the whole push bundle. SINGLE_TOP with CLEAR_TOP
                        // reuses an instance of that screen that is already on the task stack.
                        // "indexPage" and "wikiArticle" both open H5Activity.
                        if (extra_type3.equals("activity")) {
                            Intent intent = new Intent(HomeAct.this, ActivityHotDetailsAct.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (extra_type3.equals("indexPage")) {
                            Intent intent = new Intent(HomeAct.this, H5Activity.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (extra_type3.equals("wikiArticle")) {
                            Intent intent = new Intent(HomeAct.this, H5Activity.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }, 1000);
            }
        }
        // Needs both external storage permissions. If App.getIsPermissionsStorage() is 0, the
        // system dialog is shown; otherwise the settings dialog with storage text is shown. The
        // flag is then set to 1, so a later denial leads to the settings dialog.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(HomeAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasWriteContactsPermission2 = ContextCompat.checkSelfPermission(HomeAct.this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED || hasWriteContactsPermission2 != PackageManager.PERMISSION_GRANTED) {
            if (App.getIsPermissionsStorage() == 0) {
                //未授权 申请权限
                ActivityCompat.requestPermissions(HomeAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_CALL_CAMERA);
            } else {
                appSettingDiolog(2);
            }
            App.setIsPermissionsStorage(1);
        }
    }

    /*精彩活动*/
    private void getWonderfulEventData(String userId) {
        // Looks up an activity for the user id. Only a body with non-null data opens
        // ActivityHotDetailsAct, filled with that activity's fields and types 1. A null body or
        // null data does nothing, and a network failure shows an error toast.
        Call<BaseResponseEntity<ActivityHot>> prayCall = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getPersonHot(userId);
        prayCall.enqueue(new Callback<BaseResponseEntity<ActivityHot>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<ActivityHot>> call, Response<BaseResponseEntity<ActivityHot>> response) {
                if (response.body() == null) return;
                Log.e("====response", new Gson().toJson(response.body().data));
                if (response.body().data != null) {
                    Intent intent = new Intent(HomeAct.this, ActivityHotDetailsAct.class);
                    intent.putExtra("activity_id", response.body().data.id);
                    intent.putExtra("title", response.body().data.cTitle);
                    intent.putExtra("content", response.body().data.cContentUrl);
                    intent.putExtra("jumpUrl", response.body().data.cJumpUrl);
                    intent.putExtra("iFrameId", response.body().data.iFrameId);
                    intent.putExtra("iLensId", response.body().data.iLensId);
                    intent.putExtra("types", 1);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<ActivityHot>> call, Throwable t) {
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /*参加活动*/
    private void getjoinActivity(final String jumpUrl, String activityId) {
        // Dereferences App.getCurrentUser() directly, so a logged-in user is a precondition. Code
        // 200 opens ApplicationActivity only when jumpUrl is non-null, code 1008 stays silent, and
        // any other code toasts the server message.
        Call<BaseResponseEntity> prayCall = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).
                joinActivity(App.getCurrentUser().id, App.token, App.getCurrentUser().id, activityId);
        prayCall.enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                if (response.body() == null) return;
                if (response.body().code == 200) {
                    if (jumpUrl != null) {
                        Intent intent = new Intent(HomeAct.this, ApplicationActivity.class);
                        intent.putExtra("jumpUrl", jumpUrl);
                        startActivity(intent);
                    }
                } else if (response.body().code != 1008) {
                    App.toast(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in InitUI and stops push, which pairs with resumePush in
        // onCreate.
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver3);
        JPushInterface.stopPush(getApplicationContext());
    }

    @OnClick({R.id.ll_home_try, R.id.iv_my_zb, R.id.iv_my_xs, R.id.iv_my_jf, R.id.iv_my_sao, R.id.ll_home_jinggongbaike, R.id.ll_home_my})
    @Override
    public void onClick(View v) {
        // Every click is ignored while App.isOnCilk is false; getShow sets that flag to false when
        // the server returns "1".
        if (!App.isOnCilk) return;
        switch (v.getId()) {
            case R.id.ll_home_try:
                // The first denial triggers the system request and later denials show the settings
                // dialog with its default text. The branch returns after asking, so TryWearAct
                // opens only on a later click once camera permission is granted.
                int hasCameraPermission = ContextCompat.checkSelfPermission(HomeAct.this,
                        Manifest.permission.CAMERA);
                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    if (App.getIsPermissionsCamera() == 0) {
                        //未授权 申请权限
                        ActivityCompat.requestPermissions(HomeAct.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_CALL_CAMERA);
                    } else {
                        appSettingDiolog(1);
                    }
                    App.setIsPermissionsCamera(1);
                    return;
                }
                intent = new Intent(this, TryWearAct.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.iv_my_zb:
                // Login gate, shared by the iv_my_xs and iv_my_jf branches: with no user it opens
                // LoginAct with isSetting; with a user but an empty token it shows the profile
                // prompt instead of the target screen.
                if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
                    //跳转登入界面 跳转类型
                    Intent intentLo = new Intent(this, LoginAct.class);
                    intentLo.putExtra("isSetting", true);
                    startActivity(intentLo);
                    return;
                } else if (App.getCurrentUser() != null && TextUtils.isEmpty(App.getToken())) {
                    deopOut();
                    return;
                }
                // iHaveCard picks the screen: MyWarrantyAct when it is true, otherwise
                // WarrantyNoteAct with type 2.
                if (App.getCurrentUser().iHaveCard) {
                    intent = new Intent(this, MyWarrantyAct.class);
                    startActivity(intent);
                } else {
                    //领证界面
                    intent = new Intent(this, WarrantyNoteAct.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
            case R.id.iv_my_xs:
                if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
                    Intent intentLo = new Intent(this, LoginAct.class);
                    intentLo.putExtra("isSetting", true);
                    startActivity(intentLo);
                    return;
                } else if (App.getCurrentUser() != null && TextUtils.isEmpty(App.getToken())) {
                    deopOut();
                    return;
                }
                intent = new Intent(this, MySaleAct.class);
                startActivity(intent);
                break;
            case R.id.iv_my_jf:
                if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
                    Intent intentLo = new Intent(this, LoginAct.class);
                    intentLo.putExtra("isSetting", true);
                    startActivity(intentLo);
                    return;
                } else if (App.getCurrentUser() != null && TextUtils.isEmpty(App.getToken())) {
                    deopOut();
                    return;
                }
                intent = new Intent(this, PointsMallHomeAct.class);
                startActivity(intent);
                break;

            case R.id.iv_my_sao:
                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(HomeAct.this,
                        Manifest.permission.CAMERA);

                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    if (App.getIsPermissionsCamera() == 0) {
                        //未授权 申请权限
                        ActivityCompat.requestPermissions(HomeAct.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_CALL_CAMERA);
                    } else {
                        appSettingDiolog(1);
                    }
                    App.setIsPermissionsCamera(1);
                    return;
                }
                //扫码
                intent = new Intent(this, CaptureActivity.class);
                // This screen receives its type as the String "3", while the other screens here
                // receive int extras.
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            // Home tab: shows the title bar and FragmentHomes, marks the tab selected and sets the
            // title, then sends the one-time refresh if the My tab was visited.
            case R.id.ll_home_jinggongbaike:
                llTitles.setVisibility(View.VISIBLE);
                showFragment(FragmentHomes.class);
                tvHomeJinggongbaike.setSelected(true);
                tvHomeMy.setSelected(false);
                tvCenter.setText("首页");
                if (isRefresh) {
                    sendBroadcast(new Intent("action_refresh_home"));
                    isRefresh = false;
                }
                break;
            case R.id.ll_home_my:
                // Set before the login gate, so the logged-out path below also leads to a refresh,
                // once receiver3 handles the back-home broadcast.
                isRefresh = true;
                //个人中心
                llTitles.setVisibility(View.GONE);
                // Only the title bar's visibility changes for this tab; tvCenter keeps its text.
                showFragment(FragmentMy.class);
                tvHomeJinggongbaike.setSelected(false);
                tvHomeMy.setSelected(true);
                if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
                    //跳转登入界面 跳转类型
                    Intent intentLo = new Intent(this, LoginAct.class);
                    intentLo.putExtra("isSetting", true);
                    startActivity(intentLo);
                    // With no user, the back-home broadcast makes receiver3 switch back to the
                    // home tab behind the login screen. Because isRefresh is true at that point,
                    // receiver3 also sends the refresh.
                    sendBroadcast(new Intent("action_back_home"));
                    return;
                } else if (App.getCurrentUser() != null && TextUtils.isEmpty(App.getToken())) {
                    deopOut();
                    return;
                }
                break;
        }
    }

    /* 退出 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed by exit(). super.onKeyDown is skipped for it, so the default
            // back handling that starts there never runs.
            exit();
            return false;// 不再执行后续操作
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Time of the last back press that showed the exit toast. Its starting value of 0 makes the
     * first press always show the toast.
     */
    private long exitTime = 0;

    public void exit() {
        // Two presses less than 2000 ms apart exit. For example, a press at 10000 ms shows the
        // toast and stores the time; a press at 11500 ms is 1500 ms later and exits; a press at
        // 12500 ms instead shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            App.toastShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Stops the background service, tells other screens to finish through the broadcast,
            // finishes this one and then ends the process.
            stopService(new Intent(HomeAct.this, SimpleService.class));
            sendBroadcast(new Intent("action_finish_all"));
            finish();
            System.exit(0);
        }
    }

    /**
     * Fragments are looked up by a tag equal to their class name, and a missing one is created
     * with newInstance, which needs a public no-arg constructor. The current fragment is hidden
     * only if its class differs. The method returns true only when the requested fragment was
     * already current; any exception is printed and gives false.
     */
    public boolean showFragment(Class<? extends BaseFragment> clazz) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            if (currentFragment != null) {
                if (currentFragment.getClass() != clazz)
                    transaction.hide(currentFragment);
            }
            BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(clazz.getName());
            if (fragment == null) {
                fragment = clazz.newInstance();
            }
            if (!fragment.isAdded()) {
                // Adding with the class name as tag is what lets findFragmentByTag reuse this same
                // instance on later calls.
                transaction.add(R.id.fl_content, fragment, fragment.getClass().getName());
                transaction.show(fragment);
            } else {
                transaction.show(fragment);
            }
            // Compared before currentFragment is reassigned. For example, calling it twice with
            // FragmentHomes returns false and then true.
            boolean result = currentFragment == fragment;
            currentFragment = fragment;
            // commit schedules the transaction; it is not applied synchronously.
            transaction.commit();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The parameter shadows the types field. A value of 1 keeps the layout's default text and 2
     * switches to the storage instructions; confirm opens the system app-details settings page.
     */
    private void appSettingDiolog(int types) {
        final Dialog dialog = new Dialog(HomeAct.this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_noagree);
        //boolean: 触摸对话框之外的地方若是取消对话框则为true反之为false。
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvContent = dialog.findViewById(R.id.tv_drop_out_content);
        if (types == 2) {
            tvContent.setText("请点击确定按钮跳转进入到该APP应用信息页面，然后点击权限进入权限页面打开存储访问权限");
        }
        TextView queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        queding.setTextColor(getResources().getColor(R.color.text_yellow));
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The package URI names this app, so the settings page opens on this app's own
                // details.
                Uri packageURI = Uri.parse("package:mobi.evvibex.seikoeyes");
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);

            }
        });
    }

    /*提示完善信息*/
    private void deopOut() {
        // Shown when a user exists but the token is empty. "好的" opens FindYzmAct with index 1 and
        // then dismisses; "再等等" only dismisses.
        final Dialog dialog = new Dialog(HomeAct.this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        //boolean: 触摸对话框之外的地方若是取消对话框则为true反之为false。
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvContent = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tvTitle = dialog.findViewById(R.id.tv_drop_out_title);

        TextView queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tvTitle.setText("请您完善信息体验全部功能");
        tvContent.setText("赢取积分");
        quxiao.setText("再等等");
        quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        queding.setText("好的");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        queding.setTextColor(getResources().getColor(R.color.text_yellow));
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完善信息体验
                Intent intentLo = new Intent(HomeAct.this, FindYzmAct.class);
                intentLo.putExtra("index", 1);
                startActivity(intentLo);
                dialog.dismiss();
            }
        });
    }

    public void progress(String content) {
        llHomeLoading.setVisibility(View.VISIBLE);
        // Concatenating with "" shows a null content as the text "null".
        tvHomeLoding.setText(content + "");
    }

    public void hideProgress() {
        // Null check allows this to run even when the bound view is absent.
        if (llHomeLoading != null)
            llHomeLoading.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name, so each resume/pause pair is counted
        // as one visit to the home page.
        MobclickAgent.onPageStart("首页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    /*是否隐藏团队账号*/
    public void getShow() {

        // A successful body with data "1" disables all clicks in onClick, and any other successful
        // data enables them. A failed body toasts the server message, and a null body leaves the
        // flag as it was.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getShow().enqueue(new Callback<BaseResponseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<String>> call, final Response<BaseResponseEntity<String>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccessful()) {
                    if ("1".equals(response.body().data)) {
                        App.isOnCilk = false;
                    } else {
                        App.isOnCilk = true;
                    }
                } else {
                    App.toastErrorBitmap("\n" + "   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<String>> call, Throwable t) {
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /* 上传推送注册ID*/
    public void setRegistrationId() {
        // Skips the upload without a current user or without a stored "regId". The user id is sent
        // twice, with the token, the regId and "1", and the response body is not read.
        if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
            return;
        }
        if (TextUtils.isEmpty(SharedPreferencesHelper.getString("regId"))) {
            return;
        }
        Call<BaseResponseEntity> prayCall = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).setRegistrationId(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id, SharedPreferencesHelper.getString("regId"), "1");
        prayCall.enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {


            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
            }
        });
    }


    private String permissionInfo;

    /**
     * Request code for the batch request in getPersimmions, kept apart from
     * REQUEST_CODE_ASK_CALL_CAMERA.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    @TargetApi(23)
    private void getPersimmions() {
        // Runs only on API 23 and above. Permissions that addPermission put in the list are
        // requested in one batch, and none are requested when the list is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.CAMERA)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }

    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns true both when the permission is granted and when a rationale should be shown.
        // Only a permission that is not granted and needs no rationale is added to the list, and
        // that case returns false.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 未获得权限且无需说明时加入待申请列表
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        }

        return true;
    }

}
