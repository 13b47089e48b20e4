/*
 * Wires ForgetPwdAct's eight view fields to its layout and sends clicks on three of those views to
 * its onClick. bind must run after the layout is set, and unbind clears the same eight fields
 * again.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class ForgetPwdAct$$ViewBinder<T extends ForgetPwdAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView looks up an id in source and fails with the quoted description if the
   * view is absent. castView then assigns the view to the field's declared type, so a layout whose
   * view type differs from the field fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etForgetpwdPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_forgetpwd_phone, "field 'etForgetpwdPhone'"), R.id.et_forgetpwd_phone, "field 'etForgetpwdPhone'");
    target.metForgetpwdPhone = finder.castView((View) finder.findRequiredView(source, R.id.met_forgetpwd_phone, "field 'metForgetpwdPhone'"), R.id.met_forgetpwd_phone, "field 'metForgetpwdPhone'");
    target.etForgetpwdYzm = finder.castView((View) finder.findRequiredView(source, R.id.et_forgetpwd_yzm, "field 'etForgetpwdYzm'"), R.id.et_forgetpwd_yzm, "field 'etForgetpwdYzm'");
    target.metForgetpwdYzm = finder.castView((View) finder.findRequiredView(source, R.id.met_forgetpwd_yzm, "field 'metForgetpwdYzm'"), R.id.met_forgetpwd_yzm, "field 'metForgetpwdYzm'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_forgetpwd_findyzm, "field 'tvForgetpwdFindyzm' and method 'onClick'");
    target.tvForgetpwdFindyzm = finder.castView(view, R.id.tv_forgetpwd_findyzm, "field 'tvForgetpwdFindyzm'");
    // The listeners on the code text, the next button and the back icon all forward to the same
    // target.onClick, which tells them apart by view id. The debouncing listener drops rapid
    // repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vForgetpwdLine is bound as a plain View with no cast, matching its View field.
    target.vForgetpwdLine = (View) finder.findRequiredView(source, R.id.v_forgetpwd_line, "field 'vForgetpwdLine'");
    view = (View) finder.findRequiredView(source, R.id.bt_forgetpwd_next, "field 'btForgetpwdNext' and method 'onClick'");
    target.btForgetpwdNext = finder.castView(view, R.id.bt_forgetpwd_next, "field 'btForgetpwdNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the views. The listeners set on
   * the views stay in place.
   */
  @Override public void unbind(T target) {
    target.etForgetpwdPhone = null;
    target.metForgetpwdPhone = null;
    target.etForgetpwdYzm = null;
    target.metForgetpwdYzm = null;
    target.tvForgetpwdFindyzm = null;
    target.vForgetpwdLine = null;
    target.btForgetpwdNext = null;
    target.iv_back = null;
  }
}
