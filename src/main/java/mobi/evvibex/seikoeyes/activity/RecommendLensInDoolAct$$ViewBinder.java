/*
 * Wires the views of a RecommendLensInDoolAct into its fields and routes their clicks to its
 * onClick. bind looks up each required view by resource ID in the source, casts it to the field's
 * type and stores it on the target. For the four tab containers and the four photo images, bind
 * also installs a debouncing listener that forwards to target.onClick. unbind clears every field
 * assigned in bind, so it belongs after bind and before the views are discarded.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

/**
 * The type parameter lets one binder fill the activity or any subclass of it, since it writes only
 * package-visible fields declared there.
 */
public class RecommendLensInDoolAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.RecommendLensInDoolAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder abstracts where views come from; source is what the lookups search. Every lookup here
   * is required: a missing ID fails at once with the quoted description in the message, instead of
   * leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for every lookup, and each cast repeats the same ID and
    // description so an error names the field concerned.
    view = finder.findRequiredView(source, R.id.iv_min_1, "field 'ivMin1'");
    target.ivMin1 = finder.castView(view, R.id.iv_min_1, "field 'ivMin1'");
    view = finder.findRequiredView(source, R.id.tv_min_1, "field 'tvMin1'");
    target.tvMin1 = finder.castView(view, R.id.tv_min_1, "field 'tvMin1'");
    // The description mentions both the field and onClick because this one lookup serves the field
    // assignment and the click listener below.
    view = finder.findRequiredView(source, R.id.rl_min_1, "field 'rlMin1' and method 'onClick'");
    target.rlMin1 = finder.castView(view, R.id.rl_min_1, "field 'rlMin1'");
    // Registered on the view just cast. DebouncingOnClickListener drops a repeated click that
    // arrives before it re-enables itself, so a quick double tap reaches onClick once. The view is
    // passed through so onClick can switch on its ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_min_2, "field 'ivMin2'");
    target.ivMin2 = finder.castView(view, R.id.iv_min_2, "field 'ivMin2'");
    view = finder.findRequiredView(source, R.id.tv_min_2, "field 'tvMin2'");
    target.tvMin2 = finder.castView(view, R.id.tv_min_2, "field 'tvMin2'");
    view = finder.findRequiredView(source, R.id.rl_min_2, "field 'rlMin2' and method 'onClick'");
    target.rlMin2 = finder.castView(view, R.id.rl_min_2, "field 'rlMin2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_min_3, "field 'ivMin3'");
    target.ivMin3 = finder.castView(view, R.id.iv_min_3, "field 'ivMin3'");
    view = finder.findRequiredView(source, R.id.tv_min_3, "field 'tvMin3'");
    target.tvMin3 = finder.castView(view, R.id.tv_min_3, "field 'tvMin3'");
    view = finder.findRequiredView(source, R.id.rl_min_3, "field 'rlMin3' and method 'onClick'");
    target.rlMin3 = finder.castView(view, R.id.rl_min_3, "field 'rlMin3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_min_4, "field 'ivMin4'");
    target.ivMin4 = finder.castView(view, R.id.iv_min_4, "field 'ivMin4'");
    view = finder.findRequiredView(source, R.id.tv_min_4, "field 'tvMin4'");
    target.tvMin4 = finder.castView(view, R.id.tv_min_4, "field 'tvMin4'");
    view = finder.findRequiredView(source, R.id.rl_min_4, "field 'rlMin4' and method 'onClick'");
    target.rlMin4 = finder.castView(view, R.id.rl_min_4, "field 'rlMin4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // llBottom is bound as a field only; it gets no click handler.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // iv_1 to iv_4 get both a field and a listener, like the rl_min containers.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onClick'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onClick'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onClick'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4' and method 'onClick'");
    target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tv_lens_content, "field 'tvLensContent'");
    target.tvLensContent = finder.castView(view, R.id.tv_lens_content, "field 'tvLensContent'");
  }

  /**
   * Sets every field bound above back to null so the activity no longer refers to the views; the
   * listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivMin1 = null;
    target.tvMin1 = null;
    target.rlMin1 = null;
    target.ivMin2 = null;
    target.tvMin2 = null;
    target.rlMin2 = null;
    target.ivMin3 = null;
    target.tvMin3 = null;
    target.rlMin3 = null;
    target.ivMin4 = null;
    target.tvMin4 = null;
    target.rlMin4 = null;
    target.llBottom = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.ivTop = null;
    target.tvLensContent = null;
  }
}
