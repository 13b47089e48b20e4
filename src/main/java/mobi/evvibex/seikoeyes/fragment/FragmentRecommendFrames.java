/*
 * Shows the frames recommended for the user's sex and face, and previews a glasses model. The list
 * comes from the server in findFrameRecommend, or from App.listSelectFrames through the
 * "action_update_frames" broadcast. Either way datalist is refilled in place and shown twice:
 * through the adapter of frameslist, and as a row of inflated items that updateSize builds in
 * llRecommendSelectframes. Picking an item in either view stores its id with App.setiFrameId.
 * dynamicGlass loads a model file that is copied from assets on first run, and drag and pinch
 * gestures move its nose pad position and scale.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.commonlib.widget.HorizontalListView;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.activity.SelectFrameAndLenssAct;
import mobi.evvibex.seikoeyes.activity.SelectFramesAct;
import mobi.evvibex.seikoeyes.adapter.SelectRecommendFramesAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseFragment;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MoveGestureDetector;
import mobi.evvibex.seikoeyes.widget.RatioDynamicGlasses;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mivero.com.commonutils.util.AssetsHelper;

public class FragmentRecommendFrames extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.ll_select_moreframes)
    LinearLayout llSelectMoreframes;
    @Bind(R.id.frameslist)
    HorizontalListView frameslist;
    @Bind(R.id.dynamicGlass)
    RatioDynamicGlasses dynamicGlass;
    @Bind(R.id.ll_recommend_selectframes)
    LinearLayout llRecommendSelectframes;
    @Bind(R.id.hs_scrollview)
    HorizontalScrollView hsScrollview;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    List<Frames> datalist = new ArrayList<>();
    SelectRecommendFramesAdapter adapter;
    /**
     * Three items fill about 87% of the screen width. For a 1080 px screen: 1080 * 0.87 / 3 =
     * 313.2, truncated to 313 px.
     */
    int mWidth;//动态设置View宽度高度
    private MoveGestureDetector mMoveDetector;
    /**
     * These are asset file names, copied into the app's files directory under the same name. Only
     * index 0 is loaded into dynamicGlass.
     */
    public static final String[] mGlasses = {
            "1.gst",
    };

    /**
     * Replaces the list with the frames held in App.listSelectFrames, then rebuilds both views. It
     * is registered in Init and unregistered in onDestroyView.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            datalist.clear();
            datalist.addAll(App.listSelectFrames);
            adapter.notifyDataSetChanged();
            updateSize();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(inflater, R.layout.fg_recommend_frames);
        ButterKnife.bind(this, contentView);
        Init();
        return contentView;
    }

    /**
     * This runs only after ButterKnife.bind, because every bound field it uses is null before
     * that. The adapter must exist before the request starts, because the response handler calls
     * notifyDataSetChanged on it.
     */
    public void Init() {
        dynamicGlass.setOnTouchListener(mTouchListener);
        mMoveDetector = new MoveGestureDetector(getActivity(), new MoveListener());
        mWidth = (int) (UITools.getScreenWidth(getActivity()) * 0.87 / 3);
        adapter = new SelectRecommendFramesAdapter(datalist, getActivity(), mWidth);
        frameslist.setAdapter(adapter);

        frameslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All flags are reset first so that exactly one frame carries isSelect = 1.
                for (int i = 0; i < datalist.size(); i++) {
                    datalist.get(i).isSelect = 0;
                }
                datalist.get(position).isSelect = 1;
                App.setiFrameId(datalist.get(position).id + "");
                adapter.notifyDataSetChanged();
            }
        });
        // The request key joins sex and face with an underscore, for example "A_B" for sex A and
        // face B.
        findFrameRecommend(App.getSex() + "_" + App.getFace());


        // The copy runs in the background. The load just below does not wait for it, so
        // onPostExecute loads the model again once the files are in place.
        if (SharedPreferencesHelper.getBoolean("firstRun", true)
                ) {
            new CopyGlassTask().execute();

        }

        // A return value of 4 from loadGlass is treated as an authorization failure and reported
        // with a toast. No other return value is checked.
        if (dynamicGlass.loadGlass(getActivity().getFilesDir() + "/" + mGlasses[0]) == 4) {
            App.toast("授权失败，请检查您的授权码！");
        }
        getActivity().registerReceiver(receiver, new IntentFilter("action_update_frames"));


    }


    /**
     * The nose pad position stays within 0 to 1 and moves in steps of 0.02. The scale stays within
     * 0.001 to 1.
     */
    private float mGlassNosePadPos = 0.2f;
    private float mGlassScale = 0.5f;
    View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so the detector receives the whole gesture,
            // from first contact to release.
            mMoveDetector.onTouchEvent(event);
            return true;
        }
    };

    private class MoveListener implements MoveGestureDetector.MoveListener {
        @Override
        public boolean onScroll(int pointers, float distanceX, float distanceY) {
            // Only a one-finger drag that is more vertical than horizontal moves the nose pad. For
            // example, 0.99 plus 0.02 gives 1.01, which is clamped to 1.0.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (pointers == 1) {
                    if (distanceY > 0) {
                        mGlassNosePadPos += 0.02f;
                        if (mGlassNosePadPos > 1.0f) {
                            mGlassNosePadPos = 1.0f;
                        }
                        dynamicGlass.setNosePadPos(mGlassNosePadPos);
                    } else if (distanceY < 0) {
                        mGlassNosePadPos -= 0.02f;
                        if (mGlassNosePadPos < 0f) {
                            mGlassNosePadPos = 0f;
                        }
                        dynamicGlass.setNosePadPos(mGlassNosePadPos);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onScale(float scale) {

            // The scale is multiplicative: 0.5 × 1.1 = 0.55, while 0.95 × 1.1 = 1.045 is clamped
            // to 1.0. The lower bound of 0.001 keeps the value positive, so a later pinch can
            // still enlarge it.
            mGlassScale *= scale;
            mGlassScale = Math.max(0.001f, Math.min(mGlassScale, 1.0f));

            dynamicGlass.setGlassModelScale(mGlassScale);

            return true;
        }
    }

    @Override
    @OnClick({R.id.ll_select_moreframes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_moreframes:
                // The ids are joined with a trailing comma, so ids 3 and 7 give "3,7,", and an
                // empty list gives "".
                String s = "";
                for (int i = 0; i < datalist.size(); i++) {
                    s = s + datalist.get(i).id + ",";
                }
                Intent intent = new Intent(getActivity(), SelectFramesAct.class);
                intent.putExtra("content", s);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must match the registration in Init. After ButterKnife.unbind the bound fields are
        // null.
        getActivity().unregisterReceiver(receiver);
        ButterKnife.unbind(this);
    }

    public void findFrameRecommend(String content) {
        ((SelectFrameAndLenssAct) getActivity()).progress("正在加载...");
        // Casting the host to SelectFrameAndLenssAct means this fragment only works inside that
        // activity. A progress indicator is shown before the call and hidden in both callbacks.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findFrameRecommend(App.getCurrentUser().id, App.getToken(), content, App.getiSex()).enqueue(new Callback<BaseResponseEntity<List<Frames>>>() {

            @Override
            public void onResponse(Call<BaseResponseEntity<List<Frames>>> call, Response<BaseResponseEntity<List<Frames>>> response) {
                // A callback can arrive after the fragment has detached. In that case
                // getActivity() is null and the response is dropped.
                if (getActivity() == null) {
                    return;
                }
                ((SelectFrameAndLenssAct) getActivity()).hideProgress();
                // A missing body, as happens for a non-success HTTP status, is reported with the
                // same network-failure toast as onFailure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // Code 200 replaces the list, 1008 opens the login screen with a token-error
                // toast, and any other code shows the server's message.
                if (response.body().code == 200) {
                    datalist.clear();
                    datalist.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                    updateSize();


                } else if (response.body().code == 1008) {
                    getActivity().startActivity(new Intent(getActivity(), LoginAct.class));
                    App.toast(R.string.tonken_error);

                } else {
                    App.toast("" + response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<Frames>>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                ((SelectFrameAndLenssAct) getActivity()).hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Index i in this list, child i of llRecommendSelectframes and datalist index i all refer to
     * the same frame. updateSize builds all three together.
     */
    private List<RelativeLayout> listRelativeLayout = new ArrayList<>();

    /**
     * Clears the row and inflates one item per frame, each mWidth pixels wide and 110 dp high. An
     * empty datalist leaves the row empty.
     */
    private void updateSize() {
        listRelativeLayout.clear();
        llRecommendSelectframes.removeAllViews();
        for (int i = 0; i < datalist.size(); i++) {
            final Frames model = datalist.get(i);
            final LinearLayout itemView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.itme_frames, null);
            final RelativeLayout rl = itemView.findViewById(R.id.itme_rl);
            ImageView iv_itemframes_img = itemView.findViewById(R.id.iv_itemframes_img);
            TextView tv_itemframes_name = itemView.findViewById(R.id.tv_itemframes_name);
            ImageView iv_itemframes_recommend = itemView.findViewById(R.id.iv_itemframes_recommend);
            rl.setLayoutParams(new LinearLayout.LayoutParams(mWidth, UITools.dip2px(110)));
            listRelativeLayout.add(rl);
            // Recommendation types 1 and 2 get different badges. Any other value clears the badge,
            // because a freshly inflated item has no prior badge to keep.
            if (model.iRecommendType == 1) {
                iv_itemframes_recommend.setImageResource(R.mipmap.icon_zhutui);
            } else if (model.iRecommendType == 2) {
                iv_itemframes_recommend.setImageResource(R.mipmap.icon_futui);
            } else {
                iv_itemframes_recommend.setImageBitmap(null);
            }
            if (!TextUtils.isEmpty(model.cFrameModel)) {
                tv_itemframes_name.setText(model.cFrameModel);
            }
            // Only the first image is shown, with a placeholder while it loads. imagesList has to
            // be non-null for this size check.
            if (model.imagesList.size() > 0)

            {
                Glide.with(context)
                        .load(model.imagesList.get(0).cImageUrl)
                        .crossFade().placeholder(R.mipmap.bacn).into(iv_itemframes_img);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every item is reset to white, then the one whose view is the clicked
                    // itemView, matched by identity, is highlighted gray and its frame id stored.
                    // This relies on the three lists staying aligned by index.
                    for (int i = 0; i < llRecommendSelectframes.getChildCount(); i++) {
                        View rl_child = llRecommendSelectframes.getChildAt(i);
                        listRelativeLayout.get(i).setBackgroundColor(context.getResources().getColor(R.color.white));
                        if (itemView == rl_child) {
                            App.setiFrameId(datalist.get(i).id + "");
                            listRelativeLayout.get(i).setBackgroundColor(context.getResources().getColor(R.color.boder_gray));
                        }
                    }
                }
            });
            llRecommendSelectframes.addView(itemView);
        }

    }

    /**
     * Copies each entry of mGlasses from assets into the files directory off the main thread, then
     * runs onPostExecute on the main thread.
     */
    private class CopyGlassTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {

            for (String f : mGlasses) {
                AssetsHelper.copyAssetFile(getActivity(), f, getActivity().getFilesDir() + "/" + f, false);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The firstRun flag is cleared only after the copy, so later launches skip it. The
            // model is reloaded only if the fragment is still attached and its views are still
            // bound.
            SharedPreferencesHelper.saveBoolean("firstRun", false);
            if (getActivity() != null && dynamicGlass != null) {
                dynamicGlass.loadGlass(getActivity().getFilesDir() + "/" + mGlasses[0]);
            }
        }


    }
}
