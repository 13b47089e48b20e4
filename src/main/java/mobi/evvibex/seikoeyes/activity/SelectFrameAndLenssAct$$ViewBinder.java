/*
 * Looks up the three views of the frame-and-lens screen by id and casts them into the target's
 * fields. It gives each of the two tab labels a debouncing listener that passes the tapped view to
 * the target's onClick. bind must run after the layout is set, and unbind clears the same three
 * fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class SelectFrameAndLenssAct$$ViewBinder<T extends SelectFrameAndLenssAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, when the id is not found in the
    // source.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.tv_select_frames, "field 'tvSelectFrames' and method 'onClick'");
    target.tvSelectFrames = finder.castView(view, R.id.tv_select_frames, "field 'tvSelectFrames'");
    // The debouncing listener ignores further clicks until its reset runs, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_lens, "field 'tvSelectLens' and method 'onClick'");
    target.tvSelectLens = finder.castView(view, R.id.tv_select_lens, "field 'tvSelectLens'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
    target.tvSelectFrames = null;
    target.tvSelectLens = null;
  }
}
