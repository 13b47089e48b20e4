/*
 * Stores the confirm button and the phone text view of UpDatePhoneSuccessAct in its fields and
 * sends button clicks to its onClick. unbind clears both fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class UpDatePhoneSuccessAct$$ViewBinder<T extends UpDatePhoneSuccessAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only this view gets a listener, and the debouncing stops a double tap from running the
    // logout and login sequence twice.
    view = finder.findRequiredView(source, R.id.bt_compelete, "field 'bt_compelete' and method 'onClick'");
    target.bt_compelete = finder.castView(view, R.id.bt_compelete, "field 'bt_compelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  /**
   * Nulls both fields but leaves the click listener on the button.
   */
  @Override public void unbind(T target) {
    target.bt_compelete = null;
    target.tv_phone = null;
  }
}
