/*
 * Wires the order-success screen's layout to its activity. bind looks up fifteen views by id in
 * the given source, casts each one into the matching activity field, and attaches debounced click
 * handlers to the share and back texts. Both handlers call the activity's single onClick, which
 * tells them apart by view id. unbind clears the same fifteen fields. bind must run after the
 * layout is set, because every lookup here is required.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class PointsMallOrderSuccessfulAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.PointsMallOrderSuccessfulAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws, with the given description in its message, if the id is not in
   * source. So a layout missing any of these ids stops binding at that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ordersuccessfull_share, "field 'tvOrdersuccessfullShare' and method 'onClick'");
    target.tvOrdersuccessfullShare = finder.castView(view, R.id.tv_ordersuccessfull_share, "field 'tvOrdersuccessfullShare'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on share does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ordersuccessfull_back, "field 'tvOrdersuccessfullBack' and method 'onClick'");
    target.tvOrdersuccessfullBack = finder.castView(view, R.id.tv_ordersuccessfull_back, "field 'tvOrdersuccessfullBack'");
    // The back text shares the same target.onClick; onClick's switch on v.getId() picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on are bound as fields only; the activity attaches the share-panel click
    // listeners itself in selectShare.
    view = finder.findRequiredView(source, R.id.iv_dialog_tops, "field 'ivDialogTops'");
    target.ivDialogTops = finder.castView(view, R.id.iv_dialog_tops, "field 'ivDialogTops'");
    view = finder.findRequiredView(source, R.id.tv_dialog_tops, "field 'tvDialogTops'");
    target.tvDialogTops = finder.castView(view, R.id.tv_dialog_tops, "field 'tvDialogTops'");
    view = finder.findRequiredView(source, R.id.ll_dialog_tops, "field 'llDialogTops'");
    target.llDialogTops = finder.castView(view, R.id.ll_dialog_tops, "field 'llDialogTops'");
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
    // root is the share panel whose visibility the activity toggles when share, a platform or
    // dismiss is tapped.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvOrdersuccessfullShare = null;
    target.tvOrdersuccessfullBack = null;
    target.ivDialogTops = null;
    target.tvDialogTops = null;
    target.llDialogTops = null;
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
  }
}
