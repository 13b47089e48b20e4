/*
 * A countdown shown in a TextView: on every tick the view shows the whole seconds left followed by
 * the given text (3100 ms with 1000 ms ticks shows 3, 2, 1; a last tick under one second changes
 * nothing). When the time is up the view shows the text alone.
 */
package mobi.evvibex.seikoeyes.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountTimer extends CountDownTimer {

    private final TextView textView;
    private final String text;

    /**
     * @param millisInFuture    length of the countdown
     * @param countDownInterval time between two ticks
     * @param textView          view that shows the seconds left
     * @param text              shown after the number of seconds
     */
    public MyCountTimer(long millisInFuture, long countDownInterval, TextView textView, String text) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = text == null ? "" : text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        if (seconds > 0) {
            textView.setText(seconds + text);
        }
    }

    @Override
    public void onFinish() {
        textView.setText(text);
    }
}
