/*
 * Binds the nickname EditText of an UpdateNameAct in bind, looking it up by id and casting it into
 * the activity's field, and clears that reference again in unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class UpdateNameAct$$ViewBinder<T extends UpdateNameAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error raised when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.et_update_name, "field 'etUpdateName'");
    target.etUpdateName = finder.castView(view, R.id.et_update_name, "field 'etUpdateName'");
  }

  @Override
  public void unbind(T target) {
    target.etUpdateName = null;
  }
}
