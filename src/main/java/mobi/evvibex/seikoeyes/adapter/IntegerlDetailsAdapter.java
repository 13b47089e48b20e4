package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.PointDetails;
import mobi.evvibex.seikoeyes.http.Services;

/**
 * 积分明细adapter
 * <p>
 * Each row shows where the points came from, when (yyyy-MM-dd HH:mm), and the points, with a "+"
 * before a positive number. The list is kept by reference.
 */
public class IntegerlDetailsAdapter extends BaseAdapter {
    private List<PointDetails> list;
    private Context context;

    public IntegerlDetailsAdapter(List<PointDetails> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PointDetails getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_details, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PointDetails item = getItem(position);
        holder.tvSource.setText(item.cPointSource == null ? "" : item.cPointSource);
        holder.tvTime.setText(Services.dateToString(item.dCreateDate));
        holder.tvPoint.setText(item.iPoint > 0 ? "+" + item.iPoint : "" + item.iPoint);
        return convertView;
    }

    class ViewHolder {
        TextView tvSource;  // 积分来源
        TextView tvTime;    // 时间
        TextView tvPoint;   // 积分

        ViewHolder(View view) {
            tvSource = (TextView) view.findViewById(R.id.tv_integral_details_source);
            tvTime = (TextView) view.findViewById(R.id.tv_integral_details_time);
            tvPoint = (TextView) view.findViewById(R.id.tv_integral_details_point);
        }
    }
}
