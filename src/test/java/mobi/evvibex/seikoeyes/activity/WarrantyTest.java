/*
 * Follows the warranty flow reached from the me tab. A user without a card reads the terms,
 * uploads a receipt photo through a hand-answered camera request and ends with an application
 * under audit. The user holding the seeded card sees four applications with status stamps, deletes
 * an expired one and resubmits a failed one through the album. Camera and album requests are
 * answered from the intents the activity started for a result, and backend state is checked
 * through CardApi after each step.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.CardApi;
import backend.FileStore;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The warranty, from the me tab. 10002 registers one; 10003 holds the seeded card. */
public class WarrantyTest extends AppTest {

    @Test
    public void aUserWithoutACardAgreesToTheTermsAndRegistersAWarrantyWithAPhoto() throws IOException {
        login("13800000002", "abc12345");
        // The controller is kept so home can be paused and resumed later to reload the current
        // user.
        ActivityController<HomeAct> homeController = Robolectric.buildActivity(HomeAct.class).setup();
        HomeAct home = homeController.get();
        openWarrantyRow(home);
        WarrantyNoteAct note = next(home, WarrantyNoteAct.class);
        // For a user without a card the row opens the terms with type 2 and the agree bar visible.
        assertEquals(2, note.getIntent().getIntExtra("type", 0));
        assertEquals(View.VISIBLE, note.findViewById(R.id.lin_agree).getVisibility());
        waitTerms(note);

        click(note, R.id.bt_agree);
        WarrantyUpLoadAct upload = next(note, WarrantyUpLoadAct.class);
        // Agreeing before any photo is chosen raises the photo-required toast instead of
        // submitting.
        click(upload, R.id.bt_agree);
        waitToast("请上传照片");
        click(upload, R.id.iv_warranty_img);
        // The image opens a picker dialog, tv_man picks the camera, and answerCamera supplies the
        // picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();
        answerCamera(upload);
        click(upload, R.id.bt_agree);
        WarrantyUpLoadSuccessAct success = Robolectric.buildActivity(WarrantyUpLoadSuccessAct.class,
                waitStarted(upload, WarrantyUpLoadSuccessAct.class)).setup().get();

        CardApi cards = backend.area(CardApi.class);
        // The new card belongs to 10002, and the newest application points at it, is AUDITING and
        // has its image stored.
        CardApi.Card card = cards.cardOf("10002");
        assertNotNull(card);
        CardApi.Apply apply = cards.applies.get(cards.applies.size() - 1);
        assertEquals(card.id, apply.iCardId);
        assertEquals(CardApi.AUDITING, apply.applyIStatus);
        assertNotNull(backend.files().get(apply.cImgUrl));

        click(success, R.id.bt_compelete);
        // Completing unwinds the flow: the terms screen is finishing too.
        assertTrue(note.isFinishing());
        // Pausing and resuming home lets it reload the user; once iHaveCard is true the same row
        // opens MyWarrantyAct instead of the terms.
        homeController.pause().resume();
        waitFor("the user's card", () -> App.getCurrentUser().iHaveCard);
        openWarrantyRow(home);
        MyWarrantyAct mine = next(home, MyWarrantyAct.class);
        waitFor("the card", () -> ("NO." + card.cCardNo).equals(text(mine, R.id.tv_CardNo)));
        waitFor("the application", () -> rows(mine).size() == 1);
        assertStamp(rows(mine).get(0), R.mipmap.icon_state_audit);
    }

