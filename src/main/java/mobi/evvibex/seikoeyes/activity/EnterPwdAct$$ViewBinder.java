/*
 * Binds EnterPwdAct's four views by id, and sends clicks on the next button to the activity's
 * onClick through a debouncing listener; unbind clears all four fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class EnterPwdAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.EnterPwdAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field and the click listener, so the message names both users of
    // this id.
    view = (View) finder.findRequiredView(source, R.id.bt_enterpwd_next, "field 'btEnterpwdNext' and method 'onClick'");
    target.btEnterpwdNext = finder.castView(view, R.id.bt_enterpwd_next, "field 'btEnterpwdNext'");
    // ButterKnife's debouncing wrapper drops repeat clicks that arrive before the first click has
    // been handled, so a quick double tap does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.metEnterPwd = finder.castView((View) finder.findRequiredView(source, R.id.met_enter_pwd, "field 'metEnterPwd'"), R.id.met_enter_pwd, "field 'metEnterPwd'");
    target.tvCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
    target.tvEnterpwdMobile = finder.castView((View) finder.findRequiredView(source, R.id.tv_enterpwd_mobile, "field 'tvEnterpwdMobile'"), R.id.tv_enterpwd_mobile, "field 'tvEnterpwdMobile'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.btEnterpwdNext = null;
    target.metEnterPwd = null;
    target.tvCenter = null;
    target.tvEnterpwdMobile = null;
  }
}
