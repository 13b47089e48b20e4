/*
 * Tests a home news item end to end: opening its page, liking it, sharing it, and liking while
 * logged out. The newsList helper waits until the home tab's list has laid out rows, since the
 * news load arrives asynchronously. The like test checks three things in turn: the toast, the like
 * set the backend records for the item, and the list's like count, which it polls because the list
 * has to reload before it changes.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import backend.HomeApi;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read a home news item, like it, share it. */
public class NewsTest extends AppTest {

    /** The home tab's news list, loaded. */
    static ListView newsList(HomeAct home) {
        ListView news = (ListView) home.findViewById(R.id.lv_glasses);
        // More than one child means real rows have been laid out, not just an empty list.
        waitFor("news", () -> news.getChildCount() > 1);
        return news;
    }

    static String loaded(Activity activity, int webView) {
        // The shadow WebView records URLs instead of fetching them, so this gives the page the
        // activity asked for.
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void aNewsRowOpensItsPageWhereALikeCountsAndTheListShowsIt() {
        login("13800000001", "123456");
        HomeAct home = HomeTest.home();
        // The first row is news item 112, the one whose page is asserted below.
        View row = newsList(home).getChildAt(0);
        row.findViewById(R.id.pl_item).performClick();
        H5Activity page = next(home, H5Activity.class);
        assertEquals(backend.url() + "/h5/news/112", loaded(page, R.id.webviews));
        assertEquals("老花眼的早期信号", ((TextView) page.findViewById(R.id.tv_center)).getText().toString());

        click(page, R.id.btn_h5_zan);
        waitToast("点赞成功!");
        Set<String> likes = backend.area(HomeApi.class).newsLikes.get("112");
        assertTrue(likes.contains("10001"));
        ListView news = newsList(home);
        // The row label is built from the size of the backend's like set, e.g. one like gives
        // "点赞1人".
        waitFor("the new count", () -> news.getChildCount() > 1 && ((TextView) news.getChildAt(0)
                .findViewById(R.id.tv_item_encylopedia_good)).getText().toString().equals("点赞" + likes.size() + "人"));
    }

    @Test
    public void likingWhileLoggedOutOpensLogin() {
        HomeAct home = HomeTest.home();
        // With no login, the like icon of the second row must send the user to the login screen
        // instead.
        newsList(home).getChildAt(1).findViewById(R.id.iv_encylopedia_good).performClick();
        waitStarted(home, LoginAct.class);
    }

    @Test
    public void sharingAPageToMomentsAnswersWithTheAppsToast() {
        HomeAct home = HomeTest.home();
        newsList(home).getChildAt(2).findViewById(R.id.pl_item).performClick();
        H5Activity page = next(home, H5Activity.class);
        click(page, R.id.btn_h5_share);
        // The share sheet is the latest dialog, and this row is its moments target.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_circle).performClick();
        waitToast("分享成功了");
    }
}
