/*
 * Looks up the five views of the photo-submission screen in the source the finder is given and
 * stores each one in the matching field of the target activity. Clicks on four of them are routed
 * into the target's single onClick handler. unbind clears the same five fields. bind can only
 * succeed once the layout holding these ids is present.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class SubmitPhotoAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.SubmitPhotoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message: findRequiredView fails when the id is
    // missing from the layout, so the field is never left null.
    view = finder.findRequiredView(source, R.id.iv_submitphoto_photo, "field 'ivSubmitphotoPhoto' and method 'onClick'");
    target.ivSubmitphotoPhoto = finder.castView(view, R.id.iv_submitphoto_photo, "field 'ivSubmitphotoPhoto'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
    // switches on the view id to pick the action.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submitphoto_submit, "field 'tvSubmitphotoSubmit' and method 'onClick'");
    target.tvSubmitphotoSubmit = finder.castView(view, R.id.tv_submitphoto_submit, "field 'tvSubmitphotoSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_submitphoto_dismiss, "field 'ivSubmitphotoDismiss' and method 'onClick'");
    target.ivSubmitphotoDismiss = finder.castView(view, R.id.iv_submitphoto_dismiss, "field 'ivSubmitphotoDismiss'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The success panel gets a field but no listener; the activity only shows or hides it.
    view = finder.findRequiredView(source, R.id.ll_success, "field 'llSuccess'");
    target.llSuccess = finder.castView(view, R.id.ll_success, "field 'llSuccess'");
    view = finder.findRequiredView(source, R.id.tv_success_submit, "field 'tvSuccessSubmit' and method 'onClick'");
    target.tvSuccessSubmit = finder.castView(view, R.id.tv_success_submit, "field 'tvSuccessSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind must null the same fields bind set, so the target drops its view references once
   * unbinding happens.
   */
  @Override public void unbind(T target) {
    target.ivSubmitphotoPhoto = null;
    target.tvSubmitphotoSubmit = null;
    target.ivSubmitphotoDismiss = null;
    target.llSuccess = null;
    target.tvSuccessSubmit = null;
  }
}
