/*
 * Binds PointsMallHomeAct's list field to lv_pointsmall, throwing if the view is missing or of the
 * wrong type, and clears that field again in unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class PointsMallHomeAct$$ViewBinder<T extends PointsMallHomeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pointsmall, "field 'lvPointsmall'");
    target.lvPointsmall = finder.castView(view, R.id.lv_pointsmall, "field 'lvPointsmall'");
  }

  @Override public void unbind(T target) {
    target.lvPointsmall = null;
  }
}
