/*
 * Binds the view fields of a TryWearAct instance and routes clicks on ten of those views to its
 * single onClick(View) method. For each clickable view, bind looks it up once, casts it into its
 * field, and attaches a DebouncingOnClickListener that forwards the clicked view. Because all ten
 * share one handler, onClick has to tell controls apart by the view it receives. unbind nulls all
 * 31 fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class TryWearAct$$ViewBinder<T extends TryWearAct> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous listeners below capture target. Each
   * listener keeps that reference for as long as its view keeps the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable holds whichever clickable view is being wired. This lets a single lookup
    // serve both the field assignment and the setOnClickListener call.
    View view;
    // The description names both the field and onClick, so a missing tv_ran reports both bindings
    // that depend on it. The throw happens before any listener is attached to this view.
    view = finder.findRequiredView(source, R.id.tv_ran, "field 'tv_ran' and method 'onClick'");
    target.tv_ran = finder.castView(view, R.id.tv_ran, "field 'tv_ran'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the view. A second tap arriving before that post runs is
    // dropped, even if it lands on a different one of these controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bian, "field 'tv_bian' and method 'onClick'");
    target.tv_bian = finder.castView(view, R.id.tv_bian, "field 'tv_bian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chang, "field 'tv_chang' and method 'onClick'");
    target.tv_chang = finder.castView(view, R.id.tv_chang, "field 'tv_chang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields from here that have no listener use the combined find-and-cast form. Only ids wired
    // to onClick go through the shared local view.
    target.llRecommendSelectlens = finder.castView((View) finder.findRequiredView(source, R.id.ll_recommend_selectlens, "field 'llRecommendSelectlens'"), R.id.ll_recommend_selectlens, "field 'llRecommendSelectlens'");
    target.hsScrollview = finder.castView((View) finder.findRequiredView(source, R.id.hs_scrollview, "field 'hsScrollview'"), R.id.hs_scrollview, "field 'hsScrollview'");
    target.dynamicGlass = finder.castView((View) finder.findRequiredView(source, R.id.dynamicGlass, "field 'dynamicGlass'"), R.id.dynamicGlass, "field 'dynamicGlass'");
    target.llRecommendSelectframes = finder.castView((View) finder.findRequiredView(source, R.id.ll_recommend_selectframes, "field 'llRecommendSelectframes'"), R.id.ll_recommend_selectframes, "field 'llRecommendSelectframes'");
    target.ivZoomimageview = finder.castView((View) finder.findRequiredView(source, R.id.iv_zoomimageview, "field 'ivZoomimageview'"), R.id.iv_zoomimageview, "field 'ivZoomimageview'");
    // If the layout lacks R.id.lin_sao, bind throws here. By then tv_ran through ivZoomimageview
    // are already set and their three listeners attached, so those controls stay clickable while
    // lin_sao and every later field remain unassigned.
    view = finder.findRequiredView(source, R.id.lin_sao, "field 'lin_sao' and method 'onClick'");
    target.lin_sao = finder.castView(view, R.id.lin_sao, "field 'lin_sao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_back, "field 'lin_back' and method 'onClick'");
    target.lin_back = finder.castView(view, R.id.lin_back, "field 'lin_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_save_img, "field 'rl_save_img' and method 'onClick'");
    target.rl_save_img = finder.castView(view, R.id.rl_save_img, "field 'rl_save_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_shou = finder.castView((View) finder.findRequiredView(source, R.id.tv_shou, "field 'tv_shou'"), R.id.tv_shou, "field 'tv_shou'");
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend' and method 'onClick'");
    target.rl_recommend = finder.castView(view, R.id.rl_recommend, "field 'rl_recommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike its neighbours, v_line is assigned straight from findRequiredView with no castView
    // call. It still fails if the id is absent.
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.ll_lens = finder.castView((View) finder.findRequiredView(source, R.id.ll_lens, "field 'll_lens'"), R.id.ll_lens, "field 'll_lens'");
    view = finder.findRequiredView(source, R.id.lin_show, "field 'lin_show' and method 'onClick'");
    target.lin_show = finder.castView(view, R.id.lin_show, "field 'lin_show'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeDownView = finder.castView((View) finder.findRequiredView(source, R.id.timeDownView, "field 'timeDownView'"), R.id.timeDownView, "field 'timeDownView'");
    target.lin_saomao = finder.castView((View) finder.findRequiredView(source, R.id.lin_saomao, "field 'lin_saomao'"), R.id.lin_saomao, "field 'lin_saomao'");
    target.lin_more = finder.castView((View) finder.findRequiredView(source, R.id.lin_more, "field 'lin_more'"), R.id.lin_more, "field 'lin_more'");
    view = finder.findRequiredView(source, R.id.lin_see_more, "field 'lin_see_more' and method 'onClick'");
    target.lin_see_more = finder.castView(view, R.id.lin_see_more, "field 'lin_see_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_s_lens = finder.castView((View) finder.findRequiredView(source, R.id.iv_s_lens, "field 'iv_s_lens'"), R.id.iv_s_lens, "field 'iv_s_lens'");
    target.iv_s_frame = finder.castView((View) finder.findRequiredView(source, R.id.iv_s_frame, "field 'iv_s_frame'"), R.id.iv_s_frame, "field 'iv_s_frame'");
    target.tv_tip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
    target.tv_lens_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_lens_name, "field 'tv_lens_name'"), R.id.tv_lens_name, "field 'tv_lens_name'");
    target.tv_frame_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_frame_name, "field 'tv_frame_name'"), R.id.tv_frame_name, "field 'tv_frame_name'");
    target.jp_scrollview = finder.castView((View) finder.findRequiredView(source, R.id.jp_scrollview, "field 'jp_scrollview'"), R.id.jp_scrollview, "field 'jp_scrollview'");
    target.lin_jp = finder.castView((View) finder.findRequiredView(source, R.id.lin_jp, "field 'lin_jp'"), R.id.lin_jp, "field 'lin_jp'");
    target.rv_frame = finder.castView((View) finder.findRequiredView(source, R.id.rv_frame, "field 'rv_frame'"), R.id.rv_frame, "field 'rv_frame'");
    target.rv_lens = finder.castView((View) finder.findRequiredView(source, R.id.rv_lens, "field 'rv_lens'"), R.id.rv_lens, "field 'rv_lens'");
    // bt_search is the last of the ten views that forward to onClick. et_search, bound right after
    // it, gets no listener.
    view = finder.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'onClick'");
    target.bt_search = finder.castView(view, R.id.bt_search, "field 'bt_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_search = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
  }

  /**
   * Clears exactly the 31 fields set in bind, in the same order. The click listeners attached in
   * bind are not removed here and still reference target.
   */
  @Override public void unbind(T target) {
    target.tv_ran = null;
    target.tv_bian = null;
    target.tv_chang = null;
    target.llRecommendSelectlens = null;
    target.hsScrollview = null;
    target.dynamicGlass = null;
    target.llRecommendSelectframes = null;
    target.ivZoomimageview = null;
    target.lin_sao = null;
    target.lin_back = null;
    target.rl_save_img = null;
    target.tv_shou = null;
    target.rl_recommend = null;
    target.v_line = null;
    target.ll_lens = null;
    target.lin_show = null;
    target.timeDownView = null;
    target.lin_saomao = null;
    target.lin_more = null;
    target.lin_see_more = null;
    target.iv_s_lens = null;
    target.iv_s_frame = null;
    target.tv_tip = null;
    target.tv_lens_name = null;
    target.tv_frame_name = null;
    target.jp_scrollview = null;
    target.lin_jp = null;
    target.rv_frame = null;
    target.rv_lens = null;
    target.bt_search = null;
    // This is the final field cleared. A field added to bind needs a line here too, or unbind
    // leaves its view referenced.
    target.et_search = null;
  }
}
