/*
 * Tests help and feedback reached from HomeAct's me tab through SettingAct: categories lead to
 * their questions and an answer that can be rated, and the feedback form needs text and takes
 * photos from an album. The album is Album, a ContentProvider registered under the MediaStore
 * authority, whose cursor fillAlbum builds from image files written to the cache directory, so the
 * app's picker screens list those pictures. The row helpers read list children as laid out, so
 * they count only rows already on screen, not adapter items.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.FileStore;
import backend.HelpApi;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.photo.ImageGridActivity;
import mobi.evvibex.seikoeyes.photo.PhotoActivity;
import mobi.evvibex.seikoeyes.photo.TestPicActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help and feedback, from the me tab through the settings. */
public class HelpTest extends AppTest {

    @Test
    public void helpListsTheCategoriesAndTheirQuestionsAndAnAnswerIsRated() {
        HelpFeedBackAct help = openHelp();
        // Three categories must be laid out before the first one's title is read.
        waitFor("the categories", () -> rows(help, R.id.lv_helpfeedback) == 3);
        assertEquals("账号与登录", rowText(help, R.id.lv_helpfeedback, 0));

        row(help, R.id.lv_helpfeedback, 0).findViewById(R.id.ll_item_help).performClick();
        HelpDetailsAct questions = next(help, HelpDetailsAct.class);
        waitFor("the questions", () -> rows(questions, R.id.lv_helpdetails) == 2);
        assertEquals("忘记密码怎么办？", rowText(questions, R.id.lv_helpdetails, 0));

        row(questions, R.id.lv_helpdetails, 0).findViewById(R.id.ll_item_help).performClick();
        HelpMostDetailsAct answer = next(questions, HelpMostDetailsAct.class);
        assertEquals("忘记密码怎么办？", ((TextView) answer.findViewById(R.id.tv_problem_title)).getText().toString());
        assertTrue(((TextView) answer.findViewById(R.id.tv_problem_content)).getText().toString().startsWith("在登录页点击"));
        // Rating the answer as helpful shows a toast, marks the button selected, and is recorded
        // on the backend.
        click(answer, R.id.tv_helpdetails_yes);
        waitToast("\n  反馈成功  ");
        assertTrue(answer.findViewById(R.id.tv_helpdetails_yes).isSelected());
        // HelpApi's count for the pair "11" and "1" must be exactly one after the single rating.
        assertEquals(1, backend.area(HelpApi.class).count("11", "1"));
    }

    @Test
    public void feedbackNeedsTextAndSendsUpToFourAlbumPhotosOfWhichOneIsViewedAndRemoved() throws IOException {
        HelpFeedBackAct help = openHelp();
        click(help, R.id.tv_right_send);
        FeedBackAct feedback = next(help, FeedBackAct.class);
        click(feedback, R.id.bt_faceback_submit);
        waitToast("\n   请输入反馈意见   ");

        // Five pictures, one more than the form takes, so the fifth pick brings the limit toast.
        fillAlbum(5);
        // Camera and storage permissions are granted up front so the picker is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup tiles = feedback.findViewById(R.id.fl_img);
        // The last tile is the add tile; the dialog's tv_women option leads to the album list.
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_women).performClick();
        TestPicActivity albums = next(feedback, TestPicActivity.class);
        AbsListView buckets = albums.findViewById(R.id.lv_bucket);
        waitFor("the album", () -> buckets.getChildCount() == 1);
        buckets.performItemClick(buckets.getChildAt(0), 0, 0);
        ImageGridActivity grid = next(albums, ImageGridActivity.class);
        AbsListView cells = grid.findViewById(R.id.gridview);
        waitFor("the pictures", () -> cells.getChildCount() == 5);
        // All five cells are tapped; the fifth is refused with the four-picture toast, and
        // confirming closes the album list.
        for (int i = 0; i < 5; i++) cells.getChildAt(i).performClick();
        waitToast("最多选择4张图片");
        click(grid, R.id.bt);
        assertTrue(albums.isFinishing());
        assertEquals(4, tiles.getChildCount()); // four photos, and no "+" tile any more

        tiles.getChildAt(0).performClick();
        PhotoActivity photo = next(feedback, PhotoActivity.class);
        // Opening the first photo and deleting it leaves three, the number the feedback must
        // carry.
        click(photo, R.id.tv_photo_del);

        type(feedback, R.id.et_feedback_content, "试戴时画面有点卡");
        click(feedback, R.id.bt_faceback_submit);
        waitToast("\n   提交成功   ");
        // The most recent feedback stored by HelpApi is the last entry in its list.
        HelpApi.Feedback sent = backend.area(HelpApi.class).feedbacks.get(backend.area(HelpApi.class).feedbacks.size() - 1);
        assertEquals("试戴时画面有点卡", sent.cContent);
        assertEquals(3, sent.images.size());
        assertTrue(feedback.isFinishing());
    }

    private HelpFeedBackAct openHelp() {
        login("13800000001", "123456");
        HomeAct home = start(HomeAct.class, new Intent());
        click(home, R.id.ll_home_my);
        click(home, R.id.iv_my_setting);
        SettingAct setting = next(home, SettingAct.class);
        click(setting, R.id.ll_setting_help);
        return next(setting, HelpFeedBackAct.class);
    }

    private static int rows(Activity activity, int list) {
        // Counts the children currently laid out in the list view.
        return ((ViewGroup) activity.findViewById(list)).getChildCount();
    }

    private static View row(Activity activity, int list, int position) {
        return ((ViewGroup) activity.findViewById(list)).getChildAt(position);
    }

    private static String rowText(Activity activity, int list, int position) {
        return ((TextView) row(activity, list, position).findViewById(R.id.tv_item_helpfeedback)).getText().toString();
    }

    /** Puts that many pictures into the platform's media store, in one album. */
    private static void fillAlbum(int count) throws IOException {
        // The cursor's columns are id, bucket id, file path and bucket name; every row gets the
        // same bucket id and name, so all pictures fall into the one album the test waits for.
        Album.rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        for (int i = 1; i <= count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + i + ".png");
            // Multiplying the colour by i makes each picture's pixels differ: for i = 2 the colour
            // is 0x606060.
            Files.write(file.toPath(), FileStore.placeholderPng(120, 160, 0x303030 * i));
            Album.rows.addRow(new Object[]{i, "camera", file.getAbsolutePath(), "Camera"});
        }
        // Registering under MediaStore.AUTHORITY makes media store queries in the test reach
        // Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    /** The platform's media store, holding the pictures a test made. */
    public static class Album extends ContentProvider {
        /**
         * Static so fillAlbum can fill it before Robolectric creates the provider; every matching
         * query returns this same cursor.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the external images URI is answered; any other URI gets null.
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? rows : null;
        }

        @Override
        public String getType(Uri uri) {
            // Type, insert, delete and update do nothing, so the provider can only be read.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
