/*
 * Backs a list of lenses in which each cell is inflated once, has its child views cached in a
 * ViewHolder stored as the view's tag, and is reused on later calls. On each bind, the cell's
 * background follows the lens's selection flag and its badge follows the recommendation type. The
 * cell also shows the product name and the first image, or a placeholder when there are no images.
 * The caller supplies the cell width in pixels; the height is fixed at 110dp.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.Lens;

public class SelectRecommendLensAdapter extends BaseAdapter {
    /**
     * Held by reference from the caller, so getCount and getView read whatever the list holds at
     * call time.
     */
    private List<Lens> list;
    private Context context;
    private int mWidth;

    /**
     * w is the cell width in pixels, applied to each newly inflated cell.
     */
    public SelectRecommendLensAdapter(List<Lens> list, Context context, int w) {
        this.list = list;
        this.context = context;
        this.mWidth = w;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Lens getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the lens when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        View view;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.itme_frames, null);
            mViewHolder.itme_rl = view.findViewById(R.id.itme_rl);
            mViewHolder.iv_itemframes_img = view.findViewById(R.id.iv_itemframes_img);
            mViewHolder.tv_itemframes_name = view.findViewById(R.id.tv_itemframes_name);
            mViewHolder.iv_itemframes_recommend = view.findViewById(R.id.iv_itemframes_recommend);

            // 设置布局宽度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, UITools.dip2px(110));
            mViewHolder.itme_rl.setLayoutParams(params);

            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (ViewHolder) view.getTag();
        }
        // Only isSelect == 1 highlights the cell. Both branches are needed because a recycled view
        // keeps the previous row's background.
        if (list.get(position).isSelect == 1) {
            mViewHolder.itme_rl.setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
        } else {
            mViewHolder.itme_rl.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        if(list.get(position).iRecommendType==1){
            mViewHolder.iv_itemframes_recommend.setImageResource(R.mipmap.icon_zhutui);
        }else if(list.get(position).iRecommendType==2){
            mViewHolder.iv_itemframes_recommend.setImageResource(R.mipmap.icon_futui);
        }else{
            // Any type other than 1 or 2 clears the badge, so a reused cell does not keep an
            // earlier row's icon.
            mViewHolder.iv_itemframes_recommend.setImageBitmap(null);
        }

        if (!TextUtils.isEmpty(list.get(position).cLensProductName)) {
            mViewHolder.tv_itemframes_name.setText(list.get(position).cLensProductName);
        } else {
            // An empty or null name is set to "" explicitly to wipe text left from a reused cell.
            mViewHolder.tv_itemframes_name.setText("");
        }
        // Only the first entry of imagesList is shown, and the list must not be null here.
        if (list.get(position).imagesList.size() > 0) {
            Glide.with(context)
                    .load(list.get(position).imagesList.get(0).cImageUrl)
                    .crossFade().dontAnimate()
                    .placeholder(R.mipmap.bacn).into(mViewHolder.iv_itemframes_img);
        } else {
            // Clearing cancels any load still pending for this reused ImageView so it cannot
            // replace the placeholder set next.
            Glide.clear(mViewHolder.iv_itemframes_img);
            mViewHolder.iv_itemframes_img.setImageResource(R.mipmap.bacn);
        }
        return view;
    }

    class ViewHolder {
        RelativeLayout itme_rl;
        ImageView iv_itemframes_img,iv_itemframes_recommend;
        TextView tv_itemframes_name;
    }

}
