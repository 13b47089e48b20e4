/*
 * Loading dialog showing a circular progress spinner (layout dialog_custom), in the theme the
 * caller passes (R.style.CustomDialog). Touching outside does not close it.
 */
package mobi.evvibex.seikoeyes.widget;

import android.app.Dialog;
import android.content.Context;

import mobi.evvibex.seikoeyes.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
    }
}
