/*
 * Pull-to-refresh that also loads more. It is a SwipeRefreshLayout around a ListView (its child,
 * or the first ListView found among its descendants). When the user pulls the list up while it is
 * scrolled to its end, a "loading" footer is added to the list and OnLoadListener.onLoad() is
 * called; no new load starts while one is running or while the layout refreshes.
 * setLoading(false) ends the load and takes the footer away. removeFooterView() takes the footer
 * away and stops loading more (the last page is there); UptdateisAddFooter() allows it again, as
 * after a refresh back to the first page. Pulling down refreshes only when the list is at its top.
 */
package mobi.evvibex.commonlib.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RefreshLayout extends SwipeRefreshLayout {

    /**
     * Called when the list is pulled up at its end.
     */
    public interface OnLoadListener {
        void onLoad();
    }

    private final int mTouchSlop;
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private View mListViewFooter;
    private boolean footerAdded = false;
    private float mYDown;
    private float mLastY;
    private boolean isLoading = false;
    /** False once the last page is there: no footer, no loading more. */
    private boolean isAddFooter = true;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mListViewFooter = createFooter(context);
    }

    private static View createFooter(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        footer.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (10 * density);
        footer.addView(textView, lp);
        return footer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mListView == null) {
            getListView();
        }
    }

    private void getListView() {
        ListView listView = findListView(this);
        if (listView != null) {
            mListView = listView;
            mListView.setOnScrollListener(mScrollListener);
        }
    }

    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup && !(child instanceof AbsListView)) {
                ListView listView = findListView((ViewGroup) child);
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mListView == null) {
            getListView();
        }
        if (mListView != null && mListView.getVisibility() == VISIBLE) {
            return mListView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mYDown = event.getRawY();
                mLastY = mYDown;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = event.getRawY();
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        return mOnLoadListener != null && isAddFooter && !isLoading && !isRefreshing() && isBottom() && isPullUp();
    }

    /** The list has rows and cannot scroll further down. */
    private boolean isBottom() {
        if (mListView == null) {
            return false;
        }
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null) {
            return false;
        }
        int rows = adapter.getCount() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount();
        return rows > 0 && mListView.getLastVisiblePosition() == adapter.getCount() - 1
                && !mListView.canScrollVertically(1);
    }

    private boolean isPullUp() {
        return mYDown - mLastY >= mTouchSlop;
    }

    private void loadData() {
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    /**
     * Starts (true: footer shown) or ends (false: footer removed) loading more.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (mListView == null) {
            getListView();
        }
        if (loading) {
            if (isAddFooter && mListView != null && !footerAdded) {
                mListView.addFooterView(mListViewFooter, null, false);
                footerAdded = true;
            }
        } else {
            removeFooter();
            mYDown = 0;
            mLastY = 0;
        }
    }

    /**
     * The last page is there: removes the footer and loads no more until UptdateisAddFooter().
     */
    public void removeFooterView() {
        isAddFooter = false;
        removeFooter();
    }

    /**
     * Allows loading more again (after going back to the first page).
     */
    public void UptdateisAddFooter() {
        isAddFooter = true;
    }

    private void removeFooter() {
        if (footerAdded && mListView != null) {
            mListView.removeFooterView(mListViewFooter);
        }
        footerAdded = false;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    private final AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // A fling that reaches the end after the finger went up the list also loads.
            if (canLoad()) {
                loadData();
            }
        }
    };
}
