/*
 * Lists news items with a title, description, image and a like button, and sends the like request.
 * getView binds each News from mLists through a tag-cached ViewHolder. A row tap opens H5Activity
 * with the item as JSON, plus its iFrameId, iLensId and an id extra of 1. A tap on the like icon
 * calls addIndexPraise. Both taps do nothing while App.isOnCilk is false. addIndexPraise needs a
 * current user and a token and posts the like through Retrofit; on code 200 it updates the item in
 * mLists in place and rebinds the rows.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.FindYzmAct;
import mobi.evvibex.seikoeyes.activity.H5Activity;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.News;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeikoGlassesAdapters extends BaseAdapter {


    private Context mContext;
    /**
     * addIndexPraise changes entries here in place. A reply writes back by the index captured at
     * tap time, so it updates whatever item sits at that index when the reply arrives.
     */
    private List<News> mLists;

    public SeikoGlassesAdapters(List<News> mLists, Context mContext) {
        this.mLists = mLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public News getItem(int i) {
        return mLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The layout is inflated only when there is no row to recycle; the six child views are
        // looked up once and cached in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_encyclopedia, null);
            holder.tv_item_titile = view.findViewById(R.id.tv_item_titile);
            holder.tv_item_content = view.findViewById(R.id.tv_item_content);
            holder.iv_item_encylopedia = view.findViewById(R.id.iv_item_encylopedia);
            holder.iv_encylopedia_good = view.findViewById(R.id.iv_encylopedia_good);
            holder.tv_item_encylopedia_good = view.findViewById(R.id.tv_item_encylopedia_good);
            holder.pl_item = view.findViewById(R.id.pl_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Empty or null text is set explicitly so a recycled row never keeps another item's title
        // or description.
        if (!TextUtils.isEmpty(mLists.get(position).cTitle)) {
            holder.tv_item_titile.setText(mLists.get(position).cTitle);
        } else {
            holder.tv_item_titile.setText("");
        }
        if (!TextUtils.isEmpty(mLists.get(position).cDesc)) {
            holder.tv_item_content.setText(mLists.get(position).cDesc);
        } else {
            holder.tv_item_content.setText("");
        }
        Log.e("===",position+"  "+mLists.get(position).cImageUrl);
        if (mLists.get(position).cImageUrl == null) {
            // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, so only its
            // memory cache avoids fetching them again. A null URL uses the same placeholder so a
            // recycled row's old image is replaced.
            Glide.with(mContext).load("").placeholder(R.mipmap.bacn).diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().dontAnimate().into(holder.iv_item_encylopedia);
        } else {
            Glide.with(mContext).load(mLists.get(position).cImageUrl).placeholder(R.mipmap.bacn).diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().dontAnimate().into(holder.iv_item_encylopedia);
        }
        // The count comes straight from praiseCount. After a successful like it goes up by one
        // because addIndexPraise increments the field and calls notifyDataSetChanged.
        holder.tv_item_encylopedia_good.setText("点赞" + mLists.get(position).praiseCount + "人");
        holder.pl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps are dropped while the App.isOnCilk flag is false.
                if (!App.isOnCilk) {
                    return;
                }
                Intent intent = new Intent(mContext, H5Activity.class);
                // The whole News travels as JSON, with its frame and lens ids also sent as
                // separate extras.
                intent.putExtra("content", new Gson().toJson(mLists.get(position)));
                intent.putExtra("iFrameId", mLists.get(position).iFrameId);
                intent.putExtra("iLensId", mLists.get(position).iLensId);
                intent.putExtra("id", 1);
                mContext.startActivity(intent);
            }
        });
        // Only praiseStatus 1 selects the like icon. Both branches set the state so a recycled row
        // cannot keep another item's look.
        if (mLists.get(position).praiseStatus == 1) {
            holder.iv_encylopedia_good.setSelected(true);
        } else {
            holder.iv_encylopedia_good.setSelected(false);
        }
        holder.iv_encylopedia_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!App.isOnCilk) {
                    return;
                }
                // The item id and position go together so the callback can update the same entry
                // it was tapped for.
                addIndexPraise(mLists.get(position).id, position);
            }
        });
        return view;
    }

    /**
     * Sends one like for the item with this id. With no current user it opens LoginAct with
     * isSetting true; with an empty or null token it shows the deopOut dialog instead. In both
     * cases no request is sent. The request is asynchronous, so the list change happens later in
     * the callback.
     */
    public void addIndexPraise(String id, final int pos) {
        if (App.getCurrentUser() == null ||
                "".equals(App.getCurrentUser())) {
            Intent intent = new Intent(mContext, LoginAct.class);
            intent.putExtra("isSetting", true);
            mContext.startActivity(intent);
            return;
        }
        if (TextUtils.isEmpty(App.getToken())) {
            deopOut();
            return;
        }
        // The current user's id is passed as both the first and the last argument, with the token
        // and item id between them.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).addIndexPraise(
                App.getCurrentUser().id,
                App.getToken(),
                id,
                App.getCurrentUser().id
        ).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                // Retrofit leaves the body null for non-success HTTP responses, so those are
                // reported with the same message as a network failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // Success marks the item liked and adds one to its count locally instead of
                // reloading the list. notifyDataSetChanged then rebinds the rows so the icon and
                // label show the change.
                if (response.body().code == 200) {
                    App.toast("点赞成功!");
                    mLists.get(pos).praiseStatus = 1;
                    mLists.get(pos).praiseCount = mLists.get(pos).praiseCount + 1;
                    notifyDataSetChanged();
                } else if (response.body().code == 1008) {
                    mContext.startActivity(new Intent(mContext, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                // Transport failures, such as no connection or an unreadable reply, show the same
                // message as a null body.
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 完善信息dialog
     */
    private void deopOut() {
        // The dialog is shown first and its text views filled afterwards; findViewById works once
        // setContentView has run. Tapping outside cancels it, the negative button only dismisses
        // it, and the positive button opens FindYzmAct with index 1 and then dismisses.
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_content = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tv_title = dialog.findViewById(R.id.tv_drop_out_title);
        TextView tv_queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tv_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tv_title.setText("请您完善信息体验全部功能");
        tv_content.setText("赢取积分");
        tv_quxiao.setText("再等等");
        tv_quxiao.setTextColor(mContext.getResources().getColor(R.color.text_blacks));
        tv_queding.setText("好的");
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_quxiao.setTextColor(mContext.getResources().getColor(R.color.text_blacks));
        tv_queding.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FindYzmAct.class);
                intent.putExtra("index", 1);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Caches the row's six child views for reuse across binds.
     */
    static
    class ViewHolder {
        ImageView iv_item_encylopedia;
        ImageView iv_encylopedia_good;
        TextView tv_item_titile;
        TextView tv_item_content;
        TextView tv_item_encylopedia_good;
        PercentLinearLayout pl_item;
    }
}
