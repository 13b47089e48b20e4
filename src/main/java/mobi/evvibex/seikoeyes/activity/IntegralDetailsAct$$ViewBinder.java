/*
 * Looks up each view the activity needs in the given source and stores it in the matching field of
 * the target activity. It also routes clicks from eight of these views to the activity's single
 * onClick, which tells them apart by view id. bind must run before the activity reads any of these
 * fields, and unbind clears the ten stored references afterwards. Every lookup is required, so a
 * layout missing one of these ids fails inside bind rather than later when the field is first
 * used.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;

public class IntegralDetailsAct$$ViewBinder<T extends IntegralDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found; the quoted text only names the field and
    // method in that error message.
    view = finder.findRequiredView(source, R.id.lv_intergralddetails, "field 'lvIntergralddetails'");
    // castView casts the found view to the field's declared type, here a ListView, and reports the
    // same field name if the cast fails.
    target.lvIntergralddetails = finder.castView(view, R.id.lv_intergralddetails, "field 'lvIntergralddetails'");
    view = finder.findRequiredView(source, R.id.tv_intergralddetails_all, "field 'tvIntergralddetailsAll' and method 'onClick'");
    target.tvIntergralddetailsAll = finder.castView(view, R.id.tv_intergralddetails_all, "field 'tvIntergralddetailsAll'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the next frame, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_intergralddetails_one, "field 'tvIntergralddetailsOne' and method 'onClick'");
    target.tvIntergralddetailsOne = finder.castView(view, R.id.tv_intergralddetails_one, "field 'tvIntergralddetailsOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_intergralddetails_two, "field 'tvIntergralddetailsTwo' and method 'onClick'");
    target.tvIntergralddetailsTwo = finder.castView(view, R.id.tv_intergralddetails_two, "field 'tvIntergralddetailsTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_intergralddetails_three, "field 'tvIntergralddetailsThree' and method 'onClick'");
    target.tvIntergralddetailsThree = finder.castView(view, R.id.tv_intergralddetails_three, "field 'tvIntergralddetailsThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_intergralddetails_start, "field 'tvIntergralddetailsStart'");
    target.tvIntergralddetailsStart = finder.castView(view, R.id.tv_intergralddetails_start, "field 'tvIntergralddetailsStart'");
    view = finder.findRequiredView(source, R.id.tv_intergralddetails_end, "field 'tvIntergralddetailsEnd'");
    target.tvIntergralddetailsEnd = finder.castView(view, R.id.tv_intergralddetails_end, "field 'tvIntergralddetailsEnd'");
    view = finder.findRequiredView(source, R.id.tv_intergralddetails_submit, "field 'tvIntergralddetailsSubmit' and method 'onClick'");
    target.tvIntergralddetailsSubmit = finder.castView(view, R.id.tv_intergralddetails_submit, "field 'tvIntergralddetailsSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_intergralddetails, "field 'llIntergralddetails'");
    target.llIntergralddetails = finder.castView(view, R.id.ll_intergralddetails, "field 'llIntergralddetails'");
    view = finder.findRequiredView(source, R.id.v_intergralddetails, "field 'vIntergralddetails' and method 'onClick'");
    // The field is declared as a plain View, so the found view is stored as is, without castView.
    target.vIntergralddetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two date rows only get a click listener and are kept in no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_intergralddetails_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_intergralddetails_end, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind are not removed and still
   * point at the target.
   */
  @Override public void unbind(T target) {
    target.lvIntergralddetails = null;
    target.tvIntergralddetailsAll = null;
    target.tvIntergralddetailsOne = null;
    target.tvIntergralddetailsTwo = null;
    target.tvIntergralddetailsThree = null;
    target.tvIntergralddetailsStart = null;
    target.tvIntergralddetailsEnd = null;
    target.tvIntergralddetailsSubmit = null;
    target.llIntergralddetails = null;
    target.vIntergralddetails = null;
  }
}
