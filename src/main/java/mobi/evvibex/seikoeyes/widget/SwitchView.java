/*
 * A two-sided toggle: a rounded track with a text on each half and a coloured thumb that covers
 * the left half when the view is checked and the right half when it is not. A tap flips the
 * state (the thumb slides across) and then calls onClickCheckedListener.onClick(), so the
 * listener reads the new state with isChecked(). setChecked sets the state and calls the
 * listener too (RecommendFramessAct counts that first call before loading on taps). The texts
 * and their colours are set by the caller (a text on the thumb is usually given a light colour).
 * Without a size of its own the view is sized to its texts.
 */
package mobi.evvibex.seikoeyes.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SwitchView extends View {

    /**
     * Called after a tap has flipped the state, and after setChecked.
     */
    public interface onClickCheckedListener {
        void onClick();
    }

    private static final int COLOR_THUMB = 0xFF2D8CF0;
    private static final int COLOR_TRACK = Color.WHITE;

    private boolean isChecked = false;
    private String textLeft = "";
    private String textRight = "";
    private int textLeftColor = COLOR_THUMB;
    private int textRightColor = Color.WHITE;
    /** 0: thumb on the left half, 1: thumb on the right half. */
    private float thumbPosition = 1f;
    private ValueAnimator animator;
    private onClickCheckedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        super(context);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(COLOR_TRACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(1));
        strokePaint.setColor(COLOR_THUMB);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(COLOR_THUMB);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Sets the state (thumb left when checked), then calls the listener.
     */
    public void setChecked(boolean checked) {
        cancelAnimation();
        isChecked = checked;
        thumbPosition = checked ? 0f : 1f;
        invalidate();
        if (listener != null) {
            listener.onClick();
        }
    }

    public void setTextLeft(String text) {
        textLeft = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextRight(String text) {
        textRight = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextLeftColor(int color) {
        textLeftColor = color;
        invalidate();
    }

    public void setTextRightColor(int color) {
        textRightColor = color;
        invalidate();
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        toggle();
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onClick();
            handled = true;
        }
        return handled;
    }

    private void toggle() {
        isChecked = !isChecked;
        cancelAnimation();
        animator = ValueAnimator.ofFloat(thumbPosition, isChecked ? 0f : 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            cancelAnimation();
            thumbPosition = isChecked ? 0f : 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = Math.max(textPaint.measureText(textLeft), textPaint.measureText(textRight));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int width = (int) (2 * (Math.max(textWidth, dp(24)) + 2 * dp(12))) + getPaddingLeft() + getPaddingRight();
        int height = (int) (textHeight + 2 * dp(6)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokePaint.getStrokeWidth() / 2f;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        float halfWidth = (right - left) / 2f;
        float thumbLeft = left + halfWidth * thumbPosition;
        rect.set(thumbLeft, top, thumbLeft + halfWidth, bottom);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);

        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, strokePaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        textPaint.setColor(textLeftColor);
        canvas.drawText(textLeft, left + halfWidth / 2f, baseline, textPaint);
        textPaint.setColor(textRightColor);
        canvas.drawText(textRight, left + halfWidth * 1.5f, baseline, textPaint);
    }
}
