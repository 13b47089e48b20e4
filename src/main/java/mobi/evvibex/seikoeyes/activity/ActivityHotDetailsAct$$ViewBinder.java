/*
 * Connects an ActivityHotDetailsAct to its layout. bind looks up the web view, the apply and try
 * buttons, the title text and the bottom bar by id and stores them in the activity's fields, and
 * unbind sets those fields back to null. No click handlers are attached here; the activity sets
 * its own listeners after binding.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class ActivityHotDetailsAct$$ViewBinder<T extends ActivityHotDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.bt_application, "field 'btApplication'");
    target.btApplication = finder.castView(view, R.id.bt_application, "field 'btApplication'");
    view = finder.findRequiredView(source, R.id.bt_try, "field 'btTry'");
    target.btTry = finder.castView(view, R.id.bt_try, "field 'btTry'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lin_bottom, "field 'lin_bottom'");
    target.lin_bottom = finder.castView(view, R.id.lin_bottom, "field 'lin_bottom'");
  }

  @Override public void unbind(T target) {
    target.mWebview = null;
    target.btApplication = null;
    target.btTry = null;
    target.tv_title = null;
    target.lin_bottom = null;
  }
}
