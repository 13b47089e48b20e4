/*
 * Shows recommended Frames as fixed-size cells with model name, first image, a recommendation
 * badge and a gray background when selected. The cell is sized once at inflation to the caller's
 * mWidth and 110dp high, and the views are cached in a ViewHolder on the tag. Each bind then reads
 * the item at that position and resets all four views, so recycled cells carry nothing over.
 * Selection lives in each item's isSelect field and no listeners are set here.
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
import mobi.evvibex.seikoeyes.entity.Frames;

/**
 * 选择镜框adapter
 */

public class SelectRecommendFramesAdapter extends BaseAdapter{

    private List<Frames> list;
    private Context context;
    /**
     * Cell width in pixels from the caller, used unchanged for every cell.
     */
    private int mWidth;

    public SelectRecommendFramesAdapter(List<Frames> list, Context context,int mWidth) {
        this.list = list;
        this.context = context;
        this.mWidth = mWidth;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Frames getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view==null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.itme_frames, null);
            holder.itme_rl = view.findViewById(R.id.itme_rl);
            holder.iv_itemframes_img = view.findViewById(R.id.iv_itemframes_img);
            holder.tv_itemframes_name = view.findViewById(R.id.tv_itemframes_name);
            holder.iv_itemframes_recommend = view.findViewById(R.id.iv_itemframes_recommend);
            // The size is set only when inflating, because recycled cells already have it. For
            // example, mWidth 300 gives cells 300px wide and UITools.dip2px(110) high.
            holder.itme_rl.setLayoutParams(new LinearLayout.LayoutParams(mWidth, UITools.dip2px(110)));
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Selection shows only as the gray background here; there is no selected icon.
        if (list.get(i).isSelect==1){
            holder.itme_rl.setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
        }else {
            holder.itme_rl.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // iRecommendType 1 and 2 choose the two badge images; any other value clears the badge.
        if (list.get(i).iRecommendType==1){
            holder.iv_itemframes_recommend.setImageResource(R.mipmap.icon_zhutui);
        }else if (list.get(i).iRecommendType==2){
            holder.iv_itemframes_recommend.setImageResource(R.mipmap.icon_futui);
        }else {
            holder.iv_itemframes_recommend.setImageBitmap(null);
        }
        if (!TextUtils.isEmpty(list.get(i).cFrameModel)){
            holder.tv_itemframes_name.setText(list.get(i).cFrameModel);
        }else {
            holder.tv_itemframes_name.setText("");
        }
        // The first entry of imagesList is the cell image, and imagesList must not be null. With
        // none, Glide.clear cancels a pending load so an older image cannot appear after the
        // clear.
        if (list.get(i).imagesList.size()>0){
            Glide.with(context).load(list.get(i).imagesList.get(0).cImageUrl).crossFade().dontAnimate().into(holder.iv_itemframes_img);
        }else {
            Glide.clear(holder.iv_itemframes_img);
            holder.iv_itemframes_img.setImageDrawable(null);
        }

        return view;
    }
    /**
     * Cached child views of one cell, filled once at inflation.
     */
    class ViewHolder{
        RelativeLayout itme_rl;
        TextView tv_itemframes_name;
        ImageView iv_itemframes_img;
        ImageView iv_itemframes_recommend;
    }
}
