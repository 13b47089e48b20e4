/*
 * LinearLayout whose content can be scrolled to a position with an animation: smoothScrollTo
 * starts a Scroller from the current scroll position and computeScroll applies its steps frame by
 * frame.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLinearLayout extends LinearLayout {

    private Scroller mScroller;

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    /**
     * 在 duration 毫秒内把内容滚动到 (x, y)
     */
    public void smoothScrollTo(int x, int y, int duration) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int startX = getScrollX();
        int startY = getScrollY();
        mScroller.startScroll(startX, startY, x - startX, y - startY, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
