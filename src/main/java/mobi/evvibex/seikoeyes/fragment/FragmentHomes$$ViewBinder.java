/*
 * Connects FragmentHomes to the views of its inflated layout. bind finds each required view by
 * resource id in the source, casts it to the type of the matching field and stores it on the
 * target; unbind later sets each of those fields back to null. Eight of the views also get a
 * debounced click listener that forwards the clicked View to the target's one onClick method, so
 * that method must tell them apart by the View it receives. bind must run once the layout exists
 * and before the fragment reads these fields; after unbind they are null again.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class FragmentHomes$$ViewBinder<T extends FragmentHomes> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the layout is searched under. Each findRequiredView throws if the id is
   * absent, and the quoted description names the field in that error. A failure stops binding
   * partway, with the earlier fields already assigned and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view only needs to live until its field
    // and listener are set.
    View view;
    // The description names both the field and onClick because this view feeds both; the same
    // pattern marks every view that gets a listener below.
    view = finder.findRequiredView(source, R.id.lin_encyclopedia, "field 'lin_encyclopedia' and method 'onClick'");
    target.lin_encyclopedia = finder.castView(view, R.id.lin_encyclopedia, "field 'lin_encyclopedia'");
    // DebouncingOnClickListener drops further clicks through any such listener until the main
    // thread runs its next posted task, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_glasses, "field 'lin_glasses' and method 'onClick'");
    target.lin_glasses = finder.castView(view, R.id.lin_glasses, "field 'lin_glasses'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView fails with an error naming the field if the layout element is not of the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_encyclopedia, "field 'tv_encyclopedia'");
    target.tv_encyclopedia = finder.castView(view, R.id.tv_encyclopedia, "field 'tv_encyclopedia'");
    view = finder.findRequiredView(source, R.id.v_encyclopedia, "field 'v_encyclopedia'");
    // Assigned without castView: the field accepts a plain View, so there is nothing to check.
    target.v_encyclopedia = view;
    view = finder.findRequiredView(source, R.id.tv_glasses, "field 'tv_glasses'");
    target.tv_glasses = finder.castView(view, R.id.tv_glasses, "field 'tv_glasses'");
    view = finder.findRequiredView(source, R.id.v_glasses, "field 'v_glasses'");
    target.v_glasses = view;
    view = finder.findRequiredView(source, R.id.lin_gone, "field 'lin_gone'");
    target.lin_gone = finder.castView(view, R.id.lin_gone, "field 'lin_gone'");
    view = finder.findRequiredView(source, R.id.lin_visible, "field 'lin_visible'");
    target.lin_visible = finder.castView(view, R.id.lin_visible, "field 'lin_visible'");
    // The layout id is scrollviews while the field is scrollView; error messages use the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.scrollviews, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollviews, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field with no click handling, unlike tvMore just above.
    view = finder.findRequiredView(source, R.id.tv_event_title, "field 'tvEventTitle'");
    target.tvEventTitle = finder.castView(view, R.id.tv_event_title, "field 'tvEventTitle'");
    view = finder.findRequiredView(source, R.id.bt_fresh, "field 'bt_fresh' and method 'onClick'");
    target.bt_fresh = finder.castView(view, R.id.bt_fresh, "field 'bt_fresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_baike, "field 'llHomeBaike'");
    target.llHomeBaike = finder.castView(view, R.id.ll_home_baike, "field 'llHomeBaike'");
    view = finder.findRequiredView(source, R.id.lv_glasses, "field 'lv_glasses'");
    target.lv_glasses = finder.castView(view, R.id.lv_glasses, "field 'lv_glasses'");
    view = finder.findRequiredView(source, R.id.lv_encyclopedia, "field 'lv_encyclopedia'");
    target.lv_encyclopedia = finder.castView(view, R.id.lv_encyclopedia, "field 'lv_encyclopedia'");
    view = finder.findRequiredView(source, R.id.bt_home_baike, "field 'bt_home_baike' and method 'onClick'");
    target.bt_home_baike = finder.castView(view, R.id.bt_home_baike, "field 'bt_home_baike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_baike_top, "field 'bt_baike_top' and method 'onClick'");
    target.bt_baike_top = finder.castView(view, R.id.bt_baike_top, "field 'bt_baike_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_baike_top, "field 'llBaikeTop'");
    target.llBaikeTop = finder.castView(view, R.id.ll_baike_top, "field 'llBaikeTop'");
    // The views with the _gone suffix repeat the earlier tab ids under new ids, with the same
    // click routing and the same direct View assignment for the v_ fields.
    view = finder.findRequiredView(source, R.id.lin_encyclopedia_gone, "field 'lin_encyclopedia_gone' and method 'onClick'");
    target.lin_encyclopedia_gone = finder.castView(view, R.id.lin_encyclopedia_gone, "field 'lin_encyclopedia_gone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_glasses_gone, "field 'lin_glasses_gone' and method 'onClick'");
    target.lin_glasses_gone = finder.castView(view, R.id.lin_glasses_gone, "field 'lin_glasses_gone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_encyclopedia_gone, "field 'tv_encyclopedia_gone'");
    target.tv_encyclopedia_gone = finder.castView(view, R.id.tv_encyclopedia_gone, "field 'tv_encyclopedia_gone'");
    view = finder.findRequiredView(source, R.id.v_encyclopedia_gone, "field 'v_encyclopedia_gone'");
    target.v_encyclopedia_gone = view;
    view = finder.findRequiredView(source, R.id.tv_glasses_gone, "field 'tv_glasses_gone'");
    target.tv_glasses_gone = finder.castView(view, R.id.tv_glasses_gone, "field 'tv_glasses_gone'");
    view = finder.findRequiredView(source, R.id.v_glasses_gone, "field 'v_glasses_gone'");
    target.v_glasses_gone = view;
    // lin1 and lin2 are bound by field only and get no listener.
    view = finder.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin1 = finder.castView(view, R.id.lin1, "field 'lin1'");
    view = finder.findRequiredView(source, R.id.lin2, "field 'lin2'");
    target.lin2 = finder.castView(view, R.id.lin2, "field 'lin2'");
    view = finder.findRequiredView(source, R.id.sf_home, "field 'sfHome'");
    target.sfHome = finder.castView(view, R.id.sf_home, "field 'sfHome'");
  }

  /**
   * Clears the 28 fields in the order bind set them, so the fragment drops its references; any
   * later use of these fields by the target throws a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.lin_encyclopedia = null;
    target.lin_glasses = null;
    target.tv_encyclopedia = null;
    target.v_encyclopedia = null;
    target.tv_glasses = null;
    target.v_glasses = null;
    target.lin_gone = null;
    target.lin_visible = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.tvEventTitle = null;
    target.bt_fresh = null;
    target.llHomeBaike = null;
    target.lv_glasses = null;
    target.lv_encyclopedia = null;
    target.bt_home_baike = null;
    target.bt_baike_top = null;
    target.llBaikeTop = null;
    target.lin_encyclopedia_gone = null;
    target.lin_glasses_gone = null;
    target.tv_encyclopedia_gone = null;
    target.v_encyclopedia_gone = null;
    target.tv_glasses_gone = null;
    target.v_glasses_gone = null;
    target.lin1 = null;
    target.lin2 = null;
    target.sfHome = null;
  }
}
