/*
 * Wires EncyclopediaAct1's list view and refresh layout for ButterKnife: bind finds each by id in
 * the source, casts it and stores it in the target's field, and unbind sets both fields back to
 * null.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class EncyclopediaAct1$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.EncyclopediaAct1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The lookup is required, so the layout must contain this id and the view must be castable to
    // the field's type.
    target.lvEncyclopedia = finder.castView((View) finder.findRequiredView(source, R.id.lv_encyclopedia, "field 'lvEncyclopedia'"), R.id.lv_encyclopedia, "field 'lvEncyclopedia'");
    target.lvEncyclopediaRefreshlayout = finder.castView((View) finder.findRequiredView(source, R.id.lv_encyclopedia_refreshlayout, "field 'lvEncyclopediaRefreshlayout'"), R.id.lv_encyclopedia_refreshlayout, "field 'lvEncyclopediaRefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvEncyclopedia = null;
    target.lvEncyclopediaRefreshlayout = null;
  }
}
