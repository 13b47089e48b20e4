/*
 * Connects the completion button of the success screen to WarrantyUpLoadSuccessAct: bind stores it
 * in bt_compelete and routes its clicks through a debouncing listener to target.onClick, and
 * unbind clears that field again.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class WarrantyUpLoadSuccessAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.WarrantyUpLoadSuccessAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_compelete, "field 'bt_compelete' and method 'onClick'");
        target.bt_compelete = finder.castView(view, R.id.bt_compelete, "field 'bt_compelete'");
        // The debouncing listener drops a click that follows another too closely, so one tap
        // cannot complete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.bt_compelete = null;
    }
}
