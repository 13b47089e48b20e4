/*
 * Holds the ButterKnife binder for StoresSearchResultAct; it binds the list view required by the
 * layout and clears it on unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class StoresSearchResultAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.StoresSearchResultAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.storesList = finder.castView((View) finder.findRequiredView(source, R.id.stores_list, "field 'storesList'"), R.id.stores_list, "field 'storesList'");
    }

    @Override
    public void unbind(T target) {
        // Drops the activity's reference to the list view.
        target.storesList = null;
    }
}
