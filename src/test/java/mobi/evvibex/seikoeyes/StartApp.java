/*
 * Walks the first-run path through welcome, the consent dialog, guide, home and the me tab,
 * building each next activity by hand from the intent the previous one started, since Robolectric
 * records starts but does not run them. A screenshot follows each screen's setup.
 */
package mobi.evvibex.seikoeyes;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mobi.evvibex.seikoeyes.activity.GuideAct;
import mobi.evvibex.seikoeyes.activity.HomeAct;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.activity.WelcomeAct;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -B test -Pstart, not part of plain mvn test): runs the app from the manifest's
 * launcher activity against the backend stand-in and writes real-pixel screenshots of the screens
 * it shows to target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric denies runtime permissions unless granted; these are granted before the
        // first activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeAct.class, launcher).setup().get();
        shot(welcome, "1-welcome-consent");

        click(welcome, R.id.bt_agree);
        // Confirms in the dialog the agree click opened, the last one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_drop_out_queding).performClick();
        // Waits on the main looper, since the guide may start only after later messages; other
        // activities started meanwhile are skipped.
        Intent guideIntent = waitStarted(welcome, GuideAct.class);
        Activity guide = Robolectric.buildActivity(GuideAct.class, guideIntent).setup().get();
        shot(guide, "2-guide");

        click(guide, R.id.tv_view_guide);
        // Taken right after the click's idle, with no wait and no class check.
        Intent homeIntent = shadowOf(guide).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeAct.class, homeIntent).setup().get();
        // Lets home's backend answers and posted work arrive before the shot.
        idle(2000);
        shot(home, "3-home");

        // Logged out, the me tab opens the login screen.
        click(home, R.id.ll_home_my);
        Intent loginIntent = waitStarted(home, LoginAct.class);
        shot(Robolectric.buildActivity(LoginAct.class, loginIntent).setup().get(), "4-me-login");
    }

    private static void idle(long millis) {
        // Runs for a fixed wall-clock time, not until a condition; each pass moves the looper
        // clock 100 ms and sleeps 20 ms, so 2000 ms is at most 100 passes and 10 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void shot(Activity activity, String name) throws IOException {
        // Runs pending layout first; the qualifiers give a 720x1280 pixel screen (360 dp at
        // xhdpi's factor 2), and createBitmap throws on a zero size.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs does nothing when the folder exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
