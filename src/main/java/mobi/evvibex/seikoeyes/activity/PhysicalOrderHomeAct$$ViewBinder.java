/*
 * Connects PhysicalOrderHomeAct's view fields to their views in an inflated layout and sends
 * clicks on many of those views to the activity's single onClick method. bind looks up each view
 * by resource id, casts it to the field's declared type and stores it on the target. For clickable
 * views it then attaches a listener before the shared view variable is reused. unbind later clears
 * every field that bind set. The activity therefore tells clicks apart only by the id of the view
 * passed to onClick, and must not use these fields before bind or after unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

/**
 * Binds each field and click handler of a PhysicalOrderHomeAct (or subclass) through ButterKnife's
 * Finder, which resolves ids against the source object passed in, so the same binder serves any
 * source the Finder supports.
 */
public class PhysicalOrderHomeAct$$ViewBinder<T extends PhysicalOrderHomeAct> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because every anonymous click listener below captures it. findRequiredView
   * throws if an id is missing from the source, and the quoted text names the field in that error.
   * castView likewise reports a type mismatch with the same text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_physical_home_status, "field 'tvPhysicalHomeStatus'");
    target.tvPhysicalHomeStatus = finder.castView(view, R.id.tv_physical_home_status, "field 'tvPhysicalHomeStatus'");
    view = finder.findRequiredView(source, R.id.iv_physical_home_status, "field 'ivPhysicalHomeStatus'");
    target.ivPhysicalHomeStatus = finder.castView(view, R.id.iv_physical_home_status, "field 'ivPhysicalHomeStatus'");
    // The text mentions method 'onClick' because this view both fills a field and receives a
    // listener; the listener must be attached to this view before view is reassigned by the next
    // lookup, or it would land on the wrong view.
    view = finder.findRequiredView(source, R.id.ll_physical_home_status, "field 'llPhysicalHomeStatus' and method 'onClick'");
    target.llPhysicalHomeStatus = finder.castView(view, R.id.ll_physical_home_status, "field 'llPhysicalHomeStatus'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap reaches onClick once; every listener here forwards the clicked view
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_home_time, "field 'tvPhysicalHomeTime'");
    target.tvPhysicalHomeTime = finder.castView(view, R.id.tv_physical_home_time, "field 'tvPhysicalHomeTime'");
    view = finder.findRequiredView(source, R.id.iv_physical_home_time, "field 'ivPhysicalHomeTime'");
    target.ivPhysicalHomeTime = finder.castView(view, R.id.iv_physical_home_time, "field 'ivPhysicalHomeTime'");
    view = finder.findRequiredView(source, R.id.ll_physical_home_time, "field 'llPhysicalHomeTime' and method 'onClick'");
    target.llPhysicalHomeTime = finder.castView(view, R.id.ll_physical_home_time, "field 'llPhysicalHomeTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the refresh layout further down are bound for field access only; no listener is
    // attached to them here.
    view = finder.findRequiredView(source, R.id.lv_physical, "field 'lvPhysical'");
    target.lvPhysical = finder.castView(view, R.id.lv_physical, "field 'lvPhysical'");
    view = finder.findRequiredView(source, R.id.tv_physical_scenes_all, "field 'tvPhysicalScenesAll'");
    target.tvPhysicalScenesAll = finder.castView(view, R.id.tv_physical_scenes_all, "field 'tvPhysicalScenesAll'");
    view = finder.findRequiredView(source, R.id.iv_physical_scenes_all, "field 'ivPhysicalScenesAll'");
    target.ivPhysicalScenesAll = finder.castView(view, R.id.iv_physical_scenes_all, "field 'ivPhysicalScenesAll'");
    view = finder.findRequiredView(source, R.id.ll_physical_scenes_all, "field 'llPhysicalScenesAll' and method 'onClick'");
    target.llPhysicalScenesAll = finder.castView(view, R.id.ll_physical_scenes_all, "field 'llPhysicalScenesAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_scenes_check, "field 'tvPhysicalScenesCheck'");
    target.tvPhysicalScenesCheck = finder.castView(view, R.id.tv_physical_scenes_check, "field 'tvPhysicalScenesCheck'");
    view = finder.findRequiredView(source, R.id.ll_physical_scenes_check, "field 'llPhysicalScenesCheck' and method 'onClick'");
    target.llPhysicalScenesCheck = finder.castView(view, R.id.ll_physical_scenes_check, "field 'llPhysicalScenesCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_scenes_checksuccess, "field 'tvPhysicalScenesChecksuccess'");
    target.tvPhysicalScenesChecksuccess = finder.castView(view, R.id.tv_physical_scenes_checksuccess, "field 'tvPhysicalScenesChecksuccess'");
    view = finder.findRequiredView(source, R.id.ll_physical_scenes_checksuccess, "field 'llPhysicalScenesChecksuccess' and method 'onClick'");
    target.llPhysicalScenesChecksuccess = finder.castView(view, R.id.ll_physical_scenes_checksuccess, "field 'llPhysicalScenesChecksuccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_scenes_checkfailure, "field 'tvPhysicalScenesCheckfailure'");
    target.tvPhysicalScenesCheckfailure = finder.castView(view, R.id.tv_physical_scenes_checkfailure, "field 'tvPhysicalScenesCheckfailure'");
    view = finder.findRequiredView(source, R.id.ll_physical_scenes_checkfailure, "field 'llPhysicalScenesCheckfailure' and method 'onClick'");
    target.llPhysicalScenesCheckfailure = finder.castView(view, R.id.ll_physical_scenes_checkfailure, "field 'llPhysicalScenesCheckfailure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four time options (all, one, two, three) are clickable text views themselves rather than
    // wrapped in a layout, so their ids arrive at onClick directly.
    view = finder.findRequiredView(source, R.id.tv_physical_time_all, "field 'tvPhysicalTimeAll' and method 'onClick'");
    target.tvPhysicalTimeAll = finder.castView(view, R.id.tv_physical_time_all, "field 'tvPhysicalTimeAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_time_one, "field 'tvPhysicalTimeOne' and method 'onClick'");
    target.tvPhysicalTimeOne = finder.castView(view, R.id.tv_physical_time_one, "field 'tvPhysicalTimeOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_time_two, "field 'tvPhysicalTimeTwo' and method 'onClick'");
    target.tvPhysicalTimeTwo = finder.castView(view, R.id.tv_physical_time_two, "field 'tvPhysicalTimeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_time_three, "field 'tvPhysicalTimeThree' and method 'onClick'");
    target.tvPhysicalTimeThree = finder.castView(view, R.id.tv_physical_time_three, "field 'tvPhysicalTimeThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_time_start, "field 'tvPhysicalTimeStart'");
    target.tvPhysicalTimeStart = finder.castView(view, R.id.tv_physical_time_start, "field 'tvPhysicalTimeStart'");
    view = finder.findRequiredView(source, R.id.ll_physical_time_start, "field 'llPhysicalTimeStart' and method 'onClick'");
    target.llPhysicalTimeStart = finder.castView(view, R.id.ll_physical_time_start, "field 'llPhysicalTimeStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_physical_time_end, "field 'tvPhysicalTimeEnd'");
    target.tvPhysicalTimeEnd = finder.castView(view, R.id.tv_physical_time_end, "field 'tvPhysicalTimeEnd'");
    view = finder.findRequiredView(source, R.id.ll_physical_time_end, "field 'llPhysicalTimeEnd' and method 'onClick'");
    target.llPhysicalTimeEnd = finder.castView(view, R.id.ll_physical_time_end, "field 'llPhysicalTimeEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit action also goes through the shared onClick, which must branch on its id.
    view = finder.findRequiredView(source, R.id.tv_physical_time_submit, "field 'tvPhysicalTimeSubmit' and method 'onClick'");
    target.tvPhysicalTimeSubmit = finder.castView(view, R.id.tv_physical_time_submit, "field 'tvPhysicalTimeSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is stored without castView, so the field receives the plain View returned by the
    // lookup; it still gets a click listener.
    view = finder.findRequiredView(source, R.id.v_physical_time_view, "field 'vPhysicalTimeView' and method 'onClick'");
    target.vPhysicalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scenes container and the three scene check icons are fields only, with no listener, so
    // clicks on them are not handled here.
    view = finder.findRequiredView(source, R.id.ll_physical_scenes, "field 'llPhysicalScenes'");
    target.llPhysicalScenes = finder.castView(view, R.id.ll_physical_scenes, "field 'llPhysicalScenes'");
    view = finder.findRequiredView(source, R.id.iv_physical_scenes_check, "field 'ivPhysicalScenesCheck'");
    target.ivPhysicalScenesCheck = finder.castView(view, R.id.iv_physical_scenes_check, "field 'ivPhysicalScenesCheck'");
    view = finder.findRequiredView(source, R.id.iv_physical_scenes_checksuccess, "field 'ivPhysicalScenesChecksuccess'");
    target.ivPhysicalScenesChecksuccess = finder.castView(view, R.id.iv_physical_scenes_checksuccess, "field 'ivPhysicalScenesChecksuccess'");
    view = finder.findRequiredView(source, R.id.iv_physical_scenes_checkfailure, "field 'ivPhysicalScenesCheckfailure'");
    target.ivPhysicalScenesCheckfailure = finder.castView(view, R.id.iv_physical_scenes_checkfailure, "field 'ivPhysicalScenesCheckfailure'");
    view = finder.findRequiredView(source, R.id.ll_physical_time, "field 'llPhysicalTime'");
    target.llPhysicalTime = finder.castView(view, R.id.ll_physical_time, "field 'llPhysicalTime'");
    // vPhysicalTime, like vPhysicalTimeView, is a bare View that forwards clicks to onClick; its
    // id is distinct from v_physical_time_view, so onClick can treat the two differently.
    view = finder.findRequiredView(source, R.id.v_physical_time, "field 'vPhysicalTime' and method 'onClick'");
    target.vPhysicalTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_physical_refreshlayout, "field 'lvPhysicalRefreshlayout'");
    target.lvPhysicalRefreshlayout = finder.castView(view, R.id.lv_physical_refreshlayout, "field 'lvPhysicalRefreshlayout'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order, so the target stops holding these
   * views once unbound; a binding added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.tvPhysicalHomeStatus = null;
    target.ivPhysicalHomeStatus = null;
    target.llPhysicalHomeStatus = null;
    target.tvPhysicalHomeTime = null;
    target.ivPhysicalHomeTime = null;
    target.llPhysicalHomeTime = null;
    target.lvPhysical = null;
    target.tvPhysicalScenesAll = null;
    target.ivPhysicalScenesAll = null;
    target.llPhysicalScenesAll = null;
    target.tvPhysicalScenesCheck = null;
    target.llPhysicalScenesCheck = null;
    target.tvPhysicalScenesChecksuccess = null;
    target.llPhysicalScenesChecksuccess = null;
    target.tvPhysicalScenesCheckfailure = null;
    target.llPhysicalScenesCheckfailure = null;
    target.tvPhysicalTimeAll = null;
    target.tvPhysicalTimeOne = null;
    target.tvPhysicalTimeTwo = null;
    target.tvPhysicalTimeThree = null;
    target.tvPhysicalTimeStart = null;
    target.llPhysicalTimeStart = null;
    target.tvPhysicalTimeEnd = null;
    target.llPhysicalTimeEnd = null;
    target.tvPhysicalTimeSubmit = null;
    target.vPhysicalTimeView = null;
    target.llPhysicalScenes = null;
    target.ivPhysicalScenesCheck = null;
    target.ivPhysicalScenesChecksuccess = null;
    target.ivPhysicalScenesCheckfailure = null;
    target.llPhysicalTime = null;
    target.vPhysicalTime = null;
    target.lvPhysicalRefreshlayout = null;
  }
}
