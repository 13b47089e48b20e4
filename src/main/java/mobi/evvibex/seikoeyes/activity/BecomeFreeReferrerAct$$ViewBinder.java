/*
 * ButterKnife binder that finds the two views of the free-referrer screen, stores them in the
 * activity's fields and sends submit-button clicks to the activity's onClick; unbind clears those
 * fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class BecomeFreeReferrerAct$$ViewBinder<T extends BecomeFreeReferrerAct> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_free_content, "field 'tvFreeContent'");
        target.tvFreeContent = finder.castView(view, R.id.tv_free_content, "field 'tvFreeContent'");
        // findRequiredView throws if the layout lacks this id, so a renamed view id fails at bind
        // time rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.bt_free_submit, "field 'btFreeSubmit' and method 'onClick'");
        target.btFreeSubmit = finder.castView(view, R.id.bt_free_submit, "field 'btFreeSubmit'");
        // The debouncing listener ignores clicks that arrive in quick succession, which keeps a
        // double tap from sending the referral request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvFreeContent = null;
        target.btFreeSubmit = null;
    }
}
