/*
 * Shows a screen with up to four selectable tabs, a large top image with a description, and four
 * thumbnail photos. onCreate reads the age extra to pick the tab labels, whether the fourth tab
 * shows and the type value, then starts two requests. findDataImg fills list with tab entries and,
 * with at least three, InitUI sizes the images and shows the first entry; findDataList fills
 * listPhoto and, with at least four, initPhont loads the thumbnails. onClick reads those lists to
 * switch tabs or open a full-size photo, checking each index so taps before data arrives do
 * nothing. A broadcast receiver closes the screen on any of three actions.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.TryPhoto;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendLensInDoolAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_min_1)
    ImageView ivMin1;
    @Bind(R.id.tv_min_1)
    TextView tvMin1;
    @Bind(R.id.rl_min_1)
    RelativeLayout rlMin1;
    @Bind(R.id.iv_min_2)
    ImageView ivMin2;
    @Bind(R.id.tv_min_2)
    TextView tvMin2;
    @Bind(R.id.rl_min_2)
    RelativeLayout rlMin2;
    @Bind(R.id.iv_min_3)
    ImageView ivMin3;
    @Bind(R.id.tv_min_3)
    TextView tvMin3;
    @Bind(R.id.rl_min_3)
    RelativeLayout rlMin3;
    @Bind(R.id.iv_min_4)
    ImageView ivMin4;
    @Bind(R.id.tv_min_4)
    TextView tvMin4;
    @Bind(R.id.rl_min_4)
    RelativeLayout rlMin4;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.iv_3)
    ImageView iv3;
    @Bind(R.id.iv_4)
    ImageView iv4;
    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.tv_lens_content)
    TextView tvLensContent;
    /**
     * Intent extra read in onCreate; the value "2" selects the three-tab layout and its
     * description strings, and anything else, null included, the four-tab one.
     */
    String age;
    /**
     * Entries from findDataImg, indexed by tab: index 0 feeds rl_min_1, index 1 feeds rl_min_2,
     * and so on.
     */
    List<TryPhoto> list = new ArrayList<>();
    /**
     * Sent as the third argument of findDataImg; onCreate sets it to 1 or 3 before the request
     * starts, and changing it later does not refetch.
     */
    int type = 1;
    /**
     * Photos from findDataList; indices 0 to 3 map to iv1 to iv4.
     */
    List<TryPhoto> listPhoto = new ArrayList<>();
    String url = "";
    /**
     * Registered for three actions in onCreate; any of them closes the screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, or the bound views could not be
        // found.
        contentView(R.layout.ac_recommend_lends_indool);
        age = getIntent().getStringExtra("age");
        setTitle("镜片推荐");
        ButterKnife.bind(this);
        // Views are touched only after binding. With age "2" the fourth tab is hidden, the first
        // three get fixed labels and the same image, and the first tab starts highlighted.
        if ("2".equals(age)) {
            rlMin4.setVisibility(View.GONE);
            tvMin1.setText("双非");
            tvMin2.setText("单非");
            tvMin3.setText("球面");
            ivMin1.setImageResource(R.mipmap.photo_baise_jingp);
            ivMin2.setImageResource(R.mipmap.photo_baise_jingp);
            ivMin3.setImageResource(R.mipmap.photo_baise_jingp);
            rlMin1.setBackgroundColor(getResources().getColor(R.color.boder_gray));
            type = 1;
            tvLensContent.setText(R.string.age_rmove_shuangfei);
        } else {
            // Other ages keep the layout's own labels and images for all four tabs and request
            // type 3.
            rlMin4.setVisibility(View.VISIBLE);
            type = 3;
            tvLensContent.setText(R.string.age_add_zhangshangyule);
        }

        // Both requests are enqueued back to back and may complete in either order; each fills
        // only its own list, and type must already be set here.
        findDataImg();
        findDataList();
        // Registering one receiver with three filters keeps all three, and the single
        // unregisterReceiver in onDestroy removes every one of them.
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_update_login"));
        registerReceiver(receiver, new IntentFilter("action_again"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Runs the base handling, then closes this screen.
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
     * Called only from findDataImg once list holds at least three entries, so list.get(0) exists.
     * The top image spans the display width at 75:46: a width of 1080 gives 1080*46/75 = 662 after
     * integer division.
     */
    private void InitUI() {
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = ivTop.getLayoutParams();
        lp.width = windowWidth;
        lp.height = windowWidth * 46 / 75;
        ivTop.setLayoutParams(lp);
        // Each photo is the display width less UITools.dip2px(20.0f), at 69:43; if that offset
        // were 60 on a 1080 display, the width is 1020 and the height 1020*43/69 = 635.
        ViewGroup.LayoutParams lp1 = iv1.getLayoutParams();
        lp1.width = windowWidth - UITools.dip2px(20.0f);
        lp1.height = (windowWidth - UITools.dip2px(20.0f)) * 43 / 69;
        iv1.setLayoutParams(lp1);
        // iv2, iv3 and iv4 end up with the same width and height as iv1.
        ViewGroup.LayoutParams lp2 = iv1.getLayoutParams();
        lp2.width = windowWidth - UITools.dip2px(20.0f);
        lp2.height = (windowWidth - UITools.dip2px(20.0f)) * 43 / 69;
        iv2.setLayoutParams(lp2);

        ViewGroup.LayoutParams lp3 = iv1.getLayoutParams();
        lp3.width = windowWidth - UITools.dip2px(20.0f);
        lp3.height = (windowWidth - UITools.dip2px(20.0f)) * 43 / 69;
        iv3.setLayoutParams(lp3);

        ViewGroup.LayoutParams lp4 = iv1.getLayoutParams();
        lp4.width = windowWidth - UITools.dip2px(20.0f);
        lp4.height = (windowWidth - UITools.dip2px(20.0f)) * 43 / 69;
        iv4.setLayoutParams(lp4);


        // Shows the first entry as the default selection and records its title through
        // App.setCLensAttr; onClick updates both when another tab is picked.
        if (!TextUtils.isEmpty(list.get(0).cPictureUrl))
            Glide.with(context).load(list.get(0).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivTop);

        App.setCLensAttr(list.get(0).cTitle);
    }


    /**
     * Loads the tab entries for the current type. Once the activity is destroyed the response is
     * ignored, so no views are touched. A null body or fewer than three entries shows an error
     * toast, code 1008 opens the login screen, and any other code shows the server message, where
     * a null message prints as "null" through the string concatenation.
     */
    public void findDataImg() {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findDataImg(App.getCurrentUser().id, App.getToken(), type + "", "2").enqueue(new Callback<BaseResponseEntity<List<TryPhoto>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<TryPhoto>>> call, Response<BaseResponseEntity<List<TryPhoto>>> response) {
                if (isDestroyed()) return;
                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   数据错误   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    list.addAll(response.body().data);
                    // Three entries cover InitUI and the first three tabs; the fourth tab checks
                    // its own index when tapped.
                    if (list.size() >= 3) {
                        InitUI();
                    } else {
                        App.toastErrorBitmap("\n   数据错误   ", R.mipmap.icon_back_exit);
                    }
                } else if (response.body().code == 1008) {//token失效
                    startActivity(new Intent(RecommendLensInDoolAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toast(response.body().message + "");
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<TryPhoto>>> call, Throwable t) {
                // A network failure only hides the progress and shows a toast; list stays as it
                // was, so tab taps keep doing nothing.
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });

    }

    /**
     * The listed IDs are wired by the binder, which also debounces them.
     */
    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.rl_min_1, R.id.rl_min_2, R.id.rl_min_3, R.id.rl_min_4})
    @Override
    public void onClick(View v) {
        // Tab cases check the list size first, highlight the chosen tab in boder_gray and reset
        // the rest to white, show that entry's image and store its title, with the description
        // chosen by age. Photo cases open LookPhotoAct with the large-picture URL. Example: with
        // three entries in list, tapping rl_min_4 fails the size < 4 check and nothing changes.
        switch (v.getId()) {

            case R.id.rl_min_1:
                if (list.size() < 1) break;
                rlMin1.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rlMin2.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin3.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin4.setBackgroundColor(getResources().getColor(R.color.white));
                // An empty URL keeps the current top image, but the title is stored either way.
                if (!TextUtils.isEmpty(list.get(0).cPictureUrl))
                    Glide.with(context).load(list.get(0).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivTop);
                App.setCLensAttr(list.get(0).cTitle);
                if ("2".equals(age)) {
                    tvLensContent.setText(R.string.age_rmove_shuangfei);
                } else {
                    tvLensContent.setText(R.string.age_add_zhangshangyule);
                }
                break;
            case R.id.rl_min_2:
                if (list.size() < 2) break;
                rlMin1.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin2.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rlMin3.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin4.setBackgroundColor(getResources().getColor(R.color.white));
                if (!TextUtils.isEmpty(list.get(1).cPictureUrl))
                    Glide.with(context).load(list.get(1).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivTop);
                App.setCLensAttr(list.get(1).cTitle);
                if ("2".equals(age)) {
                    tvLensContent.setText(R.string.age_rmove_danfei);
                } else {
                    tvLensContent.setText(R.string.age_add_huiyijiawu);
                }
                break;
            case R.id.rl_min_3:
                if (list.size() < 3) break;
                rlMin1.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin2.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin3.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rlMin4.setBackgroundColor(getResources().getColor(R.color.white));
                if (!TextUtils.isEmpty(list.get(2).cPictureUrl))
                    Glide.with(context).load(list.get(2).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivTop);
                App.setCLensAttr(list.get(2).cTitle);
                if ("2".equals(age)) {
                    tvLensContent.setText(R.string.age_rmove_qiumian);
                } else {
                    tvLensContent.setText(R.string.danjiaokanyuan);
                }
                break;
            case R.id.rl_min_4:
                // The fourth tab is visible only when age is not "2", so its description has no
                // age branch.
                if (list.size() < 4) break;
                rlMin1.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin2.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin3.setBackgroundColor(getResources().getColor(R.color.white));
                rlMin4.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                if (!TextUtils.isEmpty(list.get(3).cPictureUrl))
                    Glide.with(context).load(list.get(3).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivTop);
                App.setCLensAttr(list.get(3).cTitle);
                tvLensContent.setText(R.string.danjiaokanjin);
                break;
            // Thumbnails show cPictureUrl while the viewer gets cBigPictureUrl; if that one is
            // empty the tap does nothing.
            case R.id.iv_1:
                if (listPhoto.size() < 1) break;
                if (!TextUtils.isEmpty(listPhoto.get(0).cBigPictureUrl)) {
                    Intent intent = new Intent(RecommendLensInDoolAct.this, LookPhotoAct.class);
                    intent.putExtra("url", listPhoto.get(0).cBigPictureUrl);
                    startActivity(intent);
                }
                break;
            case R.id.iv_2:
                if (listPhoto.size() < 2) break;
                if (!TextUtils.isEmpty(listPhoto.get(1).cBigPictureUrl)) {
                    Intent intent = new Intent(RecommendLensInDoolAct.this, LookPhotoAct.class);
                    intent.putExtra("url", listPhoto.get(1).cBigPictureUrl);
                    startActivity(intent);
                }
                break;
            case R.id.iv_3:
                if (listPhoto.size() < 3) break;
                if (!TextUtils.isEmpty(listPhoto.get(2).cBigPictureUrl)) {
                    Intent intent = new Intent(RecommendLensInDoolAct.this, LookPhotoAct.class);
                    intent.putExtra("url", listPhoto.get(2).cBigPictureUrl);
                    startActivity(intent);
                }
                break;
            case R.id.iv_4:
                if (listPhoto.size() < 4) break;
                if (!TextUtils.isEmpty(listPhoto.get(3).cBigPictureUrl)) {
                    Intent intent = new Intent(RecommendLensInDoolAct.this, LookPhotoAct.class);
                    intent.putExtra("url", listPhoto.get(3).cBigPictureUrl);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Fetches the photo set with a fixed type of "4", independent of the type field. It clears
     * listPhoto before adding, so a repeated load replaces the photos.
     */
    public void findDataList() {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findDataImg(App.getCurrentUser().id, App.getToken(),
                "4", "2").enqueue(new Callback<BaseResponseEntity<List<TryPhoto>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<TryPhoto>>> call, Response<BaseResponseEntity<List<TryPhoto>>> response) {
                if (isDestroyed()) return;
                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   数据错误   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    listPhoto.clear();
                    listPhoto.addAll(response.body().data);
                    // More than three means at least four, which initPhont needs because it reads
                    // indices 0 to 3 without checking.
                    if (listPhoto.size() > 3) {
                        initPhont();
                    } else {
                        App.toastErrorBitmap("\n   数据错误   ", R.mipmap.icon_back_exit);
                    }
                } else if (response.body().code == 1008) {//token失效
                    startActivity(new Intent(RecommendLensInDoolAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toast(response.body().message + "");
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<TryPhoto>>> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });

    }


    /**
     * Requires at least four entries in listPhoto. Each thumbnail with a non-empty URL loads
     * through Glide with R.mipmap.bacn as the placeholder; an empty one keeps the layout's image.
     */
    public void initPhont() {
        if (!TextUtils.isEmpty(listPhoto.get(0).cPictureUrl))
            Glide.with(context).load(listPhoto.get(0).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(iv1);
        if (!TextUtils.isEmpty(listPhoto.get(1).cPictureUrl))
            Glide.with(context).load(listPhoto.get(1).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(iv2);
        if (!TextUtils.isEmpty(listPhoto.get(2).cPictureUrl))
            Glide.with(context).load(listPhoto.get(2).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(iv3);
        if (!TextUtils.isEmpty(listPhoto.get(3).cPictureUrl))
            Glide.with(context).load(listPhoto.get(3).cPictureUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(iv4);
    }
}
