/*
 * Binds the views of a RecommendLensWeekAct screen to the activity's fields and routes clicks on
 * some of them to the activity's single onClick method. bind looks up each view by resource ID
 * through the ButterKnife Finder, casts it to the field's type and stores it. Nine of the views
 * (ivWeek4 to ivWeek7 and rl1 to rl5) also get a click listener. unbind sets to null every field
 * that bind filled, so bind must run before the activity reads these fields, and the fields must
 * not be used after unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

/**
 * The type parameter is bounded by RecommendLensWeekAct, so the same binder also fills these
 * fields on any subclass of that activity.
 */
public class RecommendLensWeekAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.RecommendLensWeekAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // so it always goes on the view just found.
    View view;
    // The description string is used only in the error raised when the ID is absent, so it names
    // the field the lookup was for.
    view = finder.findRequiredView(source, R.id.iv_week1, "field 'ivWeek1'");
    // castView converts the found View to the declared type of the target field. If the layout
    // uses a different widget class for this ID, the error names the field.
    target.ivWeek1 = finder.castView(view, R.id.iv_week1, "field 'ivWeek1'");
    view = finder.findRequiredView(source, R.id.iv_week2, "field 'ivWeek2'");
    target.ivWeek2 = finder.castView(view, R.id.iv_week2, "field 'ivWeek2'");
    view = finder.findRequiredView(source, R.id.iv_week3, "field 'ivWeek3'");
    target.ivWeek3 = finder.castView(view, R.id.iv_week3, "field 'ivWeek3'");
    // The description names both the field and onClick, because a missing view here breaks the
    // field and the click handler alike.
    view = finder.findRequiredView(source, R.id.iv_week4, "field 'ivWeek4' and method 'onClick'");
    target.ivWeek4 = finder.castView(view, R.id.iv_week4, "field 'ivWeek4'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener drops repeat clicks that arrive before the current one has
          // been handled, so a quick double tap reaches onClick only once.
          @Override
          public void doClick(
            View v
          ) {
            // All nine listeners call the same target.onClick and pass the clicked view. onClick
            // must therefore tell the views apart, for example by v.getId().
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_week5, "field 'ivWeek5' and method 'onClick'");
    target.ivWeek5 = finder.castView(view, R.id.iv_week5, "field 'ivWeek5'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_week6, "field 'ivWeek6' and method 'onClick'");
    target.ivWeek6 = finder.castView(view, R.id.iv_week6, "field 'ivWeek6'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_week7, "field 'ivWeek7' and method 'onClick'");
    target.ivWeek7 = finder.castView(view, R.id.iv_week7, "field 'ivWeek7'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    // ivWeekTop, like ivWeek1 to ivWeek3, is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.iv_week_top, "field 'ivWeekTop'");
    target.ivWeekTop = finder.castView(view, R.id.iv_week_top, "field 'ivWeekTop'");
    // The same pattern repeats for indexes 1 to 5: an image, a text and a container, with only the
    // container (rl) taking clicks.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
    target.rl1 = finder.castView(view, R.id.rl_1, "field 'rl1'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
    target.rl2 = finder.castView(view, R.id.rl_2, "field 'rl2'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onClick'");
    target.rl3 = finder.castView(view, R.id.rl_3, "field 'rl3'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onClick'");
    target.rl4 = finder.castView(view, R.id.rl_4, "field 'rl4'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.rl_5, "field 'rl5' and method 'onClick'");
    target.rl5 = finder.castView(view, R.id.rl_5, "field 'rl5'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    // The remaining seven views are fields only, read by the activity's own code, with no
    // listeners.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_week_fourmove, "field 'llWeekFourmove'");
    target.llWeekFourmove = finder.castView(view, R.id.ll_week_fourmove, "field 'llWeekFourmove'");
    view = finder.findRequiredView(source, R.id.ll_week_top, "field 'llWeekTop'");
    target.llWeekTop = finder.castView(view, R.id.ll_week_top, "field 'llWeekTop'");
    view = finder.findRequiredView(source, R.id.tv_lens_content, "field 'tvLensContent'");
    target.tvLensContent = finder.castView(view, R.id.tv_lens_content, "field 'tvLensContent'");
    view = finder.findRequiredView(source, R.id.iv_week3_1, "field 'ivWeek31'");
    target.ivWeek31 = finder.castView(view, R.id.iv_week3_1, "field 'ivWeek31'");
    view = finder.findRequiredView(source, R.id.iv_week8, "field 'ivWeek8'");
    target.ivWeek8 = finder.castView(view, R.id.iv_week8, "field 'ivWeek8'");
    view = finder.findRequiredView(source, R.id.iv_week9, "field 'ivWeek9'");
    target.ivWeek9 = finder.castView(view, R.id.iv_week9, "field 'ivWeek9'");
  }

  @Override
  public void unbind(T target) {
    target.ivWeek1 = null;
    target.ivWeek2 = null;
    target.ivWeek3 = null;
    target.ivWeek4 = null;
    target.ivWeek5 = null;
    target.ivWeek6 = null;
    target.ivWeek7 = null;
    target.ivWeekTop = null;
    target.iv1 = null;
    target.tv1 = null;
    target.rl1 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.rl2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.rl3 = null;
    target.iv4 = null;
    target.tv4 = null;
    target.rl4 = null;
    target.iv5 = null;
    target.tv5 = null;
    target.rl5 = null;
    target.llBottom = null;
    target.llWeekFourmove = null;
    target.llWeekTop = null;
    target.tvLensContent = null;
    target.ivWeek31 = null;
    target.ivWeek8 = null;
    target.ivWeek9 = null;
  }
}
