/*
 * The application: keeps the process-wide session state (token, user, third-party ids, the try-on
 * choices and the permission/guide flags) in static fields, one field per value, and offers the
 * static toast and path helpers the screens use. The token, the user, the guide flag and the
 * permission flags are also written to the preferences and read back in onCreate, so they outlive
 * the process; the rest lives as long as the process does. initSdk is called by WelcomeAct once
 * the privacy terms are accepted.
 */
package mobi.evvibex.seikoeyes.app;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.OKHttpFactory;
import mivero.com.commonutils.Library;

public class App extends Application {

    /**
     * Set in onCreate. Every static helper that builds a toast or a path reads it, so those
     * helpers need onCreate to have run first.
     */
    private static App instance;
    /**
     * Handler on the main looper, used by runOnMain to hand toasts from worker threads to the UI
     * thread; null until onCreate.
     */
    private static Handler mainHandler;

    /** 登录令牌，getToken/setToken 读写的也是它 */
    public static String token;
    /** 当前试戴的镜框ID，getiFrameId/setiFrameId 读写的也是它 */
    public static String iFrameId;
    /** 首页是否可点击（getShow 接口返回 "1" 时为 false） */
    public static boolean isOnCilk = true;
    /** 选中的推荐镜框 */
    public static List<Frames> listSelectFrames = new ArrayList<>();

    /**
     * Kept in memory and, through setUser, as Gson JSON under KEY_USER; onCreate parses it back.
     */
    private static User user;
    /**
     * This field and the three third-party ids below live only in memory. Nothing saves them, so
     * they are unset again after the process restarts.
     */
    private static int type;
    private static String cWeChatId;
    private static String cTencentId;
    private static String cWeiboId;

    /**
     * Try-on choices are held only in memory and never written to preferences; a new process
     * starts with them null or 0.
     */
    private static String sex;
    private static String sexId;
    private static int iSex;
    private static String age;
    private static String ageId;
    private static String face;
    private static String faceId;
    private static String scenes;
    private static String scenesId;
    private static String iLensId;
    /**
     * Starts as an empty string rather than null, so getCLensAttr returns a non-null value until
     * someone sets null.
     */
    private static String cLensAttr = "";
    private static int shareType;

    /**
     * Flags stored as ints. onCreate reads each with default 0, so 0 is what a first launch sees.
     */
    private static int isGuide;
    private static int isPermissionsCamera;
    private static int isPermissionsLocation;
    private static int isPermissionsStorage;

    /**
     * Preference keys. Renaming one makes onCreate miss the value saved under the old key, which
     * then falls back to null or 0.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_IS_GUIDE = "isGuide";
    private static final String KEY_PERMISSIONS_CAMERA = "isPermissionsCamera";
    private static final String KEY_PERMISSIONS_LOCATION = "isPermissionsLocation";
    private static final String KEY_PERMISSIONS_STORAGE = "isPermissionsStorage";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // The helper must be initialised before the reads below, which all go through it.
        SharedPreferencesHelper.init(this);
        // 恢复保存的会话和标记
        token = SharedPreferencesHelper.getString(KEY_TOKEN, null);
        String userJson = SharedPreferencesHelper.getString(KEY_USER, null);
        // With no stored JSON the user stays null; otherwise Gson rebuilds the User written by
        // setUser.
        user = userJson == null ? null : new Gson().fromJson(userJson, User.class);
        // Reading the flags here lets the getters answer from memory without touching preferences
        // again.
        isGuide = SharedPreferencesHelper.getInt(KEY_IS_GUIDE, 0);
        isPermissionsCamera = SharedPreferencesHelper.getInt(KEY_PERMISSIONS_CAMERA, 0);
        isPermissionsLocation = SharedPreferencesHelper.getInt(KEY_PERMISSIONS_LOCATION, 0);
        isPermissionsStorage = SharedPreferencesHelper.getInt(KEY_PERMISSIONS_STORAGE, 0);
        // 推送
        JPushInterface.setDebugMode(false);
        // Push is set up on every start, unlike the analytics and share setup, which waits for
        // initSdk.
        JPushInterface.init(this);
        // 下载、表单请求与 Retrofit 共用一个 OkHttpClient
        OkHttpUtils.initClient(OKHttpFactory.INSTANCE.getOkHttpClient());
        // 试戴渲染库的授权：未配置授权码（空串）
        Library.init(this, getPackageName(), "");
    }

    /**
     * Returns null before onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * 同意隐私政策后初始化统计和分享
     */
    public void initSdk() {
        // Kept out of onCreate, so analytics and sharing stay uninitialised until this is called.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMShareAPI.get(this);
    }