    @Test
    public void myWarrantyListsTheApplicationsWithTheirStampsDeletesAnExpiredOneAndResubmitsAFailedOne() throws IOException {
        login("13800000003", "123456");
        HomeAct home = start(HomeAct.class, new Intent());
        openWarrantyRow(home);
        MyWarrantyAct mine = next(home, MyWarrantyAct.class);
        // The seeded holder has four applications, shown with the audit, fail, invalid and success
        // stamps in that order.
        waitFor("the applications", () -> rows(mine).size() == 4);
        assertEquals("NO.ZB00000001", text(mine, R.id.tv_CardNo));
        List<View> rows = rows(mine);
        assertStamp(rows.get(0), R.mipmap.icon_state_audit);
        assertStamp(rows.get(1), R.mipmap.icon_state_fail);
        View expired = rows.get(2);
        assertStamp(expired, R.mipmap.icon_state_innvalid);
        assertEquals("产品信息：镜片", text(expired, R.id.tv_product_info));
        assertEquals("2023-12-01", text(expired, R.id.tv_start_date));
        assertEquals("2024-12-01", text(expired, R.id.tv_end_date));
        assertEquals("质保内容：镜片膜层脱落包换", text(expired, R.id.tv_warranty_content));
        assertStamp(rows.get(3), R.mipmap.icon_state_success);
        assertEquals("产品信息：镜架", text(rows.get(3), R.id.tv_product_info));

        expired.performClick();
        WarrantyDetailsAct details = next(mine, WarrantyDetailsAct.class);
        assertEquals("已失效", text(details, R.id.tv_warranty));
        // An expired application offers no resubmit button, and delete asks for confirmation in a
        // dialog.
        assertEquals(View.GONE, details.findViewById(R.id.bt_submit).getVisibility());
        click(details, R.id.bt_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_drop_out_queding).performClick();
        // After deletion the list reloads to three rows and the details screen closes; application
        // 1 in the backend keeps a single content entry.
        waitFor("the list reloaded", () -> rows(mine).size() == 3);
        assertTrue(details.isFinishing());
        assertEquals(1, backend.area(CardApi.class).apply(1).contents.size());

        // Row 1 is still the failed application, because the removed row came after it.
        rows(mine).get(1).performClick();
        WarrantyDetailsAct failed = next(mine, WarrantyDetailsAct.class);
        assertEquals("审核失败", text(failed, R.id.tv_warranty));
        assertEquals("失败原因：照片模糊，无法看清购买凭证", text(failed, R.id.tv_fail_reason));
        click(failed, R.id.bt_submit);
        WarrantyUpLoadAct upload = next(failed, WarrantyUpLoadAct.class);
        click(upload, R.id.bt_agree);
        // Resubmitting an unchanged image raises a toast and stays on the upload screen.
        waitToast("请更新上传的图片");
        click(upload, R.id.iv_warranty_img);
        // With an image already set, tapping it opens ImageAct, whose right action opens the
        // picker; tv_women chooses the album.
        ImageAct big = next(upload, ImageAct.class);
        click(big, R.id.tv_right_send);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_women).performClick();
        answerAlbum(big, image("receipt-again.png"));
        assertTrue(big.isFinishing());
        click(upload, R.id.bt_agree);
        waitStarted(upload, WarrantyUpLoadSuccessAct.class);
        CardApi.Apply again = backend.area(CardApi.class).apply(2);
        assertEquals(CardApi.AUDITING, again.applyIStatus);
        // Resubmitted application 2 goes back to AUDITING and its fail reason is cleared.
        assertNull(again.cFailReason);
    }

    @Test
    public void theExplainIconShowsTheTermsFromTheBackend() {
        login("13800000003", "123456");
        HomeAct home = start(HomeAct.class, new Intent());
        openWarrantyRow(home);
        MyWarrantyAct mine = next(home, MyWarrantyAct.class);
        click(mine, R.id.btn_right_one);
        WarrantyNoteAct note = next(mine, WarrantyNoteAct.class);
        // Opened from the explain icon, the same terms screen hides the agree bar.
        assertEquals(View.GONE, note.findViewById(R.id.lin_agree).getVisibility());
        waitTerms(note);
    }

    private static void openWarrantyRow(HomeAct home) {
        // The me tab is clicked first so the warranty row is on screen.
        click(home, R.id.ll_home_my);
        click(home, R.id.ll_my_mywarranty);
    }

    private static void waitTerms(WarrantyNoteAct note) {
        WebView web = note.findViewById(R.id.webView);
        waitFor("the terms", () -> {
            // Polls the last loadDataWithBaseURL call; a page missing either phrase keeps the wait
            // going.
            ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
            return page != null && page.data.contains("质保说明") && page.data.contains("购买凭证");
        });
    }

    /** The rows of every application group, in the order shown. */
    private static List<View> rows(MyWarrantyAct mine) {
        // Two levels deep: each child of the container is a group whose children are rows, and a
        // child that is not a ViewGroup throws ClassCastException.
        ViewGroup groups = mine.findViewById(R.id.castvoteparticipate_layout);
        List<View> rows = new ArrayList<>();
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup group = (ViewGroup) groups.getChildAt(g);
            for (int r = 0; r < group.getChildCount(); r++) rows.add(group.getChildAt(r));
        }
        return rows;
    }

    private static void assertStamp(View row, int mipmap) {
        ImageView stamp = row.findViewById(R.id.iv_apply_status);
        // The stamp is identified by the resource id its drawable was created from, which the
        // shadow records.
        assertEquals(mipmap, shadowOf(stamp.getDrawable()).getCreatedFromResId());
    }

    private static String text(Activity activity, int id) {
        // A missing id gives a NullPointerException and a view that is not a TextView a
        // ClassCastException, here and in the View overload.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A picture file such as the album hands back. */
    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file goes into the cache dir as a 120x160 placeholder PNG, and an existing file of
        // that name is overwritten.
        Files.write(file.toPath(), FileStore.placeholderPng(120, 160, 0x6688aa));
        return file;
    }

    /** Answers the camera request the activity started last: writes a picture where it asked. */
    private static void answerCamera(Activity activity) throws IOException {
        Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        Uri out = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written to the output URI the activity supplied before the result is
        // delivered, so the file exists when the activity handles RESULT_OK.
        try (OutputStream o = activity.getContentResolver().openOutputStream(out)) {
            o.write(FileStore.placeholderPng(120, 160, 0x6688aa));
        }
        // The result data is null, as with a camera given EXTRA_OUTPUT; idling the main looper
        // runs the activity's result handling before the test goes on.
        shadowOf(activity).receiveResult(take, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the album request the activity started last with the picture. */
    private static void answerAlbum(Activity activity, File image) {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file is passed as the result's data URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
