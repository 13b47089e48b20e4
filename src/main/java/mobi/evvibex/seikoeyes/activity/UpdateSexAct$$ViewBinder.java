/*
 * Connects UpdateSexAct's six @Bind fields to views in the given source and routes taps on the
 * man, women and cancel text views to the target's onClick. unbind clears the same six fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class UpdateSexAct$$ViewBinder<T extends UpdateSexAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the quoted field when the ID is absent, so
    // the layout must contain all six views.
    view = finder.findRequiredView(source, R.id.tv_updatesex_man, "field 'tvUpdatesexMan' and method 'onClick'");
    target.tvUpdatesexMan = finder.castView(view, R.id.tv_updatesex_man, "field 'tvUpdatesexMan'");
    // The debouncing listener filters rapid repeat taps before they reach onClick, which sends the
    // update request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The three indicator views are stored as plain Views, without a cast and without a listener.
    view = finder.findRequiredView(source, R.id.v_updatesex_man, "field 'vUpdatesexMan'");
    target.vUpdatesexMan = view;
    view = finder.findRequiredView(source, R.id.tv_updatesex_women, "field 'tvUpdatesexWomen' and method 'onClick'");
    target.tvUpdatesexWomen = finder.castView(view, R.id.tv_updatesex_women, "field 'tvUpdatesexWomen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_updatesex_women, "field 'vUpdatesexWomen'");
    target.vUpdatesexWomen = view;
    view = finder.findRequiredView(source, R.id.tv_updatesex_cancel, "field 'tvUpdatesexCancel' and method 'onClick'");
    target.tvUpdatesexCancel = finder.castView(view, R.id.tv_updatesex_cancel, "field 'tvUpdatesexCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_updatesex_dismiss, "field 'vUpdatesexDismiss'");
    target.vUpdatesexDismiss = view;
  }

  /**
   * After this runs, the activity keeps no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.tvUpdatesexMan = null;
    target.vUpdatesexMan = null;
    target.tvUpdatesexWomen = null;
    target.vUpdatesexWomen = null;
    target.tvUpdatesexCancel = null;
    target.vUpdatesexDismiss = null;
  }
}
