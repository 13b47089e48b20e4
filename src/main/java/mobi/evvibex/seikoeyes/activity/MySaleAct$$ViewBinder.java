/*
 * Connects the views of the sale-list screen to fields of a MySaleAct and routes their clicks back
 * to it, using ButterKnife's ViewBinder contract. bind looks up each view by resource id in the
 * given source, casts it to the type of the matching field and stores it, and for clickable rows
 * and buttons attaches a debouncing listener that forwards to the activity's single onClick
 * method. unbind later clears every field that bind set. bind has to run after the layout holding
 * these ids is in place, or the first required lookup fails and no later field is set.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.commonlib.widget.IndeterminateProgressBar;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.refreshview.CustomRefreshView;
import mobi.evvibex.seikoeyes.widget.LabelsView;

/**
 * Generic over T so that the same binder also serves subclasses of MySaleAct; every field it
 * writes must therefore be visible to this package, which is why the target's fields are assigned
 * directly instead of through setters.
 */
public class MySaleAct$$ViewBinder<T extends  MySaleAct> implements  ButterKnife.ViewBinder<T> {
    /**
     * Runs top to bottom, one lookup per id; the order of the groups does not matter because each
     * lookup is independent, but a missing or wrongly typed view stops binding at that point and
     * leaves the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // lookup replaces it.
        View view;
        //场景
        view = finder.findRequiredView(source, R.id.tv_mytry_home_scenes, "field 'tvMytryHomeScenes'");
        // castView infers its return type from the field being assigned, so the same call yields a
        // TextView, ImageView or layout as needed and throws if the view found is of another type.
        target.tvMytryHomeScenes = finder.castView(view, R.id.tv_mytry_home_scenes, "field 'tvMytryHomeScenes'");

        view = finder.findRequiredView(source, R.id.iv_mytry_home_scenes, "field 'ivMytryHomeScenes'");
        target.ivMytryHomeScenes = finder.castView(view, R.id.iv_mytry_home_scenes, "field 'ivMytryHomeScenes'");

        // The description names both the field and onClick so that a missing view reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.ll_mytry_home_scenes, "field 'llMytryHomeScenes' and method 'onClick'");
        target.llMytryHomeScenes = finder.castView(view, R.id.ll_mytry_home_scenes, "field 'llMytryHomeScenes'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on a row
        // triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binder forwards to this same method, so onClick has
                // to tell the rows and buttons apart by the view passed in, for example by its id.
                target.onClick(v);
            }
        });

        //状态
        view = finder.findRequiredView(source, R.id.tv_mytry_home_status, "field 'tvMytryHomeStatus'");
        target.tvMytryHomeStatus = finder.castView(view, R.id.tv_mytry_home_status, "field 'tvMytryHomeStatus'");

        view = finder.findRequiredView(source, R.id.iv_mytry_home_status, "field 'ivMytryHomeStatus'");
        target.ivMytryHomeStatus = finder.castView(view, R.id.iv_mytry_home_status, "field 'ivMytryHomeStatus'");

        view = finder.findRequiredView(source, R.id.ll_mytry_home_status, "field 'llMytryHomeStatus' and method 'onClick'");
        target.llMytryHomeStatus = finder.castView(view, R.id.ll_mytry_home_status, "field 'llMytryHomeStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //时间
        view = finder.findRequiredView(source, R.id.tv_mytry_home_time, "field 'tvMytryHomeTime'");
        target.tvMytryHomeTime = finder.castView(view, R.id.tv_mytry_home_time, "field 'tvMytryHomeTime'");

        view = finder.findRequiredView(source, R.id.iv_mytry_home_time, "field 'ivMytryHomeTime'");
        target.ivMytryHomeTime = finder.castView(view, R.id.iv_mytry_home_time, "field 'ivMytryHomeTime'");

        view = finder.findRequiredView(source, R.id.ll_mytry_home_time, "field 'llMytryHomeTime' and method 'onClick'");
        target.llMytryHomeTime = finder.castView(view, R.id.ll_mytry_home_time, "field 'llMytryHomeTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //myTryview
        view = finder.findRequiredView(source, R.id.lv_mytry, "field 'lvMytry'");
        target.lvMytry = finder.castView(view, R.id.lv_mytry, "field 'lvMytry'");

        //场景分类
        //所有场景
        view = finder.findRequiredView(source, R.id.tv_mytry_scenes_all, "field 'tvMytryScenesAll'");
        target.tvMytryScenesAll = finder.castView(view, R.id.tv_mytry_scenes_all, "field 'tvMytryScenesAll'");

        view = finder.findRequiredView(source, R.id.iv_mytry_scenes_all, "field 'ivMytryScenesAll'");
        target.ivMytryScenesAll = finder.castView(view, R.id.iv_mytry_scenes_all, "field 'ivMytryScenesAll'");

        view = finder.findRequiredView(source, R.id.ll_mytry_scenes_all, "field 'llMytryScenesAll' and method 'onClick'");
        target.llMytryScenesAll = finder.castView(view, R.id.ll_mytry_scenes_all, "field 'llMytryScenesAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //户外
        view = finder.findRequiredView(source, R.id.tv_mytry_scenes_outdoor, "field 'tvMytryScenesOutdoor'");
        target.tvMytryScenesOutdoor = finder.castView(view, R.id.tv_mytry_scenes_outdoor, "field 'tvMytryScenesOutdoor'");

        view = finder.findRequiredView(source, R.id.iv_mytry_scenes_outdoor, "field 'ivMytryScenesOutdoor'");
        target.ivMytryScenesOutdoor = finder.castView(view, R.id.iv_mytry_scenes_outdoor, "field 'ivMytryScenesOutdoor'");

        view = finder.findRequiredView(source, R.id.ll_mytry_scenes_outdoor, "field 'llMytryScenesOutdoor' and method 'onClick'");
        target.llMytryScenesOutdoor = finder.castView(view, R.id.ll_mytry_scenes_outdoor, "field 'llMytryScenesOutdoor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //居家
        view = finder.findRequiredView(source, R.id.tv_mytry_scenes_home, "field 'tvMytryScenesHome'");
        target.tvMytryScenesHome = finder.castView(view, R.id.tv_mytry_scenes_home, "field 'tvMytryScenesHome'");

        view = finder.findRequiredView(source, R.id.iv_mytry_scenes_home, "field 'ivMytryScenesHome'");
        target.ivMytryScenesHome = finder.castView(view, R.id.iv_mytry_scenes_home, "field 'ivMytryScenesHome'");

        view = finder.findRequiredView(source, R.id.ll_mytry_scenes_home, "field 'llMytryScenesHome' and method 'onClick'");
        target.llMytryScenesHome = finder.castView(view, R.id.ll_mytry_scenes_home, "field 'llMytryScenesHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //办公
        view = finder.findRequiredView(source, R.id.tv_mytry_scenes_office, "field 'tvMytryScenesOffice'");
        target.tvMytryScenesOffice = finder.castView(view, R.id.tv_mytry_scenes_office, "field 'tvMytryScenesOffice'");

        view = finder.findRequiredView(source, R.id.iv_mytry_scenes_office, "field 'ivMytryScenesOffice'");
        target.ivMytryScenesOffice = finder.castView(view, R.id.iv_mytry_scenes_office, "field 'ivMytryScenesOffice'");

        view = finder.findRequiredView(source, R.id.ll_mytry_scenes_office, "field 'llMytryScenesOffice' and method 'onClick'");
        target.llMytryScenesOffice = finder.castView(view, R.id.ll_mytry_scenes_office, "field 'llMytryScenesOffice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //场景div
        view = finder.findRequiredView(source, R.id.ll_mytry_scenes, "field 'llMytryScenes'");
        target.llMytryScenes = finder.castView(view, R.id.ll_mytry_scenes, "field 'llMytryScenes'");

        //场景状态选择

        //所有
        view = finder.findRequiredView(source, R.id.tv_mytry_status_all, "field 'tvMytryStatusAll'");
        target.tvMytryStatusAll = finder.castView(view, R.id.tv_mytry_status_all, "field 'tvMytryStatusAll'");

        view = finder.findRequiredView(source, R.id.iv_mytry_status_all, "field 'ivMytryStatusAll'");
        target.ivMytryStatusAll = finder.castView(view, R.id.iv_mytry_status_all, "field 'ivMytryStatusAll'");

        view = finder.findRequiredView(source, R.id.ll_mytry_status_all, "field 'llMytryStatusAll' and method 'onClick'");
        target.llMytryStatusAll = finder.castView(view, R.id.ll_mytry_status_all, "field 'llMytryStatusAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //已下单
        view = finder.findRequiredView(source, R.id.tv_mytry_status_orderform, "field 'tvMytryStatusOrderform'");
        target.tvMytryStatusOrderform = finder.castView(view, R.id.tv_mytry_status_orderform, "field 'tvMytryStatusOrderform'");

        view = finder.findRequiredView(source, R.id.iv_mytry_status_orderform, "field 'ivMytryStatusOrderform'");
        target.ivMytryStatusOrderform = finder.castView(view, R.id.iv_mytry_status_orderform, "field 'ivMytryStatusOrderform'");

        view = finder.findRequiredView(source, R.id.ll_mytry_status_orderform, "field 'llMytryStatusOrderform' and method 'onClick'");
        target.llMytryStatusOrderform = finder.castView(view, R.id.ll_mytry_status_orderform, "field 'llMytryStatusOrderform'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //没有下单
        view = finder.findRequiredView(source, R.id.tv_mytry_status_noorderform, "field 'tvMytryStatusNoorderform'");
        target.tvMytryStatusNoorderform = finder.castView(view, R.id.tv_mytry_status_noorderform, "field 'tvMytryStatusNoorderform'");

        view = finder.findRequiredView(source, R.id.iv_mytry_status_noorderform, "field 'ivMytryStatusNoorderform'");
        target.ivMytryStatusNoorderform = finder.castView(view, R.id.iv_mytry_status_noorderform, "field 'ivMytryStatusNoorderform'");

        view = finder.findRequiredView(source, R.id.ll_mytry_status_noorderform, "field 'llMytryStatusNoorderform' and method 'onClick'");
        target.llMytryStatusNoorderform = finder.castView(view, R.id.ll_mytry_status_noorderform, "field 'llMytryStatusNoorderform'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Container for the status options, bound like the scenes container so the group can be
        // toggled as a unit.
        view = finder.findRequiredView(source, R.id.ll_mytry_status, "field 'llMytryStatus'");
        target.llMytryStatus = finder.castView(view, R.id.ll_mytry_status, "field 'llMytryStatus'");

        // tryv1 and tryv2 are stored as plain views with no cast, so their fields accept any View;
        // they still forward clicks to onClick.
        view = finder.findRequiredView(source, R.id.tryv1, "field 'tryv1' and method 'onClick'");
        target.tryv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tryv2, "field 'tryv2' and method 'onClick'");
        target.tryv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //确认按钮
        view = finder.findRequiredView(source, R.id.bt_mytry_submit, "field 'btMytrySubmit' and method 'onClick'");
        target.btMytrySubmit = finder.castView(view, R.id.bt_mytry_submit, "field 'btMytrySubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //无消息的内容
        view = finder.findRequiredView(source, R.id.ll_mytry_nomsg, "field 'llMytryNomsg'");
        target.llMytryNomsg = finder.castView(view, R.id.ll_mytry_nomsg, "field 'llMytryNomsg'");

        //progressbar
        view = finder.findRequiredView(source, R.id.pro_progressbar, "field 'proProgressbar'");
        target.proProgressbar = finder.castView(view, R.id.pro_progressbar, "field 'proProgressbar'");

        view = finder.findRequiredView(source, R.id.pro_message, "field 'proMessage'");
        target.proMessage = finder.castView(view, R.id.pro_message, "field 'proMessage'");

        view = finder.findRequiredView(source, R.id.ll_pro, "field 'llPro'");
        target.llPro = finder.castView(view, R.id.ll_pro, "field 'llPro'");

        //验证中
        view = finder.findRequiredView(source, R.id.tv_mytry_status_checking, "field 'tvMytryStatusChecking'");
        target.tvMytryStatusChecking = finder.castView(view, R.id.tv_mytry_status_checking, "field 'tvMytryStatusChecking'");

        view = finder.findRequiredView(source, R.id.iv_mytry_status_checking, "field 'ivMytryStatusChecking'");
        target.ivMytryStatusChecking = finder.castView(view, R.id.iv_mytry_status_checking, "field 'ivMytryStatusChecking'");

        view = finder.findRequiredView(source, R.id.ll_mytry_status_checking, "field 'llMytryStatusChecking' and method 'onClick'");
        target.llMytryStatusChecking = finder.castView(view, R.id.ll_mytry_status_checking, "field 'llMytryStatusChecking'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // 标签
        view = finder.findRequiredView(source, R.id.labelsView, "field 'labelsView'");
        target.labelsView = finder.castView(view, R.id.labelsView, "field 'labelsView'");

        //开始时间选择器
        view = finder.findRequiredView(source, R.id.ll_mysale_start_time, "field 'll_mysale_start_time' and method 'onClick'");
        target.ll_mysale_start_time = finder.castView(view, R.id.ll_mysale_start_time, "field 'll_mysale_start_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //结束时间
        view = finder.findRequiredView(source, R.id.ll_mysale_end_time, "field 'll_mysale_end_time' and method 'onClick'");
        target.ll_mysale_end_time = finder.castView(view, R.id.ll_mysale_end_time, "field 'll_mysale_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        //时间选择
        view = finder.findRequiredView(source, R.id.tv_mysale_start_time, "field 'tv_mysale_start_time'");
        target.tv_mysale_start_time = finder.castView(view, R.id.tv_mysale_start_time, "field 'tv_mysale_start_time'");

        view = finder.findRequiredView(source, R.id.tv_mysale_end_time, "field 'tv_mysale_end_time'");
        target.tv_mysale_end_time = finder.castView(view, R.id.tv_mysale_end_time, "field 'tv_mysale_end_time'");

        // 时间选择的父布局
        view = finder.findRequiredView(source, R.id.ll_mytry_time, "field 'll_mytry_time'");
        target.ll_mytry_time = finder.castView(view, R.id.ll_mytry_time, "field 'll_mytry_time'");


        //确定按钮
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = finder.castView(view, R.id.bt_ok, "field 'bt_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the activity's references to the bound views by setting every field written in bind
     * back to null, so the fields must not be read after this call until bind runs again.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the order they were bound; the click listeners set in bind stay
        // attached to the views themselves.
        target.tvMytryHomeScenes = null;
        target.ivMytryHomeScenes = null;
        target.llMytryHomeScenes = null;
        target.tvMytryHomeStatus = null;
        target.ivMytryHomeStatus = null;
        target.llMytryHomeStatus = null;
        target.tvMytryHomeTime = null;
        target.ivMytryHomeTime = null;
        target.llMytryHomeTime = null;
        target.lvMytry = null;
        target.tvMytryScenesAll = null;
        target.ivMytryScenesAll = null;
        target.llMytryScenesAll = null;
        target.tvMytryScenesOutdoor = null;
        target.ivMytryScenesOutdoor = null;
        target.llMytryScenesOutdoor = null;
        target.tvMytryScenesHome = null;
        target.ivMytryScenesHome = null;
        target.llMytryScenesHome = null;
        target.tvMytryScenesOffice = null;
        target.ivMytryScenesOffice = null;
        target.llMytryScenesOffice = null;
        target.llMytryScenes = null;
        target.tvMytryStatusAll = null;
        target.ivMytryStatusAll = null;
        target.llMytryStatusAll = null;
        target.tvMytryStatusOrderform = null;
        target.ivMytryStatusOrderform = null;
        target.llMytryStatusOrderform = null;
        target.tvMytryStatusNoorderform = null;
        target.ivMytryStatusNoorderform = null;
        target.llMytryStatusNoorderform = null;
        target.llMytryStatus = null;
        target.tryv1 = null;
        target.tryv2 = null;
        target.btMytrySubmit = null;
        target.llMytryNomsg = null;
        target.proProgressbar = null;
        target.proMessage = null;
        target.llPro = null;
        target.tvMytryStatusChecking = null;
        target.ivMytryStatusChecking = null;
        target.llMytryStatusChecking = null;
        target.labelsView = null;
        target.ll_mysale_start_time = null;
        target.ll_mysale_end_time = null;
        target.tv_mysale_start_time = null;
        target.tv_mysale_end_time = null;
        target.ll_mytry_time = null;
        target.bt_ok = null;
    }
}
