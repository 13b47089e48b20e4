/*
 * Connects UpdatePwdAct's @Bind fields to views in the given source. bind finds each required view
 * by ID, casts it to the field's type and stores it on the target, and also hooks the send-code
 * text view to the target's onClick. unbind later clears all eight of those fields, so the views
 * are no longer referenced.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class UpdatePwdAct$$ViewBinder<T extends UpdatePwdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the ID is absent from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_update_phone, "field 'tvUpdatePhone'");
    target.tvUpdatePhone = finder.castView(view, R.id.tv_update_phone, "field 'tvUpdatePhone'");
    view = finder.findRequiredView(source, R.id.met_updatepwd_yzm, "field 'metUpdatepwdYzm'");
    target.metUpdatepwdYzm = finder.castView(view, R.id.met_updatepwd_yzm, "field 'metUpdatepwdYzm'");
    view = finder.findRequiredView(source, R.id.tv_settingpwd_send, "field 'tvSettingpwdSend' and method 'onClick'");
    target.tvSettingpwdSend = finder.castView(view, R.id.tv_settingpwd_send, "field 'tvSettingpwdSend'");
    // The debouncing listener filters rapid repeat taps before forwarding to onClick, which starts
    // a code request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The two line views stay plain Views, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.v_pwd_line, "field 'vPwdLine'");
    target.vPwdLine = view;
    view = finder.findRequiredView(source, R.id.met_updatepwd_pwd1, "field 'metUpdatepwdPwd1'");
    target.metUpdatepwdPwd1 = finder.castView(view, R.id.met_updatepwd_pwd1, "field 'metUpdatepwdPwd1'");
    view = finder.findRequiredView(source, R.id.v_pwd_linepwd1, "field 'vPwdLinepwd1'");
    target.vPwdLinepwd1 = view;
    view = finder.findRequiredView(source, R.id.met_updatepwd_pwd2, "field 'metUpdatepwdPwd2'");
    target.metUpdatepwdPwd2 = finder.castView(view, R.id.met_updatepwd_pwd2, "field 'metUpdatepwdPwd2'");
    view = finder.findRequiredView(source, R.id.bt_settingpwd_submit, "field 'btSettingpwdSubmit'");
    target.btSettingpwdSubmit = finder.castView(view, R.id.bt_settingpwd_submit, "field 'btSettingpwdSubmit'");
  }

  @Override public void unbind(T target) {
    target.tvUpdatePhone = null;
    target.metUpdatepwdYzm = null;
    target.tvSettingpwdSend = null;
    target.vPwdLine = null;
    target.metUpdatepwdPwd1 = null;
    target.vPwdLinepwd1 = null;
    target.metUpdatepwdPwd2 = null;
    target.btSettingpwdSubmit = null;
  }
}
