/*
 * Binds the six views of the store-location layout to the activity's fields by resource id and
 * routes taps on the tab bar to its click method. unbind clears the same six fields, so the
 * activity stops holding the views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;

import mobi.evvibex.seikoeyes.R;

public class StoreLocationAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.StoreLocationAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, and
    // castView checks the widget type, so a layout change surfaces here at bind time.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.poi_et, "field 'poiEt'");
    target.poiEt = (EditText) finder.castView(view, R.id.poi_et, "field 'poiEt'");
    view = finder.findRequiredView(source, R.id.m_city, "field 'm_city'");
    target.m_city = (TextView) finder.castView(view, R.id.m_city, "field 'm_city'");
    view = finder.findRequiredView(source, R.id.m_spinner, "field 'm_spinner'");
    target.m_spinner = (LinearLayout) finder.castView(view, R.id.m_spinner, "field 'm_spinner'");
    view = finder.findRequiredView(source, R.id.spinner_jiantou, "field 'spinner_jiantou'");
    target.spinner_jiantou = (ImageView) finder.castView(view, R.id.spinner_jiantou, "field 'spinner_jiantou'");
    // One lookup serves both the tabLl field and the click listener.
    view = finder.findRequiredView(source, R.id.tab_ll, "field 'tabLl' and method 'click'");
    target.tabLl = (LinearLayout) finder.castView(view, R.id.tab_ll, "field 'tabLl'");
    // The debouncing listener suppresses repeated taps in quick succession before forwarding to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.mMapView = null;
    target.poiEt = null;
    target.m_city = null;
    target.m_spinner = null;
    target.spinner_jiantou = null;
    target.tabLl = null;
  }
}
