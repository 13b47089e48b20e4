/*
 * Binds the big_img view of a ProofAct's layout to its bigImg field during ButterKnife binding,
 * and clears that field on unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.TouchImageView;

public class ProofAct$$ViewBinder<T extends ProofAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description in its message if the layout
        // has no big_img view.
        view = finder.findRequiredView(source, R.id.big_img, "field 'bigImg'");
        target.bigImg = finder.castView(view, R.id.big_img, "field 'bigImg'");
    }

    @Override public void unbind(T target) {
        target.bigImg = null;
    }
}
