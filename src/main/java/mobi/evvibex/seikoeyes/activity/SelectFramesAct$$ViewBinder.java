/*
 * Binds the tab-strip container, its horizontal scroll view, the view pager and the submit button
 * into the target's fields by id. No click handlers are attached here, so the activity wires up
 * the submit button itself. findRequiredView throws when any of these ids is missing from the
 * layout.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class SelectFramesAct$$ViewBinder<T extends SelectFramesAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thumbnailLinearLayout, "field 'thumbnailLinearLayout'");
    target.thumbnailLinearLayout = finder.castView(view, R.id.thumbnailLinearLayout, "field 'thumbnailLinearLayout'");
    view = finder.findRequiredView(source, R.id.hs_scrollview, "field 'hsScrollview'");
    target.hsScrollview = finder.castView(view, R.id.hs_scrollview, "field 'hsScrollview'");
    view = finder.findRequiredView(source, R.id.fg_home_view_pager, "field 'fgHomeViewPager'");
    target.fgHomeViewPager = finder.castView(view, R.id.fg_home_view_pager, "field 'fgHomeViewPager'");
    view = finder.findRequiredView(source, R.id.bt_selectframes_submit, "field 'btSelectframesSubmit'");
    target.btSelectframesSubmit = finder.castView(view, R.id.bt_selectframes_submit, "field 'btSelectframesSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Releases the four view references that bind set.
    target.thumbnailLinearLayout = null;
    target.hsScrollview = null;
    target.fgHomeViewPager = null;
    target.btSelectframesSubmit = null;
  }
}
