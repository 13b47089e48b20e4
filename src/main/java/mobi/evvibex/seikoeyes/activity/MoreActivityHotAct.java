/*
 * Lists activities fetched page by page from the server in a list that supports pull-to-refresh
 * and load-more. onCreate picks the list kind from the current user, requests page 0 and sets the
 * title. Refresh and load-more each wait two seconds and then call getWonderfulEventData, whose
 * callback appends results to the shared list and notifies the adapter. page, type and list are
 * the state those callbacks share, and a failed request moves page back. Tapping a row opens
 * ActivityHotDetailsAct with that row's fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.ActivityHot;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.refreshview.CustomRefreshView;
import mobi.evvibex.seikoeyes.widget.CustomDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 热门活动列表页面
 */
public class MoreActivityHotAct extends BaseActivity {

    /**
     * Backing data for the adapter; responses only append to it, and only a refresh empties it.
     */
    private List<ActivityHot> list = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;
    @Bind(R.id.listView)
    CustomRefreshView mListView;
    Context mContext;
    /**
     * Loading dialog, shown at startup and before each refresh or load-more, and dismissed in both
     * request callbacks.
     */
    CustomDialog customDialog;
    /**
     * Zero-based page index sent to the server; load-more raises it, refresh resets it, and a
     * failed request moves it back.
     */
    int page =0;
    private Handler mHandler;
    /**
     * Set once in onCreate; every later refresh and load-more reuses it.
     */
    int type=1;//1.精工热门推荐活动 2推荐人活动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_activity_hot);
        mContext = this;
        ButterKnife.bind(this);
        initUI();
        // A user whose iReferralApplyStaus is 3 gets list kind 2; any other status, or no
        // signed-in user, gets kind 1.
        if (App.getCurrentUser()!=null){
            if (App.getCurrentUser().iReferralApplyStaus !=3){
                type =1;
                getWonderfulEventData(type,page);
                setTitle("精工热门活动");
            }else {
                type =2;
                getWonderfulEventData(type,page);
                setTitle("推荐人活动");
            }
        }else {
            type =1;
            getWonderfulEventData(type,page);
            setTitle("精工热门活动");
        }

        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private void initUI() {
        customDialog = new CustomDialog(MoreActivityHotAct.this, R.style.CustomDialog);
        // Shown before the first request goes out, so it stays up until that request's callback
        // dismisses it.
        customDialog.show();
        mAdapter = new RecyclerViewAdapter();
        mListView.setAdapter(mAdapter);
        mHandler = new Handler();
        mListView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                customDialog.show();
                // The reload runs two seconds later on the main thread through mHandler; onDestroy
                // clears pending posts so none runs after the page is gone.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the list before resetting page makes a refresh replace the rows
                        // instead of appending page 0 after the old ones.
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        page =0;
                        getWonderfulEventData(type,page);
                    }
                }, 2 * 1000);
            }

            @Override
            public void onLoadMore() {
                customDialog.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request is sent; if it fails, onFailure moves it back,
                        // for example from 3 to 2, so the next load-more asks for the same page
                        // again.
                        page++;
                        getWonderfulEventData(type,page);
                    }
                }, 2 * 1000);
            }
        });
    }

    /**
     * Requests page number pages of list kind types, with a page size of 5. Both callbacks dismiss
     * the dialog and end the list's refresh or loading state through complete before they look at
     * the result.
     */
    private void getWonderfulEventData(int types,final int pages) {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).
                getActivityList(types,pages,5).enqueue(new Callback<BaseResponseEntity<List<ActivityHot>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<ActivityHot>>> call, Response<BaseResponseEntity<List<ActivityHot>>> response) {
                Log.e("WonderfulEventData==",new Gson().toJson(response.body()));
                customDialog.dismiss();
                mListView.complete();
                if (null != response.body()) {
                    if (response.body().code==200){
                        list.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than the requested size of 5 counts as the last one: 3
                        // rows signal that no more pages exist, while 5 rows allow another
                        // load-more.
                        if (response.body().data.size()<5){
                            mListView.onNoMore();
                        }

                    }else {
                        // Any code other than 200 also stops further loading; a null body changes
                        // nothing except the dialog and the list state.
                        mListView.onNoMore();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<ActivityHot>>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                customDialog.dismiss();
                mListView.complete();
                // Uses the page number that was requested: a failed page 3 sets page back to 2,
                // while a failed page 0 leaves page unchanged.
                if (pages > 0) page = pages - 1;

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any delayed refresh or load-more still waiting, then unregisters the receiver.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver1);
    }

    /**
     * Finishes the page on any broadcast matching the login update filter.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            finish();
        }
    };

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_activity_hot, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final ActivityHot activityHot = list.get(position);
            Glide.with(mContext).load(activityHot.cImageUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(holder.iv_icon);
            holder.tv_name.setText(activityHot.cTitle);
            holder.tv_Desc.setText(activityHot.cDesc);
            // Only isRecommend equal to 1 shows the top badge; both branches set visibility
            // because a recycled holder keeps the state from the previous row.
            if (activityHot.isRecommend ==1){
                holder.tv_top.setVisibility(View.VISIBLE);
            }else {
                holder.tv_top.setVisibility(View.GONE);
            }
            // A new listener is created on each bind and captures this row's item, so a recycled
            // holder opens the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityHotDetailsAct.class);
                    intent.putExtra("title", activityHot.cTitle);
                    intent.putExtra("content", activityHot.cContentUrl);
                    intent.putExtra("jumpUrl", activityHot.cJumpUrl);
                    intent.putExtra("activity_id", activityHot.id);
                    // "types" is always 1 here, whatever list kind the type field holds.
                    intent.putExtra("types", 1);
                    intent.putExtra("iFrameId", activityHot.iFrameId);
                    intent.putExtra("iLensId", activityHot.iLensId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the four child views of one row, so binding does not look them up again each time.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_top;
        TextView tv_Desc;

        public ItemViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_item_encylopedia);
            tv_name = view.findViewById(R.id.tv_item_encylopedia);
            tv_top=view.findViewById(R.id.tv_top);
            tv_Desc=view.findViewById(R.id.tv_Desc);
        }
    }

    public void onResume() {
        super.onResume();
        //友盟有关
        MobclickAgent.onPageStart("关于更多热门活动"); //统计页面
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        //友盟有关
        MobclickAgent.onPageEnd("关于更多热门活动");
        MobclickAgent.onPause(this);
    }
}
