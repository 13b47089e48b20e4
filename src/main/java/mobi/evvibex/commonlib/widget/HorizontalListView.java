/*
 * A list that lays its adapter's views out side by side and scrolls horizontally. Only the views
 * that are on screen are attached; views that scroll out are kept per view type and handed back
 * to the adapter as convertView. Dragging scrolls, a fling keeps scrolling with a Scroller, and
 * the scroll stops at both ends. A tap on an item calls the OnItemClickListener, a long press the
 * OnItemLongClickListener. When the adapter reports a data change the list is rebuilt at the
 * same scroll offset; when it reports the data invalid the list goes back to the start.
 * With a wrap_content height the list is as tall as its first item.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** Adapter position of the view just left of the first attached child. */
	private int mLeftViewIndex = -1;
	/** Adapter position of the view just right of the last attached child. */
	private int mRightViewIndex = 0;
	/** Scroll offset currently laid out, and the one wanted for the next layout pass. */
	private int mCurrentX;
	private int mNextX;
	/** Largest scroll offset; known once the last item has been laid out. */
	private int mMaxX = Integer.MAX_VALUE;
	/** Left edge of the first attached child relative to the content left. */
	private int mDisplayOffset = 0;
	private boolean mDataChanged = false;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	private final SparseArray<LinkedList<View>> mRecycled = new SparseArray<LinkedList<View>>();

	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
			invalidate();
			requestLayout();
		}
	};

	private final Runnable mLayoutRunnable = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, mOnGesture);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		reset();
		mRecycled.clear();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// Items are only tapped, never kept selected.
		return null;
	}

	/**
	 * Scrolls so that the item at the given position starts at the left edge (or as far as the
	 * end of the list allows).
	 */
	@Override
	public void setSelection(int position) {
		if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
			return;
		}
		int x = 0;
		for (int i = 0; i < position; i++) {
			View view = mAdapter.getView(i, null, this);
			measureItem(view);
			x += view.getMeasuredWidth();
		}
		mScroller.forceFinished(true);
		mNextX = x;
		requestLayout();
	}

	private void reset() {
		recycleAll();
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller.forceFinished(true);
	}

	private void recycleAll() {
		for (int i = 0; i < getChildCount(); i++) {
			int position = mLeftViewIndex + 1 + i;
			recycle(position, getChildAt(i));
		}
		removeAllViewsInLayout();
	}

	private void recycle(int position, View view) {
		if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
			return;
		}
		int type = mAdapter.getItemViewType(position);
		if (type < 0) {
			return;
		}
		LinkedList<View> queue = mRecycled.get(type);
		if (queue == null) {
			queue = new LinkedList<View>();
			mRecycled.put(type, queue);
		}
		queue.offer(view);
	}

	private View obtainView(int position) {
		int type = mAdapter.getItemViewType(position);
		LinkedList<View> queue = type < 0 ? null : mRecycled.get(type);
		View convertView = queue == null ? null : queue.poll();
		return mAdapter.getView(position, convertView, this);
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		measureItem(child);
	}

	private void measureItem(View child) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int widthSpec = params.width > 0
				? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec;
		if (params.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
		} else if (height <= 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else if (params.height == LayoutParams.MATCH_PARENT) {
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		}
		child.measure(widthSpec, heightSpec);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
			View first = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, null, this);
			LayoutParams params = first.getLayoutParams();
			int heightSpec = params != null && params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
			int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		if (mDataChanged) {
			int oldCurrentX = mCurrentX;
			reset();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}
		if (mScroller.computeScrollOffset()) {
			mNextX = mScroller.getCurrX();
		}
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}

		int dx = mCurrentX - mNextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		// After a long jump the items added first may already be out of sight.
		removeNonVisibleItems(0);
		mCurrentX = mNextX;

		if (mNextX > mMaxX) {
			// The end became known during this pass; lay out again at the end.
			mNextX = mMaxX;
			post(mLayoutRunnable);
		} else if (!mScroller.isFinished()) {
			post(mLayoutRunnable);
		}
	}

	private int contentWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private void fillList(int dx) {
		// Edges in the coordinates of the pass before: the first child starts at mDisplayOffset.
		int rightEdge = mDisplayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			rightEdge += getChildAt(i).getMeasuredWidth();
		}
		fillListRight(rightEdge, dx);
		fillListLeft(mDisplayOffset, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		int width = contentWidth();
		while (rightEdge + dx < width && mRightViewIndex < mAdapter.getCount()) {
			View child = obtainView(mRightViewIndex);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (mRightViewIndex == mAdapter.getCount() - 1) {
				mMaxX = Math.max(0, mCurrentX + rightEdge - width);
			}
			mRightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			View child = obtainView(mLeftViewIndex);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() - getPaddingLeft() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mLeftViewIndex++;
			recycle(mLeftViewIndex, child);
			removeViewInLayout(child);
			child = getChildAt(0);
		}

		child = getChildAt(getChildCount() - 1);
		int width = contentWidth();
		while (child != null && child.getLeft() - getPaddingLeft() + dx >= width) {
			mRightViewIndex--;
			recycle(mRightViewIndex, child);
			removeViewInLayout(child);
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() == 0) {
			return;
		}
		mDisplayOffset += dx;
		int left = getPaddingLeft() + mDisplayOffset;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
			left += childWidth;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	private boolean onDown(MotionEvent e) {
		mScroller.forceFinished(true);
		return true;
	}

	private boolean onFling(float velocityX) {
		int max = mMaxX == Integer.MAX_VALUE ? Integer.MAX_VALUE / 2 : mMaxX;
		mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, max, 0, 0);
		requestLayout();
		return true;
	}

	private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			return HorizontalListView.this.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return HorizontalListView.this.onFling(velocityX);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
			}
			mNextX += (int) distanceX;
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			int index = childIndexAt(e);
			if (index >= 0) {
				int position = mLeftViewIndex + 1 + index;
				performItemClick(getChildAt(index), position, mAdapter.getItemId(position));
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			int index = childIndexAt(e);
			if (index >= 0) {
				int position = mLeftViewIndex + 1 + index;
				OnItemLongClickListener listener = getOnItemLongClickListener();
				if (listener != null) {
					listener.onItemLongClick(HorizontalListView.this, getChildAt(index), position,
							mAdapter.getItemId(position));
				}
			}
		}
	};

	private int childIndexAt(MotionEvent e) {
		int x = (int) e.getX();
		int y = (int) e.getY();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}
}
