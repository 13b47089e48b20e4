/*
 * Shows Frames for choosing a frame: model name, first image, a selected marker and a
 * recommendation badge. getView inflates item_select_frames only when there is no row to recycle
 * and caches the child views in a ViewHolder. Selection is read from each item's isSelect field
 * and the adapter sets no listeners. A screen that changes selection must update those fields and
 * call notifyDataSetChanged for the rows to redraw.
 */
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
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.Frames;

/**
 * 选择镜框adapter
 */

public class SelectFramesAdapter extends BaseAdapter{

    /**
     * Rows are read from this list by position on every bind, with no copy.
     */
    private List<Frames> list;
    private Context context;

    public SelectFramesAdapter(List<Frames> list, Context context) {
        this.list = list;
        this.context = context;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_select_frames, null);
            holder.ll_item_frames_main = view.findViewById(R.id.ll_item_frames_main);
            holder.iv_item_selectframes = view.findViewById(R.id.iv_item_selectframes);
            holder.iv_item_frames_select = view.findViewById(R.id.iv_item_frames_select);
            holder.iv_item_frames_recommend = view.findViewById(R.id.iv_item_frames_recommend);
            holder.tv_item_frames_name = view.findViewById(R.id.tv_item_frames_name);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // isSelect 1 gives a gray background and the selected icon. Any other value restores white
        // and clears the icon, so a recycled row keeps no stale highlight.
        if (list.get(i).isSelect==1){
            holder.ll_item_frames_main.setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
            holder.iv_item_frames_select.setImageResource(R.mipmap.icon_selected);
        }else {
            holder.ll_item_frames_main.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.iv_item_frames_select.setImageBitmap(null);
        }
        // iRecommendType 1 and 2 choose the two badge images; any other value, 0 included, clears
        // the badge.
        if (list.get(i).iRecommendType==1){
            holder.iv_item_frames_recommend.setImageResource(R.mipmap.icon_zhutui);
        }else if (list.get(i).iRecommendType==2){
            holder.iv_item_frames_recommend.setImageResource(R.mipmap.icon_futui);
        }else {
            holder.iv_item_frames_recommend.setImageBitmap(null);
        }
        if (!TextUtils.isEmpty(list.get(i).cFrameModel)){
            holder.tv_item_frames_name.setText(list.get(i).cFrameModel);
        }else {
            holder.tv_item_frames_name.setText("");
        }
        // Only the first entry of imagesList is shown, and imagesList must not be null because
        // size() is called on it. With no images, Glide.clear cancels any load still pending on
        // this recycled ImageView, so it cannot arrive after the drawable is cleared.
        if (list.get(i).imagesList.size()>0){
            Glide.with(context).load(list.get(i).imagesList.get(0).cImageUrl).crossFade().dontAnimate().into(holder.iv_item_selectframes);
        }else {
            Glide.clear(holder.iv_item_selectframes);
            holder.iv_item_selectframes.setImageDrawable(null);
        }

        return view;
    }
    /**
     * Not static, so each holder keeps a reference to its adapter; it only caches views found once
     * per inflated row.
     */
    class ViewHolder{
        PercentRelativeLayout ll_item_frames_main;
        ImageView iv_item_frames_select;
        TextView tv_item_frames_name;
        ImageView iv_item_selectframes;
        ImageView iv_item_frames_recommend;
    }
}
