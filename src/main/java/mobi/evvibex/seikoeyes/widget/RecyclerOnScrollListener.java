/*
 * Turns RecyclerView scroll events into two callbacks: onScrolled records whether the latest
 * scroll had a positive dx, and onScrollStateChanged reads that flag to fire onRight or onLeft.
 */
package mobi.evvibex.seikoeyes.widget;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingToLeft = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //拖动时第一个可见的view位于开头
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                && recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)) == 0) {
            if (isSlidingToLeft)
                return;
            onRight();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (isSlidingToLeft)
                onLeft();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isSlidingToLeft = dx > 0;
    }

    public abstract void onLeft();

    public abstract void onRight();

}
