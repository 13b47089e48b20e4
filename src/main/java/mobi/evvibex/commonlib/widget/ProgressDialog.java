/*
 * Modal loading dialog: a spinner with one line of text set by setMesage before show. It cannot be
 * dismissed by touching outside it.
 */
package mobi.evvibex.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends Dialog {

    private TextView tvMessage;

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.BLACK);
        tvMessage.setPadding(padding, 0, 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置提示文字
     */
    public void setMesage(String message) {
        tvMessage.setText(message);
    }
}
