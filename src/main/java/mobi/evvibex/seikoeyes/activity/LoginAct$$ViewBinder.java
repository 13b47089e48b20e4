/*
 * Connects the login screen's views to a LoginAct instance. bind looks up each view in source by
 * id through ButterKnife's Finder and casts it into the matching field. For ten of these views it
 * also attaches a DebouncingOnClickListener that forwards to the target's single onClick(View).
 * unbind later clears all eighteen fields. bind has to run after the layout is inflated, and the
 * fields can only be trusted between bind and unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.MyEditText;

/**
 * The generic bound lets one binder serve LoginAct and any subclass, since every write goes
 * through the target's fields.
 */
public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup so that setOnClickListener can act on the view just
    // found before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_login_logo, "field 'ivLoginLogo'");
    target.ivLoginLogo = finder.castView(view, R.id.iv_login_logo, "field 'ivLoginLogo'");
    // The description names both the field and the method because this id feeds the field and the
    // click handler.
    view = finder.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onClick'");
    target.tvCodeLogin = finder.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // dispatched, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views route to the same onClick, which receives the tapped view itself
        // and so has to tell the cases apart by that view.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword' and method 'onClick'");
    target.tvLoginForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login_login, "field 'btLoginLogin' and method 'onClick'");
    target.btLoginLogin = finder.castView(view, R.id.bt_login_login, "field 'btLoginLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login_reg, "field 'btLoginReg' and method 'onClick'");
    target.btLoginReg = finder.castView(view, R.id.bt_login_reg, "field 'btLoginReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_weibo, "field 'ivLoginWeibo' and method 'onClick'");
    target.ivLoginWeibo = finder.castView(view, R.id.iv_login_weibo, "field 'ivLoginWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat' and method 'onClick'");
    target.ivLoginWechat = finder.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onClick'");
    target.ivLoginQq = finder.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView takes its result type from the field it is assigned to, so the view at this id must
    // be assignable to the declared type of metLoginPhone.
    view = finder.findRequiredView(source, R.id.met_login_phone, "field 'metLoginPhone'");
    target.metLoginPhone = finder.castView(view, R.id.met_login_phone, "field 'metLoginPhone'");
    view = finder.findRequiredView(source, R.id.met_login_pwd, "field 'metLoginPwd'");
    target.metLoginPwd = finder.castView(view, R.id.met_login_pwd, "field 'metLoginPwd'");
    view = finder.findRequiredView(source, R.id.pl_password, "field 'plPassword'");
    target.plPassword = finder.castView(view, R.id.pl_password, "field 'plPassword'");
    view = finder.findRequiredView(source, R.id.pl_tips, "field 'plTips'");
    target.plTips = finder.castView(view, R.id.pl_tips, "field 'plTips'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fw, "field 'tv_fw' and method 'onClick'");
    target.tv_fw = finder.castView(view, R.id.tv_fw, "field 'tv_fw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'tv_ys' and method 'onClick'");
    target.tv_ys = finder.castView(view, R.id.tv_ys, "field 'tv_ys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // radioButton gets no listener here, so any checked state is read from the field rather than
    // pushed through onClick.
    view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
  }

  /**
   * This clears the same eighteen fields that bind sets, in the same order. The click listeners
   * already attached to the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.ivLoginLogo = null;
    target.tvCodeLogin = null;
    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.tvLoginForgetPassword = null;
    target.btLoginLogin = null;
    target.btLoginReg = null;
    target.ivLoginWeibo = null;
    target.ivLoginWechat = null;
    target.ivLoginQq = null;
    target.metLoginPhone = null;
    target.metLoginPwd = null;
    target.plPassword = null;
    target.plTips = null;
    target.iv_back = null;
    target.tv_fw = null;
    target.tv_ys = null;
    target.radioButton = null;
  }
}
