package mobi.evvibex.seikoeyes.base.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表adapter：构造参数为(Context, 行布局, 数据)，子类在fillItemData里填充每一行
 * <p>
 * The list is kept by reference; getItem returns the element itself.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected int layoutId;
    protected List<T> data;

    public CommonListAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof CommonListViewHolder)) {
            holder = new CommonListViewHolder(context, layoutId, parent);
        } else {
            holder = (CommonListViewHolder) convertView.getTag();
        }
        fillItemData(holder, position, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 填充一行
     *
     * @param holder   the row
     * @param position the row's position
     * @param data     the element shown in the row
     */
    protected abstract void fillItemData(CommonListViewHolder holder, int position, T data);
}
