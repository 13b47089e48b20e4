/*
 * Connects an outdoor-lens recommendation screen to its layout views through ButterKnife's
 * ViewBinder contract. bind looks up each view by resource ID inside source, casts it to the
 * field's type and stores it on the target's fields. Five row containers also get click listeners
 * that forward to the target's single onClick method. unbind only nulls the same fields, so the
 * fields may be read only between a bind call and the matching unbind call.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

/**
 * The type bound T lets both methods assign the target's fields directly, so every field written
 * here must be visible from this package.
 */
public class RecommendLensOutDoolAct$$ViewBinder<T extends RecommendLensOutDoolAct>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup uses findRequiredView, so a layout without one of these IDs stops binding with
	 * an error naming the field in its description. Fields bound before the failing one stay
	 * assigned.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Each castView or setOnClickListener call must use
		// the view just found, before the next lookup overwrites it.
		View view;
		// The quoted description appears only in error messages, from a failed lookup here or from
		// a failed cast on the next line.
		view = finder.findRequiredView(source, R.id.hs_scrollview,
				"field 'hsScrollview'");
		target.hsScrollview = finder.castView(view, R.id.hs_scrollview,
				"field 'hsScrollview'");
		// The ID and the field name differ here. The binding follows the ID, so renaming the field
		// means changing its three uses in this class, not the layout ID.
		view = finder.findRequiredView(source, R.id.ll_recommend_selectframes,
				"field 'llRecommendSelectlens'");
		target.llRecommendSelectlens = finder.castView(view,
				R.id.ll_recommend_selectframes, "field 'llRecommendSelectlens'");
		view = finder.findRequiredView(source, R.id.iv_lens_outdool1,
				"field 'ivLensOutdool1'");
		target.ivLensOutdool1 = finder.castView(view, R.id.iv_lens_outdool1,
				"field 'ivLensOutdool1'");
		view = finder.findRequiredView(source, R.id.iv_lens_outdool2,
				"field 'ivLensOutdool2'");
		target.ivLensOutdool2 = finder.castView(view, R.id.iv_lens_outdool2,
				"field 'ivLensOutdool2'");
		view = finder.findRequiredView(source, R.id.iv_lens_outdool3,
				"field 'ivLensOutdool3'");
		target.ivLensOutdool3 = finder.castView(view, R.id.iv_lens_outdool3,
				"field 'ivLensOutdool3'");
		view = finder.findRequiredView(source, R.id.tv_lens_tv1,
				"field 'tvLensTv1'");
		target.tvLensTv1 = finder.castView(view, R.id.tv_lens_tv1,
				"field 'tvLensTv1'");
		view = finder.findRequiredView(source, R.id.tv_lens_tv2,
				"field 'tvLensTv2'");
		target.tvLensTv2 = finder.castView(view, R.id.tv_lens_tv2,
				"field 'tvLensTv2'");
		view = finder.findRequiredView(source, R.id.tv_lens_tv3,
				"field 'tvLensTv3'");
		target.tvLensTv3 = finder.castView(view, R.id.tv_lens_tv3,
				"field 'tvLensTv3'");
		view = finder.findRequiredView(source, R.id.tv_bg_lens, "field 'tvBgLens'");
		target.tvBgLens = finder.castView(view, R.id.tv_bg_lens, "field 'tvBgLens'");
		view = finder.findRequiredView(source, R.id.rl_bg_lens, "field 'rlBgLens'");
		target.rlBgLens = finder.castView(view, R.id.rl_bg_lens, "field 'rlBgLens'");
		view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
		target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
		// This description also names onClick, so a missing row reports both the field and the
		// click binding that depend on it.
		view = finder.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
		target.rl1 = finder.castView(view, R.id.rl_1, "field 'rl1'");
		// A DebouncingOnClickListener filters rapid repeated clicks before doClick runs, which
		// keeps a double tap from reaching onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All five rows forward to this same method and pass the clicked view as v. Any
				// per-row handling must therefore come from v itself.
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
		target.rl2 = finder.castView(view, R.id.rl_2, "field 'rl2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onClick'");
		target.rl3 = finder.castView(view, R.id.rl_3, "field 'rl3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onClick'");
		target.rl4 = finder.castView(view, R.id.rl_4, "field 'rl4'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_5, "field 'rl5' and method 'onClick'");
		target.rl5 = finder.castView(view, R.id.rl_5, "field 'rl5'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Icon and text views inside the rows are bound after the rows, but without listeners.
		// Taps on them only reach onClick through their enclosing row.
		view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
		target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
		view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
		target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
		view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
		target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
		view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
		target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
		view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
		target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
		view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
		target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
		view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4'");
		target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
		view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
		target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
		view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5'");
		target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
		view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
		target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
		view = finder.findRequiredView(source, R.id.tv_out_door_content,
				"field 'tv_out_door_content'");
		target.tv_out_door_content = finder.castView(view, R.id.tv_out_door_content,
				"field 'tv_out_door_content'");
		view = finder.findRequiredView(source, R.id.tv_out_door_lens, "field 'tvOutDoorLens'");
		target.tvOutDoorLens = finder.castView(view, R.id.tv_out_door_lens, "field 'tvOutDoorLens'");
		// This is assigned without castView, which in Java compiles only because the field is
		// declared as View or a supertype. No cast failure can occur here.
		view = finder.findRequiredView(source, R.id.v_rl1, "field 'vRl1'");
		target.vRl1 = view;
		view = finder.findRequiredView(source, R.id.v_rl5, "field 'vRl5'");
		target.vRl5 = view;
		// The order of lookups does not matter between fields, but a new field must be added both
		// here and in unbind.
		view = finder.findRequiredView(source, R.id.iv_bg_lens, "field 'ivBgLens'");
		target.ivBgLens = finder.castView(view, R.id.iv_bg_lens, "field 'ivBgLens'");
	}

	/**
	 * Only the field references are cleared. The click listeners set in bind stay attached to the
	 * row views themselves.
	 */
	@Override
	public void unbind(T target) {
		// After this, every field bound above reads null, so code running after unbind must not
		// touch them.
		target.hsScrollview = null;
		target.llRecommendSelectlens = null;
		target.ivLensOutdool1 = null;
		target.ivLensOutdool2 = null;
		target.ivLensOutdool3 = null;
		target.tvLensTv1 = null;
		target.tvLensTv2 = null;
		target.tvLensTv3 = null;
		target.tvBgLens = null;
		target.rlBgLens = null;
		target.llBottom = null;
		target.rl1 = null;
		target.rl2 = null;
		target.rl3 = null;
		target.rl4 = null;
		target.rl5 = null;
		target.iv1 = null;
		target.tv1 = null;
		target.iv2 = null;
		target.tv2 = null;
		target.iv3 = null;
		target.tv3 = null;
		target.iv4 = null;
		target.tv4 = null;
		target.iv5 = null;
		target.tv5 = null;
		target.tv_out_door_content = null;
		target.tvOutDoorLens = null;
		target.vRl1 = null;
		target.vRl5 = null;
		target.ivBgLens = null;
	}
}
