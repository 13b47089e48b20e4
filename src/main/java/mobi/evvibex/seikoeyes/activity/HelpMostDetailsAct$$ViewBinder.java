/*
 * Connects HelpMostDetailsAct's five TextView fields to layout views for ButterKnife. bind looks
 * up each id in source with findRequiredView, which fails when the id is missing, then casts the
 * view into the matching field. unbind sets all five back to null, so the activity must not use
 * them after unbinding. Every field bound here needs a matching line in unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class HelpMostDetailsAct$$ViewBinder<T extends HelpMostDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so tv_login_forget_password must also exist in
    // ac_helpmostdetails or binding fails.
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'");
    target.tvLoginForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'");
    view = finder.findRequiredView(source, R.id.tv_helpdetails_no, "field 'tvHelpdetailsNo'");
    target.tvHelpdetailsNo = finder.castView(view, R.id.tv_helpdetails_no, "field 'tvHelpdetailsNo'");
    view = finder.findRequiredView(source, R.id.tv_helpdetails_yes, "field 'tvHelpdetailsYes'");
    target.tvHelpdetailsYes = finder.castView(view, R.id.tv_helpdetails_yes, "field 'tvHelpdetailsYes'");
    view = finder.findRequiredView(source, R.id.tv_problem_title, "field 'tvProblemTitle'");
    target.tvProblemTitle = finder.castView(view, R.id.tv_problem_title, "field 'tvProblemTitle'");
    view = finder.findRequiredView(source, R.id.tv_problem_content, "field 'tvProblemContent'");
    target.tvProblemContent = finder.castView(view, R.id.tv_problem_content, "field 'tvProblemContent'");
  }

  @Override public void unbind(T target) {
    target.tvLoginForgetPassword = null;
    target.tvHelpdetailsNo = null;
    target.tvHelpdetailsYes = null;
    target.tvProblemTitle = null;
    target.tvProblemContent = null;
  }
}
