/*
 * Wires the recommend-lens fragment's views by looking up each required view id in the source,
 * casting it and storing it in the matching target field. The indoor tab, the outdoor tab and the
 * more-lenses row also get debounced click listeners that forward to the target's onClick, so
 * FragmentRecommendLens handles all three clicks in one switch. bind must run before the fragment
 * touches any bound field. unbind clears the same eight fields so the fragment drops its view
 * references when its view is destroyed.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;

public class FragmentRecommendLens$$ViewBinder<T extends FragmentRecommendLens> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each lookup's result is only needed until
        // its field is set and its listener is attached.
        View view;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // missing any of these ids breaks binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_lens_top, "field 'ivLensTop'");
        target.ivLensTop = finder.castView(view, R.id.iv_lens_top, "field 'ivLensTop'");
        view = finder.findRequiredView(source, R.id.tv_lens_indoor, "field 'tvLensIndoor' and method 'onClick'");
        target.tvLensIndoor = finder.castView(view, R.id.tv_lens_indoor, "field 'tvLensIndoor'");
        // The debouncing listener drops rapid repeat taps, so a double tap cannot start the lens
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_lens_outdoor, "field 'tvLensOutdoor' and method 'onClick'");
        target.tvLensOutdoor = finder.castView(view, R.id.tv_lens_outdoor, "field 'tvLensOutdoor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_select_morelens, "field 'llSelectMorelens' and method 'onClick'");
        target.llSelectMorelens = finder.castView(view, R.id.ll_select_morelens, "field 'llSelectMorelens'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The indoor row is bound without a listener; the fragment only toggles its visibility.
        view = finder.findRequiredView(source, R.id.ll_lens_indoor, "field 'llLensIndoor'");
        target.llLensIndoor = finder.castView(view, R.id.ll_lens_indoor, "field 'llLensIndoor'");
        view = finder.findRequiredView(source, R.id.ll_recommend_selectlens, "field 'llRecommendSelectlens'");
        target.llRecommendSelectlens = finder.castView(view, R.id.ll_recommend_selectlens, "field 'llRecommendSelectlens'");
        view = finder.findRequiredView(source, R.id.hs_scrollview, "field 'hsScrollview'");
        target.hsScrollview = finder.castView(view, R.id.hs_scrollview, "field 'hsScrollview'");
        view = finder.findRequiredView(source, R.id.dynamicGlass, "field 'dynamicGlass'");
        target.dynamicGlass = finder.castView(view, R.id.dynamicGlass, "field 'dynamicGlass'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind; a field added to bind must also be cleared here.
        target.ivLensTop = null;
        target.tvLensIndoor = null;
        target.tvLensOutdoor = null;
        target.llSelectMorelens = null;
        target.llLensIndoor = null;
        target.llRecommendSelectlens = null;
        target.hsScrollview = null;
        target.dynamicGlass = null;
    }
}
