/*
 * Connects MyCodeAct's six layout views to its fields by id and routes the save button's clicks to
 * the activity's onClick. bind looks each view up as a required view and casts it into its field.
 * unbind sets every field back to null so the activity stops holding the views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class MyCodeAct$$ViewBinder<T extends MyCodeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_mycode_head, "field 'ciMycodeHead'");
    target.ciMycodeHead = finder.castView(view, R.id.ci_mycode_head, "field 'ciMycodeHead'");
    view = finder.findRequiredView(source, R.id.tv_mycode_name, "field 'tvMycodeName'");
    target.tvMycodeName = finder.castView(view, R.id.tv_mycode_name, "field 'tvMycodeName'");
    view = finder.findRequiredView(source, R.id.iv_mycode_mains, "field 'ivMycodeMains'");
    target.ivMycodeMains = finder.castView(view, R.id.iv_mycode_mains, "field 'ivMycodeMains'");
    // The description names both the field and the click method, so a missing save button is
    // reported for both.
    view = finder.findRequiredView(source, R.id.bt_mycode_save, "field 'btMycodeSave' and method 'onClick'");
    target.btMycodeSave = finder.castView(view, R.id.bt_mycode_save, "field 'btMycodeSave'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables after the previous
    // one. A fast double tap on save therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Calls the same onClick the activity implements. That method checks the view id itself,
        // so it only acts for bt_mycode_save.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mycode_mains, "field 'llMycodeMains'");
    target.llMycodeMains = finder.castView(view, R.id.ll_mycode_mains, "field 'llMycodeMains'");
    view = finder.findRequiredView(source, R.id.tv_mycode_title, "field 'tvMycodeTitle'");
    target.tvMycodeTitle = finder.castView(view, R.id.tv_mycode_title, "field 'tvMycodeTitle'");
  }

  @Override public void unbind(T target) {
    target.ciMycodeHead = null;
    target.tvMycodeName = null;
    target.ivMycodeMains = null;
    target.btMycodeSave = null;
    target.llMycodeMains = null;
    target.tvMycodeTitle = null;
  }
}
