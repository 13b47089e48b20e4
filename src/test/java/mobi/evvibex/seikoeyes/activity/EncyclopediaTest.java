/*
 * Checks the encyclopedia screens: the category list on HomeAct leads to EncyclopediaAct's
 * articles, an article opens in H5Activity and can be liked, an empty category shows a note, and
 * EncyclopediaAct1 loads ten rows at a time. The static helpers count data rows without footers,
 * bring the first row on screen, and build a category intent whose "content" extra holds the
 * category as a JSON string.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import backend.HomeApi;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The encyclopedia by category, its articles and their likes. */
public class EncyclopediaTest extends AppTest {

    static int rows(ListView list) {
        // Adapter count minus footer views gives the data rows; with no adapter yet it answers 0,
        // so waitFor can poll it before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The list's first row, scrolled into view. */
    static View top(ListView list) {
        list.setSelection(0);
        // Idling the main looper lets the list lay out again after the jump, so child 0 is then
        // the top row.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    static Intent category(Class<?> screen, String id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("content", "{\"id\":\"" + id + "\",\"cCategoryName\":\"" + name + "\"}");
    }

    @Test
    public void aCategoryListsItsArticlesAndAnArticleOpensAndCanBeLiked() {
        login("13800000001", "123456");
        HomeAct home = HomeTest.home();
        click(home, R.id.lin_encyclopedia);
        ListView categories = (ListView) home.findViewById(R.id.lv_encyclopedia);
        waitFor("categories", () -> categories.getChildCount() > 1);
        categories.getChildAt(0).findViewById(R.id.pl_item).performClick();
        EncyclopediaAct articles = next(home, EncyclopediaAct.class);
        ListView list = (ListView) articles.findViewById(R.id.lv_encyclopedia);
        // Waits for three data rows and for more than one child laid out, so the top row exists as
        // a view to click.
        waitFor("articles", () -> rows(list) == 3 && list.getChildCount() > 1);

        top(list).performClick();
        H5Activity page = next(articles, H5Activity.class);
        assertEquals(backend.url() + "/h5/article/403", NewsTest.loaded(page, R.id.webviews));
        click(page, R.id.btn_h5_zan);
        waitToast("点赞成功!");
        // The like is checked in the backend's HomeApi store for article 403; the list row must
        // then show the same number of likes.
        Set<String> likes = backend.area(HomeApi.class).articleLikes.get("403");
        assertTrue(likes.contains("10001"));
        waitFor("the new count", () -> ((TextView) top(list).findViewById(R.id.tv_encylopedia_count)).getText().toString()
                .equals("点赞" + likes.size() + "人"));
    }

    @Test
    public void anEmptyCategorySaysComingSoon() {
        EncyclopediaAct empty = start(EncyclopediaAct.class, category(EncyclopediaAct.class, "305", "太阳镜"));
        TextView note = (TextView) empty.findViewById(R.id.pull_to_refresh_loadmore_text);
        waitFor("the note", () -> note.getText().toString().equals("敬请期待..."));
        assertEquals(View.VISIBLE, note.getVisibility());
    }

    @Test
    public void thePagedVariantListsTenAPageAndLoadsMore() {
        EncyclopediaAct1 paged = start(EncyclopediaAct1.class, category(EncyclopediaAct1.class, "303", "护眼常识"));
        ListView list = (ListView) paged.findViewById(R.id.lv_encyclopedia);
        waitFor("the first page", () -> rows(list) == 10);
        paged.onLoad();
        // The first page holds ten rows and loading more brings the total to eleven for this
        // category.
        waitFor("the second page", () -> rows(list) == 11);
    }
}
