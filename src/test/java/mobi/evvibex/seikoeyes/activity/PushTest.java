/*
 * Checks where opened push notifications lead, using Robolectric broadcasts to reach the app's
 * push receiver. open sends a notification-opened broadcast with a JSON payload, runs the main
 * looper so the receiver acts, and expects HomeAct to be the next started activity. routed then
 * follows HomeAct to the screen it forwards to and waits until that screen's web view shows the
 * backend page and its title. The tests cover news, activity and article payloads, with and
 * without a login, plus storing the registration id and the two buttons of PushAct.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications, as the push service's broadcasts reach the app. */
public class PushTest extends AppTest {

    /** Opens a notification with that payload; returns the HomeAct the receiver starts. */
    static HomeAct open(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage sends the broadcast only to the app's own package, so the receiver declared
        // there picks it up.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, payload));
        // Robolectric delivers broadcasts on the main looper, so idling it runs the receiver
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so a second open in the same test
        // reads the next HomeAct intent, not this one.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeAct.class.getName(), home.getComponent().getClassName());
        // HomeAct is started with the receiver's own intent so it sees the payload extras and can
        // forward them.
        return start(HomeAct.class, home);
    }

    /**
     * Follows HomeAct to the screen of that type, then waits for the web view with id webView to
     * load the backend's base URL plus url, and checks the TextView with id title shows text.
     */
    static <T extends Activity> T routed(HomeAct home, Class<T> type, int webView, String url, int title, String text) {
        T screen = start(type, waitStarted(home, type));
        // The payload id has to reach the path: {"indexPage":103} is expected to load
        // backend.url() + "/h5/news/103".
        waitFor("the pushed page", () -> (backend.url() + url).equals(NewsTest.loaded(screen, webView)));
        assertEquals(text, ((TextView) screen.findViewById(title)).getText().toString());
        return screen;
    }

    @Test
    public void anOpenedNewsPushGoesHomeAndOnToThePushedPage() {
        login("13800000001", "123456");
        routed(open("{\"indexPage\":103}"), H5Activity.class, R.id.webviews, "/h5/news/103", R.id.tv_center, "防蓝光镜片真的有用吗");
    }

    @Test
    public void activityAndArticlePushesRouteToTheirScreens() {
        login("13800000001", "123456");
        // Two pushes in one test work because each open reads and removes its own started HomeAct
        // intent.
        routed(open("{\"activity\":202}"), ActivityHotDetailsAct.class, R.id.webview, "/h5/activity/202", R.id.tv_title, "护眼知识讲座");
        routed(open("{\"wikiArticle\":401}"), H5Activity.class, R.id.webviews, "/h5/article/401", R.id.tv_center, "什么是镜片折射率");
    }

    @Test
    public void pushesOpenedWhileLoggedOutStillShowTheirPages() {
        // No login here, so the activity and article pages must open without a signed-in user.
        routed(open("{\"activity\":202}"), ActivityHotDetailsAct.class, R.id.webview, "/h5/activity/202", R.id.tv_title, "护眼知识讲座");
        routed(open("{\"wikiArticle\":401}"), H5Activity.class, R.id.webviews, "/h5/article/401", R.id.tv_center, "什么是镜片折射率");
    }

    @Test
    public void aRegistrationBroadcastStoresTheId() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-5"));
        // The receiver writes the id it is sent under the "regId" key, read back here from the
        // shared preferences.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reg-5", SharedPreferencesHelper.getString("regId"));
    }

    @Test
    public void pushActOpensThePointsAndCloses() {
        PushAct push = start(PushAct.class, new Intent(RuntimeEnvironment.getApplication(), PushAct.class));
        click(push, R.id.tv_push_look);
        // Only checks that the points screen was started; PushAct itself stays open until the OK
        // button.
        waitStarted(push, IntegralDetailsAct.class);
        click(push, R.id.tv_push_ok);
        assertTrue(push.isFinishing());
    }
}
