/*
 * Shows the server's recommended frames as a row of selectable tiles. When the scene id is "1", it
 * also fetches lenses for the selected frame and for the tint type chosen on the switch. Picking a
 * frame or lens downloads its .gst model into a folder under the SD path, or reuses a cached copy
 * whose stored URL still matches, and loads it into the glasses view. In that view, one-finger
 * vertical drags move the nose pad and pinches scale the model. The isOver flag gates the right
 * button, which checks permissions, screenshots the view and opens a follow-up screen chosen by
 * scene id.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.entity.Lens;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MoveGestureDetector;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;
import mobi.evvibex.seikoeyes.widget.SwitchView;
import mobi.evvibex.seikoeyes.widget.ZoomImageViews;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：根据产品所给出的参数字段，获取选择框架的信息，把获取的值显示在页面上。
 */
public class RecommendFramessAct extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate, so these views are only usable after ButterKnife.bind has
     * run.
     */
    @Bind(R.id.iv_zoomimageview)
    ZoomImageViews ivZoomimageview;
    @Bind(R.id.hs_scrollview)
    HorizontalScrollView hsScrollview;

    /**
     * Holds only frames with iStatus 1, in server order; position i here matches child i of
     * llRecommendSelectframes and entry i of listRelativeLayout, which the tile click handler
     * relies on.
     */
    private List<Frames> datalist = new ArrayList<>();
    /**
     * Holds only lenses with iStatus 1, kept in step with listRelativeLayouts and the children of
     * llRecommendSelectlens.
     */
    private List<Lens> datalistLens = new ArrayList<>();

    @Bind(R.id.swotchview)
    SwitchView swotchview;
    @Bind(R.id.ll_lens)
    LinearLayout llLens;
    @Bind(R.id.ll_recommend_selectlens)
    LinearLayout llRecommendSelectlens;
    @Bind(R.id.ll_recommend_selectframes)
    LinearLayout llRecommendSelectframes;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.ll_frames)
    PercentLinearLayout llFrames;
    @Bind(R.id.dynamicGlass)
    RatioDynamicGlasses dynamicGlass;

    /**
     * Name and id of the highlighted frame; selectIds is sent as the frame id in the lens query,
     * so it must be set before getLens runs.
     */
    String framesName = "";
    int selectIds = 0;
    /**
     * Lens query type: "2" while the switch is unchecked, "3" while checked; it is also passed on
     * to the next screen.
     */
    private String type = "2";
    /**
     * Becomes true once loading is complete: right after the frame list in scenes other than "1",
     * or after a successful lens reply in scene "1"; clickRight refuses to proceed until then.
     */
    private boolean isOver = false;
    /**
     * Makes the first switch click in scene "1" skip the lens request and only set this flag;
     * later clicks refetch lenses with the new type.
     */
    private boolean isLoading = false;
    private String lenIds = "";
    /**
     * Nose pad position kept within 0 to 1 and changed in steps of 0.02 by vertical drags.
     */
    private float mGlassNosePadPos = 0.2f;
    /**
     * Model scale kept within 0.001 to 1 and multiplied by each pinch factor.
     */
    private float mGlassScale = 0.5f;
    private MoveGestureDetector mMoveDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set and the views bound before InitUI, because InitUI touches the
        // bound views at once.
        contentView(R.layout.ac_recommend_framess);
        ButterKnife.bind(this);
        setTitle("镜架推荐");
        setRight("下一步");
        InitUI();
    }

    public void InitUI() {

        // The launching Uri is only logged here; none of the parameter reads below is stored.
        Uri data = getIntent().getData();
        if (data != null) {
            Log.e("==uri", data + "");
            data.getQueryParameter("userId");
            data.getQueryParameter("frameId");
            data.getQueryParameter("lensId");
            data.getQueryParameter("iSource");
        }
        // Every touch on the glasses view is forwarded to mMoveDetector, which is created on the
        // next line before any touch can arrive.
        dynamicGlass.setOnTouchListener(mTouchListener);
        mMoveDetector = new MoveGestureDetector(RecommendFramessAct.this, new MoveListener());

        // Tile width used by updateSize; it must be set before getFrames builds the frame tiles.
        mWidth = UITools.dip2px(100);
        swotchview.setOnClickCheckedListener(new SwitchView.onClickCheckedListener() {
            @Override
            public void onClick() {
                // The checked state picks tint type "3" and swaps the label text and colours;
                // unchecked restores type "2" and the start-up look.
                if (swotchview.isChecked()) {
                    swotchview.setTextLeft("染色");
                    swotchview.setTextRight("变");
                    swotchview.setTextLeftColor(getResources().getColor(R.color.white));
                    swotchview.setTextRightColor(getResources().getColor(R.color.blue));
                    type = "3";
                } else {
                    swotchview.setTextLeft("染");
                    swotchview.setTextRight("变色");
                    type = "2";
                    swotchview.setTextLeftColor(getResources().getColor(R.color.blue));
                    swotchview.setTextRightColor(getResources().getColor(R.color.white));
                }
                // In scene "1" the lens row and divider are shown and lenses are refetched for the
                // new type, except on the first click, which only arms isLoading; other scenes
                // just hide the progress dialog.
                if ("1".equals(App.getScenesId())) {
                    llLens.setVisibility(LinearLayout.VISIBLE);//控制室内还是户外的显示与隐藏
                    vLine.setVisibility(LinearLayout.VISIBLE);
                    if (isLoading) {
                        getLens();
                    } else {
                        isLoading = true;
                    }
                } else {
                    hideProgress();
                }
            }
        });
        // The initial unchecked state and labels match the default type "2".
        swotchview.setChecked(false);
        swotchview.setTextLeft("染");
        swotchview.setTextRight("变色");
        swotchview.setTextLeftColor(getResources().getColor(R.color.blue));
        swotchview.setTextRightColor(getResources().getColor(R.color.white));
        // receiver1 is registered for two actions and receiver2 for one; any of these broadcasts
        // finishes the screen, and onDestroy unregisters both receivers.
        registerReceiver(receiver1, new IntentFilter("action_backhome"));
        registerReceiver(receiver1, new IntentFilter("action_again"));
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
        getFrames();
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // The screenshot and next screen are only allowed after isOver is set; before that a wait
        // message is shown instead.
        if (isOver) {
            saveB();
        } else {
            App.toastErrorBitmap("\n   请等待数据加载完成!   ", R.mipmap.icon_back_exit);
        }
    }

    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver1);
    }

    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("推荐镜架"); //统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推荐镜架"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    /**
     * Requests recommended frames for the current user, sending the token, a key built as sex +
     * "_" + face (for example "1" and "3" give "1_3") and a further sex value.
     */
    public void getFrames() {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findFrameRecommend(App.getCurrentUser().id, App.getToken(), App.getSex() + "_" + App.getFace(), App.getiSex())
                .enqueue(new retrofit2.Callback<BaseResponseEntity<List<Frames>>>() {

                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Frames>>> call, Response<BaseResponseEntity<List<Frames>>> response) {
                        // A null body, for example from a non-2xx reply or an unreadable payload,
                        // is treated as a network failure.
                        if (response.body() == null) {
                            hideProgress();
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        Log.e("response", new Gson().toJson(response.body().data));
                        if (response.body().code == 200) {
                            Log.e("response", response.body().data.size() + "");
                            // Keeps only frames with iStatus 1; if the server returns five frames
                            // with statuses 1,0,1,1,0, three tiles are built, at indices 0 to 2.
                            List<Frames> fff = new ArrayList<>();
                            for (int i = 0; i < response.body().data.size(); i++) {
                                if (response.body().data.get(i).iStatus == 1) {
                                    fff.add(response.body().data.get(i));
                                }
                            }

                            datalist.clear();
                            datalist.addAll(fff);
                            // updateSize must run before the highlight below, because it
                            // repopulates listRelativeLayout, which index 0 is read from.
                            updateSize();
                            // The first frame is preselected: highlighted, stored as the selected
                            // name and id, and written to App as the frame id.
                            if (datalist.size() > 0) {
                                listRelativeLayout.get(0).setBackgroundColor(getResources().getColor(R.color.boder_gray));
                                framesName = datalist.get(0).cFrameName;
                                selectIds = datalist.get(0).id;
                                App.setiFrameId(datalist.get(0).id + "");
                            }

                            // Scene "1" goes on to the lens request, which later sets isOver and
                            // hides progress; other scenes finish here and load the first frame's
                            // model.
                            if ("1".equals(App.getScenesId())) {
                                llLens.setVisibility(LinearLayout.VISIBLE);//控制室内还是户外的显示与隐藏
                                vLine.setVisibility(LinearLayout.VISIBLE);
                                getLens();
                            } else {
                                isOver = true;
                                hideProgress();
                                if (datalist.size() > 0) {
                                    download(datalist.get(0).cModelingFileUrl, datalist.get(0).cFrameName + ".gst");
                                }
                            }
                        } else if (response.body().code == 1008) {
                            hideProgress();
                            startActivity(new Intent(RecommendFramessAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else {
                            hideProgress();
                            App.toast(response.body().message + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<Frames>>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    /**
     * Tile backgrounds parallel to datalist, used to move the grey selection highlight.
     */
    private List<RelativeLayout> listRelativeLayout = new ArrayList<RelativeLayout>();
    int mWidth;

    //加载框架列表、
    private void updateSize() {
        // Both the tile list and the row are emptied first, so indices restart at 0 and stay
        // aligned with datalist.
        listRelativeLayout.clear();
        llRecommendSelectframes.removeAllViews();
        for (int i = 0; i < datalist.size(); i++) {
            final Frames frames = datalist.get(i);
            final LinearLayout convertView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.itme_frames, null);
            RelativeLayout itemLayout = convertView.findViewById(R.id.itme_rl);
            ImageView imageView = convertView.findViewById(R.id.iv_itemframes_img);
            TextView textView = convertView.findViewById(R.id.tv_itemframes_name);
            ImageView iv_recommend = convertView.findViewById(R.id.iv_itemframes_recommend);
            ImageView iv_dismiss = convertView.findViewById(R.id.iv_itemframes_dismiss);

            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(mWidth, UITools.dip2px(110)));
            listRelativeLayout.add(itemLayout);
            // The rank comes from position, not the server: index 0 gets the main badge, indices 1
            // and 2 the secondary badge, and the rest none.
            if (i == 0) {
                frames.iRecommendType = 1;
            } else if (i == 1 || i == 2) {
                frames.iRecommendType = 2;
            } else {
                frames.iRecommendType = 3;
            }

            if (frames.iRecommendType == 1) {
                iv_recommend.setImageResource(R.mipmap.icon_zhutui);
                // The dismiss icon is hidden for every rank, so its remove handler below is
                // reached only if the view is made visible elsewhere.
                iv_dismiss.setVisibility(View.GONE);
            } else if (frames.iRecommendType == 2) {
                iv_recommend.setImageResource(R.mipmap.icon_futui);
                iv_dismiss.setVisibility(View.GONE);
            } else {
                iv_recommend.setImageBitmap(null);
                iv_dismiss.setVisibility(View.GONE);
            }
            // With an empty model name, the text from the item layout stays as it is.
            if (!TextUtils.isEmpty(frames.cFrameModel)) {
                textView.setText(frames.cFrameModel);
            }
            // Only the first image of the frame is shown; imagesList is expected to be non-null.
            if (frames.imagesList.size() > 0) {
                Glide.with(this).load(frames.imagesList.get(0).cImageUrl)
                        .dontAnimate()
                        .into(imageView);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks all tiles, resetting each to white and then highlighting the clicked
                    // one; the child index doubles as the datalist index because tiles are added
                    // in list order.
                    for (int i = 0; i < llRecommendSelectframes.getChildCount(); i++) {
                        View view = llRecommendSelectframes.getChildAt(i);
                        listRelativeLayout.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                        if (convertView == view) {
                            App.setiFrameId(datalist.get(i).id + "");
                            listRelativeLayout.get(i).setBackgroundColor(getResources().getColor(R.color.boder_gray));
                            framesName = frames.cFrameName;
                            selectIds = frames.id;
                            // In scene "1" a new frame means a new lens list, so lenses are
                            // refetched with the new selectIds; otherwise the frame's own model is
                            // downloaded.
                            if ("1".equals(App.getScenesId())) {
                                llLens.setVisibility(LinearLayout.VISIBLE);//控制室内还是户外的显示与隐藏
                                vLine.setVisibility(LinearLayout.VISIBLE);
                                getLens();
                            } else {
                                hideProgress();
                                download(datalist.get(i).cModelingFileUrl, datalist.get(i).cFrameName + ".gst");
                            }
                        }
                    }
                }
            });
            // The index is copied into a final local so the remove handler can use it; removing an
            // item shifts later items down, so updateSize rebuilds every tile and handler with
            // fresh indices.
            final int finalI = i;
            iv_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datalist.remove(finalI);
                    updateSize();
                }
            });
            llRecommendSelectframes.addView(convertView);
        }
    }

    /**
     * Requests lenses for the current type and the selected frame id; the progress dialog is
     * hidden first thing in every reply, whether it succeeds or fails.
     */
    public void getLens() {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findLenss(App.getCurrentUser().id, App.getToken(), type, selectIds + "")
                .enqueue(new retrofit2.Callback<BaseResponseEntity<List<Lens>>>() {

                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Lens>>> call, Response<BaseResponseEntity<List<Lens>>> response) {
                        hideProgress();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        Log.e("response", new Gson().toJson(response.body().data));
                        if (response.body().code == 200) {
                            Log.e("response", response.body().data.size() + "");
                            List<Lens> fff = new ArrayList<>();
                            // Keeps only lenses with iStatus 1, in the same way frames are
                            // filtered.
                            for (int i = 0; i < response.body().data.size(); i++) {
                                if (response.body().data.get(i).iStatus == 1) {
                                    fff.add(response.body().data.get(i));
                                }
                            }
                            datalistLens.clear();
                            datalistLens.addAll(fff);
                            updateSizeLens();

                            // The first lens is preselected: highlighted, its id kept in lenIds
                            // and App, and its model downloaded under the file name product name +
                            // colour + ".gst".
                            if (datalistLens.size() > 0) {
                                listRelativeLayouts.get(0).setBackgroundColor(getResources().getColor(R.color.boder_gray));
                                lenIds = datalistLens.get(0).id;
                                App.setiLensId(lenIds);
                                download(datalistLens.get(0).cModelingFileUrl
                                        , datalistLens.get(0).cLensProductName + datalistLens.get(0).cColor + ".gst");
                            }

                            // Only a code 200 reply marks loading as done, even when the filtered
                            // list is empty.
                            isOver = true;
                        } else if (response.body().code == 1008) {
                            startActivity(new Intent(RecommendFramessAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else {
                            App.toast(response.body().message + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<Lens>>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    /**
     * Lens tile backgrounds parallel to datalistLens.
     */
    private List<RelativeLayout> listRelativeLayouts = new ArrayList<RelativeLayout>();

    //加载镜片列表
    private void updateSizeLens() {
        listRelativeLayouts.clear();
        llRecommendSelectlens.removeAllViews();
        for (int i = 0; i < datalistLens.size(); i++) {
            final Lens lens = datalistLens.get(i);
            final LinearLayout convertView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.itme_lens, null);
            RelativeLayout itemLayout = convertView.findViewById(R.id.itme_rl);
            ImageView imageView = convertView.findViewById(R.id.iv_itemlens_img);
            TextView textView = convertView.findViewById(R.id.tv_itemlens_name);
            TextView tv_name = convertView.findViewById(R.id.tv_itemlens_color);
            ImageView iv_recommend = convertView.findViewById(R.id.iv_itemlens_ecommend);

            // Lens tiles have a fixed size of 90 by 80 dp, unlike frame tiles, which take their
            // width from mWidth.
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(UITools.dip2px(90), UITools.dip2px(80)));
            listRelativeLayouts.add(itemLayout);

            // Unlike frames, the lens badge follows the iRecommendType sent by the server.
            if (lens.iRecommendType == 1) {
                iv_recommend.setImageResource(R.mipmap.icon_zhutui);
            } else if (lens.iRecommendType == 2) {
                iv_recommend.setImageResource(R.mipmap.icon_futui);
            } else {
                iv_recommend.setImageBitmap(null);
            }
            if (!TextUtils.isEmpty(lens.cLensProductName)) {
                textView.setText(lens.cLensProductName);
            }
            // The product name is set and then hidden, so only the colour text is visible on the
            // tile.
            textView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(lens.cColor)) {
                tv_name.setText(lens.cColor);
            }

            if (lens.imagesList.size() > 0) {
                Glide.with(context).load(lens.imagesList.get(0).cImageUrl).crossFade()
                        .dontAnimate()
                        .into(imageView);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click moves the highlight, updates App's lens id and loads the model;
                    // lenIds keeps the first lens id from the last fetch.
                    for (int i = 0; i < llRecommendSelectlens.getChildCount(); i++) {
                        View view = llRecommendSelectlens.getChildAt(i);
                        listRelativeLayouts.get(i).setBackgroundColor(context.getResources().getColor(R.color.white));
                        if (convertView == view) {
                            App.setiLensId(lens.id);
                            listRelativeLayouts.get(i).setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
                            download(lens.cModelingFileUrl
                                    , lens.cLensProductName + lens.cColor + ".gst");
                        }
                    }
                }
            });
            llRecommendSelectlens.addView(convertView);
        }
    }

    /**
     * Loads a glasses model into dynamicGlass, downloading it first when needed; an empty URL is
     * reported to the user and nothing is loaded.
     */
    public void download(String url, String fname) {
        if (TextUtils.isEmpty(url)) {
            App.toast("该镜架没有收录\n请重新选择镜架");
            return;
        }
        // mkdir creates only the last folder level, so the SD path must already exist.
        File file = new File(App.getSDPath() + "/seikoeyes");
        if (!file.exists()) {
            file.mkdir();
        }
        // 已下载且地址未变时直接加载本地模型
        if (fileIsExists(fname) && url.equals(SharedPreferencesHelper.getString(fname))) {
            dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + fname);
            return;
        }
        // The download runs asynchronously; the result is handled in the callbacks below, which
        // also dismiss the loading dialog.
        Loading("正在下载文件...");
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), fname)
                {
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
                        // The URL is recorded only after a successful download, so a failed
                        // download leaves no cache entry for this file name.
                        SharedPreferencesHelper.saveString(fname, url);
                        // A load result of 4 shows the authorization failure message; other
                        // results show nothing more.
                        int error = dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + fname);
                        if (error == 4) {
                            App.toast("授权失败，请检查您的授权码！");
                            return;
                        }
                    }
                });
    }

    /**
     * Reports whether a model file of that name exists in the model folder; any exception while
     * checking counts as absent.
     */
    public boolean fileIsExists(String fname) {
        try {
            File f = new File(App.getSDPath() + "/seikoeyes/" + fname);
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Proceeds only when write storage, read storage and phone state are all granted; otherwise
     * all three are requested together with request code 123.
     */
    public void saveB() {
        boolean isOPenCa = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean isOPenlJ = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean isOPenLj = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        if (isOPenCa && isOPenlJ && isOPenLj) {
            startIntent();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.READ_PHONE_STATE}, 123);
        }
    }

    /**
     * Screenshots the glasses view, saves it, and passes its path together with the lens list to
     * the next screen; a null screenshot or an empty save path stops here with a message.
     */
    public void startIntent() {
        Bitmap bitmap = dynamicGlass.takeScreenShot();

        if (bitmap != null) {
            final String path = Bimp.saveImageToReturnUrl(bitmap);
            if (TextUtils.isEmpty(path)) {
                App.toast("保存图片出错，请检查权限");
            } else {
                String json = "";
                // Lenses are serialized one by one with Gson and joined by "---" with no trailing
                // separator; three lenses give "{...}---{...}---{...}", and an empty list gives
                // "".
                for (int i = 0; i < datalistLens.size(); i++) {
                    if (i == datalistLens.size() - 1) {
                        json += new Gson().toJson(datalistLens.get(i));
                    } else {
                        json += new Gson().toJson(datalistLens.get(i)) + "---";
                    }
                }

                // The target screen depends on the scene id: "1", "2" and "3" each open a
                // different activity, and any other value starts nothing.
                if ("1".equals(App.getScenesId())) {
                    //选择镜片用途
                    Intent intent = new Intent(this, RecommendLensOutDoolAct.class);
                    intent.putExtra("age", App.getAgeId());
                    intent.putExtra("type", type);
                    intent.putExtra("content", json);
                    intent.putExtra("bitmapUrl", path);
                    startActivity(intent);
                } else if ("2".equals(App.getScenesId())) {
                    //新页面选择镜片种类
                    Intent intent = new Intent(this, RecommendLensInDoolAct.class);
                    intent.putExtra("age", App.getAgeId());
                    intent.putExtra("type", type);
                    intent.putExtra("bitmapUrl", path);
                    intent.putExtra("content", json);
                    // Scenes "2" and "3" reset App's lens id to "0" before leaving; scene "1"
                    // keeps the selected lens id.
                    App.setiLensId("0");
                    startActivity(intent);
                } else if ("3".equals(App.getScenesId())) {
                    //选择眼镜种类
                    Intent intent = new Intent(this, RecommendLensWeekAct.class);
                    intent.putExtra("age", App.getAgeId());
                    intent.putExtra("type", type);
                    intent.putExtra("content", json);
                    intent.putExtra("bitmapUrl", path);
                    App.setiLensId("0");
                    startActivity(intent);
                }
            }
        } else {
            App.toastErrorBitmap("\n   获取失败   ", R.mipmap.icon_back_exit);
        }
    }

    /**
     * Returns true so the glasses view consumes every touch event and the detector sees the whole
     * gesture.
     */
    View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mMoveDetector.onTouchEvent(event);
            return true;
        }
    };

    private class MoveListener implements MoveGestureDetector.MoveListener {
        @Override
        public boolean onScroll(int pointerCount, float distanceX, float distanceY) {
            // Only single-pointer moves that are more vertical than horizontal move the nose pad;
            // sideways and multi-finger moves are ignored, and a zero vertical distance changes
            // nothing.
            if (Math.abs(distanceY) > Math.abs(distanceX) && pointerCount == 1) {
                if (distanceY > 0) {
                    // Each positive event adds 0.02, clamped at 1.0; starting from 0.2, about
                    // forty such events reach the top.
                    mGlassNosePadPos += 0.02f;
                    if (mGlassNosePadPos > 1.0f)
                        mGlassNosePadPos = 1.0f;
                    dynamicGlass.setNosePadPos(mGlassNosePadPos);
                } else if (distanceY < 0) {
                    mGlassNosePadPos -= 0.02f;
                    if (mGlassNosePadPos < 0.0f)
                        mGlassNosePadPos = 0.0f;
                    dynamicGlass.setNosePadPos(mGlassNosePadPos);
                }
            }
            return true;
        }

        @Override
        public boolean onScale(float scaleFactor) {
            // Pinch factors compound: 0.5 times 1.5 gives 0.75, and a second 1.5 gives 1.125,
            // which is clamped to 1.0.
            mGlassScale *= scaleFactor;
            //设置模型缩放比例
            mGlassScale = Math.max(0.001f, Math.min(mGlassScale, 1.0f));
            dynamicGlass.setGlassModelScale(mGlassScale);
            return true;
        }
    }
}
