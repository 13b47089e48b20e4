/*
 * A loading indicator of unknown duration: an arc on a faint ring that turns round the centre of
 * the view while its length grows and shrinks. It animates only while it is attached to a window
 * and shown, and stops when it is hidden or detached. The ring is as large as the smaller side of
 * the view allows; without a size of its own the view asks for 40dp square.
 */
package mobi.evvibex.commonlib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class IndeterminateProgressBar extends View {

	private static final long CYCLE = 1333L;
	private static final int ARC_COLOR = 0xFF2D8CF0;

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private ValueAnimator animator;
	/** Progress through the animation, counted in cycles. */
	private float phase = 0f;

	public IndeterminateProgressBar(Context context) {
		super(context);
		init();
	}

	public IndeterminateProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IndeterminateProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float stroke = 3 * getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(stroke);
		ringPaint.setColor(Color.argb(0x33, Color.red(ARC_COLOR), Color.green(ARC_COLOR), Color.blue(ARC_COLOR)));
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(stroke);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setColor(ARC_COLOR);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = arcPaint.getStrokeWidth();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(width, height) / 2f - stroke / 2f;
		if (radius <= 0) {
			return;
		}
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawOval(oval, ringPaint);

		// The arc sweeps between 20 and 280 degrees while the whole figure keeps turning.
		float cycle = phase - (float) Math.floor(phase);
		float wave = (float) (1 - Math.cos(cycle * 2 * Math.PI)) / 2f;
		float sweep = 20f + 260f * wave;
		float start = phase * 540f;
		canvas.drawArc(oval, start % 360f, sweep, false, arcPaint);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		updateAnimation();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		updateAnimation();
	}

	private void updateAnimation() {
		if (getWindowToken() != null && isShown()) {
			startAnimation();
		} else {
			stopAnimation();
		}
	}

	private void startAnimation() {
		if (animator != null) {
			return;
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(CYCLE);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			private float last = 0f;

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				float delta = value - last;
				if (delta < 0) {
					delta += 1f;
				}
				last = value;
				phase += delta;
				if (phase > 1000f) {
					phase -= 1000f;
				}
				invalidate();
			}
		});
		animator.start();
	}

	private void stopAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}
}
