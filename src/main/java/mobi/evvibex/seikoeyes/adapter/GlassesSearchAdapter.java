/*
 * Renders frame search results in a RecyclerView. onCreateViewHolder inflates item_glasses_search
 * and looks up its three views once, and onBindViewHolder fills them from the Frames at that
 * position. The list and keyword come from the constructor and are read on every bind, so the list
 * is shared by reference and this class never changes the keyword. Each click reads the listener
 * field anew, so the listener can be set or replaced at any time.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.util.MatcherSearchTitle;

/**
 * 搜索镜框结果adapter：型号里的关键字标红
 * <p>
 * Each row shows the frame's first image, its model with the search keyword highlighted, and its
 * name. A tap reports the position and the list to the OnItemClickListener. A RecyclerView that
 * has no LayoutManager when this adapter is attached gets a vertical LinearLayoutManager.
 */
public class GlassesSearchAdapter extends RecyclerView.Adapter<GlassesSearchAdapter.ViewHolder> {
    /**
     * Null counts as empty in getItemCount, but onBindViewHolder reads it directly.
     */
    private List<Frames> mLists;
    private Context mContext;
    private String keyword;
    /**
     * Null until set; clicks then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public GlassesSearchAdapter(List<Frames> mLists, Context mContext, String keyword) {
        this.mLists = mLists;
        this.mContext = mContext;
        this.keyword = keyword;
    }

    public interface OnItemClickListener {
        /**
         * Receives the whole list, so the handler looks the frame up itself, e.g.
         * list.get(position).
         */
        void onItemClickListener(int position, List<Frames> list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This runs before layout, so a RecyclerView left without a manager still lays its rows
        // out vertically instead of showing nothing.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_glasses_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Frames frames = mLists.get(position);
        if (frames.imagesList != null && frames.imagesList.size() > 0) {
            Glide.with(mContext).load(frames.imagesList.get(0).cImageUrl)
                    .placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate().into(holder.ivImage);
        } else {
            // Glide.clear cancels any load started for the row's earlier frame, so a late image
            // from a recycled row cannot replace the placeholder.
            Glide.clear(holder.ivImage);
            holder.ivImage.setImageResource(R.mipmap.bacn);
        }
        // A null model becomes an empty string before it is escaped or matched.
        String model = frames.cFrameModel == null ? "" : frames.cFrameModel;
        // With a keyword, the model is HTML-escaped first so that its own <, > or & show as text
        // under Html.fromHtml; only markup added by MatcherSearchTitle is interpreted.
        if (TextUtils.isEmpty(keyword)) {
            holder.tvModel.setText(model);
        } else {
            // 关键字标红
            holder.tvModel.setText(Html.fromHtml(MatcherSearchTitle.matcherSearchTitle(TextUtils.htmlEncode(model), keyword)));
        }
        holder.tvName.setText(frames.cFrameName == null ? "" : frames.cFrameName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reports the position captured when the row was bound.
                    onItemClickListener.onItemClickListener(position, mLists);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvModel, tvName;

        public ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_glasses_search);
            tvModel = view.findViewById(R.id.tv_glasses_search_model);
            tvName = view.findViewById(R.id.tv_glasses_search_name);
        }
    }
}
