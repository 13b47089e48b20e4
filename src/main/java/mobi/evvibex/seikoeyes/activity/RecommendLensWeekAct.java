/*
 * Shows a lens recommendation screen whose layout and data depend on the "age" extra from the
 * launching intent. onCreate chooses a mode, then starts two independent asynchronous requests.
 * One fills list with lens entries and sizes and loads the lens pictures. The other fills
 * listPhoto with six photo thumbnails. Clicking one of the five rl rows swaps the top picture,
 * highlights that row, records the chosen lens title through App.setCLensAttr and changes the
 * description text. Any of three broadcast actions closes the screen.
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

public class RecommendLensWeekAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_week_top)
    ImageView ivWeekTop;
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.rl_1)
    RelativeLayout rl1;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.rl_2)
    RelativeLayout rl2;
    @Bind(R.id.iv_3)
    ImageView iv3;
    @Bind(R.id.tv_3)
    TextView tv3;
    @Bind(R.id.rl_3)
    RelativeLayout rl3;
    @Bind(R.id.iv_4)
    ImageView iv4;
    @Bind(R.id.tv_4)
    TextView tv4;
    @Bind(R.id.rl_4)
    RelativeLayout rl4;
    @Bind(R.id.iv_5)
    ImageView iv5;
    @Bind(R.id.tv_5)
    TextView tv5;
    @Bind(R.id.rl_5)
    RelativeLayout rl5;
    @Bind(R.id.ll_week_top)
    LinearLayout llWeekTop;
    @Bind(R.id.tv_lens_content)
    TextView tvLensContent;
    /**
     * Lens entries from findDataImg, read by position: InitUI uses indexes 0 to 3 and the rl_1 to
     * rl_5 rows use indexes 0 to 4. The list is appended to and never cleared, so it relies on
     * findDataImg being called once per screen.
     */
    List<TryPhoto> list = new ArrayList<>();
    @Bind(R.id.iv_week1)
    ImageView ivWeek1;
    @Bind(R.id.iv_week2)
    ImageView ivWeek2;
    @Bind(R.id.iv_week3)
    ImageView ivWeek3;
    @Bind(R.id.iv_week3_1)
    ImageView ivWeek31;
    /**
     * Default values; onCreate always overwrites type and index from the age extra before any
     * request is sent.
     */
    String type = "5";
    int index = 1;
    /**
     * Read from the launching intent, defaulting to 0 when the extra is absent.
     */
    int iLensType;
    int iFrameId;
    @Bind(R.id.ll_week_fourmove)
    LinearLayout llWeekFourmove;
    @Bind(R.id.iv_week4)
    ImageView ivWeek4;
    @Bind(R.id.iv_week5)
    ImageView ivWeek5;
    @Bind(R.id.iv_week6)
    ImageView ivWeek6;
    @Bind(R.id.iv_week7)
    ImageView ivWeek7;
    @Bind(R.id.iv_week8)
    ImageView ivWeek8;
    @Bind(R.id.iv_week9)
    ImageView ivWeek9;

    /**
     * Photo entries from findDataList. The list is cleared before each fill, and initPhont and the
     * iv_week4 to iv_week7 clicks read indexes 0 to 5 of it.
     */
    List<TryPhoto> listPhoto = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_recommend_lends_week);
        // An empty age is treated as "1", so an empty value gets the same mode as an explicit "1".
        age = getIntent().getStringExtra("age");
        if (age.equals("")) {
            age = "1";
        }
        content = getIntent().getStringExtra("content");
        iLensType = getIntent().getIntExtra("iLensType", 0);
        iFrameId = getIntent().getIntExtra("iFrameId", 0);
        setTitle("镜片推荐");
        ButterKnife.bind(this);
        // With age "1", lens images are requested with type "5" and the five-row selector is
        // hidden. Any other age requests type "2", shows the selector and hides the week top
        // block. The index value set here later decides which lens attribute findDataImg stores.
        if ("1".equals(age)) {
            index = 2;
            type = "5";
            llBottom.setVisibility(View.GONE);
            llWeekTop.setVisibility(View.VISIBLE);
            tvLensContent.setText(R.string.creashicaizizaishijiue);
        } else {
            index = 1;
            type = "2";
            llBottom.setVisibility(View.VISIBLE);
            llWeekTop.setVisibility(View.GONE);
            tvLensContent.setText(R.string.age_add_rumenkuan);
        }
        // The two requests run concurrently and each fills its own list, so their callbacks may
        // arrive in either order; neither depends on the other's data.
        findDataList();
        findDataImg();
        // One receiver is registered for three actions. Any of them finishes this screen, and
        // onDestroy unregisters it.
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_update_login"));
        registerReceiver(receiver, new IntentFilter("action_again"));
    }

    /**
     * Ignores the intent's action and extras; every delivered broadcast simply closes the
     * activity.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    String age = "";
    String content = "";

    /**
     * The back action in the title bar closes the screen after the base class handles it.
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

    // Sizes the lens images from the screen width and loads the lens pictures
    private void InitUI() {
        // Example with a 1080 px wide screen: each of the four lens images becomes 540 wide and
        // 540*241/375 = 347 high after integer division. All four views share this one
        // LayoutParams instance.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        android.view.ViewGroup.LayoutParams pl = ivWeek1.getLayoutParams();
        pl.width = screenWidth / 2;
        pl.height = pl.width * 241 / 375;
        ivWeek1.setLayoutParams(pl);
        ivWeek2.setLayoutParams(pl);
        ivWeek3.setLayoutParams(pl);
        ivWeek31.setLayoutParams(pl);
        // Two columns minus 30 dp of margin. For example, if dip2px(30) gives 90 on a 1080 px
        // screen, w = 495 and the height is 495*232/336 = 341. All six photo views share one
        // params object.
        int w = (screenWidth - UITools.dip2px(30)) / 2;
        pl = ivWeek4.getLayoutParams();
        pl.width = (screenWidth - UITools.dip2px(30)) / 2;
        pl.height = w * 232 / 336;
        ivWeek4.setLayoutParams(pl);
        ivWeek5.setLayoutParams(pl);
        ivWeek6.setLayoutParams(pl);
        ivWeek7.setLayoutParams(pl);
        ivWeek8.setLayoutParams(pl);
        ivWeek9.setLayoutParams(pl);
        // The top image spans the full width. On a 1080 px screen its height is 1080*46/75 = 662.
        pl = ivWeekTop.getLayoutParams();
        pl.width = screenWidth;
        pl.height = screenWidth * 46 / 75;
        ivWeekTop.setLayoutParams(pl);

        // Entries map crosswise to the views: entry 0 goes to ivWeek1, entry 1 to ivWeek3, entry 2
        // to ivWeek2 and entry 3 to ivWeek31. An empty URL leaves that view unchanged, without
        // even the placeholder.
        if (!TextUtils.isEmpty(list.get(0).cPictureUrl)) {
            Glide.with(context).load(list.get(0).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek1);
        }
        if (!TextUtils.isEmpty(list.get(1).cPictureUrl)) {
            Glide.with(context).load(list.get(1).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek3);
        }
        if (!TextUtils.isEmpty(list.get(2).cPictureUrl)) {
            Glide.with(context).load(list.get(2).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek2);
        }
        if (list.size() > 3 && !TextUtils.isEmpty(list.get(3).cPictureUrl)) {
            Glide.with(context).load(list.get(3).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek31);
        }
        // Entry 0 also starts as the top picture, which matches the rl_1 choice in onClick.
        if (!TextUtils.isEmpty(list.get(0).cPictureUrl)) {
            Glide.with(context).load(list.get(0).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeekTop);
        }
    }

    /**
     * Requests lens images for the current type with a fixed "3" argument. On success it appends
     * them to list, sizes and loads the views through InitUI, and stores a lens attribute through
     * App.setCLensAttr.
     */
    public void findDataImg() {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findDataImg(App.getCurrentUser().id, App.getToken(), type, "3").enqueue(new Callback<BaseResponseEntity<List<TryPhoto>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<TryPhoto>>> call, Response<BaseResponseEntity<List<TryPhoto>>> response) {
                if (isDestroyed()) return;
                hideProgress();
                // Code 200 means success, 1008 sends the user to LoginAct with a token error
                // toast, and any other code shows the server message.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    list.addAll(response.body().data);
                    // Fewer than three entries shows a data error toast instead of building the
                    // views.
                    if (list.size() >= 3) {
                        InitUI();
                        // In selector mode (index 1) the stored attribute starts as the first
                        // entry's title, matching the default rl_1 choice. In week top mode (index
                        // 2) a fixed label is stored instead.
                        if (index == 1) {
                            App.setCLensAttr(list.get(0).cTitle);
                        } else {
                            App.setCLensAttr("释彩");
                        }
                    } else {
                        App.toastErrorBitmap("\n   数据错误   ", R.mipmap.icon_back_exit);
                    }
                } else {
                    if (response.body().code == 1008) {
                        startActivity(new Intent(RecommendLensWeekAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toast("" + response.body().message);
                    }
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
     * Same endpoint as findDataImg, but always with type "6". The result fills the six photo
     * thumbnails through initPhont.
     */
    public void findDataList() {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findDataImg(App.getCurrentUser().id, App.getToken(), "6", "3").enqueue(new Callback<BaseResponseEntity<List<TryPhoto>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<TryPhoto>>> call, Response<BaseResponseEntity<List<TryPhoto>>> response) {
                if (isDestroyed()) return;
                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    listPhoto.clear();
                    listPhoto.addAll(response.body().data);
                    // At least six entries are needed because initPhont reads indexes 0 to 5. With
                    // five or fewer, the data error toast is shown instead.
                    if (listPhoto.size() > 5) {
                        initPhont();
                    } else {
                        App.toastErrorBitmap("\n   数据错误   ", R.mipmap.icon_back_exit);
                    }
                } else {
                    if (response.body().code == 1008) {
                        startActivity(new Intent(RecommendLensWeekAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toast("" + response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<TryPhoto>>> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    // Loads the six photo thumbnails
    public void initPhont() {
        // Photo entries 0 to 5 map in order to ivWeek4 through ivWeek9. An empty URL leaves that
        // view as it was.
        if (!TextUtils.isEmpty(listPhoto.get(0).cPictureUrl)) {
            Glide.with(context).load(listPhoto.get(0).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek4);
        }
        if (!TextUtils.isEmpty(listPhoto.get(1).cPictureUrl)) {
            Glide.with(context).load(listPhoto.get(1).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek5);
        }
        if (!TextUtils.isEmpty(listPhoto.get(2).cPictureUrl)) {
            Glide.with(context).load(listPhoto.get(2).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek6);
        }
        if (!TextUtils.isEmpty(listPhoto.get(3).cPictureUrl)) {
            Glide.with(context).load(listPhoto.get(3).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek7);
        }
        if (!TextUtils.isEmpty(listPhoto.get(4).cPictureUrl)) {
            Glide.with(context).load(listPhoto.get(4).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek8);
        }
        if (!TextUtils.isEmpty(listPhoto.get(5).cPictureUrl)) {
            Glide.with(context).load(listPhoto.get(5).cPictureUrl).placeholder(R.mipmap.bacn)
                    .crossFade().dontAnimate()
                    .into(ivWeek9);
        }
    }

    /**
     * Holds the large picture URL of the most recently clicked photo that has one.
     */
    String url = "";

    /**
     * Only iv_week4 to iv_week7 among the photo views are clickable here; ivWeek8 and ivWeek9 get
     * no click handling from this method.
     */
    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.iv_week4, R.id.iv_week5, R.id.iv_week6, R.id.iv_week7})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_week4:
                // Opens LookPhotoAct with the large picture URL of photo entry 0 as the "url"
                // extra. An empty URL makes the click do nothing.
                if (listPhoto.size() > 0 && !TextUtils.isEmpty(listPhoto.get(0).cBigPictureUrl)) {
                    url = listPhoto.get(0).cBigPictureUrl;
                    Intent intent = new Intent(this, LookPhotoAct.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            case R.id.iv_week5:
                if (listPhoto.size() > 1 && !TextUtils.isEmpty(listPhoto.get(1).cBigPictureUrl)) {
                    url = listPhoto.get(1).cBigPictureUrl;
                    Intent intent = new Intent(this, LookPhotoAct.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }

                break;
            case R.id.iv_week6:
                if (listPhoto.size() > 2 && !TextUtils.isEmpty(listPhoto.get(2).cBigPictureUrl)) {
                    url = listPhoto.get(2).cBigPictureUrl;
                    Intent intent = new Intent(this, LookPhotoAct.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            // For iv_week7 only the url field is updated; no activity is started.
            case R.id.iv_week7:
                if (listPhoto.size() > 3 && !TextUtils.isEmpty(listPhoto.get(3).cBigPictureUrl)) {
                    url = listPhoto.get(3).cBigPictureUrl;
                }
                break;
            // Each row case follows the same pattern. When its entry exists, it first sets all five backgrounds so that
            // only the clicked row shows boder_gray, then shows that lens entry's picture at the
            // top. It then stores the entry's title through App.setCLensAttr and sets the
            // description string for that row.
            case R.id.rl_1:
                if (list.size() <= 0) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rl2.setBackgroundColor(getResources().getColor(R.color.white));
                rl3.setBackgroundColor(getResources().getColor(R.color.white));
                rl4.setBackgroundColor(getResources().getColor(R.color.white));
                rl5.setBackgroundColor(getResources().getColor(R.color.white));
                // Row n reads list entry n-1, so rl_1 shows entry 0, the same picture InitUI first
                // put at the top.
                if (!TextUtils.isEmpty(list.get(0).cPictureUrl)) {
                    Glide.with(context).load(list.get(0).cPictureUrl).placeholder(R.mipmap.bacn)
                            .crossFade().dontAnimate()
                            .into(ivWeekTop);
                }
                // The title is stored even when the picture URL is empty, so the recorded lens
                // attribute always follows the last row clicked.
                App.setCLensAttr(list.get(0).cTitle);
                tvLensContent.setText(R.string.age_add_rumenkuan);
                break;
            case R.id.rl_2:
                if (list.size() <= 1) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.white));
                rl2.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rl3.setBackgroundColor(getResources().getColor(R.color.white));
                rl4.setBackgroundColor(getResources().getColor(R.color.white));
                rl5.setBackgroundColor(getResources().getColor(R.color.white));
                if (!TextUtils.isEmpty(list.get(1).cPictureUrl)) {
                    Glide.with(context).load(list.get(1).cPictureUrl).placeholder(R.mipmap.bacn)
                            .crossFade().dontAnimate()
                            .into(ivWeekTop);
                }
                App.setCLensAttr(list.get(1).cTitle);
                tvLensContent.setText(R.string.age_add_jinjiekuan);
                break;
            case R.id.rl_3:
                if (list.size() <= 2) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.white));
                rl2.setBackgroundColor(getResources().getColor(R.color.white));
                rl3.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rl4.setBackgroundColor(getResources().getColor(R.color.white));
                rl5.setBackgroundColor(getResources().getColor(R.color.white));
                if (!TextUtils.isEmpty(list.get(2).cPictureUrl)) {
                    Glide.with(context).load(list.get(2).cPictureUrl).placeholder(R.mipmap.bacn)
                            .crossFade().dontAnimate()
                            .into(ivWeekTop);
                }
                App.setCLensAttr(list.get(2).cTitle);
                tvLensContent.setText(R.string.age_add_gexingkuan);
                break;
            case R.id.rl_4:
                if (list.size() <= 3) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.white));
                rl2.setBackgroundColor(getResources().getColor(R.color.white));
                rl3.setBackgroundColor(getResources().getColor(R.color.white));
                rl4.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                rl5.setBackgroundColor(getResources().getColor(R.color.white));
                if (!TextUtils.isEmpty(list.get(3).cPictureUrl)) {
                    Glide.with(context).load(list.get(3).cPictureUrl).placeholder(R.mipmap.bacn)
                            .crossFade().dontAnimate()
                            .into(ivWeekTop);
                }
                App.setCLensAttr(list.get(3).cTitle);
                tvLensContent.setText(R.string.danjiaokanyuan);
                break;
            case R.id.rl_5:
                if (list.size() <= 4) break;
                rl1.setBackgroundColor(getResources().getColor(R.color.white));
                rl2.setBackgroundColor(getResources().getColor(R.color.white));
                rl3.setBackgroundColor(getResources().getColor(R.color.white));
                rl4.setBackgroundColor(getResources().getColor(R.color.white));
                rl5.setBackgroundColor(getResources().getColor(R.color.boder_gray));
                if (!TextUtils.isEmpty(list.get(4).cPictureUrl)) {
                    Glide.with(context).load(list.get(4).cPictureUrl).placeholder(R.mipmap.bacn)
                            .crossFade().dontAnimate()
                            .into(ivWeekTop);
                }
                App.setCLensAttr(list.get(4).cTitle);
                tvLensContent.setText(R.string.danjiaokanjin);
                break;
        }
    }
}
