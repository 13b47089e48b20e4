/*
 * Recommends eyeglass frames. On start it requests frames for the user's sex and face type, keeps
 * only those with iStatus 1, and builds a horizontal row of tiles. It then selects the first frame
 * and downloads its .gst model into the glasses view. Tapping a tile selects it, the dismiss icon
 * removes a frame, and the "action_update_frames" broadcast rebuilds the row from
 * App.listSelectFrames. A vertical drag moves the nose pad and a pinch scales the model. "Next"
 * passes the selected file name to the lens screen. datalist, the row's children and
 * listRelativeLayout stay index-aligned, and every tile handler relies on that.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.SelectRecommendFramesAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MoveGestureDetector;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推荐镜架
 */
public class RecommendFramesAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_select_moreframes)
    LinearLayout llSelectMoreframes;
    @Bind(R.id.dynamicGlass)
    RatioDynamicGlasses dynamicGlass;
    @Bind(R.id.ll_recommend_selectframes)
    LinearLayout llRecommendSelectframes;
    @Bind(R.id.hs_scrollview)
    HorizontalScrollView hsScrollview;

    public String[] mGlasses = {"1.gst"};
    int mWidth;
    SelectRecommendFramesAdapter adapter;
    /**
     * Model file name of the selected frame. An empty value means nothing is selected and blocks
     * the "next" step.
     */
    String framesName = "";
    /**
     * Id of the selected frame. Zero means none, and the highlight loops compare against it.
     */
    int selectIds = 0;
    private List<Frames> list = new ArrayList<Frames>();
    private MoveGestureDetector mMoveDetector;
    /**
     * Frames currently shown. Index i matches child i of llRecommendSelectframes and
     * listRelativeLayout.get(i).
     */
    List<Frames> datalist = new ArrayList<Frames>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.fg_recommend_frames);
        ButterKnife.bind(this);
        setTitle("镜架推荐");
        setRight("下一步");
        InitUI();
    }

    public void InitUI() {
        dynamicGlass.setOnTouchListener(mTouchListener);
        mMoveDetector = new MoveGestureDetector(this, new MoveListener());
        // Tile width fits three tiles across 87% of the screen. For example, 1080 px gives 1080 ×
        // 0.87 = 939.6, divided by 3 is 313.2, truncated to 313.
        mWidth = (int) (((double) UITools.getScreenWidth(this) * 0.87) / 3);
        adapter = new SelectRecommendFramesAdapter(datalist, this, mWidth);
        // The recommendation key is sex and face type joined with an underscore.
        findFrameRecommend(App.getSex() + "_" + App.getFace());
        // Each receiver registered here is unregistered in onDestroy. receiver1 takes two filters,
        // so both "back home" and "again" finish this screen.
        registerReceiver(receiver, new IntentFilter("action_update_frames"));
        registerReceiver(receiver1, new IntentFilter("action_backhome"));
        registerReceiver(receiver1, new IntentFilter("action_again"));
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // Without a selected frame the user only gets a toast and stays here.
        if (TextUtils.isEmpty(framesName)) {
            App.toastErrorBitmap("\n   请选择镜架!   ", R.mipmap.icon_back_exit);
        } else {
            Intent intent = new Intent(this, RecommendLensAct.class);
            intent.putExtra("framesName", framesName);
            startActivity(intent);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
        // A single unregister removes receiver1 for both filters it was registered with.
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver);
    }

    @Override
    @OnClick({R.id.ll_select_moreframes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_moreframes:
                String content = "";
                // Builds the shown frame ids as a comma-terminated list, for example ids 5 and 9
                // give "5,9,". The selection screen receives it as "content".
                for (int i = 0; i < datalist.size(); i++) {
                    content = content + datalist.get(i).id + ",";
                }
                Intent intent = new Intent(this, SelectFramesAct.class);
                intent.putExtra("content", content);
                startActivity(intent);
                break;
        }
    }

    public void findFrameRecommend(String cspId) {

        Loading("正在加载...");
        // The request carries the current user's id and token. The result replaces datalist, and
        // the tiles are rebuilt from it.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findFrameRecommend(App.getCurrentUser().id, App.getToken(), cspId, App.getiSex()).enqueue(new Callback<BaseResponseEntity<List<Frames>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<Frames>>> call, Response<BaseResponseEntity<List<Frames>>> response) {
                goneLoading();
                // A missing body is reported as a network failure, just like onFailure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    List<Frames> list1 = new ArrayList<Frames>();
                    // Only frames with iStatus 1 are shown. The others are dropped before datalist
                    // is touched.
                    for (int i = 0; i < response.body().data.size(); i++) {
                        if (response.body().data.get(i).iStatus == 1) {
                            list1.add(response.body().data.get(i));
                        }
                    }
                    // Clears and refills the same list object, so the adapter keeps seeing the
                    // list it was given.
                    datalist.clear();
                    datalist.addAll(list1);
                    adapter.notifyDataSetChanged();
                    // The tiles must be rebuilt first, because the next step indexes
                    // listRelativeLayout.get(0).
                    updateSize();
                    // Auto-selects the first frame: highlights it, loads its model and records it
                    // as the chosen frame. An empty result leaves the selection unchanged.
                    if (datalist.size() > 0) {
                        listRelativeLayout.get(0).setBackgroundColor(getResources().getColor(R.color.boder_gray));
                        download(datalist.get(0).cModelingFileUrl, datalist.get(0).cFrameModel + ".gst");
                        framesName = datalist.get(0).cFrameModel + ".gst";
                        selectIds = datalist.get(0).id;
                        App.setiFrameId("" + datalist.get(0).id);
                    }
                } else if (response.body().code == 1008) {
                    Intent intent = new Intent(RecommendFramesAct.this, LoginAct.class);
                    startActivity(intent);
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<Frames>>> call, Throwable t) {
                goneLoading();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Nose pad position is kept within 0 to 1 and model scale within 0.001 to 1. Both start at
     * these values.
     */
    private float mGlassNosePadPos = 0.2f;
    private float mGlassScale = 0.5f;
    View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            mMoveDetector.onTouchEvent(ev);
            // Consumes every event so the detector receives the whole gesture sequence.
            return true;
        }
    };

    private class MoveListener implements MoveGestureDetector.MoveListener {
        @Override
        public boolean onScroll(int state, float distanceX, float distanceY) {
            // Only mostly-vertical moves in state 1 shift the nose pad, by 0.02 per event. From
            // 0.2, about 40 downward steps reach the 1.0 clamp.
            if ((Math.abs(distanceY) > Math.abs(distanceX)) && (state == 1)) {
                if (distanceY > 0.0f) {
                    mGlassNosePadPos = mGlassNosePadPos + 0.02f;
                    mGlassNosePadPos = mGlassNosePadPos > 1.0f ? 1.0f : mGlassNosePadPos;
                    dynamicGlass.setNosePadPos(mGlassNosePadPos);

                } else if (distanceY < 0.0f) {
                    mGlassNosePadPos = mGlassNosePadPos - 0.02f;
                    mGlassNosePadPos = mGlassNosePadPos < 0.0f ? 0.0f : mGlassNosePadPos;
                    dynamicGlass.setNosePadPos(mGlassNosePadPos);
                }
            }
            return true;
        }

        @Override
        public boolean onScale(float scaleFactor) {
            // Scale is multiplicative and then clamped. For example, 0.5 × 1.5 = 0.75, and a
            // second 1.5 gives 1.125, which clamps to 1.0.
            mGlassScale *= scaleFactor;
            mGlassScale = Math.max(0.001f, Math.min(mGlassScale, 1.0f));
            dynamicGlass.setGlassModelScale(mGlassScale);
            return true;
        }
    }

    /**
     * Discards all tiles and builds one per datalist entry in order. Each tile's RelativeLayout is
     * appended to listRelativeLayout, so index b of a row child finds its background view.
     */
    private void updateSize() {
        listRelativeLayout.clear();
        llRecommendSelectframes.removeAllViews();
        for (int i = 0; i < datalist.size(); i++) {

            final Frames frames = datalist.get(i);
            final int finalI = i;
            final LinearLayout convertView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.itme_frames, null);
            RelativeLayout llFrames = convertView.findViewById(R.id.itme_rl);
            ImageView ivImg = convertView.findViewById(R.id.iv_itemframes_img);
            TextView tvName = convertView.findViewById(R.id.tv_itemframes_name);
            ImageView ivRecommend = convertView.findViewById(R.id.iv_itemframes_recommend);
            ImageView ivDismiss = convertView.findViewById(R.id.iv_itemframes_dismiss);
            llFrames.setLayoutParams(new LinearLayout.LayoutParams(mWidth, UITools.dip2px(110)));
            listRelativeLayout.add(llFrames);
            // Type 1 shows the main badge and type 2 the secondary badge, with no dismiss icon.
            // Any other type shows the dismiss icon, so only those frames can be removed.
            if (frames.iRecommendType == 1)//主推
            {
                ivRecommend.setImageResource(R.mipmap.icon_zhutui);
                ivDismiss.setVisibility(View.GONE);
            } else if (frames.iRecommendType == 2)//辅推
            {

                ivRecommend.setImageResource(R.mipmap.icon_futui);
                ivDismiss.setVisibility(View.GONE);
            } else {
                ivRecommend.setImageBitmap(null);
                ivDismiss.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(frames.cFrameModel)) {
                tvName.setText(frames.cFrameModel);
            }
            // Shows the first image when the frame has one.
            if (frames.imagesList.size() > 0) {
                Glide.with(this).load(frames.imagesList.get(0).cImageUrl).dontAnimate().into(ivImg);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paints every tile white, then highlights the tile whose view is the clicked
                    // one. It stores that frame's id and name and loads its model.
                    for (int b = 0; b < llRecommendSelectframes.getChildCount(); b++) {
                        View ll = llRecommendSelectframes.getChildAt(b);
                        listRelativeLayout.get(b).setBackgroundColor(getResources().getColor(R.color.white));
                        if (convertView == ll) {
                            App.setiFrameId("" + datalist.get(b).id);
                            listRelativeLayout.get(b).setBackgroundColor(getResources().getColor(R.color.boder_gray));
                            download(frames.cModelingFileUrl, frames.cFrameModel + ".gst");
                            framesName = frames.cFrameModel + ".gst";
                            selectIds = frames.id;
                        }
                    }
                }
            });
            ivDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finalI is the index when the tiles were built. updateSize rebuilds every
                    // tile after a removal, so the captured indices stay valid for the next tap.
                    datalist.remove(finalI);
                    // Removing the selected frame clears the selection, so "next" is blocked until
                    // another frame is picked.
                    if (frames.id == selectIds) {
                        framesName = "";
                        selectIds = 0;
                    }
                    // New tiles start unhighlighted, so the surviving selection is painted again
                    // afterwards.
                    updateSize();
                    for (int j = 0; j < datalist.size(); j++) {
                        if (datalist.get(j).id == selectIds) {
                            listRelativeLayout.get(j).setBackgroundColor(getResources().getColor(R.color.boder_gray));
                        }
                    }
                }
            });
            llRecommendSelectframes.addView(convertView);
        }
    }

    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private List<RelativeLayout> listRelativeLayout = new ArrayList<RelativeLayout>();
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the list from App.listSelectFrames with type 1 first, then type 2, then all
            // other types, each group keeping its original order. For example, types [3,1,2,1]
            // become [1,1,2,3].
            list.clear();
            for (int i = 0; i < App.listSelectFrames.size(); i++) {
                if (App.listSelectFrames.get(i).iRecommendType == 1) {
                    list.add(App.listSelectFrames.get(i));
                }
            }
            for (int ii = 0; ii < App.listSelectFrames.size(); ii++) {
                if (App.listSelectFrames.get(ii).iRecommendType == 2) {
                    list.add(App.listSelectFrames.get(ii));
                }
            }
            for (int iii = 0; iii < App.listSelectFrames.size(); iii++) {
                if ((App.listSelectFrames.get(iii).iRecommendType != 1) && (App.listSelectFrames.get(iii).iRecommendType != 2)) {
                    list.add(App.listSelectFrames.get(iii));
                }
            }
            datalist.clear();
            datalist.addAll(list);
            updateSize();
            // After the rebuild, only the tile matching selectIds is shown as selected.
            for (int j = 0; j < datalist.size(); j++) {
                listRelativeLayout.get(j).setBackgroundColor(getResources().getColor(R.color.white));
                if (datalist.get(j).id == selectIds) {
                    listRelativeLayout.get(j).setBackgroundColor(getResources().getColor(R.color.boder_gray));
                }
            }
        }
    };

    /**
     * Loads a frame model into the glasses view. An empty URL only shows a toast. The model comes
     * from the local copy when one exists and its stored URL matches; otherwise it is downloaded
     * into the seikoeyes folder. The preference key is the file name and the value is the URL it
     * was fetched from.
     */
    public void download(final String str, final String framesName) {
        if (TextUtils.isEmpty(str)) {
            App.toast("该镜架没有收录\n请重新选择镜架");
            return;
        }
        // mkdir creates only this last folder, so the parent path from App.getSDPath must already
        // exist.
        File f = new File(App.getSDPath() + "/seikoeyes");
        if (!f.exists()) {
            f.mkdir();
        }
        if (fileIsExists(framesName)) {
            String lastCTime = SharedPreferencesHelper.getString(framesName);
            // A changed URL for the same file name forces a fresh download, which overwrites the
            // file.
            if (str.equals(lastCTime)) {
                dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + framesName);
                return;
            }
        }
        Loading("正在下载文件...");
        OkHttpUtils.get().url(str).build().execute(new FileCallBack(f.getAbsolutePath(), framesName) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {
                goneLoading();
                App.toastErrorBitmap("\n   下载失败!   ", R.mipmap.icon_back_exit);
                e.printStackTrace();
            }

            @Override
            public void onResponse(File file, int id) {
                goneLoading();
                App.toastBitmap("\n   下载成功!   ", R.mipmap.icon_select_right);
                // Records the source URL only after a successful download, so the next call can
                // reuse the file.
                SharedPreferencesHelper.saveString(framesName, str);
                int ret = dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + framesName);
                // A return value of 4 from loadGlass is reported to the user as an authorization
                // failure.
                if (ret == 4) {
                    App.toast("授权失败，请检查您的授权码！");
                }
            }
        });
    }

    /**
     * Returns false when the model file is missing or when the check throws, and true otherwise.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(App.getSDPath() + "/seikoeyes/" + strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("推荐镜架");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推荐镜架");
        MobclickAgent.onPause(this);
    }
}
