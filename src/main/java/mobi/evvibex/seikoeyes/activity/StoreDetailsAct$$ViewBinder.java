/*
 * Binds StoreDetailsAct's seven view fields to their layout ids and sends taps on the location
 * icon and the dial icon to the activity's click method. bind finds each view and casts it in
 * declaration order, and unbind nulls the same fields again. If a view is missing or has the wrong
 * type, bind fails at that field with an exception that quotes the field name.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class StoreDetailsAct$$ViewBinder<T extends StoreDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_city, "field 'storeCity'");
    target.storeCity = finder.castView(view, R.id.store_city, "field 'storeCity'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.store_add, "field 'storeAdd'");
    target.storeAdd = finder.castView(view, R.id.store_add, "field 'storeAdd'");
    // This lookup's description also names method 'click', because the view gets a debouncing
    // click forwarder as well as a field.
    view = finder.findRequiredView(source, R.id.store_dingwei, "field 'storeDingwei' and method 'click'");
    target.storeDingwei = finder.castView(view, R.id.store_dingwei, "field 'storeDingwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_tel, "field 'storeTel'");
    target.storeTel = finder.castView(view, R.id.store_tel, "field 'storeTel'");
    // The dial icon shares the click method with the location icon, and click branches on the
    // view's id.
    view = finder.findRequiredView(source, R.id.store_dial, "field 'storeDial' and method 'click'");
    target.storeDial = finder.castView(view, R.id.store_dial, "field 'storeDial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.operation_time, "field 'operationTime'");
    target.operationTime = finder.castView(view, R.id.operation_time, "field 'operationTime'");
  }

  @Override public void unbind(T target) {
    target.storeCity = null;
    target.storeName = null;
    target.storeAdd = null;
    target.storeDingwei = null;
    target.storeTel = null;
    target.storeDial = null;
    target.operationTime = null;
  }
}
