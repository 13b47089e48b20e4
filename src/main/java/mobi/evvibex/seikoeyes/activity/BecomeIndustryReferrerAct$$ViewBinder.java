/*
 * Connects the views in BecomeIndustryReferrerAct's layout to that activity's fields, sends three
 * of those views' clicks to its onClick, and clears the fields again later. bind finds each of the
 * ten views in source by id, casts it to the field's type and stores it on target. unbind sets the
 * same ten fields to null, so the two methods must be changed together whenever a bound field is
 * added or removed.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;

public class BecomeIndustryReferrerAct$$ViewBinder<T extends BecomeIndustryReferrerAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so a click listener can be attached to a view right
    // after that view is found.
    View view;
    // findRequiredView throws an exception carrying this description when the id is not in source,
    // so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.bt_becomeindustry_people, "field 'btBecomeindustryPeople' and method 'onClick'");
    target.btBecomeindustryPeople = finder.castView(view, R.id.bt_becomeindustry_people, "field 'btBecomeindustryPeople'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on the submit button calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_becomeindustry_name, "field 'etBecomeindustryName'");
    target.etBecomeindustryName = finder.castView(view, R.id.et_becomeindustry_name, "field 'etBecomeindustryName'");
    view = finder.findRequiredView(source, R.id.tv_becomeindustry_mobile, "field 'tvBecomeindustryMoblie'");
    target.tvBecomeindustryMoblie = finder.castView(view, R.id.tv_becomeindustry_mobile, "field 'tvBecomeindustryMoblie'");
    view = finder.findRequiredView(source, R.id.et_becomeindustry_dianname, "field 'etBecomeindustryDianname'");
    target.etBecomeindustryDianname = finder.castView(view, R.id.et_becomeindustry_dianname, "field 'etBecomeindustryDianname'");
    view = finder.findRequiredView(source, R.id.et_becomeindustry_address, "field 'etBecomeindustryAddress'");
    target.etBecomeindustryAddress = finder.castView(view, R.id.et_becomeindustry_address, "field 'etBecomeindustryAddress'");
    view = finder.findRequiredView(source, R.id.et_becomeindustry_phone, "field 'etBecomeindustryPhone'");
    target.etBecomeindustryPhone = finder.castView(view, R.id.et_becomeindustry_phone, "field 'etBecomeindustryPhone'");
    view = finder.findRequiredView(source, R.id.tv_becomeindustry_address, "field 'tvBecomeindustryAddress'");
    target.tvBecomeindustryAddress = finder.castView(view, R.id.tv_becomeindustry_address, "field 'tvBecomeindustryAddress'");
    // The company field is bound as a TextView but still gets a click listener; tapping it opens
    // the company list in the activity.
    view = finder.findRequiredView(source, R.id.et_becomeindustry_company, "field 'etBecomeindustryCompany' and method 'onClick'");
    target.etBecomeindustryCompany = finder.castView(view, R.id.et_becomeindustry_company, "field 'etBecomeindustryCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The WeChat row is a layout container, not a button, yet it is made clickable the same way to
    // start WeChat sign-in.
    view = finder.findRequiredView(source, R.id.pl_wechat, "field 'pl_wechat' and method 'onClick'");
    target.pl_wechat = finder.castView(view, R.id.pl_wechat, "field 'pl_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_name, "field 'tv_wechat_name'");
    target.tv_wechat_name = finder.castView(view, R.id.tv_wechat_name, "field 'tv_wechat_name'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.btBecomeindustryPeople = null;
    target.etBecomeindustryName = null;
    target.tvBecomeindustryMoblie = null;
    target.etBecomeindustryDianname = null;
    target.etBecomeindustryAddress = null;
    target.etBecomeindustryPhone = null;
    target.tvBecomeindustryAddress = null;
    target.etBecomeindustryCompany = null;
    target.pl_wechat = null;
    target.tv_wechat_name = null;
  }
}
