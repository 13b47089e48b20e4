/*
 * Wires an UpdatePhoneAct to its layout. bind looks up the next button and the phone input by id,
 * casts them into the activity's fields, and routes button taps to the activity's onClick. unbind
 * drops both references.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.MyEditText;

public class UpdatePhoneAct$$ViewBinder<T extends UpdatePhoneAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_updatephone_next, "field 'btUpdatephoneNext' and method 'onClick'");
    target.btUpdatephoneNext = finder.castView(view, R.id.bt_updatephone_next, "field 'btUpdatephoneNext'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.met_enter_phone, "field 'metEnterPhone'");
    target.metEnterPhone = finder.castView(view, R.id.met_enter_phone, "field 'metEnterPhone'");
  }

  @Override
  public void unbind(T target) {
    target.btUpdatephoneNext = null;
    target.metEnterPhone = null;
  }
}
