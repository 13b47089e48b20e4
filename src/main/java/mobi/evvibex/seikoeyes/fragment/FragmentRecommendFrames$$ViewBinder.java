/*
 * Binds five views of FragmentRecommendFrames by resource id and routes clicks on one of them to
 * the fragment's onClick. bind looks up each required view in source, casts it to the field's type
 * and assigns it to the target. unbind sets the same five fields back to null. bind has to run
 * before the fragment touches these fields, and unbind after it stops using them.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.commonlib.widget.HorizontalListView;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;

public class FragmentRecommendFrames$$ViewBinder<T extends mobi.evvibex.seikoeyes.fragment.FragmentRecommendFrames> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method bound to this id, so a
    // missing view produces an error message that points at both.
    view = finder.findRequiredView(source, R.id.ll_select_moreframes, "field 'llSelectMoreframes' and method 'onClick'");
    target.llSelectMoreframes = finder.castView(view, R.id.ll_select_moreframes, "field 'llSelectMoreframes'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frameslist, "field 'frameslist'");
    target.frameslist = finder.castView(view, R.id.frameslist, "field 'frameslist'");
    view = finder.findRequiredView(source, R.id.dynamicGlass, "field 'dynamicGlass'");
    target.dynamicGlass = finder.castView(view, R.id.dynamicGlass, "field 'dynamicGlass'");
    view = finder.findRequiredView(source, R.id.ll_recommend_selectframes, "field 'llRecommendSelectframes'");
    target.llRecommendSelectframes = finder.castView(view, R.id.ll_recommend_selectframes, "field 'llRecommendSelectframes'");
    view = finder.findRequiredView(source, R.id.hs_scrollview, "field 'hsScrollview'");
    target.hsScrollview = finder.castView(view, R.id.hs_scrollview, "field 'hsScrollview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the fragment keeps no references to views that are gone, and any
    // later use of them fails as a null access.
    target.llSelectMoreframes = null;
    target.frameslist = null;
    target.dynamicGlass = null;
    target.llRecommendSelectframes = null;
    target.hsScrollview = null;
  }
}
