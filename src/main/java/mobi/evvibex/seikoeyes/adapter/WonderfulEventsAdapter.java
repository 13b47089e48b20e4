/*
 * Shows hot activities in a RecyclerView, binding each item's image, title and a top marker shown
 * only for recommended items. Tapping a row opens ActivityHotDetailsAct with the row's content
 * URL, title, jump URL, id, frame id and lens id as extras, plus a fixed types value of 1. The
 * backing list is held by reference and read again at click time.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.ActivityHotDetailsAct;
import mobi.evvibex.seikoeyes.entity.ActivityHot;

public class WonderfulEventsAdapter extends RecyclerView.Adapter<WonderfulEventsAdapter.ViewHolder> {
    /**
     * Holds only the item from the most recent bind; the click handler reads mLists instead,
     * because this field changes as other rows bind.
     */
    ActivityHot list;
    private List<ActivityHot> mLists;
    private Context mContext;

    public WonderfulEventsAdapter(List<ActivityHot> mLists, Context mContext) {
        this.mLists = mLists;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activityhot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        list = mLists.get(position);
        Glide.with(mContext)
                .load(list.cImageUrl)
                .placeholder(R.mipmap.bacn)
                .crossFade().dontAnimate().into(holder.iconImage);

        holder.iconName.setText(list.cTitle);

        // A value of 1 shows the marker; any other value hides it with GONE, which also resets
        // reused holders.
        if (list.isRecommend == 1) {
            holder.tv_top.setVisibility(View.VISIBLE);
        } else {
            holder.tv_top.setVisibility(View.GONE);
        }

        // The listener captures the position at bind time and looks the item up in mLists when
        // clicked, so it sees the list's contents at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("position=", position + "     " + mLists.get(position).cContentUrl);

                Intent i = new Intent(mContext, ActivityHotDetailsAct.class);
                i.putExtra("content", mLists.get(position).cContentUrl);
                i.putExtra("title", mLists.get(position).cTitle);
                i.putExtra("jumpUrl", mLists.get(position).cJumpUrl);
                i.putExtra("activity_id", mLists.get(position).id);
                // types is always 1 from this adapter.
                i.putExtra("types", 1);
                i.putExtra("iFrameId", mLists.get(position).iFrameId);
                i.putExtra("iLensId", mLists.get(position).iLensId);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Static, so it holds no adapter reference; views are looked up once per created holder and
     * reused across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView iconName,tv_top;

        public ViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.iv_item_encylopedia);
            iconName = view.findViewById(R.id.tv_item_encylopedia);
            tv_top=view.findViewById(R.id.tv_top);
        }
    }
}
