/*
 * Binds each SettingAct view field to the layout view with the matching id, and sends clicks on
 * eight of those views to the activity's single onClick method. bind looks up and casts every view
 * in a fixed order and attaches the click forwarders. unbind clears the same sixteen fields, so
 * the activity stops holding references to the views. bind therefore has to run after the layout
 * exists in source, and unbind after bind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;

public class SettingAct$$ViewBinder<T extends SettingAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a lookup by id followed by a cast to the field's declared type. The quoted
   * description names the field or method; ButterKnife puts it in the exception it raises when the
   * id is missing from source or the view has the wrong type. So a missing or mistyped view stops
   * binding right there, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_setting_phone, "field 'llSettingPhone' and method 'onClick'");
    target.llSettingPhone = finder.castView(view, R.id.ll_setting_phone, "field 'llSettingPhone'");
    // The DebouncingOnClickListener filters out rapid repeat taps before calling target.onClick.
    // Every clickable row shares that one handler, so onClick has to tell them apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_pwd, "field 'llSettingPwd' and method 'onClick'");
    target.llSettingPwd = finder.castView(view, R.id.ll_setting_pwd, "field 'llSettingPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_help, "field 'llSettingHelp' and method 'onClick'");
    target.llSettingHelp = finder.castView(view, R.id.ll_setting_help, "field 'llSettingHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The name row has no click listener; it is only bound for display.
    view = finder.findRequiredView(source, R.id.ll_setting_name, "field 'llSettingName'");
    target.llSettingName = finder.castView(view, R.id.ll_setting_name, "field 'llSettingName'");
    view = finder.findRequiredView(source, R.id.ll_setting_share, "field 'llSettingShare' and method 'onClick'");
    target.llSettingShare = finder.castView(view, R.id.ll_setting_share, "field 'llSettingShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_out, "field 'llSettingOut' and method 'onClick'");
    target.llSettingOut = finder.castView(view, R.id.ll_setting_out, "field 'llSettingOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_ver, "field 'llSettingVer'");
    target.llSettingVer = finder.castView(view, R.id.ll_setting_ver, "field 'llSettingVer'");
    view = finder.findRequiredView(source, R.id.tv_setting_ver, "field 'tvSettingVer'");
    target.tvSettingVer = finder.castView(view, R.id.tv_setting_ver, "field 'tvSettingVer'");
    view = finder.findRequiredView(source, R.id.tv_setting_phone, "field 'tvSettingPhone'");
    target.tvSettingPhone = finder.castView(view, R.id.tv_setting_phone, "field 'tvSettingPhone'");
    view = finder.findRequiredView(source, R.id.ll_setting_wechat, "field 'll_setting_wechat' and method 'onClick'");
    target.ll_setting_wechat = finder.castView(view, R.id.ll_setting_wechat, "field 'll_setting_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_wechat, "field 'tv_setting_wechat'");
    target.tv_setting_wechat = finder.castView(view, R.id.tv_setting_wechat, "field 'tv_setting_wechat'");
    view = finder.findRequiredView(source, R.id.pl_line, "field 'pl_line'");
    target.pl_line = finder.castView(view, R.id.pl_line, "field 'pl_line'");
    view = finder.findRequiredView(source, R.id.ll_cancel_account, "field 'll_cancel_account' and method 'onClick'");
    target.ll_cancel_account = finder.castView(view, R.id.ll_cancel_account, "field 'll_cancel_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_push, "field 'tv_push'");
    target.tv_push = finder.castView(view, R.id.tv_push, "field 'tv_push'");
    // The push switch gets a click listener, not a checked-change listener. onClick therefore sees
    // each tap on it, and programmatic setChecked calls do not reach it.
    view = finder.findRequiredView(source, R.id.switchPush, "field 'switchPush' and method 'onClick'");
    target.switchPush = finder.castView(view, R.id.switchPush, "field 'switchPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  /**
   * Only the field references are nulled here. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.llSettingPhone = null;
    target.llSettingPwd = null;
    target.llSettingHelp = null;
    target.llSettingName = null;
    target.llSettingShare = null;
    target.llSettingOut = null;
    target.llSettingVer = null;
    target.tvSettingVer = null;
    target.tvSettingPhone = null;
    target.ll_setting_wechat = null;
    target.tv_setting_wechat = null;
    target.pl_line = null;
    target.ll_cancel_account = null;
    target.tv_push = null;
    target.switchPush = null;
    target.tv_phone = null;
  }
}
