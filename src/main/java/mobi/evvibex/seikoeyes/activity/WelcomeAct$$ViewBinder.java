/*
 * Binds six views of the WelcomeAct layout to the activity's fields by resource id and clears them
 * again. bind looks each view up in the source through the finder and casts it to its field's
 * type. unbind sets the same six fields back to null.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class WelcomeAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.WelcomeAct>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vWecTop is declared as a plain View, so it is assigned without a cast. The quoted text names
    // the field in the finder's error when a required view is not found.
    view = finder.findRequiredView(source, R.id.v_wec_top, "field 'vWecTop'");
    target.vWecTop = view;
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.integral_rule, "field 'integral_rule'");
    target.integral_rule = finder.castView(view, R.id.integral_rule, "field 'integral_rule'");
    view = finder.findRequiredView(source, R.id.lin_yszc, "field 'lin_yszc'");
    target.lin_yszc = finder.castView(view, R.id.lin_yszc, "field 'lin_yszc'");
    view = finder.findRequiredView(source, R.id.bt_noagree, "field 'bt_noagree'");
    target.bt_noagree = finder.castView(view, R.id.bt_noagree, "field 'bt_noagree'");
    view = finder.findRequiredView(source, R.id.bt_agree, "field 'bt_agree'");
    target.bt_agree = finder.castView(view, R.id.bt_agree, "field 'bt_agree'");
  }

  @Override public void unbind(T target) {
    target.vWecTop = null;
    target.tv_year = null;
    target.integral_rule = null;
    target.lin_yszc = null;
    target.bt_noagree = null;
    target.bt_agree = null;
  }
}
