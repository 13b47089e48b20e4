/*
 * Shows recommended lenses for the current frame, lets the user pick one and previews a 3D glasses
 * model that responds to drag and pinch. On view creation it binds views, sizes the list tiles,
 * requests recommendations over Retrofit and loads the model file, copying it from assets on first
 * run. The response replaces datalist, and updateSize then rebuilds one tile per lens. Tapping a
 * tile records its index in indesSelect and sets the app-wide lens id, which the more-lenses click
 * reads. Touch events go through MoveGestureDetector to MoveListener, which adjusts nose-pad
 * position and model scale.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import java.util.LinkedList;
import java.util.List;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.activity.SelectFrameAndLenssAct;
import mobi.evvibex.seikoeyes.activity.SelectLensAct;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseFragment;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Lens;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MoveGestureDetector;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;

import retrofit2.Response;
import retrofit2.Retrofit;

import mivero.com.commonutils.util.AssetsHelper;

public class FragmentRecommendLens extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.iv_lens_top)
    ImageView ivLensTop;
    @Bind(R.id.tv_lens_indoor)
    TextView tvLensIndoor;
    @Bind(R.id.tv_lens_outdoor)
    TextView tvLensOutdoor;
    @Bind(R.id.ll_select_morelens)
    LinearLayout llSelectMorelens;
    @Bind(R.id.ll_lens_indoor)
    LinearLayout llLensIndoor;
    @Bind(R.id.ll_recommend_selectlens)
    LinearLayout llRecommendSelectlens;
    @Bind(R.id.hs_scrollview)
    HorizontalScrollView hsScrollview;
    @Bind(R.id.dynamicGlass)
    RatioDynamicGlasses dynamicGlass;

    /**
     * Model files copied out of assets into the app files directory; the first entry is the one
     * loaded.
     */
    public static final String[] mGlasses = {
            "1.gst"
    };
    int seleted=-1;
    List<Lens> datalist = new LinkedList<>();
    /**
     * Index into datalist of the tapped tile. It starts at 0, so the more-lenses button opens the
     * first lens even before any tap.
     */
    private int indesSelect=0;
    private String iLenId="";
    /**
     * Nose-pad position kept within 0 to 1 by MoveListener.onScroll.
     */
    private float mGlassNosePadPos = 0.2f;
    /**
     * Model scale kept within 0.001 to 1 by MoveListener.onScale.
     */
    private float mGlassScale = 0.5f;
    private MoveGestureDetector mMoveDetector;
    /**
     * Tile width in pixels, set in Init before any tile is built.
     */
    int mWidth;
    /**
     * Copies every model file on a background thread, then clears the firstRun flag and reloads
     * the first model, so later launches skip the copy.
     */
    private class CopyGlassTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (String glass : mGlasses) {
                // The final false is passed through to AssetsHelper for each file, and the
                // destination is filesDir/name, the same path loadGlass reads.
                AssetsHelper.copyAssetFile(getActivity(), glass, getActivity().getFilesDir()
                        + "/" + glass, false);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            SharedPreferencesHelper.saveBoolean("firstRun", false);
            // The task can finish after the view is destroyed or the fragment is detached, so both
            // are checked before reloading.
            if (dynamicGlass != null && getActivity() != null) {
                dynamicGlass.loadGlass(getActivity().getFilesDir() + "/" + mGlasses[0]);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(inflater, R.layout.fg_recommend_lens);
        ButterKnife.bind(this, contentView);
        Init();
        return contentView;
    }

    public void Init() {
        tvLensIndoor.setSelected(true);
        // Three tiles share 87% of the screen width; for example a 1080 px screen gives 1080 *
        // 0.87 / 3 = 313.2, truncated to 313 px per tile.
        mWidth = (int) ((UITools.getScreenWidth(getActivity()) * 0.87) / 3);
        // The query key joins age and scene with an underscore.
        findFrameRecommend(App.getAge() + "_" + App.getScenes());
        dynamicGlass.setOnTouchListener(mTouchListener);
        mMoveDetector = new MoveGestureDetector(getActivity(), new MoveListener());
        if (SharedPreferencesHelper.getBoolean("firstRun", true)) {
            new CopyGlassTask().execute();
        }
        // loadGlass is also called here on first run, while the copy task is still running; the
        // task reloads the model when the copy finishes. A result of 4 shows the authorization
        // error toast.
        if (dynamicGlass.loadGlass(getActivity().getFilesDir() + "/" + mGlasses[0]) == 4) {
            App.toast("授权失败，请检查您的授权码！");
        }
    }
    View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true claims the whole touch stream, so the detector sees every move and
            // pointer event of a gesture.
            mMoveDetector.onTouchEvent(event);
            return true;
        }
    };
    private class MoveListener implements MoveGestureDetector.MoveListener {
        @Override
        public boolean onScroll(int numberOfPointers, float distanceX, float distanceY) {
            // Only mostly vertical, one-finger drags move the nose pad. Each event shifts it by
            // 0.02 regardless of drag length, so from 0.2 it takes 40 positive events to reach the
            // 1.0 cap.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (numberOfPointers == 1) {
                    if (distanceY > 0) {
                        mGlassNosePadPos += 0.02f;
                        if (mGlassNosePadPos > 1.0f) {
                            mGlassNosePadPos = 1.0f;
                        }
                        dynamicGlass.setNosePadPos(mGlassNosePadPos);
                    } else if (distanceY < 0) {
                        mGlassNosePadPos += -0.02f;
                        if (mGlassNosePadPos < 0.0f) {
                            mGlassNosePadPos = 0.0f;
                        }
                        dynamicGlass.setNosePadPos(mGlassNosePadPos);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onScale(float scaleFactor) {
            // Scale multiplies, then is clamped: 0.5 × 1.5 = 0.75 is kept, 0.8 × 1.5 = 1.2 becomes
            // 1.0. The 0.001 floor keeps it positive so a later pinch can enlarge it again.
            mGlassScale *= scaleFactor;
            mGlassScale = Math.max(0.001f, Math.min(mGlassScale, 1.0f));
            dynamicGlass.setGlassModelScale(mGlassScale);
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the network callback and copy task check
        // for.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_lens_indoor, R.id.tv_lens_outdoor, R.id.ll_select_morelens})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lens_indoor:
                tvLensIndoor.setSelected(true);
                tvLensOutdoor.setSelected(false);
                break;
            case R.id.tv_lens_outdoor:
                tvLensIndoor.setSelected(false);
                tvLensOutdoor.setSelected(true);
                break;

            case R.id.ll_select_morelens:
                // Guards an empty or not yet loaded list, where get(indesSelect) would throw.
                if (indesSelect >= datalist.size()) {
                    break;
                }
                Intent intent = new Intent(getActivity(), SelectLensAct.class);
                intent.putExtra("iLensType", datalist.get(indesSelect).iLensType);
                intent.putExtra("cLensProductName", datalist.get(indesSelect).cLensProductName);
                // The image extra is optional; a lens without images sends only type and name.
                if (datalist.get(indesSelect).imagesList.size() > 0) {
                    intent.putExtra("cImageUrl", datalist.get(indesSelect).imagesList.get(0).cImageUrl);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Tile backgrounds, held in the same order as the tiles in llRecommendSelectlens so index j
     * addresses both.
     */
    private List<RelativeLayout> listRelativeLayout = new ArrayList<>();
    /**
     * 获取镜片列表
     */
    public void findFrameRecommend(String age_scene) {
        ((SelectFrameAndLenssAct) getActivity()).progress("正在加载...");
        Retrofit retrofit = RetrofitFactory.INSTANCE.getRetrofit();
        APIFactory httpInterface = retrofit.create(APIFactory.class);
        // Sends the current user id, token, age_scene key and frame id; enqueue delivers the
        // result asynchronously.
        retrofit2.Call<BaseResponseEntity<List<Lens>>> call = httpInterface.findLensRecommend(App.getCurrentUser().id, App.getToken(), age_scene, App.getiFrameId());
        call.enqueue(new retrofit2.Callback<BaseResponseEntity<List<Lens>>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseEntity<List<Lens>>> call, Response<BaseResponseEntity<List<Lens>>> response) {
                // The callback can arrive after the fragment is detached, and the hosting activity
                // is cast to SelectFrameAndLenssAct to hide its progress indicator.
                if (getActivity() == null) {
                    return;
                }
                ((SelectFrameAndLenssAct) getActivity()).hideProgress();
                // A null list container means the view was unbound, so nothing is rebuilt.
                if (llRecommendSelectlens == null) {
                    return;
                }
                // A null body (a non-2xx HTTP reply, or one that could not be parsed) shows the
                // network-error toast.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                Log.e("response", new Gson().toJson(response.body().data));
                // Code 200 replaces the list and rebuilds the tiles, code 1008 opens the login
                // screen, and any other code shows the server's message.
                if (response.body().code == 200) {
                    datalist.clear();
                    datalist.addAll(response.body().data);
                    updateSize();
                } else if (response.body().code == 1008) {
                    getActivity().startActivity(new Intent(getActivity(), LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toast("" + response.body().message);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseEntity<List<Lens>>> arg0, Throwable arg1) {
                if (getActivity() == null) {
                    return;
                }
                ((SelectFrameAndLenssAct) getActivity()).hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    private void updateSize() {
        // Both collections are cleared together so they keep the same length and order after a
        // reload.
        listRelativeLayout.clear();
        llRecommendSelectlens.removeAllViews();
        for (int i = 0; i < datalist.size(); i++) {
            final Lens lens = datalist.get(i);
            final LinearLayout convertView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                    R.layout.itme_lens, null);
            RelativeLayout itemLayout = convertView
                    .findViewById(R.id.itme_rl);
            ImageView ivItemlensImg = convertView
                    .findViewById(R.id.iv_itemlens_img);
            TextView tvItemlensName = convertView
                    .findViewById(R.id.tv_itemlens_name);
            TextView tvItemlensColor = convertView
                    .findViewById(R.id.tv_itemlens_color);
            ImageView ivItemlensRecommend = convertView
                    .findViewById(R.id.iv_itemlens_ecommend);

            // Each tile is mWidth wide and 110 dp tall, so the horizontal scroll view shows about
            // three at once.
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(mWidth, UITools.dip2px(110)));
            listRelativeLayout.add(itemLayout);
            // Recommend type 1 and 2 get their own badges; any other value shows no badge.
            if (lens.iRecommendType == 1) {
                ivItemlensRecommend.setImageResource(R.mipmap.icon_zhutui);
            } else if (lens.iRecommendType == 2) {
                ivItemlensRecommend.setImageResource(R.mipmap.icon_futui);
            } else {
                ivItemlensRecommend.setImageBitmap(null);
            }
            // An empty name or color leaves the layout's default text.
            if (!TextUtils.isEmpty(lens.cLensProductName)) {
                tvItemlensName.setText(lens.cLensProductName);
            }
            if (!TextUtils.isEmpty(lens.cColor)) {
                tvItemlensColor.setText(lens.cColor);
            }
            if (lens.imagesList.size() > 0) {
                Glide.with(context).load(lens.imagesList.get(0).cImageUrl).crossFade().placeholder(R.mipmap.bacn).into(ivItemlensImg);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tile whitens every tile and then highlights only the tapped one,
                    // so exactly one highlight remains. It stores the tile's position and lens id
                    // for the more-lenses action.
                    for (int j = 0; j < llRecommendSelectlens.getChildCount(); j++) {
                        View view = llRecommendSelectlens.getChildAt(j);
                        ((RelativeLayout) listRelativeLayout.get(j)).setBackgroundColor(context.getResources().getColor(R.color.white));
                        if (convertView == view) {
                            App.setiLensId(lens.id);
                            indesSelect = j;
                            // Only lenses of type 2 show the indoor/outdoor row.
                            if (lens.iLensType != 2) {
                                llLensIndoor.setVisibility(View.GONE);
                            } else {
                                llLensIndoor.setVisibility(View.VISIBLE);
                            }
                            ((RelativeLayout) listRelativeLayout.get(j)).setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
                        }
                    }
                }
            });
            llRecommendSelectlens.addView(convertView);
        }
    }
}
