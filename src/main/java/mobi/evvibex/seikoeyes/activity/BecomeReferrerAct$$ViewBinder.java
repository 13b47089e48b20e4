/*
 * Connects the referrer screen's layout to BecomeReferrerAct: bind looks up two image views and
 * two buttons by id and stores them in the activity's fields, and it sends clicks on both buttons
 * to the activity's shared onClick. unbind clears the same four fields. Every lookup is a required
 * one, so the layout must contain all four ids.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.commonlib.widget.CircleImageView;
import mobi.evvibex.seikoeyes.R;

public class BecomeReferrerAct$$ViewBinder<T extends BecomeReferrerAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.cvBecomepeopleFree = finder.castView(finder.<View>findRequiredView(source, R.id.cv_becomepeople_free, "field 'cvBecomepeopleFree'"), R.id.cv_becomepeople_free, "field 'cvBecomepeopleFree'");
        View view;
        // The button view is kept in a local so the same instance can be stored in the field and
        // also given the click listener; the description names both the field and the method, so a
        // lookup error reports both.
        view = finder.findRequiredView(source, R.id.bt_becomepeople_free, "field 'btBecomepeopleFree' and method 'onClick'");
        target.btBecomepeopleFree = finder.castView(view, R.id.bt_becomepeople_free, "field 'btBecomepeopleFree'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cvBecomepeopleIndustry = finder.castView(finder.<View>findRequiredView(source, R.id.cv_becomepeople_industry, "field 'cvBecomepeopleIndustry'"), R.id.cv_becomepeople_industry, "field 'cvBecomepeopleIndustry'");
        View view1;
        view1 = finder.findRequiredView(source, R.id.bt_becomepeople_industry, "field 'btBecomepeopleIndustry' and method 'onClick'");
        target.btBecomepeopleIndustry = finder.castView(view1, R.id.bt_becomepeople_industry, "field 'btBecomepeopleIndustry'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners stay attached to the views
        // themselves.
        target.cvBecomepeopleFree = null;
        target.btBecomepeopleFree = null;
        target.cvBecomepeopleIndustry = null;
        target.btBecomepeopleIndustry = null;
    }
}
