/*
 * Connects a HomeAct target's views to its fields by resource id and sends taps on seven of them
 * to the target's single onClick method. bind looks up each view through the ButterKnife Finder
 * and casts it to the field's type before storing it on the target. unbind clears the same
 * fourteen fields. bind must run before any of these fields is read.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class HomeAct$$ViewBinder<T extends HomeAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when the id is missing from source, and the quoted text
   * names the field in that error. A layout lacking any of these ids therefore breaks at bind time
   * instead of leaving a null field to crash later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below attaches to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.tv_home_jinggongbaike, "field 'tvHomeJinggongbaike'");
    target.tvHomeJinggongbaike = finder.castView(view, R.id.tv_home_jinggongbaike, "field 'tvHomeJinggongbaike'");
    // The description names both a field and a method because this view is stored and also given a
    // click listener.
    view = finder.findRequiredView(source, R.id.ll_home_jinggongbaike, "field 'llHomeJinggongbaike' and method 'onClick'");
    target.llHomeJinggongbaike = finder.castView(view, R.id.ll_home_jinggongbaike, "field 'llHomeJinggongbaike'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override public void doClick(View p0) { 
        // All seven clickable views share target.onClick, which has to tell them apart from the
        // view passed in, for example by its id.
        target.onClick(p0); 
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_try, "field 'llHomeTry' and method 'onClick'");
    target.llHomeTry = finder.castView(view, R.id.ll_home_try, "field 'llHomeTry'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override public void doClick(View p0) { 
        target.onClick(p0); 
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_my, "field 'tvHomeMy'");
    target.tvHomeMy = finder.castView(view, R.id.tv_home_my, "field 'tvHomeMy'");
    view = finder.findRequiredView(source, R.id.ll_home_my, "field 'llHomeMy' and method 'onClick'");
    target.llHomeMy = finder.castView(view, R.id.ll_home_my, "field 'llHomeMy'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override public void doClick(View p0) { 
        target.onClick(p0); 
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titles, "field 'llTitles'");
    target.llTitles = finder.castView(view, R.id.ll_titles, "field 'llTitles'");
    view = finder.findRequiredView(source, R.id.tv_home_loding, "field 'tvHomeLoding'");
    target.tvHomeLoding = finder.castView(view, R.id.tv_home_loding, "field 'tvHomeLoding'");
    view = finder.findRequiredView(source, R.id.ll_home_loading, "field 'llHomeLoading'");
    target.llHomeLoading = finder.castView(view, R.id.ll_home_loading, "field 'llHomeLoading'");
    view = finder.findRequiredView(source, R.id.iv_my_sao, "field 'iv_my_sao' and method 'onClick'");
    target.iv_my_sao = finder.castView(view, R.id.iv_my_sao, "field 'iv_my_sao'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override public void doClick(View p0) { 
        target.onClick(p0); 
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_jf, "field 'iv_my_jf' and method 'onClick'");
    target.iv_my_jf = finder.castView(view, R.id.iv_my_jf, "field 'iv_my_jf'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override public void doClick(View p0) { 
        target.onClick(p0); 
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_xs, "field 'iv_my_xs' and method 'onClick'");
    target.iv_my_xs = finder.castView(view, R.id.iv_my_xs, "field 'iv_my_xs'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override public void doClick(View p0) { 
        target.onClick(p0); 
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_zb, "field 'iv_my_zb' and method 'onClick'");
    target.iv_my_zb = finder.castView(view, R.id.iv_my_zb, "field 'iv_my_zb'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override public void doClick(View p0) { 
        target.onClick(p0); 
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views, which still reference the
   * target through them.
   */
  @Override public void unbind(T target) {
    target.tvCenter = null;
    target.flContent = null;
    target.tvHomeJinggongbaike = null;
    target.llHomeJinggongbaike = null;
    target.llHomeTry = null;
    target.tvHomeMy = null;
    target.llHomeMy = null;
    target.llTitles = null;
    target.tvHomeLoding = null;
    target.llHomeLoading = null;
    target.iv_my_sao = null;
    target.iv_my_jf = null;
    target.iv_my_xs = null;
    target.iv_my_zb = null;
  }
}
