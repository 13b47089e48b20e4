/*
 * Turns the touch events of the try-on view into two kinds of callback: a drag calls
 * MoveListener.onScroll with the number of fingers down and the distance moved since the last
 * call (as GestureDetector gives it: old position minus new, so positive when moving up or left),
 * and a pinch calls MoveListener.onScale with the change of the finger span since the last call
 * (above 1 when spreading, below 1 when pinching). Feed it every event with onTouchEvent.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class MoveGestureDetector {

    /**
     * Drag and pinch callbacks.
     */
    public interface MoveListener {
        /**
         * @param pointerCount fingers down
         * @param distanceX    distance along X since the last call
         * @param distanceY    distance along Y since the last call
         */
        boolean onScroll(int pointerCount, float distanceX, float distanceY);

        /**
         * @param scaleFactor change of the finger span since the last call
         */
        boolean onScale(float scaleFactor);
    }

    private final MoveListener mListener;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public MoveGestureDetector(Context context, MoveListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return mListener != null && mListener.onScroll(e2.getPointerCount(), distanceX, distanceY);
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return mListener == null || mListener.onScale(detector.getScaleFactor());
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        return handled;
    }
}
