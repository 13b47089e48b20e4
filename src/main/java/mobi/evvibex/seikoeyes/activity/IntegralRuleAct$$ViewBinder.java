/*
 * Assigns the two views of an IntegralRuleAct to its fields by resource id on bind, and nulls both
 * fields on unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class IntegralRuleAct$$ViewBinder<T extends IntegralRuleAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail with the quoted field description, and castView
    // casts the found view to the field's type.
    target.tvIntegralrule = finder.castView((View) finder.findRequiredView(source, R.id.tv_integralrule, "field 'tvIntegralrule'"), R.id.tv_integralrule, "field 'tvIntegralrule'");
    target.lvIntergraldrule = finder.castView((View) finder.findRequiredView(source, R.id.lv_intergraldrule, "field 'lvIntergraldrule'"), R.id.lv_intergraldrule, "field 'lvIntergraldrule'");
  }

  @Override
  public void unbind(T target) {
    target.tvIntegralrule = null;
    target.lvIntergraldrule = null;
  }
}
