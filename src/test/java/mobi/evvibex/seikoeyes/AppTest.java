package mobi.evvibex.seikoeyes;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.http.OKHttpFactory;
import okhttp3.Dispatcher;
import mobi.evvibex.seikoeyes.widget.MyEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in on 127.0.0.1, pointed at by the app's setting; no connection leaves the machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    @Before
    public void startBackend() {
        LoopbackOnly.install();
        if (backend == null) {
            backend = new BackendServer().start();
            backend.quiet(true);
        }
        backend.useForApp();
        clearFileProviderRoots();
        App.setToken(null);
        App.setUser(null);
    }

    /**
     * Lets the test's own network calls answer within the test, so none lands in the next one; an
     * answer that starts another call (a list fetched page by page) is waited for in turn.
     */
    @After
    public void settleCalls() {
        Dispatcher calls = OKHttpFactory.INSTANCE.getOkHttpClient().dispatcher();
        waitFor("the test's calls", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, while Robolectric gives each
     * test its own app folders: forget the previous test's, as a fresh process would.
     */
    private static void clearFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails after 30 s (a loaded machine is slow). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts the activity the given one started last (asserting its class) and returns it set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Waits for the activity to start another one of the given type. */
    protected static Intent waitStarted(Activity from, Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                found[0] = shadowOf(from).getNextStartedActivity();
                return true;
            }
            if (i != null) shadowOf(from).getNextStartedActivity();
            return false;
        });
        return found[0];
    }

    protected static void waitToast(String text) {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Logs in through LoginAct with a phone and password (seeded: 13800000001 / 123456). */
    protected static LoginAct login(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAct.class).putExtra("isSetting", true);
        LoginAct login = start(LoginAct.class, intent);
        type(login, R.id.met_login_phone, phone);
        type(login, R.id.met_login_pwd, password);
        ((RadioButton) login.findViewById(R.id.radioButton)).setChecked(true);
        click(login, R.id.bt_login_login);
        waitFor("login", () -> App.getToken() != null && App.getCurrentUser() != null);
        return login;
    }

    /** Types into a MyEditText (or a plain EditText) of the activity. */
    protected static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        EditText edit = view instanceof MyEditText ? ((MyEditText) view).et_save_content : (EditText) view;
        edit.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
