/*
 * Binds the product-details layout to PointsMallProductDetailsAct's fields: six views are looked
 * up by ID and cast into its fields, and the submit view's clicks are forwarded to the activity's
 * onClick. unbind later nulls the same six fields, so bind must run after the layout has been set.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class PointsMallProductDetailsAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.PointsMallProductDetailsAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // findRequiredView fails with the given description if the ID is absent from the source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_productdetails_submit, "field 'tvProductdetailsSubmit' and method 'onClick'");
    target.tvProductdetailsSubmit = finder.castView(view, R.id.tv_productdetails_submit, "field 'tvProductdetailsSubmit'");
    // Clicks go through a debouncing listener, so a burst of rapid taps reaches target.onClick
    // only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cName, "field 'cName'");
    target.cName = finder.castView(view, R.id.cName, "field 'cName'");
    view = finder.findRequiredView(source, R.id.iPoint, "field 'iPoint'");
    target.iPoint = finder.castView(view, R.id.iPoint, "field 'iPoint'");
    view = finder.findRequiredView(source, R.id.points_atrr_list, "field 'pointsAtrrList'");
    target.pointsAtrrList = finder.castView(view, R.id.points_atrr_list, "field 'pointsAtrrList'");
    view = finder.findRequiredView(source, R.id.iPoint_2, "field 'iPoint2'");
    target.iPoint2 = finder.castView(view, R.id.iPoint_2, "field 'iPoint2'");
  }

  /**
   * Clears exactly the fields that bind set; the click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
    target.tvProductdetailsSubmit = null;
    target.cName = null;
    target.iPoint = null;
    target.pointsAtrrList = null;
    target.iPoint2 = null;
  }
}
