/*
 * Backs CommonAdapter rows. get either inflates a new row whose root is tagged with its holder, or
 * returns the holder stored on a recycled row. getView resolves a child id against that root once
 * and then serves it from the cache.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter的行：缓存行内的子View
 * <p>
 * The holder is stored as the row view's tag, so a reused row keeps its cached look-ups.
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder：convertView为空时按layoutId新建一行，否则复用它
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // Any view without a ViewHolder tag is not reused. A tagged view is reused whatever
        // layoutId is passed, so one adapter must use one layout.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    /**
     * 通过控件的id获取控件，没有则加入缓存
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: the caller's target type must match the view's real class, or the assignment
        // throws ClassCastException.
        return (V) view;
    }

    /** The row's root view. */
    public View getConvertView() {
        return mConvertView;
    }
}
