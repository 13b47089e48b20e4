/*
 * Connects the three layout views of MallOrdersHomeAct to its fields by id. bind looks each one up
 * as a required view and casts it into its field. unbind sets all three back to null so the
 * activity no longer holds the views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class MallOrdersHomeAct$$ViewBinder<T extends MallOrdersHomeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mall_order, "field 'lvMallOrder'");
    target.lvMallOrder = finder.castView(view, R.id.lv_mall_order, "field 'lvMallOrder'");
    view = finder.findRequiredView(source, R.id.bt_mallorders_home, "field 'btMallordersHome'");
    target.btMallordersHome = finder.castView(view, R.id.bt_mallorders_home, "field 'btMallordersHome'");
    view = finder.findRequiredView(source, R.id.ll_mallorders_home, "field 'llMallordersHome'");
    target.llMallordersHome = finder.castView(view, R.id.ll_mallorders_home, "field 'llMallordersHome'");
  }

  @Override public void unbind(T target) {
    target.lvMallOrder = null;
    target.btMallordersHome = null;
    target.llMallordersHome = null;
  }
}
