/*
 * Attaches the views of a TryWearResultAct layout to the activity's fields and sends taps on six
 * of them to the activity's single onClick. bind must run after the layout is in place, because
 * each lookup goes through the Finder by resource id and stops with an error at the first id it
 * cannot find or cast. unbind only reverses the field assignments, so the activity can drop its
 * view references when it is torn down. The binder writes the target's fields directly, so those
 * fields cannot be private and this class has to stay in the activity's package.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

/**
 * The type bound lets the same binder fill the fields of TryWearResultAct or of any subclass that
 * inherits them.
 */
public class TryWearResultAct$$ViewBinder<T extends TryWearResultAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step fetches a view by id, casts it to the field's declared type and stores it. The
   * string argument is used only in the error the Finder raises when the id is absent or the view
   * has another type. A failure partway through therefore leaves the earlier fields set and the
   * later ones still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and is needed only until the cast and the listener are
    // done.
    View view;
    // This is the first of the views that both fill a field and get a listener. Its description
    // names the field and the method, so an error points at both bindings.
    view = finder.findRequiredView(source, R.id.btn_tryresulr_down, "field 'btnTryresulrDown' and method 'onClick'");
    target.btnTryresulrDown = finder.castView(view, R.id.btn_tryresulr_down, "field 'btnTryresulrDown'");
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener passes on the tapped view itself, so TryWearResultAct.onClick has to tell
        // the six views apart by their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tryresulr_share, "field 'btnTryresulrShare' and method 'onClick'");
    target.btnTryresulrShare = finder.castView(view, R.id.btn_tryresulr_share, "field 'btnTryresulrShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike most fields here, this one keeps the exact name of its id.
    view = finder.findRequiredView(source, R.id.iv_changjing, "field 'iv_changjing' and method 'onClick'");
    target.iv_changjing = finder.castView(view, R.id.iv_changjing, "field 'iv_changjing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views without a listener carry only the field part in their description.
    view = finder.findRequiredView(source, R.id.iv_tryresutl, "field 'ivTryresutl'");
    target.ivTryresutl = finder.castView(view, R.id.iv_tryresutl, "field 'ivTryresutl'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    // The three views from here to the one with id bt_tryresulr_recording all share the same
    // onClick path as the first two buttons.
    view = finder.findRequiredView(source, R.id.bt_tryresulr_again, "field 'btTryresulrAgain' and method 'onClick'");
    target.btTryresulrAgain = finder.castView(view, R.id.bt_tryresulr_again, "field 'btTryresulrAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_tryresulr_return, "field 'btTryresulrReturn' and method 'onClick'");
    target.btTryresulrReturn = finder.castView(view, R.id.bt_tryresulr_return, "field 'btTryresulrReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_tryresulr_recording, "field 'btTryresulrRecording' and method 'onClick'");
    target.btTryresulrRecording = finder.castView(view, R.id.bt_tryresulr_recording, "field 'btTryresulrRecording'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every binding after this point only stores the view. Nothing below sets a listener, so any
    // click handling for these views must be set up inside the activity itself.
    view = finder.findRequiredView(source, R.id.iv_try_outdool, "field 'ivTryOutdool'");
    target.ivTryOutdool = finder.castView(view, R.id.iv_try_outdool, "field 'ivTryOutdool'");
    view = finder.findRequiredView(source, R.id.ll_try_outdool, "field 'llTryOutdool'");
    target.llTryOutdool = finder.castView(view, R.id.ll_try_outdool, "field 'llTryOutdool'");
    view = finder.findRequiredView(source, R.id.ll_erweima, "field 'llErweima'");
    target.llErweima = finder.castView(view, R.id.ll_erweima, "field 'llErweima'");
    view = finder.findRequiredView(source, R.id.rl_mains, "field 'rlMains'");
    target.rlMains = finder.castView(view, R.id.rl_mains, "field 'rlMains'");
    view = finder.findRequiredView(source, R.id.iv_share1_photo, "field 'ivShare1Photo'");
    target.ivShare1Photo = finder.castView(view, R.id.iv_share1_photo, "field 'ivShare1Photo'");
    view = finder.findRequiredView(source, R.id.iv_share1_bigphoto, "field 'ivShare1Bigphoto'");
    target.ivShare1Bigphoto = finder.castView(view, R.id.iv_share1_bigphoto, "field 'ivShare1Bigphoto'");
    view = finder.findRequiredView(source, R.id.ll_share1, "field 'llShare1'");
    target.llShare1 = finder.castView(view, R.id.ll_share1, "field 'llShare1'");
    view = finder.findRequiredView(source, R.id.ll_share2, "field 'llShare2'");
    target.llShare2 = finder.castView(view, R.id.ll_share2, "field 'llShare2'");
    view = finder.findRequiredView(source, R.id.iv_login_weibo, "field 'ivLoginWeibo'");
    target.ivLoginWeibo = finder.castView(view, R.id.iv_login_weibo, "field 'ivLoginWeibo'");
    view = finder.findRequiredView(source, R.id.ll_share_wb, "field 'llShareWb'");
    target.llShareWb = finder.castView(view, R.id.ll_share_wb, "field 'llShareWb'");
    view = finder.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    target.ivLoginWechat = finder.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    view = finder.findRequiredView(source, R.id.ll_share_wx, "field 'llShareWx'");
    target.llShareWx = finder.castView(view, R.id.ll_share_wx, "field 'llShareWx'");
    view = finder.findRequiredView(source, R.id.iv_login_friend, "field 'ivLoginFriend'");
    target.ivLoginFriend = finder.castView(view, R.id.iv_login_friend, "field 'ivLoginFriend'");
    view = finder.findRequiredView(source, R.id.ll_share_circle, "field 'llShareCircle'");
    target.llShareCircle = finder.castView(view, R.id.ll_share_circle, "field 'llShareCircle'");
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq'");
    target.ivLoginQq = finder.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'");
    view = finder.findRequiredView(source, R.id.ll_share_qq, "field 'llShareQq'");
    target.llShareQq = finder.castView(view, R.id.ll_share_qq, "field 'llShareQq'");
    view = finder.findRequiredView(source, R.id.iv_dialog_dismiss, "field 'ivDialogDismiss'");
    target.ivDialogDismiss = finder.castView(view, R.id.iv_dialog_dismiss, "field 'ivDialogDismiss'");
    // The error text spells the field 'llShare1Content', but the value goes into llshare1content,
    // so a failure message will not match the field name exactly.
    view = finder.findRequiredView(source, R.id.ll_share1_content, "field 'llShare1Content'");
    target.llshare1content = finder.castView(view, R.id.ll_share1_content, "field 'llShare1Content'");
    view = finder.findRequiredView(source, R.id.ll_share_bottom, "field 'llShareBottom'");
    target.llShareBottom = finder.castView(view, R.id.ll_share_bottom, "field 'llShareBottom'");
    view = finder.findRequiredView(source, R.id.iv_share2, "field 'ivShare2'");
    target.ivShare2 = finder.castView(view, R.id.iv_share2, "field 'ivShare2'");
    view = finder.findRequiredView(source, R.id.iv_share2_big, "field 'ivShare2Big'");
    target.ivShare2Big = finder.castView(view, R.id.iv_share2_big, "field 'ivShare2Big'");
    view = finder.findRequiredView(source, R.id.iv_share2_min, "field 'ivShare2Min'");
    target.ivShare2Min = finder.castView(view, R.id.iv_share2_min, "field 'ivShare2Min'");
    view = finder.findRequiredView(source, R.id.rl_share_content2, "field 'rlShareContent2'");
    target.rlShareContent2 = finder.castView(view, R.id.rl_share_content2, "field 'rlShareContent2'");
    view = finder.findRequiredView(source, R.id.iv_share3_minphoto, "field 'ivShare3Minphoto'");
    target.ivShare3Minphoto = finder.castView(view, R.id.iv_share3_minphoto, "field 'ivShare3Minphoto'");
    view = finder.findRequiredView(source, R.id.iv_share3_bigphoto, "field 'ivShare3Bigphoto'");
    target.ivShare3Bigphoto = finder.castView(view, R.id.iv_share3_bigphoto, "field 'ivShare3Bigphoto'");
    view = finder.findRequiredView(source, R.id.rl_share_content3, "field 'rlShareContent3'");
    target.rlShareContent3 = finder.castView(view, R.id.rl_share_content3, "field 'rlShareContent3'");
    view = finder.findRequiredView(source, R.id.ll_share3, "field 'llShare3'");
    target.llShare3 = finder.castView(view, R.id.ll_share3, "field 'llShare3'");
    view = finder.findRequiredView(source, R.id.iv_share2_title, "field 'ivShare2Title'");
    target.ivShare2Title = finder.castView(view, R.id.iv_share2_title, "field 'ivShare2Title'");
    view = finder.findRequiredView(source, R.id.iv_share1_title, "field 'ivShare1Title'");
    target.ivShare1Title = finder.castView(view, R.id.iv_share1_title, "field 'ivShare1Title'");
    view = finder.findRequiredView(source, R.id.iv_share3_title, "field 'ivShare3Title'");
    target.ivShare3Title = finder.castView(view, R.id.iv_share3_title, "field 'ivShare3Title'");
    view = finder.findRequiredView(source, R.id.rl_share_content4, "field 'rlShareContent4'");
    target.rlShareContent4 = finder.castView(view, R.id.rl_share_content4, "field 'rlShareContent4'");
    view = finder.findRequiredView(source, R.id.ll_share_christmas, "field 'llShareChristmas'");
    target.llShareChristmas = finder.castView(view, R.id.ll_share_christmas, "field 'llShareChristmas'");
    view = finder.findRequiredView(source, R.id.iv_christmas_minphoto, "field 'ivChristmasMinphoto'");
    target.ivChristmasMinphoto = finder.castView(view, R.id.iv_christmas_minphoto, "field 'ivChristmasMinphoto'");
    view = finder.findRequiredView(source, R.id.iv_share_christmas_bigphoto, "field 'ivShareChristmasBigphoto'");
    target.ivShareChristmasBigphoto = finder.castView(view, R.id.iv_share_christmas_bigphoto, "field 'ivShareChristmasBigphoto'");
    // These four bindings follow the same id-to-field pattern, with field names taken directly
    // from the ids.
    view = finder.findRequiredView(source, R.id.s1_erweima, "field 's1_erweima'");
    target.s1_erweima = finder.castView(view, R.id.s1_erweima, "field 's1_erweima'");
    view = finder.findRequiredView(source, R.id.s2_erweima, "field 's2_erweima'");
    target.s2_erweima = finder.castView(view, R.id.s2_erweima, "field 's2_erweima'");
    view = finder.findRequiredView(source, R.id.s3_erweima, "field 's3_erweima'");
    target.s3_erweima = finder.castView(view, R.id.s3_erweima, "field 's3_erweima'");
    view = finder.findRequiredView(source, R.id.christmas_erweima, "field 'christmas_erweima'");
    target.christmas_erweima = finder.castView(view, R.id.christmas_erweima, "field 'christmas_erweima'");
    view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
    // This is the last lookup, so it only runs if every earlier id resolved and cast without an
    // error.
    target.iv_tip = finder.castView(view, R.id.iv_tip, "field 'iv_tip'");
  }

  /**
   * unbind nulls each field that bind assigned, in the same order. The listeners set in bind stay
   * on their views, because this method never touches the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnTryresulrDown = null;
    target.btnTryresulrShare = null;
    target.iv_changjing = null;
    target.ivTryresutl = null;
    target.ivErweima = null;
    target.btTryresulrAgain = null;
    target.btTryresulrReturn = null;
    target.btTryresulrRecording = null;
    target.ivTryOutdool = null;
    target.llTryOutdool = null;
    target.llErweima = null;
    target.rlMains = null;
    target.ivShare1Photo = null;
    target.ivShare1Bigphoto = null;
    target.llShare1 = null;
    target.llShare2 = null;
    target.ivLoginWeibo = null;
    target.llShareWb = null;
    target.ivLoginWechat = null;
    target.llShareWx = null;
    target.ivLoginFriend = null;
    target.llShareCircle = null;
    target.ivLoginQq = null;
    target.llShareQq = null;
    target.ivDialogDismiss = null;
    target.llshare1content = null;
    target.llShareBottom = null;
    target.ivShare2 = null;
    target.ivShare2Big = null;
    target.ivShare2Min = null;
    target.rlShareContent2 = null;
    target.ivShare3Minphoto = null;
    target.ivShare3Bigphoto = null;
    target.rlShareContent3 = null;
    target.llShare3 = null;
    target.ivShare2Title = null;
    target.ivShare1Title = null;
    target.ivShare3Title = null;
    target.rlShareContent4 = null;
    target.llShareChristmas = null;
    target.ivChristmasMinphoto = null;
    target.ivShareChristmasBigphoto = null;
    target.s1_erweima = null;
    target.s2_erweima = null;
    target.s3_erweima = null;
    target.christmas_erweima = null;
    target.iv_tip = null;
  }
}
