/*
 * Shows recommended lenses for the chosen frame, lets the user try each one on a 3D glasses view,
 * and passes a screenshot of the result to EditPhotoAct. InitUI loads the frame model, registers
 * the broadcast receivers and fetches the recommendations. The response fills datalist, which
 * updateSize turns into tappable cards. The index indesSelect ties together datalist, the card
 * list and the current lens. Choosing a lens, by tapping a card or through the action_update_lens
 * broadcast, downloads that lens's .gst model unless it is cached, loads it into dynamicGlass and
 * sets the background tint from the lens colour with selectIndool.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Lens;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MoveGestureDetector;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendLensAct extends BaseActivity implements View.OnClickListener {

    int seleted = -1;


    /**
     * Holds only lenses whose iStatus is 1. The order matches the cards in llRecommendSelectlens
     * and listRelativeLayout, so one index serves all three.
     */
    List<Lens> datalist = new ArrayList<>();

    @Bind(R.id.tv_bg_lens)
    TextView tvBgLens;
    @Bind(R.id.iv_lens_top)
    ImageView ivLensTop;
    @Bind(R.id.tv_lens_indoor)
    TextView tvLensIndoor;
    @Bind(R.id.tv_lens_outdoor)
    TextView tvLensOutdoor;
    @Bind(R.id.ll_select_morelens)
    LinearLayout llSelectMorelens;
    @Bind(R.id.rl_top)
    PercentRelativeLayout rlTop;
    @Bind(R.id.tv_len_desc)
    TextView tvLenDesc;
    @Bind(R.id.ll_recommend_selectlens)
    LinearLayout llRecommendSelectlens;
    @Bind(R.id.dynamicGlass)
    RatioDynamicGlasses dynamicGlass;
    @Bind(R.id.ll_lens_indoor)
    LinearLayout llLensIndoor;
    @Bind(R.id.iv_bg_lens)
    ImageView ivBgLens;
    @Bind(R.id.hs_scrollview)
    HorizontalScrollView hsScrollview;
    /**
     * Index of the current lens in datalist and listRelativeLayout. It starts at 0, so the first
     * recommendation is current until a card is tapped.
     */
    private int indesSelect = 0;
    private String iLenId = "";
    /**
     * Id of the first recommended lens, also pushed to App.setiLensId when the list loads.
     */
    private String lenIds = "";
    /**
     * Try-on image URL of the current lens, forwarded to EditPhotoAct. It is reset to "" when the
     * lens has none.
     */
    String urlShiyutu = "";
    /**
     * Last colour passed to selectIndool, forwarded to EditPhotoAct. It can be null because
     * selectIndool stores it before its null check.
     */
    String color = "";

    //颜色筛选
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("lens");
            if (TextUtils.isEmpty(json) || indesSelect >= datalist.size()) {
                return;
            }
            Lens lens = new Gson().fromJson(json, Lens.class);
            datalist.set(indesSelect, lens);
            App.setiLensId(lens.id);
            download(lens.cModelingFileUrl, lens.cLensProductName + lens.cColor + ".gst");

            // The first slot is marked with recommend type 1 and any other slot with type 2;
            // updateSize then shows the matching badge icon.
            if (indesSelect == 0) {
                datalist.get(indesSelect).iRecommendType = 1;
            } else {
                datalist.get(indesSelect).iRecommendType = 2;
            }
            // updateSize rebuilds every card and resets all backgrounds, so the highlight is
            // applied again afterwards. The list size is unchanged, so indesSelect is still a
            // valid card index.
            updateSize();
            listRelativeLayout.get(indesSelect).setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
            selectIndool(datalist.get(indesSelect).cColor);
        }
    };

    /**
     * Closes the screen. In InitUI it is registered for both action_backhome and action_again.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RecommendLensAct.this.finish();
        }
    };
    /**
     * Closes the screen when action_update_login is broadcast.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RecommendLensAct.this.finish();
        }
    };
    private String framesName;

    /**
     * Nose-pad position sent to dynamicGlass on vertical swipes, kept within 0..1.
     */
    private float mGlassNosePadPos = 0.2f;
    /**
     * Model scale sent to dynamicGlass on pinch, kept within 0.001..1.
     */
    private float mGlassScale = 0.5f;
    private MoveGestureDetector mMoveDetector;
    /**
     * Hands every touch on the glasses view to the gesture detector and returns true, so the view
     * consumes the whole gesture.
     */
    View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            mMoveDetector.onTouchEvent(event);
            return true;
        }
    };
    /**
     * Width in pixels of one lens card, computed in InitUI.
     */
    int mWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and InitUI
        // needs those views.
        contentView(R.layout.fg_recommend_lens);
        ButterKnife.bind(this);
        setTitle("镜片推荐");
        setRight("下一步");
        InitUI();
    }

    /**
     * Sets the header image from the scene id, with unknown ids falling back to the same image as
     * "1". It then loads the frame model, wires gestures, registers receivers and starts the
     * recommendation request.
     */
    public void InitUI() {
        if ("1".equals(App.getScenesId())) {
            ivLensTop.setImageResource(R.mipmap.photo_shiwai);
        } else if ("2".equals(App.getScenesId())) {
            ivLensTop.setImageResource(R.mipmap.photo_jujia);
        } else if ("3".equals(App.getScenesId())) {
            ivLensTop.setImageResource(R.mipmap.photo_bangong);
        } else {
            ivLensTop.setImageResource(R.mipmap.photo_shiwai);
        }
        tvLensIndoor.setSelected(true);
        framesName = getIntent().getStringExtra("framesName");
        // Three cards fill 87% of the screen width. For example, 1080 px gives 1080 × 0.87 / 3 =
        // 313.2, which truncates to 313 px.
        mWidth = (int) (UITools.getScreenWidth(this) * 0.87 / 3);
        dynamicGlass.setOnTouchListener(mTouchListener);
        mMoveDetector = new MoveGestureDetector(this, new MoveListener());
        // The frame model is read from the seikoeyes folder under the SD path, using the file name
        // from the framesName extra. A loadGlass result of 4 is the only result that shows an
        // error toast.
        int result = dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + framesName);
        if (result == 4) {
            App.toastErrorBitmap("\n   授权失败，请检查您的授权码！   ", R.mipmap.icon_back_exit);
        }
        registerReceiver(receiver1, new IntentFilter("action_backhome"));
        registerReceiver(receiver1, new IntentFilter("action_again"));
        registerReceiver(receiver, new IntentFilter("action_update_lens"));
        // The condition is the age and scene joined by an underscore, so values "25" and "2" give
        // "25_2".
        findFrameRecommend(App.getAge() + "_" + App.getScenes());
        registerReceiver(receiver2, new IntentFilter("action_update_login"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered once. unregisterReceiver removes every filter of a
        // receiver, so receiver1 is also dropped from both of its actions.
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver);
        unregisterReceiver(receiver2);
    }

    /**
     * The tabs switch the preview between two modes: one shows the colour tint over the background
     * and one hides it.
     */
    @OnClick({R.id.ll_select_morelens, R.id.tv_lens_indoor, R.id.tv_lens_outdoor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_morelens:
                // Opens the lens picker with the current lens's type, name, first image and id.
                // With an empty list it opens with no extras.
                Intent intent = new Intent(this, SelectLensAct.class);
                if (datalist.size() > 0) {
                    intent.putExtra("iLensType", datalist.get(indesSelect).iLensType);
                    intent.putExtra("cLensProductName", datalist.get(indesSelect).cLensProductName);
                    if (datalist.get(indesSelect).imagesList.size() > 0) {
                        intent.putExtra("cImageUrl", datalist.get(indesSelect).imagesList.get(0).cImageUrl);
                    }
                    intent.putExtra("id", datalist.get(indesSelect).id);
                }
                startActivity(intent);
                break;
            case R.id.tv_lens_indoor:
                tvLensIndoor.setSelected(true);
                tvLensOutdoor.setSelected(false);
                tvBgLens.setVisibility(View.VISIBLE);
                // Reapplies the tint for the current lens and always sets the photo_shiwai header,
                // whatever the scene.
                selectIndool(datalist.get(indesSelect).cColor);
                ivLensTop.setImageResource(R.mipmap.photo_shiwai);
                break;
            case R.id.tv_lens_outdoor:
                tvLensIndoor.setSelected(false);
                tvLensOutdoor.setSelected(true);
                tvBgLens.setVisibility(View.GONE);
                ivLensTop.setImageResource(R.mipmap.photo_jujia);
                break;
        }
    }

    /**
     * Requests recommendations for the user, token, condition and current frame id. On code 200 it
     * keeps lenses with iStatus 1, rebuilds the cards and makes the first lens current. Code 1008
     * opens LoginAct. Any other code shows the server message, and a null body or transport
     * failure shows a network error.
     */
    public void findFrameRecommend(String condition) {
        Loading("正在加载...");
        Log.e("cCondition", condition);
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findLensRecommend(App.getCurrentUser().id, App.getToken(), condition, App.getiFrameId())
                .enqueue(new Callback<BaseResponseEntity<List<Lens>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Lens>>> call, Response<BaseResponseEntity<List<Lens>>> response) {
                        // The loading indicator is hidden first on every path, including the
                        // null-body return.
                        goneLoading();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        Log.e("response", new Gson().toJson(response.body().data));
                        if (response.body().code == 200) {
                            List<Lens> ls = new ArrayList<Lens>();
                            for (int i = 0; i < response.body().data.size(); i++) {
                                if (response.body().data.get(i).iStatus == 1)
                                    ls.add(response.body().data.get(i));
                            }
                            datalist.clear();
                            datalist.addAll(ls);
                            updateSize();
                            if (datalist.size() > 0) {
                                // The indoor/outdoor toggle row is shown only when the first lens
                                // has type 2.
                                if (datalist.get(0).iLensType != 2) {
                                    llLensIndoor.setVisibility(View.GONE);
                                } else {
                                    llLensIndoor.setVisibility(View.VISIBLE);
                                }
                                // indesSelect is 0 until a card is tapped, so this normally tints
                                // for the first lens, the one highlighted and downloaded below.
                                selectIndool(datalist.get(indesSelect).cColor);
                                // Safe only because updateSize just built one card per entry and
                                // the list is non-empty.
                                listRelativeLayout.get(0).setBackgroundColor(context.getResources().getColor(R.color.boder_gray));

                                lenIds = datalist.get(0).id;
                                App.setiLensId(lenIds);
                                download(datalist.get(0).cModelingFileUrl, datalist.get(0).cLensProductName + datalist.get(0).cColor + ".gst");
                                tvLenDesc.setText(datalist.get(0).cLensDesc + "");
                                // With a try-on image it is shown over the preview, with the bacn
                                // image as the error fallback. Without one the image is hidden and
                                // urlShiyutu is cleared.
                                if (!TextUtils.isEmpty(datalist.get(0).cTryOnFlgureUrl)) {
                                    ivBgLens.setVisibility(View.VISIBLE);
                                    Glide.with(context).load(datalist.get(0).cTryOnFlgureUrl).crossFade().error(R.mipmap.bacn).into(ivBgLens);
                                    urlShiyutu = datalist.get(0).cTryOnFlgureUrl;
                                } else {
                                    ivBgLens.setVisibility(View.GONE);
                                    urlShiyutu = "";
                                }
                            }
                        } else if (response.body().code == 1008) {
                            startActivity(new Intent(RecommendLensAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else {
                            App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<Lens>>> call, Throwable t) {
                        goneLoading();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }

                });
    }


    @Override
    public void clickLeft() {
        super.clickLeft();
        RecommendLensAct.this.finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        saveB();
    }

    /**
     * The card containers for each lens, in datalist order, used to set the highlight colour by
     * index.
     */
    private List<RelativeLayout> listRelativeLayout = new ArrayList<>();

    /**
     * Rebuilds all cards from datalist: each one is mWidth by 110 dp, with a recommend badge,
     * name, colour and first image. Name and colour are set only when non-empty, so the layout
     * defaults stay otherwise.
     */
    private void updateSize() {
        llRecommendSelectlens.removeAllViews();
        listRelativeLayout.clear();
        for (int i = 0; i < datalist.size(); i++) {
            // Kept final so the click listener can use this lens and index after the loop has
            // moved on.
            final Lens list = datalist.get(i);
            final int finali = i;
            final View convertView = LayoutInflater.from(this).inflate(R.layout.itme_lens, null);
            RelativeLayout itme_rl = convertView.findViewById(R.id.itme_rl);
            ImageView iv_itemlens_img = convertView.findViewById(R.id.iv_itemlens_img);
            TextView tv_itemlens_name = convertView.findViewById(R.id.tv_itemlens_name);
            TextView tv_itemlens_color = convertView.findViewById(R.id.tv_itemlens_color);
            ImageView iv_itemlens_ecommend = convertView.findViewById(R.id.iv_itemlens_ecommend);
            itme_rl.setLayoutParams(new LinearLayout.LayoutParams(mWidth, (int) UITools.dip2px(110)));
            listRelativeLayout.add(itme_rl);
            if (list.iRecommendType == 1) {
                iv_itemlens_ecommend.setImageResource(R.mipmap.icon_zhutui);
            } else if (list.iRecommendType == 2) {
                iv_itemlens_ecommend.setImageResource(R.mipmap.icon_futui);
            } else {
                iv_itemlens_ecommend.setImageBitmap(null);
            }
            if (!TextUtils.isEmpty(list.cLensProductName)) {
                tv_itemlens_name.setText(list.cLensProductName);
            }
            if (!TextUtils.isEmpty(list.cColor)) {
                tv_itemlens_color.setText(list.cColor);
            }
            if (list.imagesList.size() > 0) {
                Glide.with(context).load(list.imagesList.get(0).cImageUrl).
                        crossFade().dontAnimate().into(iv_itemlens_img);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every card to white and finds the tapped one by comparing views. Its
                    // position in the container equals its index in datalist and
                    // listRelativeLayout.
                    for (int i = 0; i < llRecommendSelectlens.getChildCount(); i++) {
                        View child = llRecommendSelectlens.getChildAt(i);
                        listRelativeLayout.get(i).setBackgroundColor(context.getResources().getColor(R.color.white));
                        if (convertView == child) {
                            indesSelect = i;
                            App.setiLensId(list.id);
                            // Lenses not of type 2 hide the toggle row and show the tint. For type
                            // 2 the row is shown and the tint follows the outdoor tab.
                            if (list.iLensType != 2) {
                                llLensIndoor.setVisibility(View.GONE);
                                tvBgLens.setVisibility(View.VISIBLE);
                            } else {
                                llLensIndoor.setVisibility(View.VISIBLE);
                                if (tvLensOutdoor.isSelected()) {
                                    tvBgLens.setVisibility(View.GONE);
                                } else {
                                    tvBgLens.setVisibility(View.VISIBLE);
                                }
                            }
                            selectIndool(datalist.get(indesSelect).cColor);
                            listRelativeLayout.get(i).setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
                            // Loads the tapped lens's model. The file name is product name plus
                            // colour plus ".gst", so each colour of a product is cached on its
                            // own.
                            download(list.cModelingFileUrl, list.cLensProductName + list.cColor + ".gst");
                            tvLenDesc.setText(datalist.get(finali).cLensDesc + "");

                            if (!TextUtils.isEmpty(datalist.get(finali).cTryOnFlgureUrl)) {
                                ivBgLens.setVisibility(View.VISIBLE);
                                Glide.with(context).load(datalist.get(finali).cTryOnFlgureUrl).crossFade().error(R.mipmap.bacn).into(ivBgLens);
                                urlShiyutu = datalist.get(finali).cTryOnFlgureUrl;
                            } else {
                                ivBgLens.setVisibility(View.GONE);
                                urlShiyutu = "";
                            }
                            //切换镜片时恢复默认模式
                            tvLensIndoor.setSelected(true);
                            tvLensOutdoor.setSelected(false);
                            tvBgLens.setVisibility(View.VISIBLE);
                            selectIndool(datalist.get(indesSelect).cColor);
                            if ("1".equals(App.getScenesId())) {
                                ivLensTop.setImageResource(R.mipmap.photo_shiwai);
                            } else if ("2".equals(App.getScenesId())) {
                                ivLensTop.setImageResource(R.mipmap.photo_jujia);
                            } else if ("3".equals(App.getScenesId())) {
                                ivLensTop.setImageResource(R.mipmap.photo_bangong);
                            } else {
                                ivLensTop.setImageResource(R.mipmap.photo_shiwai);
                            }
                            tvLensIndoor.setSelected(true);
                            tvLensOutdoor.setSelected(false);
                        }
                    }
                }
            });
            llRecommendSelectlens.addView(convertView);
        }
    }


    /**
     * Loads a lens model into dynamicGlass, downloading it into the seikoeyes folder only when
     * needed. An empty URL shows a toast and stops. A name that would resolve outside the folder
     * is refused as a failed download.
     */
    public void download(String url, final String name) {
        if (TextUtils.isEmpty(url)) {
            App.toast("该镜片颜色没有收录\n请重新选择镜片颜色");
            return;
        }
        File file = new File(App.getSDPath() + "/seikoeyes");
        if (!file.exists())
            file.mkdir();

        if (!isInsideFolder(file, name)) {
            App.toastErrorBitmap("\n   下载失败!   ", R.mipmap.icon_back_exit);
            return;
        }

        // The cache hits only if the file exists and the stored URL for that name equals the
        // requested one. A lens whose URL changed is downloaded again.
        if (fileIsExists(name) && url.equals(SharedPreferencesHelper.getString(name))) {
            dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
            return;
        }
        Loading("正在下载文件...");
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), name) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        goneLoading();
                        App.toastErrorBitmap("\n   下载失败!   ", R.mipmap.icon_back_exit);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        goneLoading();
                        App.toastBitmap("\n   下载成功!   ", R.mipmap.icon_select_right);
                        // The URL is recorded under the file name only after a successful
                        // download, so a failed one never looks cached.
                        SharedPreferencesHelper.saveString(name, url);
                        dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
                    }
                });
    }

    /**
     * Resolves both paths canonically and requires the target to start with the folder path plus a
     * separator. For example, "../x.gst" resolves to the parent folder and is rejected. The
     * separator also stops a sibling folder whose name begins with the same text from passing. An
     * IOException counts as outside.
     */
    private boolean isInsideFolder(File dir, String name) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only when the named file exists in the seikoeyes folder. Any exception counts as
     * missing.
     */
    public boolean fileIsExists(String fileName) {
        try {
            File f = new File(App.getSDPath() + "/seikoeyes/" + fileName);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //保存渲染图
    public void saveB() {
        // Needs both storage permissions. The final else belongs to the permission check, so
        // without them it only requests them under code 123 and does not save anything.
        Bitmap bitmap = dynamicGlass.takeScreenShot();
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Inside the permission branch, a null screenshot shows an error toast. Otherwise the
        // image is saved and its path, the try-on URL and the colour go to EditPhotoAct. An empty
        // saved path shows a toast instead.
        if (permission == PackageManager.PERMISSION_GRANTED && permission1 == PackageManager.PERMISSION_GRANTED)
            if (bitmap != null) {
                String url = Bimp.saveImageToReturnUrl(bitmap);
                if (TextUtils.isEmpty(url)) {
                    App.toast("保存图片出错，请检查权限");
                } else {
                    Intent intent = new Intent(this, EditPhotoAct.class);
                    intent.putExtra("bitmapUrl", url);
                    intent.putExtra("urlShiyutu", urlShiyutu);
                    intent.putExtra("color", color);
                    startActivity(intent);
                }
            } else {
                App.toastErrorBitmap("\n   获取失败   ", R.mipmap.icon_back_exit);
            }
        else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }
    }

    // 按镜片颜色设置背景滤色
    public void selectIndool(String color) {
        // Stored before the null check, so a null colour still overwrites the value that saveB
        // forwards.
        this.color = color;
        if (color == null) {
            return;
        }

        if (color.endsWith("SKGY10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SKGY10F));
        } else if (color.endsWith("SKGY25G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SKGY25G));
        } else if (color.endsWith("SDBR10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDBR10F));
        } else if (color.endsWith("SDBR25G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDBR25G));
        } else if (color.endsWith("AROR10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.AROR10F));
        } else if (color.endsWith("AROR15G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.AROR15G));
        } else if (color.endsWith("SLGY50F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SLGY50F));
        } else if (color.endsWith("SLGY75F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SLGY75F));
        } else if (color.endsWith("OPPK10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.OPPK10F));
        } else if (color.endsWith("OPPK15G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.OPPK15G));
        } else if (color.endsWith("SDGY10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDGY10F));
        } else if (color.endsWith("SDGY25G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDGY25G));
        } else if (color.endsWith("经典灰")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.jingdianhui));
        } else if (color.endsWith("骆驼棕")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.luotuozong));
        } else if (color.endsWith("原野绿")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.yuanyelv));
        } else if (color.endsWith("海王星")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.haiwang));
        } else if (color.endsWith("蔷薇园")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.qiangweiyuan));
        } else if (color.endsWith("灰色派")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.huisepai));
        } else if (color.endsWith("紫罗兰")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.luolanzi));
        } else if (color.endsWith("白片")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }


    /**
     * Turns gestures on the glasses view into nose-pad and scale changes.
     */
    private class MoveListener implements MoveGestureDetector.MoveListener {
        @Override
        public boolean onScroll(int pointerCount, float distanceX, float distanceY) {
            // Reacts only to mainly vertical single-finger moves. Each event moves the pad by
            // 0.02, so from 0.2 it takes 40 downward events to reach the cap of 1.
            if (Math.abs(distanceY) > Math.abs(distanceX) && pointerCount == 1) {
                if (distanceY > 0) {
                    mGlassNosePadPos += 0.02f;
                    if (mGlassNosePadPos > 1) {
                        mGlassNosePadPos = 1;
                    }
                    dynamicGlass.setNosePadPos(mGlassNosePadPos);
                } else if (distanceY < 0) {
                    mGlassNosePadPos -= 0.02f;
                    if (mGlassNosePadPos < 0) {
                        mGlassNosePadPos = 0;
                    }
                    dynamicGlass.setNosePadPos(mGlassNosePadPos);
                }
            }
            return true;
        }

        @Override
        public boolean onScale(float scale) {
            // Scale multiplies, then is clamped. For example, 0.5 × 1.5 = 0.75, and a second 1.5
            // gives 1.125, which is clamped to 1. The 0.001 floor keeps the scale above zero.
            mGlassScale *= scale;
            mGlassScale = Math.max(0.001f, Math.min(mGlassScale, 1));
            dynamicGlass.setGlassModelScale(mGlassScale);
            return true;
        }
    }

    @Override
    public void onResume() {
        // Page start and end use the same name, so the analytics agent can pair this onResume with
        // onPause.
        super.onResume();
        MobclickAgent.onPageStart("推荐镜片");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume under the same name.
        MobclickAgent.onPageEnd("推荐镜片");
        MobclickAgent.onPause(this);
    }
}
