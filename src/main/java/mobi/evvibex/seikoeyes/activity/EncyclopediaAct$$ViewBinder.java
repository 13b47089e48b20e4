/*
 * Binds the list and swipe-refresh views of EncyclopediaAct by resource id into its two fields,
 * and nulls both fields on unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class EncyclopediaAct$$ViewBinder<T extends EncyclopediaAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout lacking either id makes the finder fail, and the quoted
     * string names the field in that failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_encyclopedia, "field 'lvEncyclopedia'");
        target.lvEncyclopedia = finder.castView(view, R.id.lv_encyclopedia, "field 'lvEncyclopedia'");
        view = finder.findRequiredView(source, R.id.lv_encyclopedia_refreshlayout, "field 'lvEncyclopediaRefreshlayout'");
        target.lvEncyclopediaRefreshlayout = finder.castView(view, R.id.lv_encyclopedia_refreshlayout, "field 'lvEncyclopediaRefreshlayout'");
    }

    /**
     * Clears both references so the activity stops holding its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.lvEncyclopedia = null;
        target.lvEncyclopediaRefreshlayout = null;
    }
}
