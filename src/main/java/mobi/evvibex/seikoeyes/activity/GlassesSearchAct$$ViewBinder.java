/*
 * Binds GlassesSearchAct's five view fields to its layout and forwards clicks on the back
 * container to the activity's onClick; unbind clears the fields again.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class GlassesSearchAct$$ViewBinder<T extends GlassesSearchAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with its quoted description when the id is missing from source.
   * Only linBack gets a listener, debounced and sent to target.onClick, which finishes the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvSearchResult = finder.castView((View) finder.findRequiredView(source, R.id.rv_search_result, "field 'rvSearchResult'"), R.id.rv_search_result, "field 'rvSearchResult'");
    target.llTitles = finder.castView((View) finder.findRequiredView(source, R.id.ll_titles, "field 'llTitles'"), R.id.ll_titles, "field 'llTitles'");
    target.linNoData = finder.castView((View) finder.findRequiredView(source, R.id.lin_no_data, "field 'linNoData'"), R.id.lin_no_data, "field 'linNoData'");
  }

  /**
   * Drops the view references set by bind. The click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.linBack = null;
    target.rvSearchResult = null;
    target.llTitles = null;
    target.linNoData = null;
  }
}
