/*
 * Wires HelpFeedBackAct's list field for ButterKnife. bind requires lv_helpfeedback to be present
 * in source and casts it into lvHelpfeedback; unbind clears that field.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class HelpFeedBackAct$$ViewBinder<T extends HelpFeedBackAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_helpfeedback, "field 'lvHelpfeedback'");
    target.lvHelpfeedback = finder.castView(view, R.id.lv_helpfeedback, "field 'lvHelpfeedback'");
  }

  @Override public void unbind(T target) {
    target.lvHelpfeedback = null;
  }
}
