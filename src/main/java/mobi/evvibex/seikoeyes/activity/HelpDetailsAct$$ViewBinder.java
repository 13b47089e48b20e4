/*
 * Wires HelpDetailsAct's view field for ButterKnife. bind looks up lv_helpdetails in source as a
 * required view and casts it into lvHelpDetails; unbind clears that field.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class HelpDetailsAct$$ViewBinder<T extends HelpDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_helpdetails, "field 'lvHelpDetails'");
    target.lvHelpDetails = finder.castView(view, R.id.lv_helpdetails, "field 'lvHelpDetails'");
  }

  @Override public void unbind(T target) {
    target.lvHelpDetails = null;
  }
}
