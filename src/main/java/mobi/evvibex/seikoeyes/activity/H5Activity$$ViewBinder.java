/*
 * Connects H5Activity's @Bind fields to the views inflated from its layout. bind looks up each id
 * in source through the Finder and stores the cast view in the matching target field, and unbind
 * clears the same ten fields. ButterKnife.bind(this) in H5Activity reaches this class by its name,
 * so setContentView must run before it or every lookup fails.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.android.percent.support.PercentRelativeLayout;

import mobi.evvibex.seikoeyes.R;

public class H5Activity$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.H5Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding at once with the quoted field name in
   * the error, rather than leaving a null field to crash later. castView casts to the field's type
   * and reports the same name if the view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webviews, "field 'webviews'");
    target.webviews = finder.castView(view, R.id.webviews, "field 'webviews'");
    view = finder.findRequiredView(source, R.id.btn_h5_left, "field 'btnH5Left'");
    target.btnH5Left = finder.castView(view, R.id.btn_h5_left, "field 'btnH5Left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.btn_h5_share, "field 'btnH5Share'");
    target.btnH5Share = finder.castView(view, R.id.btn_h5_share, "field 'btnH5Share'");
    view = finder.findRequiredView(source, R.id.btn_h5_zan, "field 'btnH5Zan'");
    target.btnH5Zan = finder.castView(view, R.id.btn_h5_zan, "field 'btnH5Zan'");
    view = finder.findRequiredView(source, R.id.ll_titles, "field 'llTitles'");
    target.llTitles = finder.castView(view, R.id.ll_titles, "field 'llTitles'");
    view = finder.findRequiredView(source, R.id.tv_h5_loding, "field 'tvH5Loding'");
    target.tvH5Loding = finder.castView(view, R.id.tv_h5_loding, "field 'tvH5Loding'");
    view = finder.findRequiredView(source, R.id.ll_h5_loading, "field 'llH5Loading'");
    target.llH5Loading = finder.castView(view, R.id.ll_h5_loading, "field 'llH5Loading'");
    view = finder.findRequiredView(source, R.id.bt_try, "field 'btTry'");
    target.btTry = finder.castView(view, R.id.bt_try, "field 'btTry'");
    view = finder.findRequiredView(source, R.id.lin_try, "field 'linTry'");
    target.linTry = finder.castView(view, R.id.lin_try, "field 'linTry'");
  }

  /**
   * Only drops the references; it neither removes listeners nor destroys the WebView, which
   * H5Activity does itself in onDestroy.
   */
  @Override public void unbind(T target) {
    target.webviews = null;
    target.btnH5Left = null;
    target.tvCenter = null;
    target.btnH5Share = null;
    target.btnH5Zan = null;
    target.llTitles = null;
    target.tvH5Loding = null;
    target.llH5Loading = null;
    target.btTry = null;
    target.linTry = null;
  }
}
