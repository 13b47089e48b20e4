/*
 * Connects a WarrantyNoteAct to its layout. bind stores the web view, both buttons and the agree
 * bar in the activity's fields, and routes both buttons' debounced clicks to target.onClick.
 * unbind clears those four fields. Every lookup is required, so bind must follow setting the
 * layout.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class WarrantyNoteAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.WarrantyNoteAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // The description string only labels the error raised if the id is absent or the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.bt_no_agree, "field 'bt_no_agree' and method 'onClick'");
    target.bt_no_agree = finder.castView(view, R.id.bt_no_agree, "field 'bt_no_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_agree, "field 'bt_agree' and method 'onClick'");
    target.bt_agree = finder.castView(view, R.id.bt_agree, "field 'bt_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_agree, "field 'lin_agree'");
    target.lin_agree = finder.castView(view, R.id.lin_agree, "field 'lin_agree'");
  }

  @Override
  public void unbind(T target) {
    // These fields are null afterwards, so the activity must not read them after unbind.
    target.webView = null;
    target.bt_no_agree = null;
    target.bt_agree = null;
    target.lin_agree = null;
  }
}
