package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.PointsBean;

/**
 * 积分商城adapter
 * <p>
 * Each row shows a good's first image (the placeholder when it has none), its name and its price
 * in points. The list is kept by reference.
 */
public class PointMallAdapter extends BaseAdapter {
    private List<PointsBean> list;
    private Context context;

    public PointMallAdapter(List<PointsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PointsBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_mall, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PointsBean item = getItem(position);
        if (!TextUtils.isEmpty(item.getcImageUrl())) {
            Glide.with(context).load(item.getcImageUrl())
                    .placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate().into(holder.ivImage);
        } else {
            holder.ivImage.setImageResource(R.mipmap.bacn);
        }
        holder.tvName.setText(item.getName() == null ? "" : item.getName());
        holder.tvPoint.setText((item.getiPoint() == null ? "0" : item.getiPoint()) + "积分");
        return convertView;
    }

    class ViewHolder {
        ImageView ivImage;  // 商品图片
        TextView tvName;    // 商品名称
        TextView tvPoint;   // 所需积分

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_point_mall);
            tvName = (TextView) view.findViewById(R.id.tv_point_mall_name);
            tvPoint = (TextView) view.findViewById(R.id.tv_point_mall_point);
        }
    }
}
