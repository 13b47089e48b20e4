/*
 * Binds the views of RegAct's layout to its fields. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and stores it on the target. It also gives five of
 * those views a debouncing click listener that forwards to target.onClick. unbind clears the same
 * sixteen fields. bind must run before RegAct reads any of these fields, which RegAct ensures by
 * calling ButterKnife.bind(this) right after setting its content view.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

/**
 * Typed on T so the binder accepts RegAct or a subclass, and it can assign RegAct's
 * package-private fields directly because it shares the package.
 */
public class RegAct$$ViewBinder<T extends RegAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails if the layout lacks that id, reporting its description string,
   * which names the field and, where relevant, the onClick method. Binding therefore stops at the
   * first missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_reg_name, "field 'etRegName'");
    target.etRegName = finder.castView(view, R.id.et_reg_name, "field 'etRegName'");
    view = finder.findRequiredView(source, R.id.met_reg_name, "field 'metRegName'");
    target.metRegName = finder.castView(view, R.id.met_reg_name, "field 'metRegName'");
    view = finder.findRequiredView(source, R.id.et_reg_phone, "field 'etRegPhone'");
    target.etRegPhone = finder.castView(view, R.id.et_reg_phone, "field 'etRegPhone'");
    view = finder.findRequiredView(source, R.id.et_reg_yzm, "field 'etRegYzm'");
    target.etRegYzm = finder.castView(view, R.id.et_reg_yzm, "field 'etRegYzm'");
    // The description names both the field and the method because this view also receives a click
    // listener below.
    view = finder.findRequiredView(source, R.id.tv_reg_findyzm, "field 'tvRegFindyzm' and method 'onClick'");
    target.tvRegFindyzm = finder.castView(view, R.id.tv_reg_findyzm, "field 'tvRegFindyzm'");
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap runs target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reg_pwd, "field 'metRegPwd'");
    target.metRegPwd = finder.castView(view, R.id.met_reg_pwd, "field 'metRegPwd'");
    view = finder.findRequiredView(source, R.id.et_reg_pwd, "field 'etRegPwd'");
    target.etRegPwd = finder.castView(view, R.id.et_reg_pwd, "field 'etRegPwd'");
    view = finder.findRequiredView(source, R.id.tv_reg_pwddialog, "field 'tvRegPwddialog'");
    target.tvRegPwddialog = finder.castView(view, R.id.tv_reg_pwddialog, "field 'tvRegPwddialog'");
    view = finder.findRequiredView(source, R.id.met_reg_pwd2, "field 'metRegPwd2'");
    target.metRegPwd2 = finder.castView(view, R.id.met_reg_pwd2, "field 'metRegPwd2'");
    view = finder.findRequiredView(source, R.id.et_reg_pwd2, "field 'etRegPwd2'");
    target.etRegPwd2 = finder.castView(view, R.id.et_reg_pwd2, "field 'etRegPwd2'");
    view = finder.findRequiredView(source, R.id.met_reg_tuiname, "field 'metRegTuiname'");
    target.metRegTuiname = finder.castView(view, R.id.met_reg_tuiname, "field 'metRegTuiname'");
    view = finder.findRequiredView(source, R.id.iv_reg_sao, "field 'ivRegSao' and method 'onClick'");
    target.ivRegSao = finder.castView(view, R.id.iv_reg_sao, "field 'ivRegSao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is needed here because vRegLine is declared as a plain View.
    view = finder.findRequiredView(source, R.id.v_reg_line, "field 'vRegLine'");
    target.vRegLine = view;
    view = finder.findRequiredView(source, R.id.bt_reg_reg, "field 'btRegReg' and method 'onClick'");
    target.btRegReg = finder.castView(view, R.id.bt_reg_reg, "field 'btRegReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reg_useragreement, "field 'tvRegUseragreement' and method 'onClick'");
    target.tvRegUseragreement = finder.castView(view, R.id.tv_reg_useragreement, "field 'tvRegUseragreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the target's references to the views; the click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.etRegName = null;
    target.metRegName = null;
    target.etRegPhone = null;
    target.etRegYzm = null;
    target.tvRegFindyzm = null;
    target.metRegPwd = null;
    target.etRegPwd = null;
    target.tvRegPwddialog = null;
    target.metRegPwd2 = null;
    target.etRegPwd2 = null;
    target.metRegTuiname = null;
    target.ivRegSao = null;
    target.vRegLine = null;
    target.btRegReg = null;
    target.tvRegUseragreement = null;
    target.tvSkip = null;
  }
}
