/*
 * Shows Lens items for choosing a lens: colour name, first image, a selected marker and, for one
 * mode, a product-name label. getView inflates item_select_lens only when there is no row to
 * recycle and caches the child views in a ViewHolder on the row's tag. Selection comes from each
 * item's isSelect field. The type given to the constructor decides on every bind whether the extra
 * label appears. The adapter sets no listeners, so the hosting screen handles taps and calls
 * notifyDataSetChanged after changing isSelect.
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
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.Lens;

/**
 * 选择镜片适配器
 */

public class SelectLensAdapter extends BaseAdapter{

    private List<Lens> list;
    private Context context;
    /**
     * Set once in the constructor. Only the value 2 shows the product-name label; every other
     * value hides it.
     */
    private int type;

    public SelectLensAdapter(List<Lens> list, Context context,int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Lens getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_select_lens, null);
            holder.ll_item_lens_main = view.findViewById(R.id.ll_item_lens_main);
            holder.rl_item_lens_main = view.findViewById(R.id.rl_item_lens_main);
            holder.iv_item_selectframes = view.findViewById(R.id.iv_item_selectframes);
            holder.iv_item_lens_select = view.findViewById(R.id.iv_item_lens_select);
            holder.tv_item_lens_name = view.findViewById(R.id.tv_item_lens_name);
            holder.tv_item_type= view.findViewById(R.id.tv_item_type);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Both containers are tinted together, so the whole row, inner and outer, turns gray when
        // isSelect is 1. Otherwise both go back to white and the marker is cleared.
        if (list.get(i).isSelect==1){
            holder.ll_item_lens_main.setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
            holder.iv_item_lens_select.setImageResource(R.mipmap.icon_selected);
            holder.rl_item_lens_main.setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
        }else {
            holder.ll_item_lens_main.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.rl_item_lens_main.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.iv_item_lens_select.setImageBitmap(null);
        }
        // The row's caption is the lens colour, cleared to empty when missing so recycled rows
        // hold no old text.
        if (!TextUtils.isEmpty(list.get(i).cColor)){
            holder.tv_item_lens_name.setText(list.get(i).cColor);
        }else {
            holder.tv_item_lens_name.setText("");
        }
        // Only the first image of imagesList is used, and imagesList must not be null. With none,
        // Glide.clear stops a pending load on the recycled view before the drawable is cleared.
        if (list.get(i).imagesList.size()>0){
            Glide.with(context).load(list.get(i).imagesList.get(0).cImageUrl).crossFade().dontAnimate().into(holder.iv_item_selectframes);
        }else {
            Glide.clear(holder.iv_item_selectframes);
            holder.iv_item_selectframes.setImageDrawable(null);
        }
        // A null product name shows as empty text. GONE rather than INVISIBLE, so the hidden label
        // takes no space in modes other than 2.
        if (type==2){
            holder.tv_item_type.setText(list.get(i).cLensProductName == null ? "" : ""+list.get(i).cLensProductName);
            holder.tv_item_type.setVisibility(View.VISIBLE);
        }else {
            holder.tv_item_type.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Caches the six child views looked up when the row was inflated.
     */
    class ViewHolder{
        PercentLinearLayout ll_item_lens_main;
        ImageView iv_item_lens_select;
        TextView tv_item_lens_name;
        TextView tv_item_type;
        ImageView iv_item_selectframes;
        PercentRelativeLayout rl_item_lens_main;
    }
}
