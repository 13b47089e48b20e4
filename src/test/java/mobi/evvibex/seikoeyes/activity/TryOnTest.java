/*
 * Drives the virtual try-on screen under Robolectric, using the backend and the helpers inherited
 * from AppTest. openTryOn grants the camera, registers a front camera, opens the try tab from home
 * and fires the renderer's surface callbacks by hand. After that, each test waits on list sizes,
 * toasts or model files written under the app's SD path. saveLook pushes a look through the
 * countdown and the preview dialog to the result screen, and the tests then check the records,
 * points and scans the backend keeps. Shared looks arrive as deep links or as scanned-QR extras,
 * and each following activity is built from the intent the previous one started.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.Account;
import backend.TryOnApi;
import mivero.com.dynamicglassvr.DynamicGlassTexture;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The virtual try-on. */
public class TryOnTest extends AppTest {
    /**
     * Toast text waited for once the tinted lenses of the first frame are requested.
     */
    static final String LICENCE_REFUSED = "授权失败，请检查您的授权码！";

    /** Home → try tab with the camera granted → TryWearAct, its renderer surface up. */
    static TryWearAct openTryOn() {
        // The camera permission and camera info are set before home starts, so the try-on finds
        // them when it runs.
        frontCamera();
        HomeAct home = start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class));
        click(home, R.id.ll_home_try);
        // surfaceUp has to follow next, since the renderer only starts once its surface callbacks
        // have run.
        return surfaceUp(next(home, TryWearAct.class));
    }

    static void frontCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Index 0 is the first camera id; facing and orientation are the fields callers read
        // through Camera.getCameraInfo.
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
    }

    /** Robolectric doesn't run the SurfaceView callbacks itself: the renderer starts on them. */
    static TryWearAct surfaceUp(TryWearAct tryOn) {
        DynamicGlassTexture glass = tryOn.findViewById(R.id.dynamicGlass);
        // The renderer's SurfaceView is its first child, and the fake holder keeps every callback
        // registered on it.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) glass.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Created goes before changed, the order Android uses, and the surface is sized 720 by
            // 1280 with a transparent format.
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.TRANSPARENT, 720, 1280);
        }
        return tryOn;
    }

    /** Save → the countdown → the screenshot's preview → save: the result screen. */
    static TryWearResultAct saveLook(TryWearAct tryOn) {
        click(tryOn, R.id.rl_save_img);
        // Moving the main looper on by three seconds runs out the countdown the save starts, so
        // getLatestDialog is only read after the preview dialog can exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        return next(tryOn, TryWearResultAct.class);
    }

    static File model(String name) {
        // Model files are written under the app's SD path in a seikoeyes folder, and the tests
        // poll isFile on them to know a load finished.
        return new File(App.getSDPath() + "/seikoeyes/" + name);
    }

    /** The item view at a position of a list, laid out. */
    static View item(RecyclerView list, int position) {
        // Measuring and laying out at exactly 1080x1920 makes the RecyclerView bind the holders
        // that fit. Without this step findViewHolderForAdapterPosition returns null and itemView
        // throws; a position beyond the laid-out area can still come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T> T last(List<T> list) {
        // An empty list throws IndexOutOfBoundsException from get(-1).
        return list.get(list.size() - 1);
    }

    @Test
    public void tryGlassesOnListsFramesAndLensesLoadsTheirModelsBehindTheLicenceAndFilters() {
        TryWearAct tryOn = openTryOn();
        // Five recommended frames load first, then the first frame's model file appears.
        waitFor("recommended frames", () -> tryOn.rv_frame.getAdapter().getItemCount() == 5);
        waitFor("frame model", () -> model("SE1001.gst").isFile());

        click(tryOn, R.id.tv_ran); // tinted lenses of the first frame
        // Two tinted lenses are listed and the LICENCE_REFUSED toast shows, yet both lens model
        // files are still written.
        waitFor("tinted lenses", () -> tryOn.rv_lens.getAdapter().getItemCount() == 2);
        waitToast(LICENCE_REFUSED);
        waitFor("lens models", () -> model("茶色.gst").isFile() && model("gst-frame-101-lens-202.gst").isFile());

        // The recommend button opens a filter dialog; the man and oval options plus confirm narrow
        // the frames to one, and the change ends in the toast waited for below.
        click(tryOn, R.id.rl_recommend);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.lin_sex_man).performClick();
        filter.findViewById(R.id.lin_oval).performClick();
        filter.findViewById(R.id.bt_determine).performClick();
        waitFor("filtered frames", () -> tryOn.rv_frame.getAdapter().getItemCount() == 1);
        waitToast("该镜架下没有可选镜片");
    }

    @Test
    public void backToRegularLensesLoadsTheFrameWithClearLenses() {
        TryWearAct tryOn = openTryOn();
        waitFor("recommended frames", () -> tryOn.rv_frame.getAdapter().getItemCount() == 5);
        // The tinted model is named after frame 101 and lens 202, and the clear one after frame
        // 101 alone, which is how the switch back is detected.
        click(tryOn, R.id.tv_ran);
        waitFor("the tinted lens model", () -> model("gst-frame-101-lens-202.gst").isFile());
        click(tryOn, R.id.tv_chang);
        waitFor("the clear-lens model", () -> model("gst-frame-101.gst").isFile());
    }

    @Test
    public void searchListsTheMatchingFramesAndReturnsThePickedOneButNotForAnEmptyKeyword() {
        TryWearAct tryOn = openTryOn();
        waitFor("recommended frames", () -> tryOn.rv_frame.getAdapter().getItemCount() == 5);
        // The keyword matches two frames; the search screen sets its adapter later, so the wait
        // checks it for null first.
        tryOn.et_search.setText("se-10");
        click(tryOn, R.id.bt_search);
        GlassesSearchAct search = next(tryOn, GlassesSearchAct.class);
        waitFor("matching frames", () -> search.rvSearchResult.getAdapter() != null
                && search.rvSearchResult.getAdapter().getItemCount() == 2);

        // An emptied field with the IME search action must not search but raise a toast.
        search.etSearch.setText("");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitToast("搜索条件不能为空");

        item(search.rvSearchResult, 1).performClick(); // SE-1002
        // Picking a result closes the search screen and hands position 1 back to the try-on, which
        // then loads that frame's model.
        assertTrue(search.isFinishing());
        waitFor("the picked frame", () -> tryOn.selectedPos_frame == 1);
        waitFor("its model", () -> model("SE1002.gst").isFile());
    }

    @Test
    public void saveAndShareTheLookKeepsTheRecordAddsPointsAndOpensTheLensExplainer() {
        login("13800000001", "123456");
        Account user = backend.accounts().byId("10001");
        // Points and the record count are read before acting, so the waits below compare increases
        // rather than seeded totals.
        int points = user.iPoints;
        List<TryOnApi.TryOn> records = backend.area(TryOnApi.class).records;
        int saved = records.size();
        TryWearAct tryOn = openTryOn();
        waitFor("frame model", () -> model("SE1001.gst").isFile());

        TryWearResultAct result = saveLook(tryOn);
        waitFor("the saved try-on", () -> records.size() == saved + 1);
        TryOnApi.TryOn record = last(records);
        assertEquals("10001", record.iUserId);
        assertEquals("101", record.iFrameId);
        assertEquals("0", record.iLensId);
        // The uploaded screenshot is stored in the backend files under the record's image URL, and
        // ivErweima on the result screen has a drawable.
        assertNotNull(backend.files().get(record.cImageUrl));
        assertNotNull(result.ivErweima.getDrawable());

        // Sharing through the circle target adds ten points to the logged-in account.
        click(result, R.id.btn_tryresulr_share);
        click(result, R.id.ll_share_circle);
        waitFor("points for sharing", () -> user.iPoints == points + 10);

        // The explainer lists six sample photos, and iv_week4 opens the big picture of the first
        // one, passed as the url extra.
        click(result, R.id.iv_changjing);
        RecommendLensWeekAct explainer = next(result, RecommendLensWeekAct.class);
        waitFor("sample photos", () -> explainer.listPhoto.size() == 6);
        click(explainer, R.id.iv_week4);
        LookPhotoAct photo = next(explainer, LookPhotoAct.class);
        assertEquals(explainer.listPhoto.get(0).cBigPictureUrl, photo.getIntent().getStringExtra("url"));
    }

    @Test
    public void aSharedLookOpensFromTheLinkOrAScanWithItsFrameAndLensAndReportsTheSource() {
        List<TryOnApi.Scan> scans = backend.area(TryOnApi.class).scans;
        int reported = scans.size();
        // The deep link carries a user, frame 101, lens 202 and source 1, and enters at the
        // welcome screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("seikoeyes://open?userId=10003&frameId=101&lensId=202&iSource=1"));
        WelcomeAct welcome = start(WelcomeAct.class, link);
        // Robolectric does not launch started activities itself, so each hop takes the started
        // intent and builds the next activity from it with setup.
        HomeAct home = Robolectric.buildActivity(HomeAct.class, waitStarted(welcome, HomeAct.class)).setup().get();
        TryWearAct look = Robolectric.buildActivity(TryWearAct.class, waitStarted(home, TryWearAct.class)).setup().get();
        waitFor("the shared look", () -> "茶色".contentEquals(look.tv_lens_name.getText()));
        assertEquals("SE1001", look.tv_frame_name.getText().toString());
        assertEquals(View.VISIBLE, look.lin_saomao.getVisibility());
        // Opening the look reports one scan carrying exactly the link's ids.
        waitFor("the scan report", () -> scans.size() == reported + 1);
        TryOnApi.Scan scan = last(scans);
        assertEquals("10003", scan.userId);
        assertEquals("101", scan.iFrameId);
        assertEquals("202", scan.iLensId);
        assertEquals("1", scan.iSource);

        // A scanned QR reaches the try-on directly as type 6 with the scanned URL in recode; frame
        // 102 with lens 0 shows the lens name asserted below, and a second scan is reported.
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), TryWearAct.class).putExtra("type", 6)
                .putExtra("recode", "https://api.app.example/app2-web/htmls/ZX/sx.html?frameId=102&lensId=0&iSource=1");
        TryWearAct frameOnly = start(TryWearAct.class, scanned);
        waitFor("the scanned frame", () -> "SE1002".contentEquals(frameOnly.tv_frame_name.getText()));
        assertEquals("白片", frameOnly.tv_lens_name.getText().toString());
        waitFor("the scan report", () -> scans.size() == reported + 2);
        assertEquals("102", last(scans).iFrameId);
    }

    @Test
    public void buyOpensTheShopPageOfAFrameWithAProductId() {
        TryWearAct tryOn = openTryOn();
        waitFor("recommended frames", () -> tryOn.rv_frame.getAdapter().getItemCount() == 5);
        // The first recommended frame has a product id, so the buy button shows and opens a VIEW
        // intent whose URL ends with that id, 600101.
        assertEquals(View.VISIBLE, tryOn.lin_sao.getVisibility());
        click(tryOn, R.id.lin_sao);
        Intent shop = shadowOf(tryOn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertTrue(shop.getDataString().endsWith("?id=600101"));

        click(tryOn, R.id.rl_recommend); // women's frames: the first has no product id
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.lin_sex_woman).performClick();
        filter.findViewById(R.id.bt_determine).performClick();
        // A frame without a product id hides the buy button with GONE.
        waitFor("no buy button", () -> tryOn.lin_sao.getVisibility() == View.GONE);
    }

    @Test
    public void aLookSharedWithoutAReferrerIsSavedWithoutOne() {
        login("13800000002", "abc12345");
        List<TryOnApi.TryOn> records = backend.area(TryOnApi.class).records;
        int saved = records.size();
        // This test does not go through openTryOn, so it sets the camera itself and calls
        // surfaceUp before saving.
        frontCamera();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("seikoeyes://open?frameId=102&lensId=203&iSource=1"));
        WelcomeAct welcome = start(WelcomeAct.class, link);
        HomeAct home = Robolectric.buildActivity(HomeAct.class, waitStarted(welcome, HomeAct.class)).setup().get();
        TryWearAct look = surfaceUp(Robolectric.buildActivity(TryWearAct.class, waitStarted(home, TryWearAct.class)).setup().get());
        waitFor("the shared look", () -> "灰色".contentEquals(look.tv_lens_name.getText()));

        saveLook(look);
        waitFor("the saved try-on", () -> records.size() == saved + 1);
        assertEquals("102", last(records).iFrameId);
        // The link has no userId, so the saved record's userId is empty even though a user is
        // logged in.
        assertEquals("", last(records).userId);
    }
}
