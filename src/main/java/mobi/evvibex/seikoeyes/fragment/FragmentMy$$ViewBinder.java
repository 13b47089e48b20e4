/*
 * Connects FragmentMy to the views of its inflated layout. bind finds each required view by
 * resource id in the source, casts it to the type of the matching field and stores it on the
 * target; unbind later sets each of those 27 fields back to null. Fourteen of the views also get a
 * debounced click listener that hands the clicked View to the target's one onClick method, which
 * must branch on that View or its id. bind must run once the layout exists and before the fragment
 * reads these fields.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class FragmentMy$$ViewBinder<T extends FragmentMy> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for each id. findRequiredView throws on a missing id with the
   * quoted description naming the field, and castView fails the same way on a type mismatch.
   * Either failure ends binding at that point, leaving earlier fields set and later ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only needs to hold each view until its field and
    // any listener are set.
    View view;
    // The description names both field and method because this view is stored on the target and
    // also wired to onClick.
    view = finder.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onClick'");
    target.ivMyHead = finder.castView(view, R.id.iv_my_head, "field 'ivMyHead'");
    // DebouncingOnClickListener ignores further clicks through any such listener until the main
    // thread handles its next posted task, so a fast double tap runs onClick once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views whose description names only a field are stored but get no listener here.
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'");
    target.tvMyName = finder.castView(view, R.id.tv_my_name, "field 'tvMyName'");
    view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
    target.tvMyIntegral = finder.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'");
    view = finder.findRequiredView(source, R.id.tv_my_integralbtn, "field 'tvMyIntegralbtn' and method 'onClick'");
    target.tvMyIntegralbtn = finder.castView(view, R.id.tv_my_integralbtn, "field 'tvMyIntegralbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_mytry, "field 'llMyMytry' and method 'onClick'");
    target.llMyMytry = finder.castView(view, R.id.ll_my_mytry, "field 'llMyMytry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_mallorder, "field 'llMyMallorder' and method 'onClick'");
    target.llMyMallorder = finder.castView(view, R.id.ll_my_mallorder, "field 'llMyMallorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_pointsmall, "field 'llMyPointsmall' and method 'onClick'");
    target.llMyPointsmall = finder.castView(view, R.id.ll_my_pointsmall, "field 'llMyPointsmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_securityverification, "field 'llMySecurityverification' and method 'onClick'");
    target.llMySecurityverification = finder.castView(view, R.id.ll_my_securityverification, "field 'llMySecurityverification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivMySetting is stored with no click handling, while ivMyCode just after it is routed to
    // onClick.
    view = finder.findRequiredView(source, R.id.iv_my_setting, "field 'ivMySetting'");
    target.ivMySetting = finder.castView(view, R.id.iv_my_setting, "field 'ivMySetting'");
    view = finder.findRequiredView(source, R.id.iv_my_code, "field 'ivMyCode' and method 'onClick'");
    target.ivMyCode = finder.castView(view, R.id.iv_my_code, "field 'ivMyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recommenderState and tvRecommenderState come from two separate ids, so each refers to a
    // different view.
    view = finder.findRequiredView(source, R.id.recommender_state, "field 'recommenderState'");
    target.recommenderState = finder.castView(view, R.id.recommender_state, "field 'recommenderState'");
    view = finder.findRequiredView(source, R.id.icon_huangguan, "field 'iconHuangguan'");
    target.iconHuangguan = finder.castView(view, R.id.icon_huangguan, "field 'iconHuangguan'");
    view = finder.findRequiredView(source, R.id.ll_my_people, "field 'llMyPeople' and method 'onClick'");
    target.llMyPeople = finder.castView(view, R.id.ll_my_people, "field 'llMyPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_find, "field 'llMyFind' and method 'onClick'");
    target.llMyFind = finder.castView(view, R.id.ll_my_find, "field 'llMyFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_sao, "field 'ivMySao' and method 'onClick'");
    target.ivMySao = finder.castView(view, R.id.iv_my_sao, "field 'ivMySao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_toview, "field 'llMyToview' and method 'onClick'");
    target.llMyToview = finder.castView(view, R.id.ll_my_toview, "field 'llMyToview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fm_headbg, "field 'ivFmHeadbg'");
    target.ivFmHeadbg = finder.castView(view, R.id.iv_fm_headbg, "field 'ivFmHeadbg'");
    view = finder.findRequiredView(source, R.id.tv_recommender_state, "field 'tvRecommenderState'");
    target.tvRecommenderState = finder.castView(view, R.id.tv_recommender_state, "field 'tvRecommenderState'");
    view = finder.findRequiredView(source, R.id.v_my_toview, "field 'vMyToview'");
    target.vMyToview = finder.castView(view, R.id.v_my_toview, "field 'vMyToview'");
    view = finder.findRequiredView(source, R.id.v_my_mytry, "field 'vMyMytry'");
    target.vMyMytry = finder.castView(view, R.id.v_my_mytry, "field 'vMyMytry'");
    // bt_loginout uses the same onClick as every other clickable view here, so onClick alone
    // decides what a tap on it does.
    view = finder.findRequiredView(source, R.id.bt_loginout, "field 'bt_loginout' and method 'onClick'");
    target.bt_loginout = finder.castView(view, R.id.bt_loginout, "field 'bt_loginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_sex, "field 'ivMySex'");
    target.ivMySex = finder.castView(view, R.id.iv_my_sex, "field 'ivMySex'");
    view = finder.findRequiredView(source, R.id.sf_my, "field 'sfMy'");
    target.sfMy = finder.castView(view, R.id.sf_my, "field 'sfMy'");
    // The id is ll_my_mysales but the field is llMysales; error messages report the field name.
    view = finder.findRequiredView(source, R.id.ll_my_mysales, "field 'llMysales' and method 'onClick'");
    target.llMysales = finder.castView(view, R.id.ll_my_mysales, "field 'llMysales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id pl_line is bound to the field pLine.
    view = finder.findRequiredView(source, R.id.pl_line, "field 'pLine'");
    target.pLine = finder.castView(view, R.id.pl_line, "field 'pLine'");
    view = finder.findRequiredView(source, R.id.ll_my_mywarranty, "field 'llMywarranty' and method 'onClick'");
    target.llMywarranty = finder.castView(view, R.id.ll_my_mywarranty, "field 'llMywarranty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last view bound; if this lookup fails, every earlier field is already set.
    view = finder.findRequiredView(source, R.id.tv_my_level, "field 'tvMyLevel'");
    target.tvMyLevel = finder.castView(view, R.id.tv_my_level, "field 'tvMyLevel'");
  }

  /**
   * Sets the 27 fields to null in the order bind assigned them. It only clears the fragment's
   * references and leaves the views alone, so any later read of these fields by the target gets
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivMyHead = null;
    target.tvMyName = null;
    target.tvMyIntegral = null;
    target.tvMyIntegralbtn = null;
    target.llMyMytry = null;
    target.llMyMallorder = null;
    target.llMyPointsmall = null;
    target.llMySecurityverification = null;
    target.ivMySetting = null;
    target.ivMyCode = null;
    target.recommenderState = null;
    target.iconHuangguan = null;
    target.llMyPeople = null;
    target.llMyFind = null;
    target.ivMySao = null;
    target.llMyToview = null;
    target.ivFmHeadbg = null;
    target.tvRecommenderState = null;
    target.vMyToview = null;
    target.vMyMytry = null;
    target.bt_loginout = null;
    target.ivMySex = null;
    target.sfMy = null;
    target.llMysales = null;
    target.pLine = null;
    target.llMywarranty = null;
    target.tvMyLevel = null;
  }
}
