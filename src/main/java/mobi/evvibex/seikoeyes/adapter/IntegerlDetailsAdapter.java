package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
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
public class IntegerlDetailsAdapter extends CommonAdapter<PointDetails> {

    public IntegerlDetailsAdapter(List<PointDetails> list, Context context) {
        super(context, list, R.layout.item_integral_details);
    }

    @Override
    public void convert(ViewHolder holder, PointDetails item, int position) {
        TextView tvSource = holder.getView(R.id.tv_integral_details_source);  // 积分来源
        TextView tvTime = holder.getView(R.id.tv_integral_details_time);      // 时间
        TextView tvPoint = holder.getView(R.id.tv_integral_details_point);    // 积分
        tvSource.setText(item.cPointSource == null ? "" : item.cPointSource);
        tvTime.setText(Services.dateToString(item.dCreateDate));
        tvPoint.setText(item.iPoint > 0 ? "+" + item.iPoint : "" + item.iPoint);
    }
}
