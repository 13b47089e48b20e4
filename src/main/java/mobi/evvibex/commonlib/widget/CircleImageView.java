/*
 * An image view that shows its picture as a circle (head pictures). The image is drawn as an
 * ordinary ImageView would draw it, into a layer, and everything outside the largest circle that
 * fits in the content area is cleared. Any drawable works, including Glide's cross-fade
 * transition. Unless the XML names a scale type, the picture is centre-cropped.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path outside = new Path();

	public CircleImageView(Context context) {
		super(context);
		init(null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
			setScaleType(ScaleType.CENTER_CROP);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (getDrawable() == null || width == 0 || height == 0) {
			return;
		}
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int contentWidth = width - left - getPaddingRight();
		int contentHeight = height - top - getPaddingBottom();
		float radius = Math.min(contentWidth, contentHeight) / 2f;
		if (radius <= 0) {
			return;
		}
		int saved = canvas.saveLayer(0, 0, width, height, null);
		super.onDraw(canvas);
		outside.reset();
		outside.addCircle(left + contentWidth / 2f, top + contentHeight / 2f, radius, Path.Direction.CW);
		outside.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(outside, clearPaint);
		canvas.restoreToCount(saved);
	}
}
