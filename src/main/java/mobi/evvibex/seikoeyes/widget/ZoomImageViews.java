/*
 * A photo that the user places inside a frame drawn over the middle of the view (photo editing
 * before a try-on result). Each new image is scaled to the width given by setWidth (or, before
 * that, to fit the view) and centred. One finger moves the photo freely, two fingers zoom it
 * between half and five times that size around the point between the fingers. clip(width,
 * height) returns what the view shows in the width x height rectangle at its centre, which is
 * where the frame sits. Without a picture the view takes no touches.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomImageViews extends MatrixImageView {

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 5f;

    private final Matrix mMatrix = new Matrix();
    /** Zoom relative to the fitted size. */
    private float mScale = 1f;
    /** Width the picture is fitted to; 0 means fit the view. */
    private int mWidth = 0;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageViews(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(MIN_SCALE, Math.min(mScale * detector.getScaleFactor(), MAX_SCALE));
                float factor = newScale / mScale;
                mScale = newScale;
                mMatrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(), detector.getFocusY() - getPaddingTop());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * Fits the picture to this width (in pixels, e.g. the screen width), centred in the view.
     */
    public void setWidth(int width) {
        mWidth = width;
        fitImage();
    }

    /**
     * What the view shows in the width x height rectangle at its centre.
     */
    public Bitmap clip(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-(getWidth() - width) / 2f, -(getHeight() - height) / 2f);
        draw(canvas);
        return bitmap;
    }

    @Override
    void fitImage() {
        if (mMatrix == null) {
            return;
        }
        mScale = 1f;
        Drawable drawable = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        mMatrix.reset();
        if (dw > 0 && dh > 0) {
            float scale;
            if (mWidth > 0) {
                scale = (float) mWidth / dw;
            } else if (vw > 0 && vh > 0) {
                scale = Math.min((float) vw / dw, (float) vh / dh);
            } else {
                scale = 1f;
            }
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        }
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
