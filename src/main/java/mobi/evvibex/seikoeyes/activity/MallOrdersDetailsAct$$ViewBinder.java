/*
 * Connects the thirteen display views of the order-detail screen to their MallOrdersDetailsAct
 * fields and clears them on unbind. Each lookup is required, so the layout must contain all
 * thirteen ids. None of these views gets a click listener, so the screen only displays data. Some
 * fields have names that differ from their ids, such as contactWay for contact_way and orderImg
 * for order_img. The description strings always use the field name.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

/**
 * The generic bound lets the same binder fill the fields of MallOrdersDetailsAct or any subclass.
 */
public class MallOrdersDetailsAct$$ViewBinder<T extends MallOrdersDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cOrderNo, "field 'cOrderNo'");
    target.cOrderNo = finder.castView(view, R.id.cOrderNo, "field 'cOrderNo'");
    view = finder.findRequiredView(source, R.id.dOrderCreateDate, "field 'dOrderCreateDate'");
    target.dOrderCreateDate = finder.castView(view, R.id.dOrderCreateDate, "field 'dOrderCreateDate'");
    view = finder.findRequiredView(source, R.id.iStatus, "field 'iStatus'");
    // iStatus is a TextView. The activity later changes its text, background, color and visibility
    // based on the order status.
    target.iStatus = finder.castView(view, R.id.iStatus, "field 'iStatus'");
    view = finder.findRequiredView(source, R.id.contact_way, "field 'contactWay'");
    target.contactWay = finder.castView(view, R.id.contact_way, "field 'contactWay'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // orderImg is the only ImageView here; castView takes its type from the field, and every other
    // lookup resolves to a TextView.
    view = finder.findRequiredView(source, R.id.order_img, "field 'orderImg'");
    target.orderImg = finder.castView(view, R.id.order_img, "field 'orderImg'");
    view = finder.findRequiredView(source, R.id.cName, "field 'cName'");
    target.cName = finder.castView(view, R.id.cName, "field 'cName'");
    view = finder.findRequiredView(source, R.id.cDescription, "field 'cDescription'");
    target.cDescription = finder.castView(view, R.id.cDescription, "field 'cDescription'");
    view = finder.findRequiredView(source, R.id.pieces, "field 'pieces'");
    target.pieces = finder.castView(view, R.id.pieces, "field 'pieces'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.iDistribution, "field 'iDistribution'");
    target.iDistribution = finder.castView(view, R.id.iDistribution, "field 'iDistribution'");
    view = finder.findRequiredView(source, R.id.iQuantity, "field 'iQuantity'");
    target.iQuantity = finder.castView(view, R.id.iQuantity, "field 'iQuantity'");
    view = finder.findRequiredView(source, R.id.iPointTotal, "field 'iPointTotal'");
    target.iPointTotal = finder.castView(view, R.id.iPointTotal, "field 'iPointTotal'");
  }

  /**
   * This nulls each of the thirteen fields set in bind, so the activity must not read them after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.cOrderNo = null;
    target.dOrderCreateDate = null;
    target.iStatus = null;
    target.contactWay = null;
    target.address = null;
    target.orderImg = null;
    target.cName = null;
    target.cDescription = null;
    target.pieces = null;
    target.number = null;
    target.iDistribution = null;
    target.iQuantity = null;
    target.iPointTotal = null;
  }
}
