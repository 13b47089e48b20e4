/*
 * Looks up each required view in the activity's layout by id, casts it to the field's declared
 * type and stores it on the target. The submit button also gets a debouncing click listener that
 * forwards to target.onClick, so taps in quick succession are merged. Unbind clears the same
 * fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.MyEditText;

public class FindPwdAct$$ViewBinder<T extends FindPwdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, naming the field in its
    // message, so a layout missing one of these ids fails here at bind time rather than later as a
    // null field.
    view = finder.findRequiredView(source, R.id.met_findpwd_pwd1, "field 'metFindpwdPwd1'");
    target.metFindpwdPwd1 = finder.castView(view, R.id.met_findpwd_pwd1, "field 'metFindpwdPwd1'");
    view = finder.findRequiredView(source, R.id.et_findpwd_pwd1, "field 'etFindpwdPwd1'");
    target.etFindpwdPwd1 = finder.castView(view, R.id.et_findpwd_pwd1, "field 'etFindpwdPwd1'");
    view = finder.findRequiredView(source, R.id.met_findpwd_pwd2, "field 'metFindpwdPwd2'");
    target.metFindpwdPwd2 = finder.castView(view, R.id.met_findpwd_pwd2, "field 'metFindpwdPwd2'");
    view = finder.findRequiredView(source, R.id.et_findpwd_pwd2, "field 'etFindpwdPwd2'");
    target.etFindpwdPwd2 = finder.castView(view, R.id.et_findpwd_pwd2, "field 'etFindpwdPwd2'");
    view = finder.findRequiredView(source, R.id.bt_findpwd_submit, "field 'btFindpwdSubmit' and method 'onClick'");
    target.btFindpwdSubmit = finder.castView(view, R.id.bt_findpwd_submit, "field 'btFindpwdSubmit'");
    // The listener goes on the raw view found above; the cast field and the listener refer to the
    // same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same five fields bind set, so the target holds no view references afterwards; the
   * button's click listener is not removed.
   */
  @Override public void unbind(T target) {
    target.metFindpwdPwd1 = null;
    target.etFindpwdPwd1 = null;
    target.metFindpwdPwd2 = null;
    target.etFindpwdPwd2 = null;
    target.btFindpwdSubmit = null;
  }
}
