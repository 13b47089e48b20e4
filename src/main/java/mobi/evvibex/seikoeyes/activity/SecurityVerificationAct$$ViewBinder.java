/*
 * Binds the three tappable views of a SecurityVerificationAct by id and gives each one a
 * debouncing listener that forwards the click to the activity's onClick, which handles all three
 * the same way. unbind nulls the same three fields. Each required lookup fails with the quoted
 * description when its id is missing from the layout.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentRelativeLayout;

import mobi.evvibex.seikoeyes.R;

public class SecurityVerificationAct$$ViewBinder<T extends SecurityVerificationAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_securityverification_method, "field 'llSecurityverificationMethod' and method 'onClick'");
    target.llSecurityverificationMethod = finder.castView(view, R.id.ll_securityverification_method, "field 'llSecurityverificationMethod'");
    // The debouncing listener ignores repeated taps that arrive before it re-enables itself, so
    // rapid taps are not each forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_securityverification_sao, "field 'btSecurityverificationSao' and method 'onClick'");
    target.btSecurityverificationSao = finder.castView(view, R.id.bt_securityverification_sao, "field 'btSecurityverificationSao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image gets the same forwarding as the panel and the button, but each view has its own
    // listener instance.
    view = finder.findRequiredView(source, R.id.iv_securityverification_sao, "field 'ivSecurityverificationSao' and method 'onClick'");
    target.ivSecurityverificationSao = finder.castView(view, R.id.iv_securityverification_sao, "field 'ivSecurityverificationSao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llSecurityverificationMethod = null;
    target.btSecurityverificationSao = null;
    target.ivSecurityverificationSao = null;
  }
}
