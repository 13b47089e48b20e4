/*
 * Connects the views of the verification-code screen to the activity's fields and routes taps on
 * three of them to its onClick. bind needs the layout already inflated, because every lookup is
 * required. unbind clears the same nine fields, so the activity stops holding views after
 * teardown.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class UpdatePhoneYzmAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.UpdatePhoneYzmAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_update_phone, "field 'tvUpdatePhone'");
    target.tvUpdatePhone = finder.castView(view, R.id.tv_update_phone, "field 'tvUpdatePhone'");
    view = finder.findRequiredView(source, R.id.met_update_phone, "field 'metUpdatePhone'");
    target.metUpdatePhone = finder.castView(view, R.id.met_update_phone, "field 'metUpdatePhone'");
    view = finder.findRequiredView(source, R.id.tv_update_sendphone, "field 'tvUpdateSendphone' and method 'onClick'");
    target.tvUpdateSendphone = finder.castView(view, R.id.tv_update_sendphone, "field 'tvUpdateSendphone'");
    // The debouncing listener drops taps that follow another too quickly, so a double tap on
    // resend does not fire two code requests; each listener hands the tapped view on so onClick
    // can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_updatephoneyzm_line, "field 'vUpdatephoneyzmLine'");
    // The field is declared as a plain View, so no cast is needed here.
    target.vUpdatephoneyzmLine = view;
    view = finder.findRequiredView(source, R.id.bt_updatephone_submit, "field 'btUpdatephoneSubmit' and method 'onClick'");
    target.btUpdatephoneSubmit = finder.castView(view, R.id.bt_updatephone_submit, "field 'btUpdatephoneSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_updatephone_mains, "field 'llUpdatephoneMains'");
    target.llUpdatephoneMains = finder.castView(view, R.id.ll_updatephone_mains, "field 'llUpdatephoneMains'");
    view = finder.findRequiredView(source, R.id.tv_dialogphone_phone, "field 'tvDialogphonePhone'");
    target.tvDialogphonePhone = finder.castView(view, R.id.tv_dialogphone_phone, "field 'tvDialogphonePhone'");
    view = finder.findRequiredView(source, R.id.tv_dialogphone_submit, "field 'tvDialogphoneSubmit' and method 'onClick'");
    target.tvDialogphoneSubmit = finder.castView(view, R.id.tv_dialogphone_submit, "field 'tvDialogphoneSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Reverses bind for all nine fields; any late callback that reads one of them afterwards sees
   * null.
   */
  @Override public void unbind(T target) {
    target.tvUpdatePhone = null;
    target.metUpdatePhone = null;
    target.tvUpdateSendphone = null;
    target.vUpdatephoneyzmLine = null;
    target.btUpdatephoneSubmit = null;
    target.llUpdatephoneMains = null;
    target.tvDialogphonePhone = null;
    target.tvDialogphoneSubmit = null;
    target.root = null;
  }
}
