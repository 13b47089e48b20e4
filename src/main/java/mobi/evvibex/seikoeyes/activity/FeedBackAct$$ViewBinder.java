/*
 * Binds FeedBackAct's five view fields from the layout by id and clears them again on unbind.
 * Unlike the face screen's binder, it attaches no listeners; FeedBackAct sets its submit listener
 * itself in InitUI.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class FeedBackAct$$ViewBinder<T extends FeedBackAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is missing or the view has the
   * wrong type, so all five ids must exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.castView(view, R.id.et_feedback_content, "field 'etFeedbackContent'");
    view = finder.findRequiredView(source, R.id.ll_addview_photo, "field 'llAddviewPhoto'");
    target.llAddviewPhoto = finder.castView(view, R.id.ll_addview_photo, "field 'llAddviewPhoto'");
    view = finder.findRequiredView(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'");
    target.tvFeedbackTime = finder.castView(view, R.id.tv_feedback_time, "field 'tvFeedbackTime'");
    view = finder.findRequiredView(source, R.id.bt_faceback_submit, "field 'btFacebackSubmit'");
    target.btFacebackSubmit = finder.castView(view, R.id.bt_faceback_submit, "field 'btFacebackSubmit'");
    view = finder.findRequiredView(source, R.id.iv_test, "field 'ivTest'");
    target.ivTest = finder.castView(view, R.id.iv_test, "field 'ivTest'");
  }

  /**
   * Nulls all five fields; it does not touch the MyView that InitUI added into llAddviewPhoto.
   */
  @Override public void unbind(T target) {
    target.etFeedbackContent = null;
    target.llAddviewPhoto = null;
    target.tvFeedbackTime = null;
    target.btFacebackSubmit = null;
    target.ivTest = null;
  }
}
