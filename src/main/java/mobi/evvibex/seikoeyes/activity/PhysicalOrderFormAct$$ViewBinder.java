/*
 * Connects PhysicalOrderFormAct's view fields to the inflated layout and later releases them. bind
 * looks up each layout id through the finder, casts the view it finds to the field's declared type
 * and stores it on the target. The two gender choice views also get click listeners that forward
 * to the target's onClick. unbind clears the same fields, so it is meant to follow bind, and each
 * field is null afterwards.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

/**
 * Typed to T so it also serves subclasses of the activity; ButterKnife finds this class by the
 * $$ViewBinder suffix on the target's class name.
 */
public class PhysicalOrderFormAct$$ViewBinder<T extends PhysicalOrderFormAct> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // source is the object the finder searches, such as the activity itself; the single view
    // variable is reused for every lookup.
    View view;
    // findRequiredView fails with an error that names the quoted description when the id is
    // absent, so binding stops at the first missing id and every later field stays unset.
    view = finder.findRequiredView(source, R.id.bt_orderform_submit, "field 'btOrderformSubmit'");
    target.btOrderformSubmit = finder.castView(view, R.id.bt_orderform_submit, "field 'btOrderformSubmit'");
    // The description names both a field and a method because this view also gets the click
    // listener set just below.
    view = finder.findRequiredView(source, R.id.tv_orderform_women, "field 'tvOrderformWomen' and method 'onClick'");
    target.tvOrderformWomen = finder.castView(view, R.id.tv_orderform_women, "field 'tvOrderformWomen'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap doesn't call onClick twice in a row; doClick passes the view
    // through unchanged, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orderform_id, "field 'tvOrderformId'");
    target.tvOrderformId = finder.castView(view, R.id.tv_orderform_id, "field 'tvOrderformId'");
    view = finder.findRequiredView(source, R.id.tv_orderform_name, "field 'tvOrderformName'");
    target.tvOrderformName = finder.castView(view, R.id.tv_orderform_name, "field 'tvOrderformName'");
    // Same pattern as the women view, and both listeners share the one onClick.
    view = finder.findRequiredView(source, R.id.tv_orderform_man, "field 'tvOrderformMan' and method 'onClick'");
    target.tvOrderformMan = finder.castView(view, R.id.tv_orderform_man, "field 'tvOrderformMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orderform_phone, "field 'tvOrderformPhone'");
    target.tvOrderformPhone = finder.castView(view, R.id.tv_orderform_phone, "field 'tvOrderformPhone'");
    view = finder.findRequiredView(source, R.id.tv_orderform_people, "field 'tvOrderformPeople'");
    target.tvOrderformPeople = finder.castView(view, R.id.tv_orderform_people, "field 'tvOrderformPeople'");
    view = finder.findRequiredView(source, R.id.tv_orderform_tryid, "field 'tvOrderformTryid'");
    target.tvOrderformTryid = finder.castView(view, R.id.tv_orderform_tryid, "field 'tvOrderformTryid'");
    view = finder.findRequiredView(source, R.id.tv_orderform_trytime, "field 'tvOrderformTrytime'");
    target.tvOrderformTrytime = finder.castView(view, R.id.tv_orderform_trytime, "field 'tvOrderformTrytime'");
    view = finder.findRequiredView(source, R.id.tv_orderform_trysex, "field 'tvOrderformTrysex'");
    target.tvOrderformTrysex = finder.castView(view, R.id.tv_orderform_trysex, "field 'tvOrderformTrysex'");
    view = finder.findRequiredView(source, R.id.tv_orderform_tryage, "field 'tvOrderformTryage'");
    target.tvOrderformTryage = finder.castView(view, R.id.tv_orderform_tryage, "field 'tvOrderformTryage'");
    view = finder.findRequiredView(source, R.id.tv_orderform_tryscence, "field 'tvOrderformTryscence'");
    target.tvOrderformTryscence = finder.castView(view, R.id.tv_orderform_tryscence, "field 'tvOrderformTryscence'");
    view = finder.findRequiredView(source, R.id.tv_orderform_tryface, "field 'tvOrderformTryface'");
    target.tvOrderformTryface = finder.castView(view, R.id.tv_orderform_tryface, "field 'tvOrderformTryface'");
    // Image ids are cast to ImageView fields, so a layout view of another type makes castView
    // fail.
    view = finder.findRequiredView(source, R.id.iv_orderform_tryframes, "field 'ivOrderformTryframes'");
    target.ivOrderformTryframes = finder.castView(view, R.id.iv_orderform_tryframes, "field 'ivOrderformTryframes'");
    view = finder.findRequiredView(source, R.id.tv_orderform_tryframes, "field 'tvOrderformTryframes'");
    target.tvOrderformTryframes = finder.castView(view, R.id.tv_orderform_tryframes, "field 'tvOrderformTryframes'");
    view = finder.findRequiredView(source, R.id.tv_orderform_tryframesname, "field 'tvOrderformTryframesname'");
    target.tvOrderformTryframesname = finder.castView(view, R.id.tv_orderform_tryframesname, "field 'tvOrderformTryframesname'");
    view = finder.findRequiredView(source, R.id.iv_orderform_trylens, "field 'ivOrderformTrylens'");
    target.ivOrderformTrylens = finder.castView(view, R.id.iv_orderform_trylens, "field 'ivOrderformTrylens'");
    view = finder.findRequiredView(source, R.id.tv_orderform_trylens, "field 'tvOrderformTrylens'");
    target.tvOrderformTrylens = finder.castView(view, R.id.tv_orderform_trylens, "field 'tvOrderformTrylens'");
    view = finder.findRequiredView(source, R.id.tv_orderform_trylensname, "field 'tvOrderformTrylensname'");
    target.tvOrderformTrylensname = finder.castView(view, R.id.tv_orderform_trylensname, "field 'tvOrderformTrylensname'");
    view = finder.findRequiredView(source, R.id.iv_orderform_head, "field 'ivOrderformHead'");
    target.ivOrderformHead = finder.castView(view, R.id.iv_orderform_head, "field 'ivOrderformHead'");
    view = finder.findRequiredView(source, R.id.tv_orderform_reason, "field 'tvOrderformReason'");
    target.tvOrderformReason = finder.castView(view, R.id.tv_orderform_reason, "field 'tvOrderformReason'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the listeners set in bind stay attached to the
    // views.
    target.btOrderformSubmit = null;
    target.tvOrderformWomen = null;
    target.tvOrderformId = null;
    target.tvOrderformName = null;
    target.tvOrderformMan = null;
    target.tvOrderformPhone = null;
    target.tvOrderformPeople = null;
    target.tvOrderformTryid = null;
    target.tvOrderformTrytime = null;
    target.tvOrderformTrysex = null;
    target.tvOrderformTryage = null;
    target.tvOrderformTryscence = null;
    target.tvOrderformTryface = null;
    target.ivOrderformTryframes = null;
    target.tvOrderformTryframes = null;
    target.tvOrderformTryframesname = null;
    target.ivOrderformTrylens = null;
    target.tvOrderformTrylens = null;
    target.tvOrderformTrylensname = null;
    target.ivOrderformHead = null;
    target.tvOrderformReason = null;
  }
}
