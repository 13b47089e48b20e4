/*
 * Attaches the WebView with id integral_rule to ServiceAct's field, failing with the field name if
 * the layout lacks it. unbind clears the field.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class ServiceAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.ServiceAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.integral_rule = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.integral_rule, "field 'integral_rule'"), R.id.integral_rule, "field 'integral_rule'");
  }

  @Override public void unbind(T target) {
    target.integral_rule = null;
  }
}
