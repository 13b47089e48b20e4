/*
 * A GridView with header rows above the grid. Each header added with addHeaderView takes one
 * whole row: its first cell holds the header, measured to the full width of the grid, and the
 * other cells of the row are empty and as tall as the header. Positions therefore count the
 * header cells too: with 3 columns and one header, the first grid item is at position 3 in the
 * click listener. Header cells are not clickable. Headers must be added before setAdapter.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView {

    /**
     * Each header is kept in its FullWidthLayout in the order it was added, and its index is its
     * header row.
     */
    private final ArrayList<FullWidthLayout> mHeaderViews = new ArrayList<FullWidthLayout>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds a row above the grid holding this view.
     */
    public void addHeaderView(View v) {
        ListAdapter adapter = getAdapter();
        // A plain adapter means setAdapter ran while there were no headers, and its positions
        // cannot make room for a new row; a wrapper is updated below instead.
        if (adapter != null && !(adapter instanceof HeaderViewGridAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }
        FullWidthLayout container = new FullWidthLayout(getContext());
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // The header keeps its own width and height when it has layout params; without them it
        // fills the row's width and wraps its height.
        if (params != null) {
            container.addView(v, new FrameLayout.LayoutParams(params.width, params.height));
        } else {
            container.addView(v, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(container);
        if (adapter != null) {
            ((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Without headers the grid uses the given adapter unwrapped, so positions match it
        // exactly.
        if (mHeaderViews.size() > 0) {
            HeaderViewGridAdapter wrapper = new HeaderViewGridAdapter(adapter);
            // Before the first measure the grid may not report a real column count; setNumColumns
            // ignores values below 1, and onMeasure corrects the count later.
            wrapper.setNumColumns(getNumColumns());
            super.setAdapter(wrapper);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only after super.onMeasure is the column count settled, including for auto-fit. Passing
        // it on keeps each header row as wide as a real row: going from 1 to 3 columns with one
        // header moves the first item from position 1 to position 3.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewGridAdapter) {
            ((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns());
        }
    }

    /** Holds a header; measures itself to the full content width of the grid. */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // For example, a grid 1080 wide with 16 padding on each side gives an exact width of
            // 1048 for the header; before the grid has a measured width, the width spec passed in
            // is kept.
            int targetWidth = HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            if (targetWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** An empty cell of a header row, as tall as the header beside it. */
    private static class PlaceholderView extends View {
        private final View header;

        PlaceholderView(Context context, View header) {
            super(context);
            this.header = header;
            // INVISIBLE keeps the cell's space in the row but draws nothing in it.
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is the header's last measured height, so every cell of a header row is as
            // tall as the header.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    /**
     * The grid's adapter after the header cells.
     */
    private class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;
        private int mNumColumns = 1;
        private final ArrayList<View[]> mPlaceholders = new ArrayList<View[]>();

        HeaderViewGridAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            if (mAdapter != null) {
                // Changes in the wrapped adapter are passed on, so the grid redraws with the
                // header cells still counted.
                mAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }
        }

        void setNumColumns(int numColumns) {
            // Values below 1, such as an unresolved auto-fit count, leave the last count in place.
            if (numColumns < 1) {
                return;
            }
            if (mNumColumns != numColumns) {
                mNumColumns = numColumns;
                // The cached placeholder arrays are sized to the old column count, so they are
                // dropped and rebuilt on demand.
                mPlaceholders.clear();
                notifyDataSetChanged();
            }
        }

        private int headerCellCount() {
            // For example, 2 headers in 3 columns take 6 cells.
            return mHeaderViews.size() * mNumColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerCellCount() + (mAdapter == null ? 0 : mAdapter.getCount());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so this is false whenever any header exists.
            return mHeaderViews.isEmpty() && (mAdapter == null || mAdapter.areAllItemsEnabled());
        }

        @Override
        public boolean isEnabled(int position) {
            int headers = headerCellCount();
            if (position < headers) {
                return false;
            }
            // With 3 columns and one header, position 4 asks the wrapped adapter about item 1.
            return mAdapter != null && mAdapter.isEnabled(position - headers);
        }

        @Override
        public Object getItem(int position) {
            int headers = headerCellCount();
            if (position < headers || mAdapter == null) {
                return null;
            }
            return mAdapter.getItem(position - headers);
        }

        @Override
        public long getItemId(int position) {
            int headers = headerCellCount();
            if (position < headers || mAdapter == null) {
                return -1;
            }
            return mAdapter.getItemId(position - headers);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter != null && mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerCellCount();
            if (position < headers) {
                // The special header type keeps the grid from handing header and placeholder views
                // back as convertView for item cells.
                return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return mAdapter == null ? ITEM_VIEW_TYPE_IGNORE : mAdapter.getItemViewType(position - headers);
        }

        @Override
        public int getViewTypeCount() {
            // The header type is a special constant outside the counted types, so only the wrapped
            // adapter's types are counted.
            return mAdapter == null ? 1 : mAdapter.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headers = headerCellCount();
            if (position < headers) {
                // With 3 columns, position 4 is row 1 and column 1: the first placeholder beside
                // the second header.
                int row = position / mNumColumns;
                int column = position % mNumColumns;
                FullWidthLayout header = mHeaderViews.get(row);
                if (column == 0) {
                    // The first cell returns the same header container every time, since the
                    // header exists only once.
                    return header;
                }
                // Rows get their placeholder arrays lazily, sized to the current column count.
                while (mPlaceholders.size() <= row) {
                    mPlaceholders.add(new View[mNumColumns]);
                }
                View[] cells = mPlaceholders.get(row);
                // Each placeholder is created once and then reused, so a cell keeps the same view.
                if (cells[column] == null) {
                    cells[column] = new PlaceholderView(parent.getContext(), header);
                }
                return cells[column];
            }
            // The position is shifted past the header cells, and the wrapped adapter's view
            // recycling is left to it.
            return mAdapter.getView(position - headers, convertView, parent);
        }
    }
}
