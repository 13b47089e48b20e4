/*
 * Walks the guided recommendation through its screens with Robolectric: questionnaire answers,
 * recommended and catalogue frames, lenses and colours, photo crop, the saved try-on poster and
 * sharing. The answers live in App's static fields, either typed in by the questionnaire screens
 * or set directly by answers, and the later screens read them to ask the backend for frames and
 * lenses. Screens with the glasses renderer need surfaceUp to fake the surface callbacks
 * Robolectric never fires. Several tests change the backend's lists inside try/finally and put
 * them back afterwards, so the other tests still see the full data.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Account;
import backend.TryOnApi;
import mivero.com.dynamicglassvr.DynamicGlassTexture;
import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.widget.HeaderGridView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guided recommendation (questionnaire, frames, lenses, photo edit and result). */
public class RecommendTest extends AppTest {
    /**
     * The renderer shows this toast after a model has loaded; tests that load a model wait for it.
     */
    static final String LICENCE_REFUSED = "授权失败，请检查您的授权码！";

    /**
     * Taps the title bar's right-hand button, which these screens use to go on to the next step.
     */
    static void right(Activity activity) {
        click(activity, R.id.tv_right_send);
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Runs the renderer's surface callbacks, which Robolectric doesn't run itself. */
    static void surfaceUp(View root) {
        // Registers a front-facing camera at index 0, so renderer code looking for a front camera
        // finds one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        DynamicGlassTexture glass = root.findViewById(R.id.dynamicGlass);
        // The renderer's first child is its SurfaceView; its fake holder keeps the callbacks the
        // renderer registered.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) glass.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            // 720 by 1280 is the surface size the callbacks receive; each registered callback is
            // created and then sized.
            callback.surfaceChanged(holder, PixelFormat.TRANSPARENT, 720, 1280);
        }
    }

