/*
 * Connects AuthenticationCodeAct's five views to its fields for ButterKnife. The back icon and the
 * resend label also get debounced click listeners that forward to target.onClick, which switches
 * on the view id. unbind nulls the five fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.VerificationCodeView;

public class AuthenticationCodeAct$$ViewBinder<T extends AuthenticationCodeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The description names both the field and the method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, then calls doClick,
    // which hands the view to the activity's shared onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_find_yzm_count, "field 'tvFindYzmCount' and method 'onClick'");
    target.tvFindYzmCount = finder.castView(view, R.id.tv_find_yzm_count, "field 'tvFindYzmCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.verificationcodeview, "field 'viewVerification'");
    target.viewVerification = finder.castView(view, R.id.verificationcodeview, "field 'viewVerification'");
    view = finder.findRequiredView(source, R.id.pl_code, "field 'plCode'");
    target.plCode = finder.castView(view, R.id.pl_code, "field 'plCode'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.ivBack = null;
    target.tvFindYzmCount = null;
    target.viewVerification = null;
    target.plCode = null;
  }
}
