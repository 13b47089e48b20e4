/*
 * Connects the lens selection screen's grid and submit button to its fields. bind looks up each
 * view by id in the given source, fails with the field name when a view is absent, and casts it to
 * the field's type. unbind clears both references.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.HeaderGridView;

public class SelectLensAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.SelectLensAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.gridview1 = (HeaderGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview1, "field 'gridview1'"), R.id.gridview1, "field 'gridview1'");
    target.btSelectlensSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_selectlens_submit, "field 'btSelectlensSubmit'"), R.id.bt_selectlens_submit, "field 'btSelectlensSubmit'");
  }

  @Override public void unbind(T target) {
    target.gridview1 = null;
    target.btSelectlensSubmit = null;
  }
}
