/*
 * Connects the three view fields of SecurityVerificationRecordsAct to its layout and clears them
 * in unbind. None of the views gets a click listener; the activity adds the scroll listener
 * itself. Each lookup fails with the quoted field description if its id is missing.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class SecurityVerificationRecordsAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.SecurityVerificationRecordsAct>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T activity, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_records, "field 'lvRecords'");
        activity.lvRecords = finder.castView(view, R.id.lv_records, "field 'lvRecords'");
        view = finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
        activity.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
        view = finder.findRequiredView(source, R.id.ll_times, "field 'llTimes'");
        activity.llTimes = finder.castView(view, R.id.ll_times, "field 'llTimes'");
    }

    /**
     * Clearing the fields releases the views, so the activity must not touch them after unbind.
     */
    @Override
    public void unbind(T activity) {
        activity.lvRecords = null;
        activity.tvTimes = null;
        activity.llTimes = null;
    }
}
