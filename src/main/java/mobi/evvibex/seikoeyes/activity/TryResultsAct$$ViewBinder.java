/*
 * Binds the result screen's views into fields of the target activity and releases them again. bind
 * looks up each of 31 ids in the given source, casts the found view to the field's declared type
 * and stores it. unbind sets the same 31 fields back to null. No click listeners are attached by
 * this binder, so it only supplies references for the activity's own code to use.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class TryResultsAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.TryResultsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail at that id. The
   * description strings only name the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because the field assignment is the only place the view
    // needs to be kept.
    View view;
    view = finder.findRequiredView(source, R.id.btn_tryresulr_down, "field 'btnTryresulrDown'");
    // castView checks the found view against the field's type. Changing a field's type in
    // TryResultsAct without changing the widget in the layout makes binding fail here.
    target.btnTryresulrDown = finder.castView(view, R.id.btn_tryresulr_down, "field 'btnTryresulrDown'");
    view = finder.findRequiredView(source, R.id.btn_tryresulr_share, "field 'btnTryresulrShare'");
    target.btnTryresulrShare = finder.castView(view, R.id.btn_tryresulr_share, "field 'btnTryresulrShare'");
    view = finder.findRequiredView(source, R.id.bt_tryresulr_again, "field 'btTryresulrAgain'");
    target.btTryresulrAgain = finder.castView(view, R.id.bt_tryresulr_again, "field 'btTryresulrAgain'");
    view = finder.findRequiredView(source, R.id.bt_tryresulr_return, "field 'btTryresulrReturn'");
    target.btTryresulrReturn = finder.castView(view, R.id.bt_tryresulr_return, "field 'btTryresulrReturn'");
    view = finder.findRequiredView(source, R.id.bt_tryresulr_recording, "field 'btTryresulrRecording'");
    target.btTryresulrRecording = finder.castView(view, R.id.bt_tryresulr_recording, "field 'btTryresulrRecording'");
    view = finder.findRequiredView(source, R.id.iv_result_mylook, "field 'ivResultMylook'");
    target.ivResultMylook = finder.castView(view, R.id.iv_result_mylook, "field 'ivResultMylook'");
    view = finder.findRequiredView(source, R.id.tv_result_mylook, "field 'tvResultMylook'");
    target.tvResultMylook = finder.castView(view, R.id.tv_result_mylook, "field 'tvResultMylook'");
    view = finder.findRequiredView(source, R.id.iv_result_lookmy, "field 'ivResultLookmy'");
    target.ivResultLookmy = finder.castView(view, R.id.iv_result_lookmy, "field 'ivResultLookmy'");
    view = finder.findRequiredView(source, R.id.tv_result_lookmy, "field 'tvResultLookmy'");
    target.tvResultLookmy = finder.castView(view, R.id.tv_result_lookmy, "field 'tvResultLookmy'");
    view = finder.findRequiredView(source, R.id.iv_tryresutl_head, "field 'ivTryresutlHead'");
    target.ivTryresutlHead = finder.castView(view, R.id.iv_tryresutl_head, "field 'ivTryresutlHead'");
    // The dialog-prefixed ids are looked up in the same source as the main screen's views. Those
    // views must therefore be reachable from that source when bind runs.
    view = finder.findRequiredView(source, R.id.iv_dialog_top, "field 'ivDialogTop'");
    target.ivDialogTop = finder.castView(view, R.id.iv_dialog_top, "field 'ivDialogTop'");
    view = finder.findRequiredView(source, R.id.iv_dialog_button, "field 'ivDialogButton'");
    target.ivDialogButton = finder.castView(view, R.id.iv_dialog_button, "field 'ivDialogButton'");
    view = finder.findRequiredView(source, R.id.iv_dialog_head, "field 'ivDialogHead'");
    target.ivDialogHead = finder.castView(view, R.id.iv_dialog_head, "field 'ivDialogHead'");
    view = finder.findRequiredView(source, R.id.ll_dialog_top, "field 'llDialogTop'");
    target.llDialogTop = finder.castView(view, R.id.ll_dialog_top, "field 'llDialogTop'");
    // Each share channel contributes an icon field and a row container field, looked up as
    // separate ids.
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
    // The view with id root is stored as a field like the rest, so it too must exist in the
    // source.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.ll_pro_tryresult, "field 'llProTryresult'");
    target.llProTryresult = finder.castView(view, R.id.ll_pro_tryresult, "field 'llProTryresult'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.iv_shiyutu, "field 'ivShiyutu'");
    target.ivShiyutu = finder.castView(view, R.id.iv_shiyutu, "field 'ivShiyutu'");
    view = finder.findRequiredView(source, R.id.iv_dialog_shiyutu, "field 'ivDialogShiyutu'");
    target.ivDialogShiyutu = finder.castView(view, R.id.iv_dialog_shiyutu, "field 'ivDialogShiyutu'");
    view = finder.findRequiredView(source, R.id.tv_bg_lens, "field 'tvBgLens'");
    target.tvBgLens = finder.castView(view, R.id.tv_bg_lens, "field 'tvBgLens'");
    view = finder.findRequiredView(source, R.id.tv_dialog_bg_lens, "field 'tvDialogBgLens'");
    target.tvDialogBgLens = finder.castView(view, R.id.tv_dialog_bg_lens, "field 'tvDialogBgLens'");
  }

  /**
   * unbind must mirror bind field for field. A field set in bind but not cleared here keeps its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnTryresulrDown = null;
    target.btnTryresulrShare = null;
    target.btTryresulrAgain = null;
    target.btTryresulrReturn = null;
    target.btTryresulrRecording = null;
    target.ivResultMylook = null;
    target.tvResultMylook = null;
    target.ivResultLookmy = null;
    target.tvResultLookmy = null;
    target.ivTryresutlHead = null;
    target.ivDialogTop = null;
    target.ivDialogButton = null;
    target.ivDialogHead = null;
    target.llDialogTop = null;
    target.ivLoginWeibo = null;
    target.llShareWb = null;
    target.ivLoginWechat = null;
    target.llShareWx = null;
    target.ivLoginFriend = null;
    target.llShareCircle = null;
    target.ivLoginQq = null;
    target.llShareQq = null;
    target.ivDialogDismiss = null;
    target.root = null;
    target.llProTryresult = null;
    target.rlTop = null;
    target.rlBottom = null;
    target.ivShiyutu = null;
    target.ivDialogShiyutu = null;
    target.tvBgLens = null;
    target.tvDialogBgLens = null;
  }
}
