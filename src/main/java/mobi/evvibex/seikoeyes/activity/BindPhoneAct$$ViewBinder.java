/*
 * Connects the phone-bind result layout to BindPhoneAct by storing the required text view and
 * button in the activity's fields; unbind sets both fields back to null. No listeners are attached
 * here, because the button's click handler is set by the activity itself.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class BindPhoneAct$$ViewBinder<T extends BindPhoneAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvBindphone = finder.castView(finder.<View>findRequiredView(source, R.id.tv_bindphone, "field 'tvBindphone'"), R.id.tv_bindphone, "field 'tvBindphone'");
        target.btBindphone = finder.castView(finder.<View>findRequiredView(source, R.id.bt_bindphone, "field 'btBindphone'"), R.id.bt_bindphone, "field 'btBindphone'");
    }

    @Override
    public void unbind(T target) {
        target.tvBindphone = null;
        target.btBindphone = null;
    }
}
