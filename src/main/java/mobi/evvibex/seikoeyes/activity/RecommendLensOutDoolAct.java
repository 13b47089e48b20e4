/*
 * Shows recommended outdoor lenses, with a row of tabs for lens designs and a scrollable list of
 * lens colours. onCreate reads the "age" extra and sets up the tabs: it hides rl1 and rl5 and sets
 * type to 1 when age is "1", and otherwise shows all five with type 2. It then starts findDataImg,
 * which fetches TryPhoto images for that type. When the response holds at least three items,
 * InitUI sizes the views, parses the "content" extra into listLens, builds the colour list through
 * updateSizeLens and applies the first colour through selectIndool. Tab clicks pick an image from
 * list at an index shifted by type. Any of three broadcasts closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Lens;
import mobi.evvibex.seikoeyes.entity.TryPhoto;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendLensOutDoolAct extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.rl_bg_lens)
    RelativeLayout rlBgLens;
    @Bind(R.id.iv_lens_outdool1)
    ImageView ivLensOutdool1;
    @Bind(R.id.iv_lens_outdool2)
    ImageView ivLensOutdool2;
    @Bind(R.id.iv_lens_outdool3)
    ImageView ivLensOutdool3;
    @Bind(R.id.ll_recommend_selectframes)
    LinearLayout llRecommendSelectlens;
    @Bind(R.id.tv_lens_tv1)
    TextView tvLensTv1;
    @Bind(R.id.tv_lens_tv2)
    TextView tvLensTv2;
    @Bind(R.id.tv_lens_tv3)
    TextView tvLensTv3;
    @Bind(R.id.tv_bg_lens)
    TextView tvBgLens;
    @Bind(R.id.iv_bg_lens)
    ImageView ivBgLens;
    @Bind(R.id.tv_out_door_lens)
    TextView tvOutDoorLens;
    @Bind(R.id.tv_out_door_content)
    TextView tv_out_door_content;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Set to this activity in onCreate; Glide and the item click listeners use it to load images
     * and resolve colours.
     */
    Context context;
    /**
     * Read in InitUI with a default of 3; only the value 2 selects the second text pair, and every
     * other value gets the first.
     */
    int iLensType;
    /**
     * Filled by findDataImg with addAll, so results are appended to existing items. Positions map
     * to tabs through the type offset in onClick.
     */
    List<TryPhoto> list=new ArrayList<>();
    /**
     * Raw "age" extra; the only value ever compared is "1", and any other value, including null,
     * takes the five-tab path.
     */
    String age;
    /**
     * Parsed in InitUI from the "---"-separated "content" extra; its order matches the children of
     * llRecommendSelectlens and the entries of listRelativeLayouts.
     */
    List<Lens> listLens = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    Call<BaseResponseEntity<List<TryPhoto>>> findImgCall;
    /**
     * Sent to the server as a string and used to shift tab indices. It is 2 when all five tabs
     * show and 1 when rl1 and rl5 are hidden.
     */
    int type=2;//镜片类型
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.iv_3)
    ImageView iv3;
    @Bind(R.id.iv_4)
    ImageView iv4;
    @Bind(R.id.iv_5)
    ImageView iv5;
    @Bind(R.id.rl_1)
    RelativeLayout rl1;
    @Bind(R.id.rl_2)
    RelativeLayout rl2;
    @Bind(R.id.rl_3)
    RelativeLayout rl3;
    @Bind(R.id.rl_4)
    RelativeLayout rl4;
    @Bind(R.id.rl_5)
    RelativeLayout rl5;
    @Bind(R.id.v_rl1)
    View vRl1;
    @Bind(R.id.v_rl5)
    View vRl5;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.tv_3)
    TextView tv3;
    @Bind(R.id.tv_4)
    TextView tv4;
    @Bind(R.id.tv_5)
    TextView tv5;
    @Bind(R.id.hs_scrollview)
    HorizontalScrollView hsScrollview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_recommend_lends_outdool);
        setTitle("镜片推荐");
        // Binding must follow the layout setup, or the @Bind fields and the @OnClick handler would
        // not find their views.
        ButterKnife.bind(this);
        age=getIntent().getStringExtra("age");
        context=this;
        // In the "1" branch only tabs rl2 to rl4 show, relabelled. rl2 is highlighted up front,
        // and the vRl1/vRl5 views take the place of the hidden tabs.
        if ("1".equals(age)) {
            rl1.setVisibility(View.GONE);
            rl5.setVisibility(View.GONE);
            tv2.setText("双非");
            tv3.setText("单非");
            tv4.setText("球面");
            iv2.setImageResource(R.mipmap.photo_baise_jingp);
            iv3.setImageResource(R.mipmap.photo_baise_jingp);
            iv4.setImageResource(R.mipmap.photo_baise_jingp);
            rl2.setBackgroundColor(getResources().getColor(R.color.boder_gray));
            vRl1.setVisibility(View.VISIBLE);
            vRl5.setVisibility(View.VISIBLE);
            // Setting type here also changes the request below and the index mapping in onClick,
            // because rl2 then maps to list index 0.
            type=1;
            tvOutDoorLens.setText(R.string.age_rmove_shuangfei);
        } else {
            rl1.setVisibility(View.VISIBLE);
            rl5.setVisibility(View.VISIBLE);
            vRl1.setVisibility(View.GONE);
            vRl5.setVisibility(View.GONE);
            type=2;
            tvOutDoorLens.setText(R.string.age_add_rumenkuan);
        }

        // Must run after the branch above, because the request sends the type chosen there.
        findDataImg();
        // The same receiver is registered for three actions; the single unregisterReceiver call in
        // onDestroy removes it for all of them.
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_update_login"));
        registerReceiver(receiver, new IntentFilter("action_again"));


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the callback from updating a destroyed screen; onFailure sees
        // isCanceled and returns early.
        if (findImgCall != null) {
            findImgCall.cancel();
        }
        unregisterReceiver(receiver);
    }

    /**
     * The left title button closes the screen after the base behaviour runs.
     */
    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }

    /**
     * Runs only from onResponse once list holds at least three items, which is what makes the
     * list.get(0) calls below safe.
     */
    private void InitUI() {
        iLensType=getIntent().getIntExtra("iLensType",3);
        setRight("");
        // Screen width in pixels. Heights scale with it, and multiplying before dividing keeps the
        // integer result close: a width of 1080 gives 1080*34/75 = 489 and 1080*46/75 = 662.
        int size = getWindowManager().getDefaultDisplay().getWidth();
        //id=rl_bg_lens
        LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams) rlBgLens.getLayoutParams();
        llLp.height = size * 34 / 75;
        llLp.width = size;
        rlBgLens.setLayoutParams(llLp);

        //镜片：id =iv_lens_outdool1,iv_lens_outdool2
        ViewGroup.LayoutParams layoutParams = ivLensOutdool1.getLayoutParams();
        layoutParams.width = size/2;
        layoutParams.height =size*34/75;
        ivLensOutdool1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = ivLensOutdool2.getLayoutParams();
        layoutParams2.width = size/2;
        layoutParams2.height =size*34/75;
        ivLensOutdool2.setLayoutParams(layoutParams2);

        // The lower image is taller than the banner (46/75 of the width instead of 34/75); tab
        // clicks swap its picture.
        ViewGroup.LayoutParams layoutParams3 = ivLensOutdool3.getLayoutParams();
        layoutParams3.width = size;
        layoutParams3.height =size*46/75;
        ivLensOutdool3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = ivBgLens.getLayoutParams();
        layoutParams4.width = size;
        layoutParams4.height =size*34/75;
        ivBgLens.setLayoutParams(layoutParams4);
        ivBgLens.setVisibility(View.VISIBLE);

        // Chooses the label and description text for the lens kind passed in by the caller.
        if (iLensType==2){
            tvLensTv1.setText("变");
            tv_out_door_content.setText(R.string.shiwai_bianse);
        }else {
            tvLensTv1.setText("染");
            tv_out_door_content.setText(R.string.shiwai_ranse);
        }

        //更改镜片图片
        if (!TextUtils.isEmpty(list.get(0).cPictureUrl)) {
            Glide.with(context).load(list.get(0).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
        }
        String content = getIntent().getStringExtra("content");
        // Each segment is one JSON Lens. For example, "{...}---{...}" yields two entries, and text
        // with no separator yields a single entry.
        final String[] split = content.split("---");
        for (int i = 0; i < split.length; i++) {
            Lens lens = new Gson().fromJson(split[i], Lens.class);
            listLens.add(lens);
        }
        // Rebuilds the item views and listRelativeLayouts before index 0 is highlighted below, so
        // the highlight lands on a current view.
        updateSizeLens();
        if (listLens.size()>0) {
            listRelativeLayouts.get(0).setBackgroundColor(getResources().getColor(R.color.boder_gray));
        }
        // Records the title of the default photo; each tab click overwrites it with the title of
        // the photo it shows.
        App.setCLensAttr(list.get(0).cTitle);
        // Applies the colour of the first lens so the banner matches the highlighted first item.
        selectIndool(listLens.get(0).cColor);
    }

    /**
     * 获取镜片图片数据
     */
    public void findDataImg() {
        // The progress indicator is hidden in onResponse, and in onFailure only when the call was
        // not cancelled.
        progress("正在加载...");
        findImgCall = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findDataImg(App.getCurrentUser().id,App.getToken(),type+"","1");
        findImgCall.enqueue(new Callback<BaseResponseEntity<List<TryPhoto>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<TryPhoto>>> call, Response<BaseResponseEntity<List<TryPhoto>>> response) {
                hideProgress();
                // A missing body shows an error toast and leaves list and the views unchanged.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   数据错误   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    list.addAll(response.body().data);
                    // With fewer than three photos InitUI is skipped, so the views keep their
                    // layout defaults and no colour list is built.
                    if (list.size()>=3){
                      InitUI();
                    }else {
                        App.toastErrorBitmap("\n   数据错误   ", R.mipmap.icon_back_exit);

                    }
                } else {
                    // Code 1008 opens LoginAct with a token message; any other non-200 code shows
                    // the server's message.
                    if (response.body().code == 1008) {
                        startActivity(new Intent(RecommendLensOutDoolAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toast(""+response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<TryPhoto>>> call, Throwable t) {
                // A call cancelled by onDestroy returns here without touching the progress
                // indicator or showing a toast.
                if (call.isCanceled()) {
                    return;
                }
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }


    /**
     * 生成镜片选择列表
     */
    private void  updateSizeLens(){
        // Clearing both collections keeps list positions aligned with child positions, so a
        // repeated call does not append duplicates.
        listRelativeLayouts.clear();
        llRecommendSelectlens.removeAllViews();

      for (int p = 0; p < listLens.size(); p++) {
          final Lens sunglasses = listLens.get(p);
          // Inflated with no parent; the fixed size comes from the params set on the inner itme_rl
          // below.
          final LinearLayout vv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.itme_lens, null);
          RelativeLayout itme_rl = vv.findViewById(R.id.itme_rl);
          ImageView iv_itemlens_img = vv.findViewById(R.id.iv_itemlens_img);
          TextView tv_itemlens_name = vv.findViewById(R.id.tv_itemlens_name);
          TextView tv_itemlens_color = vv.findViewById(R.id.tv_itemlens_color);
          ImageView iv_itemlens_ecommend = vv.findViewById(R.id.iv_itemlens_ecommend);


          // Each item is 70 by 85 dp, converted to pixels.
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UITools.dip2px(70), UITools.dip2px(85));
          itme_rl.setLayoutParams(lp);
          listRelativeLayouts.add(itme_rl);

          // A recommend type of 1 or 2 picks a badge image, and any other value clears the badge.
          if (sunglasses.iRecommendType==1){
              iv_itemlens_ecommend.setImageResource(R.mipmap.icon_zhutui);
          }else   if (sunglasses.iRecommendType==2){
              iv_itemlens_ecommend.setImageResource(R.mipmap.icon_futui);
          }else {
              iv_itemlens_ecommend.setImageBitmap(null);
          }
          if (!TextUtils.isEmpty(sunglasses.cLensProductName)) {
              tv_itemlens_name.setText(sunglasses.cLensProductName);
          }
          // The name view is hidden whether or not text was set above, so only the colour label is
          // visible.
          tv_itemlens_name.setVisibility(View.GONE);
          if (!TextUtils.isEmpty(sunglasses.cColor)) {
              tv_itemlens_color.setText(sunglasses.cColor);
          }

          // Only the first image of the lens is loaded; an empty list leaves the item image blank.
          if (sunglasses.imagesList.size() > 0) {
              Glide.with(context).load(sunglasses.imagesList.get(0).cImageUrl).crossFade().dontAnimate().into(iv_itemlens_img);
          }
          vv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Every item is reset to white first, and then the child identical to vv is
                  // highlighted. Its index i2 is also its index in listLens, because children are
                  // added in the same loop order.
                  for (int i2 = 0; i2 < llRecommendSelectlens.getChildCount(); i2++) {
                      View v2 = llRecommendSelectlens.getChildAt(i2);//获取添加到父控件中的子view
                      listRelativeLayouts.get(i2).setBackgroundColor(context.getResources().getColor(R.color.white));
                      if (vv == v2) {
                          listRelativeLayouts.get(i2).setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
                          selectIndool(listLens.get(i2).cColor);
                      }
                  }
              }
          });
          llRecommendSelectlens.addView(vv);
      }

    }

    /**
     * Tab k reads list index k-1 when type is 2 and k-2 when type is 1. Each size guard equals the
     * index about to be read; for example, with type 1, rl3 needs list.size() > 1 and loads
     * list.get(1).
     */
    @OnClick({R.id.rl_1,R.id.rl_2, R.id.rl_3,R.id.rl_4, R.id.rl_5})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_1:
                // rl1 is visible only when type is 2, so it always reads index 0.
                if (list.size() <= 0) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rl2.setBackgroundColor(getResources().getColor(R.color.white));
                rl3.setBackgroundColor(getResources().getColor(R.color.white));
                rl4.setBackgroundColor(getResources().getColor(R.color.white));
                rl5.setBackgroundColor(getResources().getColor(R.color.white));

                //更改镜片图片
                if (!TextUtils.isEmpty(list.get(0).cPictureUrl)) {
                    Glide.with(context).load(list.get(0).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
                    App.setCLensAttr(list.get(0).cTitle);
                }
                tvOutDoorLens.setText(R.string.age_add_rumenkuan);
                break;
            case R.id.rl_2:
                if (list.size() <= (type == 2 ? 1 : 0)) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.white));
                rl2.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rl3.setBackgroundColor(getResources().getColor(R.color.white));
                rl4.setBackgroundColor(getResources().getColor(R.color.white));
                rl5.setBackgroundColor(getResources().getColor(R.color.white));
                if (type==2){
                    if (!TextUtils.isEmpty(list.get(1).cPictureUrl)) {
                        Glide.with(context).load(list.get(1).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
                    }
                    App.setCLensAttr(list.get(1).cTitle);
                }else {
                    // With type 1, rl2 is the first visible tab and so reads index 0.
                    if (!TextUtils.isEmpty(list.get(0).cPictureUrl)) {
                        Glide.with(context).load(list.get(0).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
                    }
                    App.setCLensAttr(list.get(0).cTitle);
                }
                // The description depends on age rather than type, although both are set together
                // in onCreate.
                if ("1".equals(age)) {
                    tvOutDoorLens.setText(R.string.age_rmove_shuangfei);
                } else {
                    tvOutDoorLens.setText(R.string.age_add_jinjiekuan);
                }
                break;
            case R.id.rl_3:
                if (list.size() <= (type == 2 ? 2 : 1)) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.white));
                rl2.setBackgroundColor(getResources().getColor(R.color.white));
                rl3.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rl4.setBackgroundColor(getResources().getColor(R.color.white));
                rl5.setBackgroundColor(getResources().getColor(R.color.white));
                if (type==2){
                    if (!TextUtils.isEmpty(list.get(2).cPictureUrl)) {
                        Glide.with(context).load(list.get(2).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
                    }
                    App.setCLensAttr(list.get(2).cTitle);
                }else {
                    if (!TextUtils.isEmpty(list.get(1).cPictureUrl)) {
                        Glide.with(context).load(list.get(1).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
                    }
                    App.setCLensAttr(list.get(1).cTitle);
                }
                if ("1".equals(age)) {
                    tvOutDoorLens.setText(R.string.age_rmove_danfei);
                }else {
                    tvOutDoorLens.setText(R.string.age_add_gexingkuan);
                }
                break;
            case R.id.rl_4:
                if (list.size() <= (type == 2 ? 3 : 2)) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.white));
                rl2.setBackgroundColor(getResources().getColor(R.color.white));
                rl3.setBackgroundColor(getResources().getColor(R.color.white));
                rl4.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rl5.setBackgroundColor(getResources().getColor(R.color.white));
                if (type==2){
                    if (!TextUtils.isEmpty(list.get(3).cPictureUrl)) {
                        Glide.with(context).load(list.get(3).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
                    }
                    App.setCLensAttr(list.get(3).cTitle);
                }else {
                    if (!TextUtils.isEmpty(list.get(2).cPictureUrl)) {
                        Glide.with(context).load(list.get(2).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
                    }
                    App.setCLensAttr(list.get(2).cTitle);
                }
                if ("1".equals(age)) {
                    tvOutDoorLens.setText(R.string.age_rmove_qiumian);
                } else {
                    tvOutDoorLens.setText(R.string.danjiaokanyuan);
                }
                break;
            case R.id.rl_5:
                // rl5 is visible only when type is 2 and reads index 4, so it needs at least five
                // photos.
                if (list.size() <= 4) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.white));
                rl2.setBackgroundColor(getResources().getColor(R.color.white));
                rl3.setBackgroundColor(getResources().getColor(R.color.white));
                rl4.setBackgroundColor(getResources().getColor(R.color.white));
                rl5.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                //更改镜片图片
                if (!TextUtils.isEmpty(list.get(4).cPictureUrl)) {
                    Glide.with(context).load(list.get(4).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivLensOutdool3);
                }
                App.setCLensAttr(list.get(4).cTitle);
                tvOutDoorLens.setText(R.string.danjiaokanjin);
                break;
        }
    }

    /**
     * Maps a lens colour to a banner background colour and overlay image. A null colour, or one
     * matching no case, leaves the previous banner unchanged.
     */
    public void selectIndool(String cLensColor) {
        if (cLensColor == null) {
            return;
        }
        // Matches by suffix and checks the cases in order, so text before the code is allowed and
        // the first matching case wins.
        if (cLensColor.endsWith("SKGY10F")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SKGY10F));
            ivBgLens.setImageResource(R.mipmap.skgy_10f);
        }else if (cLensColor.endsWith("SKGY25G")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SKGY25G));
            ivBgLens.setImageResource(R.mipmap.skgy_25g);
        }else if (cLensColor.endsWith("SDBR10F")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDBR10F));
            ivBgLens.setImageResource(R.mipmap.sdbr_10f);
        }else if (cLensColor.endsWith("SDBR25G")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDBR25G));
            ivBgLens.setImageResource(R.mipmap.sdbr_25g);
        }else if (cLensColor.endsWith("AROR10F")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.AROR10F));
            ivBgLens.setImageResource(R.mipmap.aror_10f);
        }else if (cLensColor.endsWith("AROR15G")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.AROR15G));
            ivBgLens.setImageResource(R.mipmap.aror_15g);
        }else if (cLensColor.endsWith("SLGY50F")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SLGY50F));
            ivBgLens.setImageResource(R.mipmap.slgy_50f);
        }else if (cLensColor.endsWith("SLGY75F")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SLGY75F));
            ivBgLens.setImageResource(R.mipmap.slgy_75f);
        }else if (cLensColor.endsWith("OPPK10F")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.OPPK10F));
            ivBgLens.setImageResource(R.mipmap.oppk_10f);
        }else if (cLensColor.endsWith("OPPK15G")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.OPPK15G));
            ivBgLens.setImageResource(R.mipmap.oppk_15g);
        }else if (cLensColor.endsWith("SDGY10F")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDGY10F));
            ivBgLens.setImageResource(R.mipmap.sdgy_10f);
        }else if (cLensColor.endsWith("SDGY25G")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDGY25G));
            ivBgLens.setImageResource(R.mipmap.sdgy_25g);
        }else if (cLensColor.endsWith("经典灰")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.jingdianhui));
            ivBgLens.setImageResource(R.mipmap.jingdianhui);
        }else if (cLensColor.endsWith("骆驼棕")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.luotuozong));
            ivBgLens.setImageResource(R.mipmap.luotuozong);
        }else if (cLensColor.endsWith("原野绿")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.yuanyelv));
            ivBgLens.setImageResource(R.mipmap.yuanyelv);
        }else if (cLensColor.endsWith("海王星")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.haiwang));
            ivBgLens.setImageResource(R.mipmap.haiwangxing);
        }else if (cLensColor.endsWith("蔷薇园")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.qiangweiyuan));
            ivBgLens.setImageResource(R.mipmap.qiangweiyuan);
        }else if (cLensColor.endsWith("灰色派")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.huisepai));
            ivBgLens.setImageResource(R.mipmap.huisepai);
        }else if (cLensColor.endsWith("紫罗兰")){
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.luolanzi));
            ivBgLens.setImageResource(R.mipmap.ziluolan);
        }else if (cLensColor.endsWith("白片")){
            // This case clears both the tint and the overlay image instead of applying a colour.
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivBgLens.setImageDrawable(null);
        }
    }

    /**
     * Item containers in the same order as listLens; updateSizeLens fills it, and InitUI and the
     * item listeners read it by position.
     */
    private List<RelativeLayout> listRelativeLayouts=new ArrayList<>();

    /**
     * Any of the three registered actions closes this screen; the intent contents are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

}
