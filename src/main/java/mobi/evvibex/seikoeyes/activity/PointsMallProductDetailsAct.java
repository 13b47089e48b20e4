/*
 * Shows one points-mall product that arrives as JSON in the "item" extra: a rotating image banner,
 * the name, the point cost in two places, and an attribute list. onCreate parses the extra, and
 * initUi runs only if parsing succeeded. initUi also registers the close receiver, and onDestroy
 * repeats the same pointMall check, so it unregisters only what was registered. The submit view
 * sends the same product, turned back into JSON, to PointsMallSubmitOrderAct. Page timing is
 * reported to Umeng analytics in onResume and onPause.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import mobi.evvibex.commonlib.widget.convenientbanner.ConvenientBanner;
import mobi.evvibex.commonlib.widget.convenientbanner.holder.CBViewHolderCreator;
import mobi.evvibex.commonlib.widget.convenientbanner.holder.Holder;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.base.list.CommonListAdapter;
import mobi.evvibex.seikoeyes.base.list.CommonListViewHolder;
import mobi.evvibex.seikoeyes.entity.MallAttribute;
import mobi.evvibex.seikoeyes.entity.MallPhoto;
import mobi.evvibex.seikoeyes.entity.PointMall;

public class PointsMallProductDetailsAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.tv_productdetails_submit)
    TextView tvProductdetailsSubmit;
    @Bind(R.id.cName)
    TextView cName;
    @Bind(R.id.iPoint)
    TextView iPoint;
    /**
     * Banner image URLs, holding only non-empty cImageUrl values, so a photo with no URL produces
     * no banner page.
     */
    private List<String> networkImages = new LinkedList<>();
    public List<MallPhoto> pointStoreImagesList;
    public List<MallAttribute> pointStoreAttributeList;
    @Bind(R.id.points_atrr_list)
    ListView pointsAtrrList;
    CommonListAdapter<MallAttribute> commonListAdapter;
    @Bind(R.id.iPoint_2)
    TextView iPoint2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_productdetails);
        // Binding must come after contentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitle("商品详情");
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            String item = extras.getString("item");
            if(item != null){
                try{
                    // If the JSON is malformed, the exception is only logged, pointMall stays
                    // null, and the views are left unpopulated.
                    pointMall = new Gson().fromJson(item, PointMall.class);
                }catch (Exception e){
                    Log.e("f", "数据转换异常");
                }
            }
        }
        if(pointMall != null){
            initUi();
        }
    }

    private void initUi() {
        cName.setText(pointMall.cName);
        iPoint.setText(pointMall.iPoint + "积分");
        iPoint2.setText(pointMall.iPoint + "积分");
        pointStoreImagesList = pointMall.pointStoreImagesList;
        pointStoreAttributeList = pointMall.pointStoreAttributeList;
        // Requires the parsed product to carry a non-null pointStoreImagesList.
        for (MallPhoto mallPhoto : pointStoreImagesList) {
            if(!TextUtils.isEmpty(mallPhoto.cImageUrl)){
                networkImages.add(mallPhoto.cImageUrl);
            }
        }

        // Pages advance every 4000 ms. The indicator array gives the normal dot first and the
        // selected dot second.
        convenientBanner.startTurning(4000);
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)
            .setPageIndicator(new int[]{R.mipmap.icon_dot, R.mipmap.icon_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Each attribute row fills cAttrName and cAttrValue from the matching MallAttribute in the
        // item_points_atrr layout.
        commonListAdapter = new CommonListAdapter<MallAttribute>(this, R.layout.item_points_atrr, pointStoreAttributeList) {
            @Override
            protected void fillItemData(CommonListViewHolder commonHolder, int position, MallAttribute entity) {
                commonHolder.setTextForTextView(R.id.cAttrName, entity.cAttrName);
                commonHolder.setTextForTextView(R.id.cAttrValue, entity.cAttrValue);
            }
        };
        pointsAtrrList.setAdapter(commonListAdapter);

        // One receiver serves both actions, so either a finished order or a login update closes
        // this screen.
        registerReceiver(receiver, new IntentFilter("action_orderover"));
        registerReceiver(receiver, new IntentFilter("action_update_login"));
    }

    /**
     * Null until onCreate parses the extra; it also tells onDestroy whether initUi registered the
     * receiver.
     */
    PointMall pointMall;


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Banner page holder. createView makes a bare ImageView, and UpdateUI loads that page's URL
     * into it with Glide, showing the bacn mipmap while loading and on error.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Glide.with(context).load(data).placeholder(R.mipmap.bacn).error(R.mipmap.bacn).into(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(pointMall != null){
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }

    @OnClick({R.id.tv_productdetails_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_productdetails_submit:
                // Does nothing if the product failed to parse; otherwise it passes the product on
                // in the "item" extra that PointsMallSubmitOrderAct reads.
                if(pointMall != null){
                    Intent intent = new Intent(this, PointsMallSubmitOrderAct.class);
                    intent.putExtra("item", new Gson().toJson(pointMall));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart pairs with onPageEnd under the same page name in onPause, so Umeng can time
        // this page.
        MobclickAgent.onPageStart("积分商城商品详情");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分商城商品详情");
        MobclickAgent.onPause(this);

    }
}
