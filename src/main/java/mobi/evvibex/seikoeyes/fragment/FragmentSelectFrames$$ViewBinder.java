/*
 * Looks up the required frames grid by id, casts it into the fragment's lvSelectFrames field, and
 * clears that field again on unbind.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class FragmentSelectFrames$$ViewBinder<T extends FragmentSelectFrames> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_select_frames, "field 'lvSelectFrames'");
        target.lvSelectFrames = finder.castView(view, R.id.lv_select_frames, "field 'lvSelectFrames'");
    }

    @Override
    public void unbind(T target) {
        target.lvSelectFrames = null;
    }
}
