/*
 * Checks HomeAct's home and encyclopedia tabs against the counts the backend serves, that the me
 * tab opens LoginAct while logged out, and that two back presses leave the app. The exit test
 * installs a SecurityManager that turns System.exit into an exception, so the JVM running the
 * tests keeps going, and it always puts the previous manager back.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The home screen's tabs from the backend, and leaving with back twice. */
public class HomeTest extends AppTest {

    static HomeAct home() {
        return start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class));
    }

    static ListView list(HomeAct home, int id) {
        return (ListView) home.findViewById(id);
    }

    @Test
    public void homeTabShowsNewsActivitiesAndCategoriesAndTheMeTabAsksToLogIn() {
        HomeAct home = home();
        ListView news = list(home, R.id.lv_glasses);
        RecyclerView activities = (RecyclerView) home.findViewById(R.id.recyclerView);
        // The news list counts its footer too, so waiting for more than one item means data
        // arrived; ten data rows remain once footers are taken off.
        waitFor("news and activities", () -> news.getAdapter().getCount() > 1 && activities.getAdapter().getItemCount() > 0);
        assertEquals(10, news.getAdapter().getCount() - news.getFooterViewsCount());
        assertEquals(6, activities.getAdapter().getItemCount());

        click(home, R.id.lin_encyclopedia);
        ListView categories = list(home, R.id.lv_encyclopedia);
        waitFor("categories", () -> categories.getAdapter().getCount() > categories.getFooterViewsCount());
        assertEquals(6, categories.getAdapter().getCount() - categories.getFooterViewsCount());

        click(home, R.id.ll_home_my);
        waitStarted(home, LoginAct.class);
        // Going to LoginAct does not move the selection, so the encyclopedia tab clicked last
        // stays selected.
        assertTrue(home.findViewById(R.id.tv_home_jinggongbaike).isSelected());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        HomeAct home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press only shows the toast and keeps the activity open.
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertFalse(home.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // checkPermission is empty so every other check passes, including putting the old manager
        // back; checkExit throws, so the exit on the second press becomes an exception whose
        // message carries status 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is already finishing, so finish was called before the exit that was
        // stopped.
        assertTrue(home.isFinishing());
    }
}
