/*
 * Drives the hot-activity screens end to end against the test backend: home's featured activity,
 * the paged list under "more", an activity's detail page and its sign-up form, then a sign-up
 * whose request cannot connect. Each step waits on the app's own asynchronous loads through
 * AppTest's helpers before asserting. The backend records who joined, so the test checks that
 * record as well as the screens. The failure test points the app's backend property at an
 * unreachable address and always restores it in a finally block, because later tests share that
 * setting.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.ActivityApi;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.http.OKHttpFactory;
import mobi.evvibex.seikoeyes.refreshview.CustomRefreshView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot activities, their details and the sign-up. */
public class HotActivityTest extends AppTest {

    @Test
    public void homeOffersTheFeaturedActivityAndMoreListsThemPagedUpToTheSignUp() {
        login("13800000001", "123456");
        // With the extra type set to 2, home opens the featured activity's details straight away,
        // carrying its id as "activity_id".
        HomeAct home = start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class).putExtra("type", 2));
        assertEquals("201", waitStarted(home, ActivityHotDetailsAct.class).getStringExtra("activity_id"));

        click(home, R.id.tv_more);
        MoreActivityHotAct more = next(home, MoreActivityHotAct.class);
        SwipeRefreshLayout refresh = ((CustomRefreshView) more.findViewById(R.id.listView)).getSwipeRefreshLayout();
        // The refresh layout also holds its own spinner view, so the list is read as its last
        // child rather than by index 0.
        RecyclerView list = (RecyclerView) refresh.getChildAt(refresh.getChildCount() - 1);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 5);
        // Scrolling well past the first 5 rows makes the list load the next page, which brings the
        // count to 7.
        list.scrollBy(0, 5000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 7);
        // The holder for position 5 exists only once that row is laid out, so the scroll is
        // retried inside the wait until it binds.
        waitFor("the last row", () -> {
            list.scrollToPosition(5);
            return list.findViewHolderForAdapterPosition(5) != null;
        });
        list.findViewHolderForAdapterPosition(5).itemView.performClick();

        ActivityHotDetailsAct details = next(more, ActivityHotDetailsAct.class);
        assertEquals(backend.url() + "/h5/activity/202", shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());
        click(details, R.id.bt_application);
        Intent signUp = waitStarted(details, ApplicationActivity.class);
        ApplicationActivity form = start(ApplicationActivity.class, signUp);
        assertEquals(backend.url() + "/h5/activity/202/join", shadowOf((WebView) form.findViewById(R.id.webviews)).getLastLoadedUrl());
        // The account that logs in as 13800000001 has id 10001, so the backend must now list it
        // among activity 202's joiners.
        assertTrue(backend.area(ActivityApi.class).joiners("202").contains("10001"));
    }

    @Test
    public void aSignUpThatFailsAtOnceShowsNoLoadingAfterwards() {
        login("13800000001", "123456");
        ActivityHotDetailsAct details = start(ActivityHotDetailsAct.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHotDetailsAct.class)
                .putExtra("types", 1).putExtra("activity_id", "201").putExtra("content", backend.url() + "/h5/activity/201"));
        // Nothing is expected to answer here, so the sign-up request fails as soon as it starts.
        System.setProperty(OKHttpFactory.BACKEND_PROPERTY, "http://127.0.0.1:1");
        try {
            click(details, R.id.bt_application);
            waitToast("\n   网络连接失败   ");
            // A further second of main-looper time lets any delayed show of the loading dialog run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(details.customDialog.isShowing());
        } finally {
            backend.useForApp();
        }
    }
}