    /** Starts the activity with its renderer's surface up before any network answer arrives. */
    static <T extends Activity> T startWithSurface(Class<T> type) {
        // Only create runs here, so surfaceUp can act on the views onCreate built before start and
        // resume let the activity go on.
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent()).create();
        surfaceUp(controller.get().getWindow().getDecorView());
        return controller.start().postCreate(null).resume().visible().get();
    }

    static File model(String name) {
        // Downloaded models land under the SD path's seikoeyes folder; tests poll for a file by
        // name to know a model has arrived.
        return new File(App.getSDPath() + "/seikoeyes/" + name);
    }

    /** The questionnaire's answers as its screens store them. */
    static void answers(String sex, int iSex, String age, String ageId, String face, String faceId, String scene, String sceneId) {
        // App keeps sex as a label, an id string and an int, and all three must agree: "男" with 1
        // gives sexId "1" and iSex 1.
        App.setSex(sex);
        App.setSexId(String.valueOf(iSex));
        App.setiSex(iSex);
        App.setAge(age);
        App.setAgeId(ageId);
        App.setFace(face);
        App.setFaceId(faceId);
        App.setScenes(scene);
        App.setScenesId(sceneId);
    }

    static void grantStorage() {
        // Granting these beforehand keeps saving the render or the poster from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Taps the frame of that id in the catalogue's series grids. */
    static void tapFrame(ViewPager pager, int frameId) {
        // Only pages the ViewPager has already built are its children, which is why callers idle
        // the main looper before calling this.
        for (int c = 0; c < pager.getChildCount(); c++) {
            GridView grid = pager.getChildAt(c).findViewById(R.id.lv_select_frames);
            // Pages without a frame grid are skipped by the null check; each grid's items are
            // Frames compared by id.
            for (int p = 0; grid != null && p < grid.getAdapter().getCount(); p++) {
                if (((Frames) grid.getAdapter().getItem(p)).id == frameId) {
                    // The click passes no view and uses the position as the item id, which is
                    // enough for the grid's item listener.
                    grid.performItemClick(null, p, p);
                    return;
                }
            }
        }
        // Reached only when no built page holds the frame, which fails the test.
        throw new AssertionError("no frame " + frameId + " in the catalogue");
    }

    @Test
    public void answerTheQuestionnaireFromMySalesAndSeeTheRecommendedFrames() {
        login("13800000003", "123456");
        HomeAct home = start(HomeAct.class, new Intent());
        click(home, R.id.ll_home_my);
        click(home, R.id.ll_my_mysales);
        MySaleAct sales = next(home, MySaleAct.class);
        click(sales, R.id.bt_mytry_submit);
        FillInformationsAct info = next(sales, FillInformationsAct.class);
        click(info, R.id.ll_fillinfo_women);
        click(info, R.id.iv_fillinfo_yeartwo);
        right(info);

        ChooseSceneAct scene = next(info, ChooseSceneAct.class);
        // Going on with no scene picked must show this toast and stay on the screen.
        right(scene); // no scene chosen
        waitToast("\n   请选择使用场景   ");
        click(scene, R.id.ll_scene_office);
        right(scene);
        // The office option stores scene id "3" and its label in App.
        assertEquals("3", App.getScenesId());
        assertEquals("办公", App.getScenes());

        // waitStarted returns the intent the scene screen started, and start launches the face
        // screen with it.
        FaceRecognitionAct face = start(FaceRecognitionAct.class, waitStarted(scene, FaceRecognitionAct.class));
        click(face, R.id.ll_face_round);
        right(face);
        RecommendFramesAct frames = next(face, RecommendFramesAct.class);
        LinearLayout list = frames.findViewById(R.id.ll_recommend_selectframes);
        // for a woman with a round face: the unisex SE-2001 and the women's SE-3001
        waitFor("recommended frames", () -> list.getChildCount() == 2);
        assertEquals("SE-2001", text(list.getChildAt(0), R.id.tv_itemframes_name));
        assertEquals("SE-3001", text(list.getChildAt(1), R.id.tv_itemframes_name));
    }

    @Test
    public void pickAFrameFromTheCatalogueAndALensOfTheScene() {
        login("13800000001", "123456");
        // A man under 40 with a round face, outdoors; these answers give two recommended frames,
        // SE-1001 first.
        answers("男", 1, "40-", "1", "圆脸", "3", "户外", "1");
        RecommendFramesAct frames = startWithSurface(RecommendFramesAct.class);
        LinearLayout list = frames.findViewById(R.id.ll_recommend_selectframes);
        waitFor("recommended frames", () -> list.getChildCount() == 2);
        waitFor("the first frame's model", () -> model("SE-1001.gst").isFile());
        // Waiting for the renderer's toast keeps it from being taken for a later expected toast.
        waitToast(LICENCE_REFUSED);

        click(frames, R.id.ll_select_moreframes);
        SelectFramesAct more = next(frames, SelectFramesAct.class);
        ViewGroup tabs = more.findViewById(R.id.thumbnailLinearLayout);
        waitFor("series", () -> tabs.getChildCount() == 2);
        // Lets the pager lay out its series pages so tapFrame can find their grids.
        shadowOf(Looper.getMainLooper()).idle();
        // Frame 104 is SE-2002; after submit it is appended as the third chosen frame.
        tapFrame(more.findViewById(R.id.fg_home_view_pager), 104);
        click(more, R.id.bt_selectframes_submit);
        waitFor("chosen frames", () -> list.getChildCount() == 3);
        assertEquals("SE-2002", text(list.getChildAt(2), R.id.tv_itemframes_name));

        right(frames);
        RecommendLensAct lens = next(frames, RecommendLensAct.class);
        LinearLayout lenses = lens.findViewById(R.id.ll_recommend_selectlens);
        // outdoors under 40 on SE-1001: photochromic grey first, then the tints it offers
        waitFor("recommended lenses", () -> lenses.getChildCount() == 3);
        assertEquals("变灰", text(lenses.getChildAt(0), R.id.tv_itemlens_color));
        assertEquals("茶色", text(lenses.getChildAt(1), R.id.tv_itemlens_color));
        lenses.getChildAt(1).performClick();
        assertEquals("202", App.getiLensId());

        click(lens, R.id.ll_select_morelens);
        SelectLensAct colours = next(lens, SelectLensAct.class);
        HeaderGridView grid = colours.findViewById(R.id.gridview1);
        // The grid holds five items, written as 3 + 2; position 3 + 1 = 4 is the colour that turns
        // the second row into 灰色 with lens id 203.
        waitFor("the tint's colours", () -> grid.getAdapter().getCount() == 3 + 2);
        grid.performItemClick(null, 3 + 1, 0);
        click(colours, R.id.bt_selectlens_submit);
        waitFor("chosen colour", () -> "灰色".equals(text(lenses.getChildAt(1), R.id.tv_itemlens_color)));
        assertEquals("203", App.getiLensId());
        waitFor("its model", () -> model("染色灰色.gst").isFile());

        // Storage permission and a live surface are both needed before the render is saved and the
        // crop screen opened.
        grantStorage();
        surfaceUp(lens.getWindow().getDecorView());
        right(lens); // the render goes to the crop screen
        Intent crop = waitStarted(lens, EditPhotoAct.class);
        // The render is saved to a file whose path goes to EditPhotoAct under "bitmapUrl".
        assertTrue(new File(crop.getStringExtra("bitmapUrl")).isFile());
    }

    @Test
    public void cropThePhotoSaveThePosterAndShareIt() {
        login("13800000002", "abc12345");
        answers("女", 2, "40+", "2", "方脸", "2", "居家", "2");
        App.setiFrameId("102");
        App.setiLensId("205");
        grantStorage();
        // A blank 720 by 1280 bitmap stands for the render; Bimp saves it and returns the file
        // path the editor reads.
        String render = Bimp.saveImageToReturnUrl(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        Intent toEdit = new Intent(RuntimeEnvironment.getApplication(), EditPhotoAct.class).putExtra("bitmapUrl", render);
        EditPhotoAct edit = start(EditPhotoAct.class, toEdit);
        right(edit);
        // peekNextStartedActivity leaves the intent in place, so next at the TryResultssAct step
        // still finds it.
        Intent toResult = shadowOf(edit).peekNextStartedActivity();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(toResult.getStringExtra("bitmapUrls"), size);
        // From the 720 by 1280 input the crop writes a 438 by 776 image, read here by decoding
        // bounds only.
        assertEquals(438, size.outWidth);
        assertEquals(776, size.outHeight);

        List<TryOnApi.TryOn> records = backend.area(TryOnApi.class).records;
        // The count before the poster opens is the index the new try-on record will take.
        int saved = records.size();
        TryResultssAct result = next(edit, TryResultssAct.class);
        waitFor("the poster saved", () -> records.size() == saved + 1);
        TryOnApi.TryOn record = records.get(saved);
        // Expected: user 10002, frame 102, lens 205, then sex, age, scene and face type, all 2,
        // from answers("女", 2, "40+", "2", "方脸", "2", "居家", "2").
        assertEquals("10002 102 205 2 2 2 2", record.iUserId + " " + record.iFrameId + " " + record.iLensId + " "
                + record.iSex + " " + record.iAge + " " + record.iScene + " " + record.iFaceType);
        // The record's image URL must point at a file the backend actually received.
        assertNotNull(backend.files().get(record.cImageUrl));

        Account me = backend.accounts().byId("10002");
        int points = me.iPoints;
        click(result, R.id.btn_tryresulr_share);
        click(result, R.id.ll_share_circle);
        waitToast("分享成功了");
        // Points are read before sharing, so any rise proves the share was credited.
        waitFor("points for sharing", () -> me.iPoints > points);
    }

    @Test
    public void aDismissedChosenFrameIsNotTakenOn() {
        login("13800000001", "123456");
        answers("男", 1, "40-", "1", "圆脸", "3", "户外", "1");
        RecommendFramesAct frames = startWithSurface(RecommendFramesAct.class);
        LinearLayout list = frames.findViewById(R.id.ll_recommend_selectframes);
        waitFor("recommended frames", () -> list.getChildCount() == 2);
        click(frames, R.id.ll_select_moreframes);
        SelectFramesAct more = next(frames, SelectFramesAct.class);
        ViewGroup tabs = more.findViewById(R.id.thumbnailLinearLayout);
        waitFor("series", () -> tabs.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        tapFrame(more.findViewById(R.id.fg_home_view_pager), 104);
        click(more, R.id.bt_selectframes_submit);
        waitFor("chosen frames", () -> list.getChildCount() == 3);

        // Clicking the third row selects SE-2002, and its dismiss button then removes the row,
        // dropping the selection with it.
        list.getChildAt(2).performClick();
        list.getChildAt(2).findViewById(R.id.iv_itemframes_dismiss).performClick();
        assertEquals(2, list.getChildCount());
        right(frames);
        // With the selected frame gone, going on shows this toast and starts no screen.
        waitToast("\n   请选择镜架!   ");
        assertNull(shadowOf(frames).getNextStartedActivity());
    }

    @Test
    public void theOutdoorExplainerWithFourPicturesIgnoresTheFifthTile() {
        login("13800000001", "123456");
        List<TryOnApi.DataImg> pictures = backend.area(TryOnApi.class).dataImgs;
        // Finds picture "309" in the backend's list so it can be taken out, leaving four pictures,
        // and put back at the same index in finally.
        int at = 0;
        while (!"309".equals(pictures.get(at).id)) at++;
        TryOnApi.DataImg fifth = pictures.remove(at);
        try {
            // The lens content is inline JSON for lens 202 with an empty image list; the explainer
            // loads its pictures from the backend.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendLensOutDoolAct.class)
                    .putExtra("age", "2").putExtra("iLensType", 3)
                    .putExtra("content", "{\"id\":\"202\",\"cColor\":\"茶色\",\"imagesList\":[]}");
            RecommendLensOutDoolAct act = start(RecommendLensOutDoolAct.class, intent);
            waitFor("four pictures", () -> act.list.size() == 4);
            // The test passes if tapping the fifth tile, with only four pictures loaded, throws
            // nothing.
            click(act, R.id.rl_5);
        } finally {
            pictures.add(at, fifth);
        }
    }

    @Test
    public void recommendFramessActSwitchesTheLensTypeAndOpensTheOutdoorExplainer() {
        login("13800000001", "123456");
        answers("男", 1, "40-", "1", "圆脸", "3", "户外", "1");
        grantStorage();
        RecommendFramessAct act = startWithSurface(RecommendFramessAct.class);
        LinearLayout lenses = act.findViewById(R.id.ll_recommend_selectlens);
        // SE-1001's photochromic lenses, then its tints after the switch
        waitFor("photochromic lenses", () -> lenses.getChildCount() == 1);
        assertEquals("变灰", text(lenses.getChildAt(0), R.id.tv_itemlens_color));
        waitToast(LICENCE_REFUSED);
        click(act, R.id.swotchview);
        waitFor("tinted lenses", () -> lenses.getChildCount() == 2);
        assertEquals("茶色", text(lenses.getChildAt(0), R.id.tv_itemlens_color));

        right(act);
        // Peeked, not taken, so next can still start the outdoor explainer from this intent.
        Intent explainer = shadowOf(act).peekNextStartedActivity();
        assertEquals("3", explainer.getStringExtra("type"));
        assertTrue(new File(explainer.getStringExtra("bitmapUrl")).isFile());
        next(act, RecommendLensOutDoolAct.class);
    }

    @Test
    public void recommendFramessActAtTheOfficeLoadsTheFrameAndOpensTheOfficeExplainerForTheAge() {
        login("13800000001", "123456");
        answers("男", 1, "40+", "2", "方脸", "2", "办公", "3");
        grantStorage();
        RecommendFramessAct act = startWithSurface(RecommendFramessAct.class);
        // These answers load the first frame's model from the file SE1001.gst.
        waitFor("the first frame's model", () -> model("SE1001.gst").isFile());
        waitToast(LICENCE_REFUSED);
        right(act);
        Intent explainer = shadowOf(act).peekNextStartedActivity();
        assertEquals("2", explainer.getStringExtra("age"));
        // No lens is picked in this path, so the lens id stays "0".
        assertEquals("0", App.getiLensId());
        next(act, RecommendLensWeekAct.class);
    }

    @Test
    public void selectFrameAndLenssActRecommendsFramesThenLensesForTheChosenFrame() {
        login("13800000001", "123456");
        answers("女", 2, "40+", "2", "椭圆脸", "4", "办公", "3");
        SelectFrameAndLenssAct act = start(SelectFrameAndLenssAct.class, new Intent());
        LinearLayout frames = act.findViewById(R.id.ll_recommend_selectframes);
        // an oval face is the frames' 鹅蛋脸: the women's SE-1002
        waitFor("recommended frames", () -> frames.getChildCount() == 1);
        // Tapping the only row selects frame 102.
        frames.getChildAt(0).performClick();
        assertEquals("102", App.getiFrameId());

        right(act);
        // Idling runs the lens request that going on posts, before the lens list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout lenses = act.findViewById(R.id.ll_recommend_selectlens);
        // at the office over 40 on SE-1002: the plain lens (its tint 茶色 isn't offered on it)
        waitFor("recommended lenses", () -> lenses.getChildCount() == 1);
        assertEquals("本白", text(lenses.getChildAt(0), R.id.tv_itemlens_color));
        lenses.getChildAt(0).performClick();
        assertEquals("201", App.getiLensId());
    }

    @Test
    public void moreLensesOpensTheCatalogueOfTheChosenLens() {
        login("13800000001", "123456");
        // This age label with age id "1" gives two lenses; the second, tapped, is 203.
        answers("女", 2, "18岁-40岁", "1", "椭圆脸", "4", "办公", "3");
        SelectFrameAndLenssAct act = start(SelectFrameAndLenssAct.class, new Intent());
        LinearLayout frames = act.findViewById(R.id.ll_recommend_selectframes);
        waitFor("recommended frames", () -> frames.getChildCount() == 1);
        frames.getChildAt(0).performClick();
        right(act);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout lenses = act.findViewById(R.id.ll_recommend_selectlens);
        waitFor("recommended lenses", () -> lenses.getChildCount() == 2);
        lenses.getChildAt(1).performClick();
        assertEquals("203", App.getiLensId());
        click(act, R.id.ll_select_morelens);
        Intent more = waitStarted(act, SelectLensAct.class);
        // The catalogue is opened for the chosen lens's product, 染色, and lens type 3.
        assertEquals("染色", more.getStringExtra("cLensProductName"));
        assertEquals(3, more.getIntExtra("iLensType", 0));
    }

    @Test
    public void tryResultsActSavesTheCardAndSharesIt() {
        login("13800000002", "abc12345");
        answers("女", 2, "40-", "1", "圆脸", "3", "户外", "1");
        App.setiFrameId("105");
        App.setiLensId("202");
        // A 200 by 200 PNG encoded in memory is passed as the "bitmap" extra.
        java.io.ByteArrayOutputStream head = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, head);
        List<TryOnApi.TryOn> records = backend.area(TryOnApi.class).records;
        int saved = records.size();
        TryResultsAct result = start(TryResultsAct.class, new Intent(RuntimeEnvironment.getApplication(), TryResultsAct.class)
                .putExtra("bitmap", head.toByteArray()).putExtra("color", "茶色").putExtra("urlShiyutu", ""));
        waitFor("the card saved", () -> records.size() == saved + 1);
        // Frame 105, lens 202 and scene 1, the outdoor scene from answers, are expected in the
        // saved record.
        assertEquals("105 202 1", records.get(saved).iFrameId + " " + records.get(saved).iLensId + " " + records.get(saved).iScene);

        Account me = backend.accounts().byId("10002");
        int points = me.iPoints;
        click(result, R.id.btn_tryresulr_share);
        click(result, R.id.ll_share_wb);
        waitToast("分享成功了");
        waitFor("points for sharing", () -> me.iPoints > points);
    }

    @Test
    public void anEmptyFrameCatalogueShowsNoSeriesAndStillCloses() {
        login("13800000001", "123456");
        answers("男", 1, "40-", "1", "圆脸", "3", "户外", "1");
        // The frames are copied before clearing so finally can restore them for later tests.
        List<TryOnApi.Frame> frames = backend.area(TryOnApi.class).frames;
        List<TryOnApi.Frame> all = new ArrayList<>(frames);
        frames.clear();
        try {
            SelectFramesAct more = start(SelectFramesAct.class, new Intent());
            View submit = more.findViewById(R.id.bt_selectframes_submit);
            // The submit button gets its listener once the empty answer is handled, so that is
            // what this waits for.
            waitFor("the empty catalogue", submit::hasOnClickListeners);
            assertEquals(0, ((ViewGroup) more.findViewById(R.id.thumbnailLinearLayout)).getChildCount());
            click(more, R.id.bt_selectframes_submit);
            assertTrue(more.isFinishing());
        } finally {
            frames.addAll(all);
        }
    }

    @Test
    public void fillInformationActStoresSexAndAgeBandThenAsksTheScene() {
        FillInformationAct info = start(FillInformationAct.class, new Intent());
        click(info, R.id.ll_fillinfo_women);
        click(info, R.id.iv_fillinfo_yearthree);
        right(info);
        next(info, ChooseSceneAct.class);
        // The women's option and the third age option give sex "女", id "2", int 2, age ">40岁" and
        // age id "3".
        assertEquals("女 2 2 >40岁 3", App.getSex() + " " + App.getSexId() + " " + App.getiSex() + " " + App.getAge() + " " + App.getAgeId());
    }
}
