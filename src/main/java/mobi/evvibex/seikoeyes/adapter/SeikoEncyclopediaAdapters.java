/*
 * Shows encyclopedia categories as rows and opens the detail screen for the one tapped. getView
 * inflates item_encyclopedias only when there is no row to recycle and stores the looked-up child
 * views in a ViewHolder kept as the row's tag. It then fills the name and image from the
 * Encyclopedia at that position in mLists. A tap on the row turns that Encyclopedia into JSON with
 * Gson and starts EncyclopediaAct with it under the "content" extra.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.EncyclopediaAct;
import mobi.evvibex.seikoeyes.entity.Encyclopedia;

public class SeikoEncyclopediaAdapters extends BaseAdapter {


    private Context mContext;
    /**
     * Every count, item and row lookup indexes straight into this list, which is kept as passed
     * in. Callers that change it need notifyDataSetChanged for the rows to follow.
     */
    private List<Encyclopedia> mLists;

    public SeikoEncyclopediaAdapters(List<Encyclopedia> mLists, Context mContext) {
        this.mLists = mLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Encyclopedia getItem(int i) {
        return mLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so the layout is inflated and its children
        // are found once; later binds reach them through the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_encyclopedias, null);
            holder.tv_item_encylopedia = view.findViewById(R.id.tv_item_encylopedia);
            holder.iv_item_encylopedia = view.findViewById(R.id.iv_item_encylopedia);
            holder.pl_item = view.findViewById(R.id.pl_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // An empty or null name still sets empty text, so a recycled row never keeps the previous
        // item's name.
        if (!TextUtils.isEmpty(mLists.get(position).cCategoryName)) {
            holder.tv_item_encylopedia.setText(mLists.get(position).cCategoryName);
        } else {
            holder.tv_item_encylopedia.setText("");
        }
        // A null URL still goes through Glide with the same placeholder, so the image left on a
        // recycled row is replaced.
        if(mLists.get(position).cImageUrl==null){
            Glide.with(mContext).load("").placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(holder.iv_item_encylopedia);
        }else {
            Glide.with(mContext).load(mLists.get(position).cImageUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(holder.iv_item_encylopedia);
        }
        // The listener is set again on every bind so it captures this call's position, not the one
        // the recycled row first showed.
        holder.pl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EncyclopediaAct.class);
                intent.putExtra("content", new Gson().toJson(mLists.get(position)));
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holds the row's child views so each bind skips findViewById.
     */
    static
    class ViewHolder {
        ImageView iv_item_encylopedia;
        TextView tv_item_encylopedia;
        PercentLinearLayout pl_item;
    }
}
