/*
 * Connects the recommended-frames screen's views to the activity fields by resource id, then
 * routes clicks on the "more frames" row to the activity's onClick. The bind step must run after
 * the layout is set. The unbind step clears the same four fields so the activity stops holding the
 * views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;

public class RecommendFramesAct$$ViewBinder<T extends RecommendFramesAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the layout lacks the id, so
    // a missing view shows up at bind time and never as a later null.
    view = finder.findRequiredView(source, R.id.ll_select_moreframes, "field 'llSelectMoreframes' and method 'onClick'");
    target.llSelectMoreframes = finder.castView(view, R.id.ll_select_moreframes, "field 'llSelectMoreframes'");
    // The debouncing listener turns rapid repeated taps into a single onClick call, so a double
    // tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dynamicGlass = finder.castView(finder.findRequiredView(source, R.id.dynamicGlass, "field 'dynamicGlass'"), R.id.dynamicGlass, "field 'dynamicGlass'");
    target.llRecommendSelectframes = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_selectframes, "field 'llRecommendSelectframes'"), R.id.ll_recommend_selectframes, "field 'llRecommendSelectframes'");
    target.hsScrollview = finder.castView(finder.findRequiredView(source, R.id.hs_scrollview, "field 'hsScrollview'"), R.id.hs_scrollview, "field 'hsScrollview'");
  }

  @Override public void unbind(T target) {
    target.llSelectMoreframes = null;
    target.dynamicGlass = null;
    target.llRecommendSelectframes = null;
    target.hsScrollview = null;
  }
}
