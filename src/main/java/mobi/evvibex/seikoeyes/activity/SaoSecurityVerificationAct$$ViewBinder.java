/*
 * Connects the fields and click handler of SaoSecurityVerificationAct to its layout. bind looks
 * each id up in source, casts the view to the field's type and stores it. For the four clickable
 * views it also installs a debouncing listener that forwards to activity.onClick, where the view
 * id selects the branch. unbind nulls every field so the activity stops holding the views. bind
 * has to run after the layout is set, because a required id that is absent fails the lookup.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentRelativeLayout;

import mobi.evvibex.seikoeyes.R;

public class SaoSecurityVerificationAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.SaoSecurityVerificationAct>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T activity, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is not in the layout,
        // which points straight at the broken binding.
        view = finder.findRequiredView(source, R.id.tv_saosecurityverification_code, "field 'tvSaosecurityverificationCode'");
        activity.tvSaosecurityverificationCode = finder.castView(view, R.id.tv_saosecurityverification_code, "field 'tvSaosecurityverificationCode'");
        // The description mentions both the field and onClick because this view feeds the field
        // and the click handler.
        view = finder.findRequiredView(source, R.id.ll_saosecurityverification_again, "field 'llSaosecurityverificationAgain' and method 'onClick'");
        activity.llSaosecurityverificationAgain = finder.castView(view, R.id.ll_saosecurityverification_again, "field 'llSaosecurityverificationAgain'");
        // The debouncing listener drops a repeated tap that arrives before the previous one is
        // handled, so a double tap cannot start the scanner twice. The view itself is passed on,
        // and onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_saosecurityverification_again, "field 'btSaosecurityverificationAgain' and method 'onClick'");
        activity.btSaosecurityverificationAgain = finder.castView(view, R.id.bt_saosecurityverification_again, "field 'btSaosecurityverificationAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_saosecurityverification_again, "field 'ivSaosecurityverificationAgain' and method 'onClick'");
        activity.ivSaosecurityverificationAgain = finder.castView(view, R.id.iv_saosecurityverification_again, "field 'ivSaosecurityverificationAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // The result image and text get no listener, since they are only written by the checkCode
        // callback.
        view = finder.findRequiredView(source, R.id.iv_saosecurityverification_content, "field 'ivSaosecurityverificationContent'");
        activity.ivSaosecurityverificationContent = finder.castView(view, R.id.iv_saosecurityverification_content, "field 'ivSaosecurityverificationContent'");
        view = finder.findRequiredView(source, R.id.tv_saosecurityverification_content, "field 'tvSaosecurityverificationContent'");
        activity.tvSaosecurityverificationContent = finder.castView(view, R.id.tv_saosecurityverification_content, "field 'tvSaosecurityverificationContent'");
        // The out button uses the same forwarding pattern; onClick sends its broadcast and
        // finishes.
        view = finder.findRequiredView(source, R.id.bt_saosecurityverification_out, "field 'btSaosecurityverificationOut' and method 'onClick'");
        activity.btSaosecurityverificationOut = finder.castView(view, R.id.bt_saosecurityverification_out, "field 'btSaosecurityverificationOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T activity) {
        // All seven fields are cleared, matching every assignment in bind.
        activity.tvSaosecurityverificationCode = null;
        activity.llSaosecurityverificationAgain = null;
        activity.btSaosecurityverificationAgain = null;
        activity.ivSaosecurityverificationAgain = null;
        activity.ivSaosecurityverificationContent = null;
        activity.tvSaosecurityverificationContent = null;
        activity.btSaosecurityverificationOut = null;
    }
}
