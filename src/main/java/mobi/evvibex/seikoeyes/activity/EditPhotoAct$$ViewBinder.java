/*
 * Connects the crop layout to EditPhotoAct by storing the zoomable image view and two
 * LinearLayouts in the activity's fields. unbind sets all three fields back to null. Each lookup
 * is required, so the layout must contain every one of these ids.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.ZoomImageViews;

public class EditPhotoAct$$ViewBinder<T extends EditPhotoAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivEditphoto = finder.castView(finder.<View>findRequiredView(source, R.id.iv_editphoto, "field 'ivEditphoto'"), R.id.iv_editphoto, "field 'ivEditphoto'");
        target.llRing1 = finder.castView(finder.<View>findRequiredView(source, R.id.ll_ring1, "field 'llRing1'"), R.id.ll_ring1, "field 'llRing1'");
        target.llRing2 = finder.castView(finder.<View>findRequiredView(source, R.id.ll_ring2, "field 'llRing2'"), R.id.ll_ring2, "field 'llRing2'");
    }

    @Override
    public void unbind(T target) {
        target.ivEditphoto = null;
        target.llRing1 = null;
        target.llRing2 = null;
    }
}
