/*
 * Connects a WarrantyDetailsAct to its layout. bind looks up each required view by resource id,
 * casts it to the type of the matching activity field and stores it there. It also attaches click
 * handlers to the delete and resubmit buttons. unbind clears the same twelve fields. Every lookup
 * is required, so bind must run after the activity has set its layout.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class WarrantyDetailsAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.WarrantyDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each findRequiredView overwrites it before
    // the cast and the listener use it.
    View view;
    // The quoted description is only the text of the error raised when the id is absent from the
    // layout or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.lin_delete_submit, "field 'linDeleteSubmit'");
    target.linDeleteSubmit = finder.castView(view, R.id.lin_delete_submit, "field 'linDeleteSubmit'");
    view = finder.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'onClick'");
    target.btDel = finder.castView(view, R.id.bt_del, "field 'btDel'");
    // The listener goes on the view just found. The debouncing wrapper drops rapid repeat taps and
    // then passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    // This uses the same routing as the delete button: both buttons share target.onClick, so the
    // id check there decides between delete and resubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fail_reason, "field 'tvFailReason'");
    target.tvFailReason = finder.castView(view, R.id.tv_fail_reason, "field 'tvFailReason'");
    view = finder.findRequiredView(source, R.id.tv_warranty, "field 'tv_warranty'");
    target.tv_warranty = finder.castView(view, R.id.tv_warranty, "field 'tv_warranty'");
    view = finder.findRequiredView(source, R.id.tv_product_info, "field 'tv_product_info'");
    target.tv_product_info = finder.castView(view, R.id.tv_product_info, "field 'tv_product_info'");
    view = finder.findRequiredView(source, R.id.tv_warranty_date, "field 'tv_warranty_date'");
    target.tv_warranty_date = finder.castView(view, R.id.tv_warranty_date, "field 'tv_warranty_date'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tv_user_info'");
    target.tv_user_info = finder.castView(view, R.id.tv_user_info, "field 'tv_user_info'");
    view = finder.findRequiredView(source, R.id.tv_warranty_content, "field 'tv_warranty_content'");
    target.tv_warranty_content = finder.castView(view, R.id.tv_warranty_content, "field 'tv_warranty_content'");
    view = finder.findRequiredView(source, R.id.tv_apply_date, "field 'tv_apply_date'");
    target.tv_apply_date = finder.castView(view, R.id.tv_apply_date, "field 'tv_apply_date'");
    view = finder.findRequiredView(source, R.id.iv_imgurl, "field 'iv_imgurl'");
    target.iv_imgurl = finder.castView(view, R.id.iv_imgurl, "field 'iv_imgurl'");
    view = finder.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin1 = finder.castView(view, R.id.lin1, "field 'lin1'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's view fields are null, so no code that reads them may run after
    // unbind.
    target.linDeleteSubmit = null;
    target.btDel = null;
    target.btSubmit = null;
    target.tvFailReason = null;
    target.tv_warranty = null;
    target.tv_product_info = null;
    target.tv_warranty_date = null;
    target.tv_user_info = null;
    target.tv_warranty_content = null;
    target.tv_apply_date = null;
    target.iv_imgurl = null;
    target.lin1 = null;
  }
}
