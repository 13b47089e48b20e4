/*
 * Holds the ButterKnife binder for StoreLocationDetailAct: it looks up the map view and five text
 * views in the activity's inflated layout and stores them in the activity's fields. It also clears
 * those fields again on unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

import mobi.evvibex.seikoeyes.R;

public class StoreLocationDetailAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.StoreLocationDetailAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which throws if the id is absent. The quoted
     * field name is used in the error message. castView then casts the view to the declared field
     * type, so a layout view of the wrong type fails here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMapView = finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");
        target.store_city = finder.castView((View) finder.findRequiredView(source, R.id.store_city, "field 'store_city'"), R.id.store_city, "field 'store_city'");
        target.store_name = finder.castView((View) finder.findRequiredView(source, R.id.store_name, "field 'store_name'"), R.id.store_name, "field 'store_name'");
        target.store_add = finder.castView((View) finder.findRequiredView(source, R.id.store_add, "field 'store_add'"), R.id.store_add, "field 'store_add'");
        target.store_time = finder.castView((View) finder.findRequiredView(source, R.id.store_time, "field 'store_time'"), R.id.store_time, "field 'store_time'");
        target.store_tel = finder.castView((View) finder.findRequiredView(source, R.id.store_tel, "field 'store_tel'"), R.id.store_tel, "field 'store_tel'");
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds its views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mMapView = null;
        target.store_city = null;
        target.store_name = null;
        target.store_add = null;
        target.store_time = null;
        target.store_tel = null;
    }
}
