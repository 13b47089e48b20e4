/*
 * Binds the activity's mListView field to the required refresh list view by id, and clears that
 * field again in unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.refreshview.CustomRefreshView;

public class MoreActivityHotAct$$ViewBinder<T extends MoreActivityHotAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if the layout has no listView id.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
