/*
 * Wires the order-confirmation layout to PointsMallSubmitOrderAct. Fourteen views are looked up by
 * ID and cast into its fields. Four IDs (submit, reduce, plus and the region row) get debouncing
 * click listeners that all forward to the activity's single onClick, which tells them apart by
 * view ID. unbind nulls the same fourteen fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class PointsMallSubmitOrderAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.PointsMallSubmitOrderAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // Each required lookup throws with the quoted field description if its ID is missing, so the
    // layout must contain every one of these views.
    view = finder.findRequiredView(source, R.id.bt_submitorder_submit, "field 'btSubmitorderSubmit' and method 'onClick'");
    target.btSubmitorderSubmit = finder.castView(view, R.id.bt_submitorder_submit, "field 'btSubmitorderSubmit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cConsignee, "field 'cConsignee'");
    target.cConsignee = finder.castView(view, R.id.cConsignee, "field 'cConsignee'");
    view = finder.findRequiredView(source, R.id.cTel, "field 'cTel'");
    target.cTel = finder.castView(view, R.id.cTel, "field 'cTel'");
    view = finder.findRequiredView(source, R.id.cRegion, "field 'cRegion'");
    target.cRegion = finder.castView(view, R.id.cRegion, "field 'cRegion'");
    view = finder.findRequiredView(source, R.id.cAddress, "field 'cAddress'");
    target.cAddress = finder.castView(view, R.id.cAddress, "field 'cAddress'");
    view = finder.findRequiredView(source, R.id.point_img, "field 'pointImg'");
    target.pointImg = finder.castView(view, R.id.point_img, "field 'pointImg'");
    view = finder.findRequiredView(source, R.id.cName, "field 'cName'");
    target.cName = finder.castView(view, R.id.cName, "field 'cName'");
    view = finder.findRequiredView(source, R.id.iPoint, "field 'iPoint'");
    target.iPoint = finder.castView(view, R.id.iPoint, "field 'iPoint'");
    view = finder.findRequiredView(source, R.id.cDescription, "field 'cDescription'");
    target.cDescription = finder.castView(view, R.id.cDescription, "field 'cDescription'");
    view = finder.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onClick'");
    target.reduce = finder.castView(view, R.id.reduce, "field 'reduce'");
    // reduce and plus share target.onClick with the submit button, so the quantity logic lives in
    // the activity's switch.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Number, "field 'Number'");
    target.Number = finder.castView(view, R.id.Number, "field 'Number'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = finder.castView(view, R.id.plus, "field 'plus'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.piece, "field 'piece'");
    target.piece = finder.castView(view, R.id.piece, "field 'piece'");
    view = finder.findRequiredView(source, R.id.subtotal, "field 'subtotal'");
    target.subtotal = finder.castView(view, R.id.subtotal, "field 'subtotal'");
    // cRegion_ll is looked up only to attach its click listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cRegion_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields only; the listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.btSubmitorderSubmit = null;
    target.cConsignee = null;
    target.cTel = null;
    target.cRegion = null;
    target.cAddress = null;
    target.pointImg = null;
    target.cName = null;
    target.iPoint = null;
    target.cDescription = null;
    target.reduce = null;
    target.Number = null;
    target.plus = null;
    target.piece = null;
    target.subtotal = null;
  }
}
