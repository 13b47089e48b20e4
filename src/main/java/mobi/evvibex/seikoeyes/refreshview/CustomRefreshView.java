/*
 * A list with pull-to-refresh and load-more: a SwipeRefreshLayout around a vertical RecyclerView.
 * setAdapter shows the caller's adapter, which this view wraps to add one footer row after the
 * data. Pulling down calls OnLoadListener.onRefresh(); scrolling down to the last row calls
 * onLoadMore() and shows the footer in its "loading" state (FooterViewListener). Only one of the
 * two runs at a time. complete() ends either one and hides the footer; onNoMore() shows the "no
 * more data" footer and stops loading more until the next complete(). getSwipeRefreshLayout()
 * gives the inner SwipeRefreshLayout (for its colours).
 */
package mobi.evvibex.seikoeyes.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class CustomRefreshView extends FrameLayout {

    /**
     * Pull-down refresh and load-more callbacks.
     */
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * footerState chooses what the footer row shows and whether it is wanted. isRefreshing and
     * isLoadingMore keep a pull-down refresh and a load-more from running at the same time.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private WrapperAdapter mAdapter;
    private OnLoadListener mListener;
    private int footerState = STATE_NONE;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    public CustomRefreshView(Context context) {
        super(context);
        init(context);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull that comes during a load-more, or before a listener is set, stops the
                // spinner at once and calls nothing.
                if (isLoadingMore || mListener == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                isRefreshing = true;
                // Resets a NO_MORE footer, so loading more is possible again once this refresh
                // brings new data.
                setFooterState(STATE_NONE);
                mListener.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) check for load-more. Scrolling up or a layout
                // pass with no movement never starts one.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        if (mListener == null || mAdapter == null || isRefreshing || isLoadingMore || footerState == STATE_NO_MORE) {
            return;
        }
        // The count is the caller's rows only, not the footer. An empty list never asks for more.
        int dataCount = mAdapter.inner.getItemCount();
        if (dataCount == 0) {
            return;
        }
        // Triggers once the last data row is on screen. Example: with 20 rows, a last visible
        // position of 19 starts a load. Turning off the SwipeRefreshLayout stops a pull-down
        // refresh until complete() or onNoMore().
        if (mLayoutManager.findLastVisibleItemPosition() >= dataCount - 1) {
            isLoadingMore = true;
            mSwipeRefreshLayout.setEnabled(false);
            setFooterState(STATE_LOADING);
            mListener.onLoadMore();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old wrapper stops listening to its adapter, so changes there no longer reach this
        // list.
        if (mAdapter != null) {
            mAdapter.release();
        }
        mAdapter = adapter == null ? null : new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh or a load and hides the footer.
     */
    public void complete() {
        isRefreshing = false;
        isLoadingMore = false;
        // Turns the pull spinner off and turns pull-down back on, whichever of the two operations
        // was running.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        setFooterState(STATE_NONE);
    }

    /**
     * All data is shown: the footer says so and no more is loaded until the next complete().
     */
    public void onNoMore() {
        isLoadingMore = false;
        mSwipeRefreshLayout.setEnabled(true);
        setFooterState(STATE_NO_MORE);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    private void setFooterState(int state) {
        footerState = state;
        if (mAdapter != null) {
            mAdapter.updateFooter();
        }
    }

    /**
     * The caller's adapter followed by the footer row, when the footer is shown.
     */
    private class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The footer's view type. onCreateViewHolder checks it before asking the caller's adapter,
         * so the caller's view types must never equal this value.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

        final RecyclerView.Adapter inner;
        /** Whether the RecyclerView was told about a footer row. */
        private boolean footerShown = false;

        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // After a full change the footer flag is worked out again from the current state.
                // The whole list is then rebound, so it cannot fall out of step.
                footerShown = wantFooter();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // A footer row comes after every data row, so data positions are the same in both
                // adapters and can be passed on unchanged. When a change also adds or removes the
                // footer, footerChanges() has already rebound everything.
                if (!footerChanges()) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                if (!footerChanges()) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (!footerChanges()) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (!footerChanges()) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (!footerChanges()) {
                    // The adapter offers only single-item move notices, so each moved row is
                    // passed on as its own move.
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            }
        };

        WrapperAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // Stable ids are copied while the wrapper has no observers yet, which is the only time
            // they may be set. The caller's stable ids then hold for data rows, and the footer
            // uses a fixed id.
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        private boolean wantFooter() {
            // A loading footer is wanted even with no data. A "no more" footer is wanted only when
            // there is at least one data row, so an empty list does not show that line alone.
            return footerState == STATE_LOADING || (footerState == STATE_NO_MORE && inner.getItemCount() > 0);
        }

        /** When the data change also shows or hides the footer, the whole list is rebound. */
        private boolean footerChanges() {
            // Example: a NO_MORE footer over 0 rows is hidden. When the caller inserts 5 rows, the
            // footer becomes wanted, so the whole list is rebound instead of inserting 5 rows.
            if (wantFooter() != footerShown) {
                footerShown = wantFooter();
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        void updateFooter() {
            boolean want = wantFooter();
            // The footer's slot is always right after the last data row.
            int position = inner.getItemCount();
            if (want && !footerShown) {
                footerShown = true;
                notifyItemInserted(position);
            } else if (!want && footerShown) {
                footerShown = false;
                notifyItemRemoved(position);
            } else if (want) {
                notifyItemChanged(position);
            }
        }

        private boolean isFooter(int position) {
            // Only the slot after the data counts as the footer, and only while the RecyclerView
            // has been told that a footer exists.
            return footerShown && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footerShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? Long.MIN_VALUE + 7 : inner.getItemId(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FooterHolder(new FooterView(parent.getContext()));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer is told apart by its holder type, not by position. Its text comes from
            // the current footerState.
            if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).bind(footerState);
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).bind(footerState);
            } else {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            // The footer keeps no state, so it is never forced to be recycled. Other rows are left
            // to the caller's adapter.
            if (holder instanceof FooterHolder) {
                return false;
            }
            return inner.onFailedToRecycleView(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Attach and detach events for the footer are not passed on, so the caller's adapter
            // only sees holders it created itself.
            if (!(holder instanceof FooterHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        private final FooterView footerView;

        FooterHolder(FooterView footerView) {
            super(footerView);
            this.footerView = footerView;
        }

        void bind(int state) {
            // Any state other than NO_MORE shows the loading look. The footer is only bound while
            // it is wanted, which means LOADING or NO_MORE.
            if (state == STATE_NO_MORE) {
                footerView.onNoMore();
            } else {
                footerView.onLoadingMore();
            }
        }
    }

    /**
     * Footer row: a spinner with "loading", or the "no more data" line.
     */
    private static class FooterView extends LinearLayout implements FooterViewListener {
        private final ProgressBar progressBar;
        private final TextView textView;

        FooterView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            // The row is 50dp high and as wide as the list. The spinner is 20dp square, and the
            // text sits 10dp to its right.
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (50 * density)));
            progressBar = new ProgressBar(context);
            int size = (int) (20 * density);
            addView(progressBar, new LayoutParams(size, size));
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(0xFF999999);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) (10 * density);
            addView(textView, lp);
            // A new footer starts in the loading look until bind() sets its state.
            onLoadingMore();
        }

        @Override
        public void onLoadingMore() {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText("正在加载...");
        }

        @Override
        public void onNoMore() {
            progressBar.setVisibility(View.GONE);
            textView.setText("没有更多数据了");
        }

        @Override
        public void onError() {
            progressBar.setVisibility(View.GONE);
            textView.setText("加载失败");
        }
    }
}
