/*
 * Wires the four views of a GuideAct layout into its fields by id and clears them again; the
 * quoted field names only label lookup failures.
 */
package mobi.evvibex.seikoeyes.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class GuideAct$$ViewBinder<T extends GuideAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view comes from findRequiredView, so a layout lacking any of the four ids makes binding
   * throw rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.tv_view_guide, "field 'tvGuide'");
    target.tvGuide = finder.castView(view, R.id.tv_view_guide, "field 'tvGuide'");
    view = finder.findRequiredView(source, R.id.tv_kaishi, "field 'tv_kaishi'");
    target.tv_kaishi = finder.castView(view, R.id.tv_kaishi, "field 'tv_kaishi'");
    view = finder.findRequiredView(source, R.id.tv_tiaoxuan, "field 'tv_tiaoxuan'");
    target.tv_tiaoxuan = finder.castView(view, R.id.tv_tiaoxuan, "field 'tv_tiaoxuan'");
  }

  /**
   * Clears the fields so the target stops holding views from the layout.
   */
  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.tvGuide = null;
    target.tv_kaishi = null;
    target.tv_tiaoxuan = null;
  }
}
