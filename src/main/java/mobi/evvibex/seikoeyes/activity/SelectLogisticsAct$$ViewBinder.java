/*
 * Fills SelectLogisticsAct's two list fields from the views with matching ids, casting each one
 * and failing with the field name if it is missing. unbind nulls both, so the activity drops its
 * view references.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class SelectLogisticsAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.SelectLogisticsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listView1 = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView1, "field 'listView1'"), R.id.listView1, "field 'listView1'");
    target.listView2 = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView2, "field 'listView2'"), R.id.listView2, "field 'listView2'");
  }

  @Override public void unbind(T target) {
    target.listView1 = null;
    target.listView2 = null;
  }
}
