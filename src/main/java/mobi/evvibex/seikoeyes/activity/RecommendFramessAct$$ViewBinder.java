/*
 * Connects nine views of the RecommendFramessAct layout to its fields by resource id, and
 * registers no click listeners. Each lookup is required, so a layout without one of these ids
 * fails during bind, and the description string names the field. The unbind step sets the same
 * nine fields back to null. The activity therefore no longer references the views once it is
 * unbound, and any use of these fields after unbind sees null.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;
import mobi.evvibex.seikoeyes.widget.SwitchView;
import mobi.evvibex.seikoeyes.widget.ZoomImageViews;

public class RecommendFramessAct$$ViewBinder<T extends RecommendFramessAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.dynamicGlass = finder.castView(finder.findRequiredView(source, R.id.dynamicGlass, "field 'dynamicGlass'"), R.id.dynamicGlass, "field 'dynamicGlass'");
    target.llRecommendSelectframes = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_selectframes, "field 'llRecommendSelectframes'"), R.id.ll_recommend_selectframes, "field 'llRecommendSelectframes'");
    target.ivZoomimageview = finder.castView(finder.findRequiredView(source, R.id.iv_zoomimageview, "field 'ivZoomimageview'"), R.id.iv_zoomimageview, "field 'ivZoomimageview'");
    target.hsScrollview = finder.castView(finder.findRequiredView(source, R.id.hs_scrollview, "field 'hsScrollview'"), R.id.hs_scrollview, "field 'hsScrollview'");
    target.llRecommendSelectlens = finder.castView(finder.findRequiredView(source, R.id.ll_recommend_selectlens, "field 'llRecommendSelectlens'"), R.id.ll_recommend_selectlens, "field 'llRecommendSelectlens'");
    target.llLens = finder.castView(finder.findRequiredView(source, R.id.ll_lens, "field 'llLens'"), R.id.ll_lens, "field 'llLens'");
    // vLine is stored as a plain View, so unlike the other fields this lookup needs no cast to a
    // specific widget type.
    target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llFrames = finder.castView(finder.findRequiredView(source, R.id.ll_frames, "field 'llFrames'"), R.id.ll_frames, "field 'llFrames'");
    target.swotchview = finder.castView(finder.findRequiredView(source, R.id.swotchview, "field 'swotchview'"), R.id.swotchview, "field 'swotchview'");
  }

  @Override public void unbind(T target) {
    target.dynamicGlass = null;
    target.llRecommendSelectframes = null;
    target.ivZoomimageview = null;
    target.hsScrollview = null;
    target.llRecommendSelectlens = null;
    target.llLens = null;
    target.vLine = null;
    target.llFrames = null;
    target.swotchview = null;
  }
}
