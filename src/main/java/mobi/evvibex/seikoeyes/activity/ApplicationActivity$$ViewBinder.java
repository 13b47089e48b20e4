/*
 * Wires ApplicationActivity's web view and back button for ButterKnife. bind looks up each view by
 * id in source and casts it into the matching field on target. unbind nulls both fields so the
 * target stops holding the views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class ApplicationActivity$$ViewBinder<T extends ApplicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.webviews, "field 'webviews'");
    target.webviews = finder.castView(view, R.id.webviews, "field 'webviews'");
    view = finder.findRequiredView(source, R.id.btn_h5_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_h5_left, "field 'btnLeft'");
  }

  @Override public void unbind(T target) {
    target.webviews = null;
    target.btnLeft = null;
  }
}
