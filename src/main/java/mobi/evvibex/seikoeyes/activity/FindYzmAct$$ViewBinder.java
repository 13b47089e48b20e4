/*
 * Connects FindYzmAct's layout to its fields. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners that forward to the target's onClick. unbind clears the same ten fields, so the
 * activity no longer holds the views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.MyEditText;

public class FindYzmAct$$ViewBinder<T extends FindYzmAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails binding at once if any of these ids is missing from the layout, and the
   * quoted text names the field (and method) in that error. The single view variable is reused for
   * every lookup, so each listener must be attached right after its own lookup and before the next
   * lookup overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_find_phone, "field 'etFindPhone'");
    target.etFindPhone = finder.castView(view, R.id.et_find_phone, "field 'etFindPhone'");
    view = finder.findRequiredView(source, R.id.met_find_phone, "field 'metFindPhone'");
    target.metFindPhone = finder.castView(view, R.id.met_find_phone, "field 'metFindPhone'");
    view = finder.findRequiredView(source, R.id.et_find_yzm, "field 'etFindYzm'");
    target.etFindYzm = finder.castView(view, R.id.et_find_yzm, "field 'etFindYzm'");
    view = finder.findRequiredView(source, R.id.met_find_yzm, "field 'metFindYzm'");
    target.metFindYzm = finder.castView(view, R.id.met_find_yzm, "field 'metFindYzm'");
    view = finder.findRequiredView(source, R.id.tv_find_yzm, "field 'tvFindYzm' and method 'onClick'");
    target.tvFindYzm = finder.castView(view, R.id.tv_find_yzm, "field 'tvFindYzm'");
    // Only tv_find_yzm, bt_find_next and iv_back get listeners. The debouncing wrapper ignores
    // rapid repeat taps, and each listener passes the tapped view on so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_yzm_count, "field 'tvFindYzmCount'");
    target.tvFindYzmCount = finder.castView(view, R.id.tv_find_yzm_count, "field 'tvFindYzmCount'");
    view = finder.findRequiredView(source, R.id.v_findyzm_line, "field 'vFindyzmLine'");
    // The underline is stored as a plain View, so it needs no cast.
    target.vFindyzmLine = view;
    view = finder.findRequiredView(source, R.id.bt_find_next, "field 'btFindNext' and method 'onClick'");
    target.btFindNext = finder.castView(view, R.id.bt_find_next, "field 'btFindNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_content, "field 'tvFindContent'");
    target.tvFindContent = finder.castView(view, R.id.tv_find_content, "field 'tvFindContent'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etFindPhone = null;
    target.metFindPhone = null;
    target.etFindYzm = null;
    target.metFindYzm = null;
    target.tvFindYzm = null;
    target.tvFindYzmCount = null;
    target.vFindyzmLine = null;
    target.btFindNext = null;
    target.tvFindContent = null;
    target.iv_back = null;
  }
}
