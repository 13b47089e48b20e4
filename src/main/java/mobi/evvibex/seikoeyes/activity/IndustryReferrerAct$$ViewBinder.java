/*
 * Wires the seven view fields of an IndustryReferrerAct to views looked up by id in the given
 * source, and routes clicks on the submit button to the activity's onClick through a debouncing
 * listener. bind needs the activity's layout in place first, because every lookup is required.
 * unbind clears the same seven fields so the activity no longer holds the views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.commonlib.widget.CircleImageView;
import mobi.evvibex.seikoeyes.R;

public class IndustryReferrerAct$$ViewBinder<T extends IndustryReferrerAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is absent from the inflated
    // layout, so a layout change that drops one of these ids breaks binding when the page opens.
    view = finder.findRequiredView(source, R.id.ci_haed, "field 'ciHaed'");
    target.ciHaed = finder.castView(view, R.id.ci_haed, "field 'ciHaed'");
    view = finder.findRequiredView(source, R.id.audit_status, "field 'auditStatus'");
    target.auditStatus = finder.castView(view, R.id.audit_status, "field 'auditStatus'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    // The debouncing listener ignores repeated taps that arrive before it re-enables itself, so
    // rapid taps are not each forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.ciHaed = null;
    target.auditStatus = null;
    target.name = null;
    target.btSubmit = null;
    target.tvCount = null;
    target.ivBg = null;
    target.tvStatus = null;
  }
}
