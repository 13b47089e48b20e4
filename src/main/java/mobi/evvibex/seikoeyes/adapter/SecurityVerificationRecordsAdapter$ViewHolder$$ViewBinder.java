/*
 * Fills the seven view fields of a SecurityVerificationRecordsAdapter.ViewHolder from one record
 * row, and nulls them again in unbind. Each view is found by resource id and cast to the field's
 * declared type. A missing id or a mismatched type throws, with the quoted field name in the
 * message.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

/**
 * T may be the holder or a subclass of it; only ViewHolder's own fields are touched.
 */
public class SecurityVerificationRecordsAdapter$ViewHolder$$ViewBinder<T extends SecurityVerificationRecordsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind in the holder's constructor, so it runs once per inflated
     * row, not on each getView.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_saosecurityverification_time, "field 'tvSaosecurityverificationTime'");
        target.tvSaosecurityverificationTime = finder.castView(view, R.id.tv_saosecurityverification_time, "field 'tvSaosecurityverificationTime'");
        view = finder.findRequiredView(source, R.id.tv_saosecurityverification_times, "field 'tvSaosecurityverificationTimes'");
        target.tvSaosecurityverificationTimes = finder.castView(view, R.id.tv_saosecurityverification_times, "field 'tvSaosecurityverificationTimes'");
        view = finder.findRequiredView(source, R.id.tv_saosecurityverification_stats, "field 'tvSaosecurityverificationStats'");
        target.tvSaosecurityverificationStats = finder.castView(view, R.id.tv_saosecurityverification_stats, "field 'tvSaosecurityverificationStats'");
        // The status icon is the one ImageView here; getView swaps its image resource per result
        // code.
        view = finder.findRequiredView(source, R.id.iv_saosecurityverification_stats, "field 'ivSaosecurityverificationStats'");
        target.ivSaosecurityverificationStats = finder.castView(view, R.id.iv_saosecurityverification_stats, "field 'ivSaosecurityverificationStats'");
        view = finder.findRequiredView(source, R.id.tv_saosecurityverification_reason, "field 'tvSaosecurityverificationReason'");
        target.tvSaosecurityverificationReason = finder.castView(view, R.id.tv_saosecurityverification_reason, "field 'tvSaosecurityverificationReason'");
        view = finder.findRequiredView(source, R.id.tv_saosecurityverification_content, "field 'tvSaosecurityverificationContent'");
        target.tvSaosecurityverificationContent = finder.castView(view, R.id.tv_saosecurityverification_content, "field 'tvSaosecurityverificationContent'");
        // itmeLayout is cast to LinearLayout, so the element with that id must be a LinearLayout
        // or a subclass.
        view = finder.findRequiredView(source, R.id.itme_layout, "field 'itmeLayout'");
        target.itmeLayout = finder.castView(view, R.id.itme_layout, "field 'itmeLayout'");
    }

    /**
     * Releases each reference set in bind, so the holder no longer keeps the row's views alive.
     */
    @Override
    public void unbind(T target) {
        target.tvSaosecurityverificationTime = null;
        target.tvSaosecurityverificationTimes = null;
        target.tvSaosecurityverificationStats = null;
        target.ivSaosecurityverificationStats = null;
        target.tvSaosecurityverificationReason = null;
        target.tvSaosecurityverificationContent = null;
        target.itmeLayout = null;
    }
}
