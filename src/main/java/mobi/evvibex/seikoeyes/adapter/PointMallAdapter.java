package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.text.TextUtils;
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
public class PointMallAdapter extends CommonAdapter<PointsBean> {

    public PointMallAdapter(List<PointsBean> list, Context context) {
        super(context, list, R.layout.item_point_mall);
    }

    @Override
    public void convert(ViewHolder holder, PointsBean item, int position) {
        ImageView ivImage = holder.getView(R.id.iv_point_mall);      // 商品图片
        TextView tvName = holder.getView(R.id.tv_point_mall_name);   // 商品名称
        TextView tvPoint = holder.getView(R.id.tv_point_mall_point); // 所需积分
        if (!TextUtils.isEmpty(item.getcImageUrl())) {
            Glide.with(mContext).load(item.getcImageUrl())
                    .placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate().into(ivImage);
        } else {
            ivImage.setImageResource(R.mipmap.bacn);
        }
        tvName.setText(item.getName() == null ? "" : item.getName());
        tvPoint.setText((item.getiPoint() == null ? "0" : item.getiPoint()) + "积分");
    }
}
