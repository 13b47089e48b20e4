/*
 * Binds the order voucher screen's views and click handling into an UpLoadOrderVoucherAct. bind
 * looks up each required view by id, casts it into the matching field of the target, and sends
 * taps on the agree button, the order image and the note text to the target's onClick. unbind
 * nulls the same five fields, so the target keeps no view references after it.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.LabelsView;

public class UpLoadOrderVoucherAct$$ViewBinder<T extends UpLoadOrderVoucherAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not in the layout; the quoted description names
        // the field, and the method where there is one, for that error message.
        target.labelsView = finder.castView((View) finder.findRequiredView(source, R.id.labelsView, "field 'labelsView'"), R.id.labelsView, "field 'labelsView'");
        View view = (View) finder.findRequiredView(source, R.id.bt_agree, "field 'bt_agree' and method 'onClick'");
        target.bt_agree = (Button) finder.castView(view, R.id.bt_agree, "field 'bt_agree'");
        // DebouncingOnClickListener ignores taps that come while an earlier one is still being
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_order_img, "field 'iv_order_img' and method 'onClick'");
        target.iv_order_img = (ImageView) finder.castView(view, R.id.iv_order_img, "field 'iv_order_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_integrals = finder.castView((View) finder.findRequiredView(source, R.id.tv_integrals, "field 'tv_integrals'"), R.id.tv_integrals, "field 'tv_integrals'");
        view = (View) finder.findRequiredView(source, R.id.tv_note, "field 'tv_note' and method 'onClick'");
        target.tv_note = (TextView) finder.castView(view, R.id.tv_note, "field 'tv_note'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.labelsView = null;
        target.bt_agree = null;
        target.iv_order_img = null;
        target.tv_integrals = null;
        target.tv_note = null;
    }
}
