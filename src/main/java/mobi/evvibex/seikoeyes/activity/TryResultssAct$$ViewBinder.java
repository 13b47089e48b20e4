/*
 * Connects each view field of a TryResultssAct instance to a view in its layout, and later drops
 * those references. ButterKnife calls bind with a Finder and a source object. For every field, the
 * finder looks up the id in that source, fails if it is absent, and casts the result to the
 * field's declared type before assigning it. unbind reverses this by clearing the same 46 fields,
 * and no listeners are attached anywhere in this binder.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

/**
 * The type parameter T lets this binder serve TryResultssAct and any subclass, since every write
 * goes straight through target's fields. Those fields therefore cannot be private, or these
 * assignments would not compile from this class.
 */
public class TryResultssAct$$ViewBinder<T extends TryResultssAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned one by one in the order listed. If an id is missing, findRequiredView
   * throws at that line, so fields above it stay set and fields below it stay unassigned. For
   * example, a layout without R.id.ll_share2 leaves llShare1 and everything before it bound, while
   * llShare2 and every later field are never written.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description is used only in error messages. If the id is absent, or the view's
    // class does not match the field, the exception names 'btnTryresulrDown'. The (View) cast
    // fixes the lookup result as a View, so castView can infer the field's own type from the
    // assignment.
    target.btnTryresulrDown = finder.castView((View) finder.findRequiredView(source, R.id.btn_tryresulr_down, "field 'btnTryresulrDown'"), R.id.btn_tryresulr_down, "field 'btnTryresulrDown'");
    target.btnTryresulrShare = finder.castView((View) finder.findRequiredView(source, R.id.btn_tryresulr_share, "field 'btnTryresulrShare'"), R.id.btn_tryresulr_share, "field 'btnTryresulrShare'");
    target.ivTryresutl = finder.castView((View) finder.findRequiredView(source, R.id.iv_tryresutl, "field 'ivTryresutl'"), R.id.iv_tryresutl, "field 'ivTryresutl'");
    target.ivErweima = finder.castView((View) finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'"), R.id.iv_erweima, "field 'ivErweima'");
    target.btTryresulrAgain = finder.castView((View) finder.findRequiredView(source, R.id.bt_tryresulr_again, "field 'btTryresulrAgain'"), R.id.bt_tryresulr_again, "field 'btTryresulrAgain'");
    target.btTryresulrReturn = finder.castView((View) finder.findRequiredView(source, R.id.bt_tryresulr_return, "field 'btTryresulrReturn'"), R.id.bt_tryresulr_return, "field 'btTryresulrReturn'");
    target.btTryresulrRecording = finder.castView((View) finder.findRequiredView(source, R.id.bt_tryresulr_recording, "field 'btTryresulrRecording'"), R.id.bt_tryresulr_recording, "field 'btTryresulrRecording'");
    target.ivTryOutdool = finder.castView((View) finder.findRequiredView(source, R.id.iv_try_outdool, "field 'ivTryOutdool'"), R.id.iv_try_outdool, "field 'ivTryOutdool'");
    target.llTryOutdool = finder.castView((View) finder.findRequiredView(source, R.id.ll_try_outdool, "field 'llTryOutdool'"), R.id.ll_try_outdool, "field 'llTryOutdool'");
    target.llErweima = finder.castView((View) finder.findRequiredView(source, R.id.ll_erweima, "field 'llErweima'"), R.id.ll_erweima, "field 'llErweima'");
    target.rlMains = finder.castView((View) finder.findRequiredView(source, R.id.rl_mains, "field 'rlMains'"), R.id.rl_mains, "field 'rlMains'");
    // From here the ids form share1, share2, share3 and christmas sets, each with its own photo,
    // title and container views. All of them are required, so every set must be present in the
    // layout even if only one is shown at a time.
    target.ivShare1Photo = finder.castView((View) finder.findRequiredView(source, R.id.iv_share1_photo, "field 'ivShare1Photo'"), R.id.iv_share1_photo, "field 'ivShare1Photo'");
    target.ivShare1Bigphoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_share1_bigphoto, "field 'ivShare1Bigphoto'"), R.id.iv_share1_bigphoto, "field 'ivShare1Bigphoto'");
    target.llShare1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_share1, "field 'llShare1'"), R.id.ll_share1, "field 'llShare1'");
    target.llShare2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_share2, "field 'llShare2'"), R.id.ll_share2, "field 'llShare2'");
    // Each share entry binds an image id and a separate container id as two fields. Both lookups
    // are required, so the layout must keep both views, even if the activity only uses one of
    // them.
    target.ivLoginWeibo = finder.castView((View) finder.findRequiredView(source, R.id.iv_login_weibo, "field 'ivLoginWeibo'"), R.id.iv_login_weibo, "field 'ivLoginWeibo'");
    target.llShareWb = finder.castView((View) finder.findRequiredView(source, R.id.ll_share_wb, "field 'llShareWb'"), R.id.ll_share_wb, "field 'llShareWb'");
    target.ivLoginWechat = finder.castView((View) finder.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat'"), R.id.iv_login_wechat, "field 'ivLoginWechat'");
    target.llShareWx = finder.castView((View) finder.findRequiredView(source, R.id.ll_share_wx, "field 'llShareWx'"), R.id.ll_share_wx, "field 'llShareWx'");
    target.ivLoginFriend = finder.castView((View) finder.findRequiredView(source, R.id.iv_login_friend, "field 'ivLoginFriend'"), R.id.iv_login_friend, "field 'ivLoginFriend'");
    target.llShareCircle = finder.castView((View) finder.findRequiredView(source, R.id.ll_share_circle, "field 'llShareCircle'"), R.id.ll_share_circle, "field 'llShareCircle'");
    target.ivLoginQq = finder.castView((View) finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq'"), R.id.iv_login_qq, "field 'ivLoginQq'");
    target.llShareQq = finder.castView((View) finder.findRequiredView(source, R.id.ll_share_qq, "field 'llShareQq'"), R.id.ll_share_qq, "field 'llShareQq'");
    target.ivDialogDismiss = finder.castView((View) finder.findRequiredView(source, R.id.iv_dialog_dismiss, "field 'ivDialogDismiss'"), R.id.iv_dialog_dismiss, "field 'ivDialogDismiss'");
    target.llShare1Content = finder.castView((View) finder.findRequiredView(source, R.id.ll_share1_content, "field 'llShare1Content'"), R.id.ll_share1_content, "field 'llShare1Content'");
    target.llShareBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_share_bottom, "field 'llShareBottom'"), R.id.ll_share_bottom, "field 'llShareBottom'");
    target.ivShare2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_share2, "field 'ivShare2'"), R.id.iv_share2, "field 'ivShare2'");
    target.ivShare2Big = finder.castView((View) finder.findRequiredView(source, R.id.iv_share2_big, "field 'ivShare2Big'"), R.id.iv_share2_big, "field 'ivShare2Big'");
    target.ivShare2Min = finder.castView((View) finder.findRequiredView(source, R.id.iv_share2_min, "field 'ivShare2Min'"), R.id.iv_share2_min, "field 'ivShare2Min'");
    target.rlShareContent2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_share_content2, "field 'rlShareContent2'"), R.id.rl_share_content2, "field 'rlShareContent2'");
    target.ivShare3Minphoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_share3_minphoto, "field 'ivShare3Minphoto'"), R.id.iv_share3_minphoto, "field 'ivShare3Minphoto'");
    target.ivShare3Bigphoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_share3_bigphoto, "field 'ivShare3Bigphoto'"), R.id.iv_share3_bigphoto, "field 'ivShare3Bigphoto'");
    target.rlShareContent3 = finder.castView((View) finder.findRequiredView(source, R.id.rl_share_content3, "field 'rlShareContent3'"), R.id.rl_share_content3, "field 'rlShareContent3'");
    target.llShare3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_share3, "field 'llShare3'"), R.id.ll_share3, "field 'llShare3'");
    target.ivShare2Title = finder.castView((View) finder.findRequiredView(source, R.id.iv_share2_title, "field 'ivShare2Title'"), R.id.iv_share2_title, "field 'ivShare2Title'");
    target.ivShare1Title = finder.castView((View) finder.findRequiredView(source, R.id.iv_share1_title, "field 'ivShare1Title'"), R.id.iv_share1_title, "field 'ivShare1Title'");
    target.ivShare3Title = finder.castView((View) finder.findRequiredView(source, R.id.iv_share3_title, "field 'ivShare3Title'"), R.id.iv_share3_title, "field 'ivShare3Title'");
    target.rlShareContent4 = finder.castView((View) finder.findRequiredView(source, R.id.rl_share_content4, "field 'rlShareContent4'"), R.id.rl_share_content4, "field 'rlShareContent4'");
    target.llShareChristmas = finder.castView((View) finder.findRequiredView(source, R.id.ll_share_christmas, "field 'llShareChristmas'"), R.id.ll_share_christmas, "field 'llShareChristmas'");
    target.ivChristmasMinphoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_christmas_minphoto, "field 'ivChristmasMinphoto'"), R.id.iv_christmas_minphoto, "field 'ivChristmasMinphoto'");
    target.ivShareChristmasBigphoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_share_christmas_bigphoto, "field 'ivShareChristmasBigphoto'"), R.id.iv_share_christmas_bigphoto, "field 'ivShareChristmasBigphoto'");
    // The four *_erweima ids follow the same required rule as the rest. A layout lacking any one
    // of them stops bind here, after all the share-set fields above have already been bound.
    target.s1_erweima = finder.castView((View) finder.findRequiredView(source, R.id.s1_erweima, "field 's1_erweima'"), R.id.s1_erweima, "field 's1_erweima'");
    target.s2_erweima = finder.castView((View) finder.findRequiredView(source, R.id.s2_erweima, "field 's2_erweima'"), R.id.s2_erweima, "field 's2_erweima'");
    target.s3_erweima = finder.castView((View) finder.findRequiredView(source, R.id.s3_erweima, "field 's3_erweima'"), R.id.s3_erweima, "field 's3_erweima'");
    target.christmas_erweima = finder.castView((View) finder.findRequiredView(source, R.id.christmas_erweima, "field 'christmas_erweima'"), R.id.christmas_erweima, "field 'christmas_erweima'");
    // This is the last required lookup; getting past it means all 46 ids were found and cast to
    // compatible types.
    target.iv_tip = finder.castView((View) finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'"), R.id.iv_tip, "field 'iv_tip'");
  }

  /**
   * Clears the same set of fields that bind wrote, in the same order, so the target keeps no
   * reference to these views afterwards. It only nulls fields and does nothing to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    // After this runs, every one of these fields reads as null from the target. Any activity code
    // that runs after unbind has to avoid them or check for null.
    target.btnTryresulrDown = null;
    target.btnTryresulrShare = null;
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
    target.llShare1Content = null;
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
    // This is the final field cleared. A field added to bind without a matching line here would
    // keep its view referenced after unbind.
    target.iv_tip = null;
  }
}
