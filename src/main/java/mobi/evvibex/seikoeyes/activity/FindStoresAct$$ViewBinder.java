/*
 * Finds the search box, the location switch icon and the shop list in the activity's layout by id
 * and casts each to its field type. No listeners are attached here. unbind clears the same three
 * fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class FindStoresAct$$ViewBinder<T extends FindStoresAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the field name in its message if the id is missing, so layout
    // mismatches fail at bind time.
    view = finder.findRequiredView(source, R.id.poi_et, "field 'poiEt'");
    target.poiEt = finder.castView(view, R.id.poi_et, "field 'poiEt'");
    view = finder.findRequiredView(source, R.id.poi_switch, "field 'poiSwitch'");
    target.poiSwitch = finder.castView(view, R.id.poi_switch, "field 'poiSwitch'");
    view = finder.findRequiredView(source, R.id.lv_findstores, "field 'lvFindstores'");
    target.lvFindstores = finder.castView(view, R.id.lv_findstores, "field 'lvFindstores'");
  }

  @Override public void unbind(T target) {
    target.poiEt = null;
    target.poiSwitch = null;
    target.lvFindstores = null;
  }
}
