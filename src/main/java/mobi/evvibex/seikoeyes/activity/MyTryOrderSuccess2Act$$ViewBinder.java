/*
 * Fills the six @Bind fields of MyTryOrderSuccess2Act from the given source. Each view is found by
 * its id, then cast to the field's type. When an id is missing or the view has another type, the
 * call fails with the field name in the message. unbind clears the same fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class MyTryOrderSuccess2Act$$ViewBinder<T extends MyTryOrderSuccess2Act> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup before it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_order2_code, "field 'ivOrder2Code'");
    target.ivOrder2Code = (ImageView) finder.castView(view, R.id.iv_order2_code, "field 'ivOrder2Code'");
    view = finder.findRequiredView(source, R.id.tv_order2_over, "field 'tvOrder2Over'");
    target.tvOrder2Over = (TextView) finder.castView(view, R.id.tv_order2_over, "field 'tvOrder2Over'");
    view = finder.findRequiredView(source, R.id.tv_order2_find, "field 'tvOrder2Find'");
    target.tvOrder2Find = (TextView) finder.castView(view, R.id.tv_order2_find, "field 'tvOrder2Find'");
    view = finder.findRequiredView(source, R.id.bt_order2_save, "field 'btOrder2Save'");
    target.btOrder2Save = (Button) finder.castView(view, R.id.bt_order2_save, "field 'btOrder2Save'");
    view = finder.findRequiredView(source, R.id.tv_orderform_tryid, "field 'tvOrderformTryid'");
    target.tvOrderformTryid = (TextView) finder.castView(view, R.id.tv_orderform_tryid, "field 'tvOrderformTryid'");
    view = finder.findRequiredView(source, R.id.tv_orderform_time, "field 'tvOrderformTime'");
    target.tvOrderformTime = (TextView) finder.castView(view, R.id.tv_orderform_time, "field 'tvOrderformTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.ivOrder2Code = null;
    target.tvOrder2Over = null;
    target.tvOrder2Find = null;
    target.btOrder2Save = null;
    target.tvOrderformTryid = null;
    target.tvOrderformTime = null;
  }
}
