package mobi.evvibex.seikoeyes.base.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonListAdapter的行：缓存行内的子View，存为行View的tag以便复用
 */
public class CommonListViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    public CommonListViewHolder(Context context, int layoutId, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The row's root view. */
    public View getConvertView() {
        return convertView;
    }

    /** The child view with the given id, looked up once and then cached. */
    public View findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /** Sets the text of the child TextView with the given id. */
    public void setTextForTextView(int viewId, String text) {
        TextView textView = (TextView) findViewById(viewId);
        textView.setText(text);
    }
}
