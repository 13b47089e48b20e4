/*
 * Connects three views of the warranty upload layout to a WarrantyUpLoadAct. bind looks each view
 * up by id, stores it in the matching field and sends its clicks through a debouncing listener to
 * target.onClick, so one switch handles the image, the agree button and the proof link. unbind
 * nulls the same three fields so the activity keeps no view references after teardown.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class WarrantyUpLoadAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.WarrantyUpLoadAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent from the layout,
        // and the description string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.iv_warranty_img, "field 'imageView' and method 'onClick'");
        target.imageView = finder.castView(view, R.id.iv_warranty_img, "field 'imageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_agree, "field 'bt_agree' and method 'onClick'");
        target.bt_agree = finder.castView(view, R.id.bt_agree, "field 'bt_agree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_proof, "field 'tv_proof' and method 'onClick'");
        target.tv_proof = finder.castView(view, R.id.tv_proof, "field 'tv_proof'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.bt_agree = null;
        target.tv_proof = null;
    }
}
