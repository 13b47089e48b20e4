/*
 * Binds the warranty screen's views. bind finds each required view by resource id in the source,
 * casts it into the matching field of the target activity, and sends clicks on the card area to
 * the target's onClick through a debouncing listener. unbind sets those same eight fields back to
 * null, so the activity no longer holds its views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentRelativeLayout;

import mobi.evvibex.seikoeyes.R;

public class MyWarrantyAct$$ViewBinder<T extends MyWarrantyAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_note, "field 'ivNote'");
    target.ivNote = finder.castView(view, R.id.iv_note, "field 'ivNote'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_add_warranty, "field 'ivAddWarranty'");
    target.ivAddWarranty = finder.castView(view, R.id.iv_add_warranty, "field 'ivAddWarranty'");
    view = finder.findRequiredView(source, R.id.tv_CardNo, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.tv_CardNo, "field 'tvCardNo'");
    // The description names both the field and the click method, so an error for a missing view
    // mentions both. The one lookup result feeds both the cast and the listener.
    view = finder.findRequiredView(source, R.id.pr_card, "field 'prCard' and method 'onClick'");
    target.prCard = finder.castView(view, R.id.pr_card, "field 'prCard'");
    // DebouncingOnClickListener ignores rapid repeat taps and passes accepted ones to doClick.
    // doClick forwards the clicked view to the activity's onClick, which checks for pr_card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.castvoteparticipate_layout, "field 'cccLayout'");
    target.cccLayout = finder.castView(view, R.id.castvoteparticipate_layout, "field 'cccLayout'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom'");
    target.tv_bottom = finder.castView(view, R.id.tv_bottom, "field 'tv_bottom'");
  }

  /**
   * Clears only the fields that bind set; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.ivNote = null;
    target.btnBack = null;
    target.ivAddWarranty = null;
    target.tvCardNo = null;
    target.prCard = null;
    target.cccLayout = null;
    target.scroll = null;
    target.tv_bottom = null;
  }
}
