/*
 * Looks up each view that FillInformationAct needs by its id, casts it to the type of the matching
 * field and stores it on the target. Five of these views also get a click listener that forwards
 * to target.onClick, which then dispatches by view id. unbind sets the same twelve fields back to
 * null. bind needs the activity's layout to be in place already, because findRequiredView fails
 * when an id cannot be found.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;

public class FillInformationAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.FillInformationAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string is used only in the error that ButterKnife raises when the id is
    // absent or the cast fails. It names the field so that error can be traced.
    target.ivFillinfoWomen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fillinfo_women, "field 'ivFillinfoWomen'"), R.id.iv_fillinfo_women, "field 'ivFillinfoWomen'");
    target.tvFillinfoWomen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fillinfo_women, "field 'tvFillinfoWomen'"), R.id.tv_fillinfo_women, "field 'tvFillinfoWomen'");
    target.ivFillinfoMan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fillinfo_man, "field 'ivFillinfoMan'"), R.id.iv_fillinfo_man, "field 'ivFillinfoMan'");
    target.tvFillinfoMan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fillinfo_man, "field 'tvFillinfoMan'"), R.id.tv_fillinfo_man, "field 'tvFillinfoMan'");
    // view is reused for each id that needs both a field and a listener, so one lookup serves both
    // the cast and setOnClickListener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_fillinfo_yearone, "field 'ivFillinfoYearone' and method 'onClick'");
    // The field keeps its iv prefix but is typed as TextView. The cast must match the type
    // declared in FillInformationAct, or castView fails at bind time.
    target.ivFillinfoYearone = (TextView) finder.castView(view, R.id.iv_fillinfo_yearone, "field 'ivFillinfoYearone'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has
    // finished dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_fillinfo_yeartwo, "field 'ivFillinfoYeartwo' and method 'onClick'");
    target.ivFillinfoYeartwo = (TextView) finder.castView(view, R.id.iv_fillinfo_yeartwo, "field 'ivFillinfoYeartwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_fillinfo_yearthree, "field 'ivFillinfoYearthree' and method 'onClick'");
    target.ivFillinfoYearthree = (TextView) finder.castView(view, R.id.iv_fillinfo_yearthree, "field 'ivFillinfoYearthree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The whole women row is the click target, not just its icon or label, and the man row below
    // works the same way.
    view = (View) finder.findRequiredView(source, R.id.ll_fillinfo_women, "field 'llFillinfoWomen' and method 'onClick'");
    target.llFillinfoWomen = (PercentLinearLayout) finder.castView(view, R.id.ll_fillinfo_women, "field 'llFillinfoWomen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_fillinfo_man, "field 'llFillinfoMan' and method 'onClick'");
    target.llFillinfoMan = (PercentLinearLayout) finder.castView(view, R.id.ll_fillinfo_man, "field 'llFillinfoMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The three underline views get no listeners. onClick only switches their visibility.
    target.vFillinfoYearone = (View) finder.findRequiredView(source, R.id.v_fillinfo_yearone, "field 'vFillinfoYearone'");
    target.vFillinfoYeartwo = (View) finder.findRequiredView(source, R.id.v_fillinfo_yeartwo, "field 'vFillinfoYeartwo'");
    target.vFillinfoYearthree = (View) finder.findRequiredView(source, R.id.v_fillinfo_yearthree, "field 'vFillinfoYearthree'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is cleared so the activity stops referencing its views. Any later use of
    // these fields by the activity would hit null.
    target.ivFillinfoWomen = null;
    target.tvFillinfoWomen = null;
    target.ivFillinfoMan = null;
    target.tvFillinfoMan = null;
    target.ivFillinfoYearone = null;
    target.ivFillinfoYeartwo = null;
    target.ivFillinfoYearthree = null;
    target.llFillinfoWomen = null;
    target.llFillinfoMan = null;
    target.vFillinfoYearone = null;
    target.vFillinfoYeartwo = null;
    target.vFillinfoYearthree = null;
  }
}
