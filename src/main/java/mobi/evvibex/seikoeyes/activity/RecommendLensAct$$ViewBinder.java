/*
 * Wires the views of a RecommendLensAct into its fields and sends clicks on three of them to the
 * activity's onClick. bind finds each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. unbind clears the same twelve fields. bind must run
 * before the activity reads these fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import mobi.evvibex.seikoeyes.R;

public class RecommendLensAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.RecommendLensAct> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source){
		View view;
		// findRequiredView treats the id as mandatory; the description string names the field in
		// the error raised when the view is absent.
		view = finder.findRequiredView(source, R.id.iv_lens_top, "field 'ivLensTop'");
		// castView returns the view typed as the target field, so a layout view of the wrong type
		// fails here.
		target.ivLensTop = finder.castView(view, R.id.iv_lens_top, "field 'ivLensTop'");
		view = finder.findRequiredView(source, R.id.tv_lens_indoor, "field 'tvLensIndoor' and method 'onClick'");
		target.tvLensIndoor = finder.castView(view, R.id.tv_lens_indoor, "field 'tvLensIndoor'");
		// The debouncing listener drops repeat clicks that arrive before the previous one is
		// released, so a quick double tap reaches onClick once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View clicked
			) {
				// All three clickable views share this one onClick, which must tell them apart by
				// the clicked view.
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_lens_outdoor, "field 'tvLensOutdoor' and method 'onClick'");
		target.tvLensOutdoor = finder.castView(view, R.id.tv_lens_outdoor, "field 'tvLensOutdoor'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View clicked
			) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_select_morelens, "field 'llSelectMorelens' and method 'onClick'");
		target.llSelectMorelens = finder.castView(view, R.id.ll_select_morelens, "field 'llSelectMorelens'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View clicked
			) {
				target.onClick(clicked);
			}
		});
		// From here on, views are only stored in fields and get no click handling.
		view = finder.findRequiredView(source, R.id.ll_lens_indoor, "field 'llLensIndoor'");
		target.llLensIndoor = finder.castView(view, R.id.ll_lens_indoor, "field 'llLensIndoor'");
		view = finder.findRequiredView(source, R.id.ll_recommend_selectlens, "field 'llRecommendSelectlens'");
		target.llRecommendSelectlens = finder.castView(view, R.id.ll_recommend_selectlens, "field 'llRecommendSelectlens'");
		view = finder.findRequiredView(source, R.id.hs_scrollview, "field 'hsScrollview'");
		target.hsScrollview = finder.castView(view, R.id.hs_scrollview, "field 'hsScrollview'");
		view = finder.findRequiredView(source, R.id.tv_len_desc, "field 'tvLenDesc'");
		target.tvLenDesc = finder.castView(view, R.id.tv_len_desc, "field 'tvLenDesc'");
		view = finder.findRequiredView(source, R.id.tv_bg_lens, "field 'tvBgLens'");
		target.tvBgLens = finder.castView(view, R.id.tv_bg_lens, "field 'tvBgLens'");
		view = finder.findRequiredView(source, R.id.iv_bg_lens, "field 'ivBgLens'");
		target.ivBgLens = finder.castView(view, R.id.iv_bg_lens, "field 'ivBgLens'");
		view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
		target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
		view = finder.findRequiredView(source, R.id.dynamicGlass, "field 'dynamicGlass'");
		target.dynamicGlass = finder.castView(view, R.id.dynamicGlass, "field 'dynamicGlass'");
	}
	/**
	 * Only the field references are cleared; the listeners set in bind stay attached to the views.
	 */
	@Override public void unbind(final T target){
		target.ivLensTop = null;
		target.tvLensIndoor = null;
		target.tvLensOutdoor = null;
		target.llSelectMorelens = null;
		target.llLensIndoor = null;
		target.llRecommendSelectlens = null;
		target.hsScrollview = null;
		target.tvLenDesc = null;
		target.tvBgLens = null;
		target.ivBgLens = null;
		target.rlTop = null;
		target.dynamicGlass = null;
	}
}