    /**
     * 存放引导图、眼镜模型等文件的目录
     */
    public static String getSDPath() {
        File dir = null;
        // App-specific external storage is preferred when it is mounted, yet getExternalFilesDir
        // can still return null, e.g. when that storage is unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = instance.getExternalFilesDir(null);
        }
        // Falls back to the internal files directory, so the result is never null once onCreate
        // has run; with storage unmounted the external branch is skipped entirely.
        if (dir == null) {
            dir = instance.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    // ---------------------------------------------------------------- toasts

    public static void toast(final String msg) {
        // Goes through runOnMain so that network callbacks on worker threads can call it; off the
        // main thread the toast shows once the posted task runs.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same as toast(String), but takes a string resource id, which Toast.makeText resolves on the
     * main thread.
     */
    public static void toast(final int resId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same as toast(msg): short duration, no icon.
     */
    public static void toastShort(String msg) {
        toast(msg);
    }

    /** 带图标的提示 */
    public static void toastBitmap(String msg, int iconRes) {
        // Short, with the icon above the text; toastErrorBitmap builds the identical toast.
        toastWithIcon(msg, iconRes, Toast.LENGTH_SHORT);
    }

    /** 带图标的提示（长） */
    public static void toastBitmaps(String msg, int iconRes) {
        // Long-duration twin of toastBitmap; toastErrorBitmaps is identical to it.
        toastWithIcon(msg, iconRes, Toast.LENGTH_LONG);
    }

    /** 带图标的错误提示 */
    public static void toastErrorBitmap(String msg, int iconRes) {
        toastWithIcon(msg, iconRes, Toast.LENGTH_SHORT);
    }

    /** 带图标的错误提示（长） */
    public static void toastErrorBitmaps(String msg, int iconRes) {
        toastWithIcon(msg, iconRes, Toast.LENGTH_LONG);
    }

    private static void toastWithIcon(final String msg, final int iconRes, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(instance, msg, duration);
                // The custom view replaces the default one, so the text must be added again here;
                // the msg passed to makeText is not what is shown.
                LinearLayout layout = new LinearLayout(instance);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                int padding = UITools.dip2px(16);
                layout.setPadding(padding, padding, padding, padding);
                // 0xCC000000 is ARGB: black at alpha 0xCC of 0xFF, about 80% opaque, behind white
                // text (0xFFFFFFFF).
                layout.setBackgroundColor(0xCC000000);
                ImageView icon = new ImageView(instance);
                icon.setImageResource(iconRes);
                layout.addView(icon);
                TextView text = new TextView(instance);
                text.setText(msg);
                text.setTextColor(0xFFFFFFFF);
                text.setGravity(Gravity.CENTER);
                layout.addView(text);
                toast.setView(layout);
                // Centred on screen with no offset, instead of the default bottom position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable task) {
        // On the main thread the task runs at once, so toasts keep their call order. Any other
        // thread posts it, which needs the mainHandler set in onCreate.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    // ---------------------------------------------------------------- session

    public static String getToken() {
        return token;
    }

    /**
     * Updates the field and writes it to preferences, so onCreate restores it on the next start.
     */
    public static void setToken(String token) {
        App.token = token;
        SharedPreferencesHelper.saveString(KEY_TOKEN, token);
    }

    public static User getCurrentUser() {
        return user;
    }

    public static void setUser(User user) {
        App.user = user;
        // A null user is passed to saveString as null instead of JSON.
        SharedPreferencesHelper.saveString(KEY_USER, user == null ? null : new Gson().toJson(user));
    }

    public static int getType() {
        return type;
    }

    public static void setType(int type) {
        // Memory only, unlike setToken and setUser.
        App.type = type;
    }

    public static String getcWeChatId() {
        return cWeChatId;
    }

    public static void setcWeChatId(String cWeChatId) {
        App.cWeChatId = cWeChatId;
    }

    public static String getcTencentId() {
        return cTencentId;
    }

    public static void setcTencentId(String cTencentId) {
        App.cTencentId = cTencentId;
    }

    public static String getcWeiboId() {
        return cWeiboId;
    }

    public static void setcWeiboId(String cWeiboId) {
        App.cWeiboId = cWeiboId;
    }

    // ---------------------------------------------------------------- try-on choices

    public static String getSex() {
        return sex;
    }

    public static void setSex(String sex) {
        App.sex = sex;
    }

    public static String getSexId() {
        return sexId;
    }

    public static void setSexId(String sexId) {
        App.sexId = sexId;
    }

    public static int getiSex() {
        return iSex;
    }

    public static void setiSex(int iSex) {
        App.iSex = iSex;
    }

    public static String getAge() {
        return age;
    }

    public static void setAge(String age) {
        App.age = age;
    }

    public static String getAgeId() {
        return ageId;
    }

    public static void setAgeId(String ageId) {
        App.ageId = ageId;
    }

    public static String getFace() {
        return face;
    }

    public static void setFace(String face) {
        App.face = face;
    }

    public static String getFaceId() {
        return faceId;
    }

    public static void setFaceId(String faceId) {
        App.faceId = faceId;
    }

    public static String getScenes() {
        return scenes;
    }

    public static void setScenes(String scenes) {
        App.scenes = scenes;
    }

    public static String getScenesId() {
        return scenesId;
    }

    public static void setScenesId(String scenesId) {
        App.scenesId = scenesId;
    }

    public static String getiFrameId() {
        return iFrameId;
    }

    public static void setiFrameId(String iFrameId) {
        // Same storage as the public field iFrameId, so direct writes to App.iFrameId and this
        // setter are interchangeable.
        App.iFrameId = iFrameId;
    }

    public static String getiLensId() {
        return iLensId;
    }

    public static void setiLensId(String iLensId) {
        App.iLensId = iLensId;
    }

    public static String getCLensAttr() {
        return cLensAttr;
    }

    public static void setCLensAttr(String cLensAttr) {
        App.cLensAttr = cLensAttr;
    }

    public static int getShareType() {
        return shareType;
    }

    public static void setShareType(int shareType) {
        App.shareType = shareType;
    }

    // ---------------------------------------------------------------- flags

    public static int getIsGuide() {
        return isGuide;
    }

    public static void setIsGuide(int isGuide) {
        // Each flag setter updates memory and preferences together, so the getter and the stored
        // value agree.
        App.isGuide = isGuide;
        SharedPreferencesHelper.saveInt(KEY_IS_GUIDE, isGuide);
    }

    public static int getIsPermissionsCamera() {
        return isPermissionsCamera;
    }

    public static void setIsPermissionsCamera(int isPermissionsCamera) {
        App.isPermissionsCamera = isPermissionsCamera;
        SharedPreferencesHelper.saveInt(KEY_PERMISSIONS_CAMERA, isPermissionsCamera);
    }

    public static int getIsPermissionsLocation() {
        return isPermissionsLocation;
    }

    public static void setIsPermissionsLocation(int isPermissionsLocation) {
        App.isPermissionsLocation = isPermissionsLocation;
        SharedPreferencesHelper.saveInt(KEY_PERMISSIONS_LOCATION, isPermissionsLocation);
    }

    public static int getIsPermissionsStorage() {
        return isPermissionsStorage;
    }

    public static void setIsPermissionsStorage(int isPermissionsStorage) {
        App.isPermissionsStorage = isPermissionsStorage;
        SharedPreferencesHelper.saveInt(KEY_PERMISSIONS_STORAGE, isPermissionsStorage);
    }
}
