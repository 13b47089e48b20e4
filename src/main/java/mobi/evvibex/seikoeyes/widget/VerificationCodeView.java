/*
 * SMS code input: a row of boxes that take one digit each (6 boxes, or as many as android:maxLength
 * gives in the XML). Typing a digit moves on to the next box; the delete key in an empty box goes
 * back and clears the box before it. Text put into a box at once (pasted or set) is spread over
 * that box and the ones after it. Each time every box holds a digit, OnCodeFinishListener.onComplete
 * gets the whole code.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeView extends LinearLayout {

    /**
     * Gets the code once every box is filled.
     */
    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    /**
     * Namespace for reading android:maxLength straight from the raw AttributeSet, without a
     * styleable declaration.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_COUNT = 6;
    private static final int COLOR_LINE = 0xFFCCCCCC;
    private static final int COLOR_FOCUSED = 0xFF2D8CF0;

    /**
     * Boxes in left-to-right order; a box's list index equals its child position, and its
     * listeners capture that index.
     */
    private final List<EditText> mBoxes = new ArrayList<EditText>();
    private OnCodeFinishListener onCodeFinishListener;
    /**
     * True while this class writes box text itself, so the TextWatcher skips onBoxChanged and each
     * setText does not start another round of spreading and reporting.
     */
    private boolean mUpdating = false;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A missing attribute gives DEFAULT_COUNT; zero or a negative value is raised to one box
        // by Math.max.
        int count = attrs == null ? DEFAULT_COUNT : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_COUNT);
        init(context, Math.max(1, count));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init(Context context, int count) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < count; i++) {
            // Final copy of the loop position for the watcher and key listener of this box.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setSingleLine(true);
            box.setCursorVisible(false);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(0xFF333333);
            box.setPadding(0, 0, 0, 0);
            box.setBackground(boxBackground());
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only edits not made by this class are handled.
                    if (!mUpdating) {
                        onBoxChanged(index);
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on key down, and only in an empty box that is not the first.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && mBoxes.get(index).length() == 0 && index > 0) {
                        EditText previous = mBoxes.get(index - 1);
                        // The previous box is cleared with mUpdating set, so onBoxChanged does not
                        // run and no code is reported; returning true consumes the key.
                        mUpdating = true;
                        previous.setText("");
                        mUpdating = false;
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Each box takes 48 dp of width including its margins, so six boxes need 288 dp.
            LayoutParams lp = new LayoutParams(dp(40), dp(48));
            lp.leftMargin = dp(4);
            lp.rightMargin = dp(4);
            addView(box, lp);
            mBoxes.add(box);
        }
    }

    private StateListDrawable boxBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // The focused state is added first because StateListDrawable uses the first matching
        // entry, and the empty state set matches every state.
        drawable.addState(new int[]{android.R.attr.state_focused}, boxShape(COLOR_FOCUSED));
        drawable.addState(new int[0], boxShape(COLOR_LINE));
        return drawable;
    }

    private GradientDrawable boxShape(int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFFFFFFF);
        shape.setCornerRadius(dp(4));
        shape.setStroke(Math.max(1, dp(1)), strokeColor);
        return shape;
    }

    /** Keeps one digit per box, spreads extra digits forward, moves the focus, reports a full code. */
    private void onBoxChanged(int index) {
        EditText box = mBoxes.get(index);
        // Non-digits are dropped, so "a1" becomes "1" and "ab" becomes empty.
        String text = box.getText().toString().replaceAll("\\D", "");
        mUpdating = true;
        int next = index;
        // Text with no digits empties the box and leaves the focus where it is.
        if (text.length() == 0) {
            if (box.length() > 0) {
                box.setText("");
            }
        } else {
            // Example with six boxes: pasting "123456" into box 2 puts 1, 2, 3, 4 into boxes 2 to
            // 5 and drops the rest; next becomes 6, so the last box gets the focus. Typing 7 after
            // the 5 in box 0 gives "57": box 0 keeps 5, box 1 gets 7, and box 2 gets the focus.
            int i = 0;
            while (i < text.length() && index + i < mBoxes.size()) {
                EditText target = mBoxes.get(index + i);
                String digit = text.substring(i, i + 1);
                // A box that already holds the digit is left untouched, so its text is not changed
                // again.
                if (!digit.contentEquals(target.getText())) {
                    target.setText(digit);
                }
                i++;
            }
            next = index + i;
        }
        // Cleared before the focus moves, so any later user edit is handled again.
        mUpdating = false;

        if (text.length() > 0) {
            if (next < mBoxes.size()) {
                mBoxes.get(next).requestFocus();
            } else {
                mBoxes.get(mBoxes.size() - 1).requestFocus();
            }
        }

        // Stops at the first empty box; otherwise the listener gets the full code after every
        // change that leaves all boxes filled, so the same code can be reported more than once.
        StringBuilder code = new StringBuilder();
        for (EditText b : mBoxes) {
            if (b.length() == 0) {
                return;
            }
            code.append(b.getText());
        }
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onComplete(code.toString());
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }
}
