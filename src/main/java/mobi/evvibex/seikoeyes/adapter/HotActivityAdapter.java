/*
 * Binds hot-activity entries to rows that show an image, title, description and a recommended
 * badge. Tapping a row opens ActivityHotDetailsAct with the entry's content URL. The ViewHolder
 * constructor finds each row's views once and stores itself as the row's tag, so getView reads the
 * holder back from the tag for new and recycled rows alike.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.ActivityHotDetailsAct;
import mobi.evvibex.seikoeyes.entity.ActivityHot;

/**
 * 热门活动adapter
 */
public class HotActivityAdapter extends BaseAdapter {
    private List<ActivityHot> mAppList; //数据
    private Context mContext;

    public HotActivityAdapter(Context mContext, List<ActivityHot> appList) {
        this.mContext = mContext;
        this.mAppList = appList;
    }

    @Override
    public int getCount() {
        return mAppList.size();
    }

    @Override
    public ActivityHot getItem(int i) {
        return mAppList.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null; //定义holder
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_activity_hot, null);
            holder = new ViewHolder(view);
        }
        // This works on both paths because the ViewHolder constructor has already set itself as
        // the tag of a newly inflated view.
        holder=(ViewHolder) view.getTag(); //拿到保存的View对像
        final ActivityHot list=getItem(i);  //拿到集合当前子项的值
        //下载图片
        Glide.with(mContext).load(list.cImageUrl)//服务器给的图片地址
                .placeholder(R.mipmap.bacn)
                .crossFade()
                .dontAnimate()
                .into(holder.iv_icon);
        holder.tv_name.setText(list.cTitle);
        holder.tv_Desc.setText(list.cDesc);
        // Only isRecommend equal to 1 shows the badge; otherwise it is hidden explicitly so a
        // recycled row does not carry it over.
        if(list.isRecommend==1){
            holder.tv_top.setVisibility(View.VISIBLE);
        }else{
            holder.tv_top.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so the click captures the entry now shown, not the
        // one the recycled view last held.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ActivityHotDetailsAct.class);
                intent.putExtra("content",list.cContentUrl);
                mContext.startActivity(intent);
            }
        });

        return view; //最终返回的View对象
    }
    //定义一个ViewHolder去保存子项的View对象
    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;  //  名字
        TextView tv_top; //  热门推荐
        TextView tv_Desc; //   描述
        public ViewHolder(View view){
            iv_icon = view.findViewById(R.id.iv_item_encylopedia);
            tv_name = view.findViewById(R.id.tv_item_encylopedia);
            tv_top = view.findViewById(R.id.tv_top);
            tv_Desc = view.findViewById(R.id.tv_Desc);

            view.setTag(this); //保存ViewHolder对象  成员变量
        }
    }

}
