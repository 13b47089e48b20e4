/*
 * Covers how the app starts: the first launch with its terms panel and the guide, launches that
 * get no welcome images, refusing the terms, and a deep link. App's guide flag holds the terms
 * decision, 0 after refusing and 2 after agreeing, and a launch with it at 2 goes past the terms
 * to the guide. Welcome images are switched off either by emptying the backend's seeded list for a
 * while or by pointing the app at a small local server or at an unreachable address. Each such
 * change is undone in a finally block so later tests see the seeded backend again.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.WelcomeApi;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.http.OKHttpFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First launch through the guide to home, and the deep link. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAgreesLoadsWelcomeImagesAndGoesThroughTheGuideToHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the launch, so the welcome screen runs with them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeAct welcome = start(WelcomeAct.class, launcher);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.lin_yszc).getVisibility());

        click(welcome, R.id.bt_agree);
        // Agreeing first shows a confirmation dialog, and the flag only changes once its confirm
        // button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_drop_out_queding).performClick();
        assertEquals(2, App.getIsGuide());

        Intent guideIntent = waitStarted(welcome, GuideAct.class);
        assertTrue(welcome.isFinishing());
        // The guide intent that was only recorded is turned into a running activity here so its
        // button can be pressed.
        GuideAct guide = Robolectric.buildActivity(GuideAct.class, guideIntent).setup().get();
        click(guide, R.id.tv_view_guide);
        next(guide, HomeAct.class);
    }

    @Test
    public void aLaunchThatGetsNoWelcomeImagesGoesOnToTheBundledGuide() throws Exception {
        // Flag 2 marks the terms as agreed earlier, so launchToGuide needs no terms step.
        App.setIsGuide(2);
        List<WelcomeApi.Image> images = backend.area(WelcomeApi.class).images;
        List<WelcomeApi.Image> seeded = new ArrayList<>(images);
        // The backend's image list is shared by every test, so it is copied first and refilled in
        // the finally block.
        images.clear();
        try {
            // All three image-less launches must reach the guide with "isSuccess" 2.
            assertEquals(2, launchToGuide().getIntExtra("isSuccess", 0));
        } finally {
            images.addAll(seeded);
        }

        // Port 0 lets the system choose a free port, and the handler answers every path with a
        // success body whose data list is empty.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"message\":\"success\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        System.setProperty(OKHttpFactory.BACKEND_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            assertEquals(2, launchToGuide().getIntExtra("isSuccess", 0));
            // Second case, the request cannot connect at all: the guide still opens, and the
            // network failure toast shows as well.
            System.setProperty(OKHttpFactory.BACKEND_PROPERTY, "http://127.0.0.1:1");
            assertEquals(2, launchToGuide().getIntExtra("isSuccess", 0));
            waitToast("\n   网络连接失败   ");
        } finally {
            backend.useForApp();
            // The argument 0 stops the server without waiting for exchanges still open.
            empty.stop(0);
        }
    }

    /** Launches the app (the terms agreed before) and waits for the guide it opens. */
    private static Intent launchToGuide() {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeAct welcome = start(WelcomeAct.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return waitStarted(welcome, GuideAct.class);
    }

    @Test
    public void disagreeClosesTheApp() {
        // A plain main intent with no deep link, so the terms panel is what is on screen.
        WelcomeAct welcome = start(WelcomeAct.class, new Intent(Intent.ACTION_MAIN));
        click(welcome, R.id.bt_noagree);
        assertTrue(welcome.isFinishing());
        assertEquals(0, App.getIsGuide());
    }

    @Test
    public void aDeepLinkOpensHomeWithTheLookToTryOn() {
        // The link's frameId and lensId come through to home as string extras, with type 3.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("seikoeyes://open?frameId=11&lensId=22&iSource=1"));
        WelcomeAct welcome = start(WelcomeAct.class, link);
        Intent home = waitStarted(welcome, HomeAct.class);
        assertEquals(3, home.getIntExtra("type", 0));
        assertEquals("11", home.getStringExtra("frameId"));
        assertEquals("22", home.getStringExtra("lensId"));
    }
}
