/*
 * Binds the activity's WebView field to the view with id integral_rule found in the given source,
 * and clears that field on unbind so the activity stops holding the view.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class UserAgreementAct$$ViewBinder<T extends UserAgreementAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails when the id is absent from the source; the quoted field name is used in that error
    // message.
    view = finder.findRequiredView(source, R.id.integral_rule, "field 'integral_rule'");
    target.integral_rule = (WebView) finder.castView(view, R.id.integral_rule, "field 'integral_rule'");
  }

  @Override public void unbind(T target) {
    target.integral_rule = null;
  }
}
