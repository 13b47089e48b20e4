/*
 * Runs a glasses try-on screen in which a DynamicGlassTexture view renders a frame model and a
 * lens model, each loaded from a .gst file. Each file is saved under <sd>/seikoeyes and reused
 * while the URL remembered for its name in SharedPreferencesHelper still matches. The int extra
 * "type" picks the entry: 6 parses ids from the "recode" query string, 7 reads them as extras, and
 * anything else loads recommended frames. iLensType decides whether a frame tap only loads the
 * frame model or fetches lenses and then a combined model. Filter dialogs, search broadcasts,
 * gestures and a screenshot flow all read and write the same activity fields.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.DataBean;
import mobi.evvibex.seikoeyes.entity.FrameById;
import mobi.evvibex.seikoeyes.entity.FrameByIds;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.entity.Lens;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.util.FastClickUtils;
import mobi.evvibex.seikoeyes.util.KeyboardUtils;
import mobi.evvibex.seikoeyes.widget.CommonTools;
import mobi.evvibex.seikoeyes.widget.CustomDialog;
import mobi.evvibex.seikoeyes.widget.MoveGestureDetector;
import mobi.evvibex.seikoeyes.widget.MyCountTimer;
import mobi.evvibex.seikoeyes.widget.RecyclerOnScrollListener;
import mobi.evvibex.seikoeyes.widget.ZoomImageViews;

import retrofit2.Call;
import retrofit2.Response;

import mivero.com.dynamicglassvr.DynamicGlassTexture;

/**
 * 试戴界面
 */
public class TryWearAct extends BaseActivity implements View.OnClickListener {

    /**
     * URL of the selected frame's model file; paired with cFrameName to build the local file name
     * "<cFrameName>.gst" passed to downloadFrame.
     */
    String cModelingFileUrl;
    String cFrameName;
    Intent intent;
    /**
     * Both adapters keep a reference to the lists passed in (datalist and datalistLens), so
     * clearing or filling those lists and then notifying the adapter is how the rows change.
     */
    FrameAdpter frameAdpter;//横向列表adpter
    LensAdpter lensAdpter;//横向列表adpter
    LinearLayoutManager layoutManager;
    LinearLayoutManager layoutManagers;
    /**
     * Loading dialog shown before most network calls and dismissed in their callbacks; overlapping
     * calls share this single instance, so the first callback to dismiss it hides it for all of
     * them.
     */
    CustomDialog customDialog;
    int mWidth;
    boolean isShow = true;
    public static final int REQUEST_CODE_ASK_CALL_CAMERA = 123;
    /**
     * Rendering view for the try-on: it loads .gst files through loadGlass, returns a screenshot
     * for saving, and receives nose-pad position and model scale from the gesture listener.
     */
    @Bind(R.id.dynamicGlass)
    DynamicGlassTexture dynamicGlass;
    @Bind(R.id.ll_recommend_selectlens)
    LinearLayout llRecommendSelectlens;
    @Bind(R.id.tv_lens_name)
    TextView tv_lens_name;
    @Bind(R.id.hs_scrollview)
    HorizontalScrollView hsScrollview;
    @Bind(R.id.jp_scrollview)
    HorizontalScrollView jp_scrollview;
    @Bind(R.id.lin_back)
    LinearLayout lin_back;//返回
    @Bind(R.id.rl_recommend)
    RelativeLayout rl_recommend;
    @Bind(R.id.lin_more)
    LinearLayout lin_more;

    @Bind(R.id.lin_see_more)
    LinearLayout lin_see_more;//查看更多

    @Bind(R.id.tv_frame_name)
    TextView tv_frame_name;
    @Bind(R.id.lin_saomao)
    LinearLayout lin_saomao;
    @Bind(R.id.lin_jp)
    LinearLayout lin_jp;
    @Bind(R.id.lin_show)
    LinearLayout lin_show;
    @Bind(R.id.rv_frame)
    RecyclerView rv_frame;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.rv_lens)
    RecyclerView rv_lens;
    @Bind(R.id.iv_s_frame)
    ImageView iv_s_frame;
    @Bind(R.id.iv_s_lens)
    ImageView iv_s_lens;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.bt_search)
    Button bt_search;
    @Bind(R.id.tv_ran)
    TextView tv_ran;
    @Bind(R.id.tv_bian)
    TextView tv_bian;
    @Bind(R.id.tv_chang)
    TextView tv_chang;
    @Bind(R.id.tv_shou)
    TextView tv_shou;
    @Bind(R.id.rl_save_img)
    RelativeLayout rl_save_img;
    @Bind(R.id.lin_sao)
    LinearLayout lin_sao;

    @Bind(R.id.timeDownView)
    TextView timeDownView;
    @Bind(R.id.iv_zoomimageview)
    ZoomImageViews ivZoomimageview;
    @Bind(R.id.ll_lens)
    LinearLayout ll_lens;
    @Bind(R.id.ll_recommend_selectframes)
    LinearLayout llRecommendSelectframes;

    @Bind(R.id.v_line)
    View v_line;

    /**
     * Frame rows shown by FrameAdpter; replaced as a whole by each successful getFrames response
     * and searched by cModelingFileUrl-independent model name in receiver1.
     */
    private List<Frames> datalist = new ArrayList<>();
    private List<RelativeLayout> listRelativeLayouts = new ArrayList<>();
    private List<RelativeLayout> listRelativeLayout = new ArrayList<>();
    String framesName = "";
    /**
     * Numeric id of the selected frame; it is sent as a string to getLens and as an int to
     * getfindModal, and forwarded as "iFrameId" to TryWearResultAct.
     */
    int selectIds = 0;//镜框
    /**
     * Id of the selected lens; "0" stands for the placeholder lens used with lens type 1, and the
     * value is forwarded as "lenIds" when the screenshot is confirmed.
     */
    private String lenIds = "";//镜片id
    /**
     * Lens rows shown by LensAdpter; for lens type 1 it holds a single placeholder entry with id
     * "0", otherwise the lenses returned for the selected frame.
     */
    private List<Lens> datalistLens = new ArrayList<>();
    private MoveGestureDetector mMoveDetector;
    /**
     * Besides the server request, this value picks the path after a frame is chosen: 1 loads only
     * the frame model, 2 and 3 call getLens first.
     */
    int iLensType = 1;//type 1,常规;2,变色;3,染色
    /**
     * Product id of the selected frame; appended to the shop paths in goTbOrTm, and the shop
     * button lin_sao is hidden whenever it is null or empty.
     */
    String id = "";//淘宝产品唯一id

    String sex = "";//性别
    String face = "";//脸型
    String faceId = "";
    String age = "";//年龄
    String iSex = "";//性别
    /**
     * Scene code chosen in the filter dialog: "1", "2", "3" or "" for none; it decides which
     * lens-type buttons are shown and whether the lens-list scroll callbacks change their
     * visibility.
     */
    String iScenes = "";//场景
    /**
     * Id of the logged-in user, or "" when App has no current user; passed with every frame and
     * lens request.
     */
    String iUserId = "";//用户ID

    /**
     * Frame and lens ids taken from the scanned string (type 6) or intent extras (type 7); a lens
     * id of "0" means only a frame was given.
     */
    String frameid = "";
    String lensid = "";
    String iSource = "";//来源
    /**
     * Entry mode from the intent: 6 and 7 start from given frame and lens ids, anything else
     * starts from the recommendation list; getLens also skips model loading for 6 and 7.
     */
    int type = 0;
    String userId = "";
    String recode = "";
    /**
     * Holds at most one DataBean, the filter confirmed last in the dialog; screeningDialog reads
     * element 0 to preselect the options when the dialog reopens.
     */
    List<DataBean> dataBeanList = new ArrayList<>();

    private Handler handler = new Handler();
    Handler mHandler = new Handler();
    /**
     * Toggle flags for the filter dialog options: true means the next tap on that option selects
     * it, false means the next tap clears it. Every tap resets the other options of the same group
     * to true.
     */
    boolean b_age_down = true, b_age_up = true, b_scenes_in = true, b_scenes_out = true, b_scenes_work = true,
            b_sex_man = true, b_sex_woman = true, b_face_oval = true, b_face_roung = true,
            b_face_sharp = true, b_face_square = true;


    /**
     * Binding must come before InitUI because InitUI uses the bound views immediately; the
     * receivers registered here are unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_try_wear);
        ButterKnife.bind(this);
        InitUI();
        // Both the "action_select_home" and "action_finish" broadcasts close this screen, while
        // "action_search" applies a search result to the frame list.
        registerReceiver(receiver, new IntentFilter("action_select_home"));
        registerReceiver(receiver, new IntentFilter("action_finish"));
        registerReceiver(receiver1, new IntentFilter("action_search"));
    }

    private void InitUI() {
        // "recode" is only parsed when type is 6; for other types it may be absent.
        recode = getIntent().getStringExtra("recode");
        type = getIntent().getIntExtra("type", 0);
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        dynamicGlass.setOnTouchListener(mTouchListener);
        mMoveDetector = new MoveGestureDetector(this, new MoveListener());

        mWidth = UITools.dip2px(100);
        // Anonymous use is allowed: without a current user the requests go out with an empty user
        // id.
        if (App.getCurrentUser() == null) {
            iUserId = "";
        } else {
            iUserId = App.getCurrentUser().id;
        }

        // The hint text is hidden three seconds after the screen is set up, whatever the entry
        // mode.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_tip.setVisibility(View.GONE);
            }
        }, 3000);

        // Example for type 6: a recode of "x?frameId=12&lensId=0&iSource=3" yields frameid "12",
        // lensid "0" and iSource "3"; keys other than the four listed are ignored.
        if (type == 6) {
            Map map = URLRequest(recode);
            Iterator iter = map.keySet().iterator();

            while (iter.hasNext()) {
                String key = (String) iter.next();
                String value = (String) map.get(key);
                if (key.equals("frameId")) {
                    frameid = value;
                } else if (key.equals("lensId")) {
                    lensid = value;
                } else if (key.equals("iSource")) {
                    iSource = value;
                } else if (key.equals("userId")) {
                    userId = value;
                }
            }
            // A lens id of "0" means the code carries a frame only, so the frame-only request is
            // used; either way getLens loads the lens list for that frame.
            if (lensid.equals("0")) {
                //只有镜框
                getLensAndFrameByIds(frameid);
                getLens(frameid);
            } else {
                //有镜片和镜框
                getLensAndFrameById(frameid, lensid);
                getLens(frameid);
            }
            // The scan is reported to the server after the requests above are queued; it uses the
            // frameid, lensid, userId and iSource fields set just before.
            appScanQrCode();
        } else if (type == 7) {
            // For type 7 all four extras must be present: lensid is compared with "0" right away,
            // so a missing "lensId" extra would throw.
            userId = getIntent().getStringExtra("userId");
            frameid = getIntent().getStringExtra("frameId");
            lensid = getIntent().getStringExtra("lensId");
            iSource = getIntent().getStringExtra("iSource");
            Log.e("===Try", userId + "  " + frameid + "   " + lensid);
            if (lensid.equals("0")) {
                //只有镜框
                getLensAndFrameByIds(frameid);
                getLens(frameid);
            } else {
                //有镜片和镜框
                getLensAndFrameById(frameid, lensid);
                getLens(frameid);
            }
            appScanQrCode();
        } else {
            // Without given ids, the screen starts from the recommendation list, which picks the
            // first frame and then loads its model.
            getFrames();
        }

        // Seed the lens list with the placeholder entry (id "0") so the lens row shows one item
        // before any lens response arrives.
        Lens lens = new Lens();
        lens.setcColor("白片");
        lens.setId("0");
        datalistLens.add(lens);

        // Both lists scroll horizontally; each RecyclerView needs its own LinearLayoutManager
        // instance.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_frame.setLayoutManager(layoutManager);
        frameAdpter = new FrameAdpter(datalist);
        rv_frame.setAdapter(frameAdpter);

        layoutManagers = new LinearLayoutManager(this);
        layoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_lens.setLayoutManager(layoutManagers);
        lensAdpter = new LensAdpter(datalistLens);
        rv_lens.setAdapter(lensAdpter);
        // When no scene is chosen, these callbacks hide or show the two lens-type buttons that are
        // not current: for type 3 the "bian" and "chang" buttons, for type 2 the "ran" and "chang"
        // buttons. Type 1 is not handled in onLeft.
        rv_lens.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLeft() {
                if (iLensType == 3) {
                    if (iScenes.equals("")) {
                        tv_bian.setVisibility(View.GONE);
                        // The second button is hidden 50 ms after the first rather than in the
                        // same step.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_chang.setVisibility(View.GONE);
                            }
                        }, 50);
                    }
                } else if (iLensType == 2) {
                    if (iScenes.equals("")) {
                        tv_ran.setVisibility(View.GONE);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_chang.setVisibility(View.GONE);
                            }
                        }, 50);
                    }
                }
            }

            @Override
            public void onRight() {
                if (iScenes.equals("")) {
                    if (iLensType == 3) {
                        tv_chang.setVisibility(View.VISIBLE);
                        tv_bian.setVisibility(View.VISIBLE);
                    } else if (iLensType == 2) {
                        tv_chang.setVisibility(View.VISIBLE);
                        tv_ran.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * One handler for all clickable views in the layout; each case below matches one view id.
     */
    @Override
    @OnClick({R.id.bt_search, R.id.lin_back, R.id.lin_sao, R.id.lin_see_more, R.id.rl_recommend, R.id.rl_save_img, R.id.tv_ran, R.id.tv_bian, R.id.tv_chang, 2131231173})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // The keyboard is hidden before leaving so it does not stay open over the search
                // screen; the trimmed query text goes along as "content".
                KeyboardUtils.hideKeyboard(view);
                intent = new Intent(this, GlassesSearchAct.class);
                intent.putExtra("content", et_search.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.lin_back:
                finish();
                break;
            case R.id.lin_sao:
                // FastClickUtils gates repeated taps so the shop app is not opened several times
                // in a row.
                if (FastClickUtils.isClickAllowed())
                    goTbOrTm();
                break;
            // Leaves the scanned-code view for the recommendation view: userId and iSource are
            // cleared so a later save no longer carries the scan source, and the three lens-type
            // buttons are restyled so the button for the current iLensType looks selected. Then
            // frames are reloaded.
            case R.id.lin_see_more:
                userId = "";
                iSource = "";
                this.rl_recommend.setVisibility(View.VISIBLE);
                this.lin_more.setVisibility(View.VISIBLE);
                this.lin_saomao.setVisibility(View.GONE);
                if (iLensType == 2) {
                    tv_ran.setText("染色");
                    tv_ran.setTextColor(getResources().getColor(R.color.white));
                    tv_ran.setBackgroundResource(R.drawable.blue_shape);

                    tv_bian.setText("变");
                    tv_bian.setTextColor(getResources().getColor(R.color.text_blues));
                    tv_bian.setBackgroundResource(R.drawable.white_shape);

                    tv_chang.setText("常规");
                    tv_chang.setTextColor(getResources().getColor(R.color.white));
                    tv_chang.setBackgroundResource(R.drawable.blue_shape);

                } else if (iLensType == 3) {
                    tv_ran.setText("染");
                    tv_ran.setTextColor(getResources().getColor(R.color.text_blues));
                    tv_ran.setBackgroundResource(R.drawable.white_circle);

                    tv_bian.setText("变色");
                    tv_bian.setTextColor(getResources().getColor(R.color.white));
                    tv_bian.setBackgroundResource(R.drawable.blue_shape);

                    tv_chang.setText("常规");
                    tv_chang.setTextColor(getResources().getColor(R.color.white));
                    tv_chang.setBackgroundResource(R.drawable.blue_shape);


                } else if (iLensType == 1) {
                    tv_ran.setText("染色");
                    tv_ran.setTextColor(getResources().getColor(R.color.white));
                    tv_ran.setBackgroundResource(R.drawable.blue_shape);

                    tv_bian.setText("变色");
                    tv_bian.setTextColor(getResources().getColor(R.color.white));
                    tv_bian.setBackgroundResource(R.drawable.blue_shape);

                    tv_chang.setText("常");
                    tv_chang.setTextColor(getResources().getColor(R.color.text_blues));
                    tv_chang.setBackgroundResource(R.drawable.white_circle);

                }
                getFrames();
                Log.e("iLensType==1", iLensType + "");
                break;
            case R.id.rl_recommend:
                screeningDialog();
                break;
            // Shows a countdown, then takes the screenshot: the timer runs 3100 ms with 1000 ms
            // ticks, and 3000 ms after the tap the countdown text is hidden and saveImage captures
            // the view.
            case R.id.rl_save_img:
                timeDownView.setVisibility(View.VISIBLE);
                new MyCountTimer(3100, 1000, timeDownView, "").start();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        timeDownView.setVisibility(View.GONE);
                        saveImage();
                    }
                }, 3000);
                break;
            // Switch to lens type 3: restyle the buttons so this one looks selected, then reload
            // lenses for the current frame id.
            case R.id.tv_ran:
                tv_ran.setText("染");
                tv_ran.setTextColor(getResources().getColor(R.color.text_blues));
                tv_ran.setBackgroundResource(R.drawable.white_circle);

                tv_bian.setText("变色");
                tv_bian.setTextColor(getResources().getColor(R.color.white));
                tv_bian.setBackgroundResource(R.drawable.blue_shape);

                tv_chang.setText("常规");
                tv_chang.setTextColor(getResources().getColor(R.color.white));
                tv_chang.setBackgroundResource(R.drawable.blue_shape);

                iLensType = 3;
                getLens(selectIds + "");

                break;
            // Switch to lens type 2 and reload lenses for the current frame; the other two buttons
            // return to the unselected style.
            case R.id.tv_bian:
                tv_ran.setText("染色");
                tv_ran.setTextColor(getResources().getColor(R.color.white));
                tv_ran.setTextColor(getResources().getColor(R.color.white));
                tv_ran.setBackgroundResource(R.drawable.blue_shape);

                tv_bian.setText("变");
                tv_bian.setTextColor(getResources().getColor(R.color.text_blues));
                tv_bian.setBackgroundResource(R.drawable.white_shape);

                tv_chang.setText("常规");
                tv_chang.setTextColor(getResources().getColor(R.color.white));
                tv_chang.setBackgroundResource(R.drawable.blue_shape);

                iLensType = 2;
                getLens(selectIds + "");


                break;
            // Switch to lens type 1: the lens list is reset to the placeholder by getLens, and the
            // frame model is reloaded directly from the stored URL and name.
            case R.id.tv_chang:
                tv_ran.setText("染色");
                tv_ran.setTextColor(getResources().getColor(R.color.white));
                tv_ran.setBackgroundResource(R.drawable.blue_shape);

                tv_bian.setText("变色");
                tv_bian.setTextColor(getResources().getColor(R.color.white));
                tv_bian.setBackgroundResource(R.drawable.blue_shape);

                tv_chang.setText("常");
                tv_chang.setTextColor(getResources().getColor(R.color.text_blues));
                tv_chang.setBackgroundResource(R.drawable.white_shape);
                iLensType = 1;
                getLens(selectIds + "");
                downloadFrame(cModelingFileUrl, cFrameName + ".gst");
                break;
        }
    }

    /**
     * 淘宝产品跳转
     */
    private void goTbOrTm() {
        // Shop apps are checked by package name in a fixed order: the first installed one is
        // opened with its own path, and when neither is installed the web path is used. In each
        // case the product id is appended.
        if (CommonTools.isPkgInstalled(this, "com.taobao.taobao")) {
            CommonTools.gotoShop(this, CommonTools.tbPath + id);
        } else if (CommonTools.isPkgInstalled(this, "com.tmall.wireless")) {
            CommonTools.gotoShop(this, CommonTools.tmPath + id);
        } else {
            CommonTools.gotoShop(this, CommonTools.tmWebPath + id);
        }

    }

    /**
     * 推荐镜框
     */
    private void screeningDialog() {
        // Filter dialog for recommendations, shown full screen width and pinned to the bottom; its
        // choices are written straight into the activity fields sex, iSex, iScenes, age, face and
        // faceId.
        Dialog dialog = new Dialog(context, R.style.MyDialog2);
        dialog.setContentView(R.layout.dialog_screening);
        LinearLayout root = dialog.findViewById(R.id.root);
        // The root's layout params must be FrameLayout.LayoutParams for this cast to succeed; the
        // width is then set to the display width in pixels.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) root.getLayoutParams();

        p.width = getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(p);//设置宽度
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Button bt_give = dialog.findViewById(R.id.bt_give);
        Button bt_determine = dialog.findViewById(R.id.bt_determine);
        final TextView tv_sex_man = dialog.findViewById(R.id.tv_sex_man);
        ImageView iv_sex_man = dialog.findViewById(R.id.iv_sex_man);
        final TextView tv_sex_woman = dialog.findViewById(R.id.tv_sex_woman);
        ImageView iv_sex_woman = dialog.findViewById(R.id.iv_sex_woman);
        LinearLayout lin_sex_man = dialog.findViewById(R.id.lin_sex_man);
        LinearLayout lin_sex_woman = dialog.findViewById(R.id.lin_sex_woman);

        final TextView tv_outside = dialog.findViewById(R.id.tv_outside);
        final ImageView iv_outside = dialog.findViewById(R.id.iv_outside);
        LinearLayout lin_outside = dialog.findViewById(R.id.lin_outside);
        final TextView tv_home = dialog.findViewById(R.id.tv_home);
        final ImageView iv_home = dialog.findViewById(R.id.iv_home);
        LinearLayout lin_home = dialog.findViewById(R.id.lin_home);
        final TextView tv_work = dialog.findViewById(R.id.tv_work);
        final ImageView iv_work = dialog.findViewById(R.id.iv_work);
        LinearLayout lin_work = dialog.findViewById(R.id.lin_work);

        final TextView tv_age_down = dialog.findViewById(R.id.tv_age_down);
        final ImageView iv_age_down = dialog.findViewById(R.id.iv_age_down);
        LinearLayout lin_age_down = dialog.findViewById(R.id.lin_age_down);
        final TextView tv_age_up = dialog.findViewById(R.id.tv_age_up);
        final ImageView iv_age_up = dialog.findViewById(R.id.iv_age_up);
        LinearLayout lin_age_up = dialog.findViewById(R.id.lin_age_up);

        final TextView tv_oval = dialog.findViewById(R.id.tv_oval);
        final ImageView iv_oval = dialog.findViewById(R.id.iv_oval);
        LinearLayout lin_oval = dialog.findViewById(R.id.lin_oval);
        final TextView tv_round = dialog.findViewById(R.id.tv_round);
        final ImageView iv_round = dialog.findViewById(R.id.iv_round);
        LinearLayout lin_round = dialog.findViewById(R.id.lin_roung);
        final TextView tv_sharp = dialog.findViewById(R.id.tv_sharp);
        final ImageView iv_sharp = dialog.findViewById(R.id.iv_sharp);
        LinearLayout lin_sharp = dialog.findViewById(R.id.lin_sharp);
        final TextView tv_square = dialog.findViewById(R.id.tv_square);
        final ImageView iv_square = dialog.findViewById(R.id.iv_square);
        LinearLayout lin_square = dialog.findViewById(R.id.lin_square);

        // Restores the last confirmed filter: each option stored in element 0 is colored as
        // selected and its field is set again. Only the colors and fields change here; the b_
        // toggle flags keep their current values.
        if (dataBeanList.size() > 0) {
            Log.e("datass==", "datasss===");
            // Sex codes: "1" selects the man option and sex "男", "2" the woman option and sex "女";
            // other values leave both unselected.
            if (dataBeanList.get(0).getSex().equals("1")) {
                tv_sex_man.setTextColor(getResources().getColor(R.color.text_orange));
                iv_sex_man.setImageResource(R.mipmap.icon_sex_man_sel);
                sex = "男";
                iSex = "1";
            } else if (dataBeanList.get(0).getSex().equals("2")) {
                tv_sex_woman.setTextColor(getResources().getColor(R.color.text_orange));
                iv_sex_woman.setImageResource(R.mipmap.icon_sex_woman_sel);
                sex = "女";
                iSex = "2";
            }
            // Scene codes map one to one to the outside, home and work options: "1", "2" and "3".
            if (dataBeanList.get(0).getSecens().equals("1")) {
                tv_outside.setTextColor(getResources().getColor(R.color.text_orange));
                iv_outside.setImageResource(R.mipmap.pic_outside_sel);
                iScenes = "1";
            } else if (dataBeanList.get(0).getSecens().equals("2")) {
                tv_home.setTextColor(getResources().getColor(R.color.text_orange));
                iv_home.setImageResource(R.mipmap.pic_home_sel);
                iScenes = "2";
            } else if (dataBeanList.get(0).getSecens().equals("3")) {
                tv_work.setTextColor(getResources().getColor(R.color.text_orange));
                iv_work.setImageResource(R.mipmap.pic_work_sel);
                iScenes = "3";
            }

            if (dataBeanList.get(0).getAge().equals("1")) {
                tv_age_down.setTextColor(getResources().getColor(R.color.text_orange));
                iv_age_down.setImageResource(R.mipmap.icon_year_yx_sel);
                age = "1";
            } else if (dataBeanList.get(0).getAge().equals("2")) {
                tv_age_up.setTextColor(getResources().getColor(R.color.text_orange));
                iv_age_up.setImageResource(R.mipmap.icon_year_ys_sel);
                age = "2";
            }

            // The stored face is the display name, which is mapped back to its faceId here: oval
            // name to "4", round to "3", sharp to "1", square to "2".
            if (dataBeanList.get(0).getFace().equals("鹅蛋脸")) {
                tv_oval.setTextColor(getResources().getColor(R.color.text_orange));
                iv_oval.setImageResource(R.mipmap.icon_face_oval_sel);
                face = "鹅蛋脸";
                faceId = "4";
            } else if (dataBeanList.get(0).getFace().equals("圆脸")) {
                tv_round.setTextColor(getResources().getColor(R.color.text_orange));
                iv_round.setImageResource(R.mipmap.icon_face_round_sel);
                face = "圆脸";
                faceId = "3";
            } else if (dataBeanList.get(0).getFace().equals("瓜子脸")) {
                tv_sharp.setTextColor(getResources().getColor(R.color.text_orange));
                iv_sharp.setImageResource(R.mipmap.icon_face_sharp_sel);
                face = "瓜子脸";
                faceId = "1";
            } else if (dataBeanList.get(0).getFace().equals("方脸")) {
                tv_square.setTextColor(getResources().getColor(R.color.text_orange));
                iv_square.setImageResource(R.mipmap.icon_face_square_sel);
                face = "方脸";
                faceId = "2";
            }

        }
        // The four face options act as a radio group that can also be cleared. Example: tap oval
        // selects it and sets b_face_oval to false; tapping oval again clears face and faceId;
        // tapping round after oval selects round, and the reset below sets b_face_oval back to
        // true.
        lin_oval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_face_oval) {
                    tv_oval.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_oval.setImageResource(R.mipmap.icon_face_oval_sel);

                    tv_round.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_round.setImageResource(R.mipmap.icon_face_round_normal);

                    tv_sharp.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sharp.setImageResource(R.mipmap.icon_face_sharp_normal);

                    tv_square.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_square.setImageResource(R.mipmap.icon_face_square_normal);
                    face = "鹅蛋脸";
                    faceId = "4";
                    b_face_oval = false;
                } else {
                    tv_oval.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_oval.setImageResource(R.mipmap.icon_face_oval_normal);

                    tv_round.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_round.setImageResource(R.mipmap.icon_face_round_normal);

                    tv_sharp.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sharp.setImageResource(R.mipmap.icon_face_sharp_normal);

                    tv_square.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_square.setImageResource(R.mipmap.icon_face_square_normal);
                    face = "";
                    faceId = "";
                    b_face_oval = true;
                }
                // Whatever the branch, the other three flags return to true so the next tap on any
                // of them selects it.
                b_face_sharp = true;
                b_face_roung = true;
                b_face_square = true;
            }
        });
        // Same radio-group logic as the oval option, for the round face with faceId "3".
        lin_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_face_roung) {
                    tv_oval.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_oval.setImageResource(R.mipmap.icon_face_oval_normal);

                    tv_round.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_round.setImageResource(R.mipmap.icon_face_round_sel);

                    tv_sharp.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sharp.setImageResource(R.mipmap.icon_face_sharp_normal);

                    tv_square.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_square.setImageResource(R.mipmap.icon_face_square_normal);
                    face = "圆脸";
                    faceId = "3";
                    b_face_roung = false;
                } else {
                    tv_oval.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_oval.setImageResource(R.mipmap.icon_face_oval_normal);

                    tv_round.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_round.setImageResource(R.mipmap.icon_face_round_normal);

                    tv_sharp.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sharp.setImageResource(R.mipmap.icon_face_sharp_normal);

                    tv_square.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_square.setImageResource(R.mipmap.icon_face_square_normal);
                    face = "";
                    faceId = "";
                    b_face_roung = true;
                }
                b_face_sharp = true;
                b_face_oval = true;
                b_face_square = true;
            }
        });
        // Same radio-group logic, for the sharp face with faceId "1".
        lin_sharp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_face_sharp) {
                    tv_oval.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_oval.setImageResource(R.mipmap.icon_face_oval_normal);

                    tv_round.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_round.setImageResource(R.mipmap.icon_face_round_normal);

                    tv_sharp.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_sharp.setImageResource(R.mipmap.icon_face_sharp_sel);

                    tv_square.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_square.setImageResource(R.mipmap.icon_face_square_normal);
                    face = "瓜子脸";
                    faceId = "1";
                    b_face_sharp = false;
                } else {
                    tv_oval.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_oval.setImageResource(R.mipmap.icon_face_oval_normal);

                    tv_round.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_round.setImageResource(R.mipmap.icon_face_round_normal);

                    tv_sharp.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sharp.setImageResource(R.mipmap.icon_face_sharp_normal);

                    tv_square.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_square.setImageResource(R.mipmap.icon_face_square_normal);
                    face = "";
                    faceId = "";
                    b_face_sharp = true;
                }
                b_face_roung = true;
                b_face_oval = true;
                b_face_square = true;
            }
        });
        // Same radio-group logic, for the square face with faceId "2".
        lin_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_face_square) {
                    tv_oval.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_oval.setImageResource(R.mipmap.icon_face_oval_normal);

                    tv_round.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_round.setImageResource(R.mipmap.icon_face_round_normal);

                    tv_sharp.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sharp.setImageResource(R.mipmap.icon_face_sharp_normal);

                    tv_square.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_square.setImageResource(R.mipmap.icon_face_square_sel);
                    face = "方脸";
                    faceId = "2";
                    b_face_square = false;
                } else {
                    tv_oval.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_oval.setImageResource(R.mipmap.icon_face_oval_normal);

                    tv_round.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_round.setImageResource(R.mipmap.icon_face_round_normal);

                    tv_sharp.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sharp.setImageResource(R.mipmap.icon_face_sharp_normal);

                    tv_square.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_square.setImageResource(R.mipmap.icon_face_square_normal);
                    face = "";
                    faceId = "";
                    b_face_square = true;
                }
                b_face_sharp = true;
                b_face_roung = true;
                b_face_oval = true;
            }
        });

        // Two age options form a clearable radio group: the first sets age "1", the second age
        // "2", and a second tap on the selected one sets age to "".
        lin_age_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_age_down) {
                    tv_age_down.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_age_down.setImageResource(R.mipmap.icon_year_yx_sel);

                    tv_age_up.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_age_up.setImageResource(R.mipmap.icon_year_ys_normal);
                    age = "1";
                    b_age_down = false;
                } else {
                    tv_age_down.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_age_down.setImageResource(R.mipmap.icon_year_yx_normal);

                    tv_age_up.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_age_up.setImageResource(R.mipmap.icon_year_ys_normal);
                    age = "";
                    b_age_down = true;
                }
                // Resetting the other age flag lets a tap on it select it even if it was selected
                // before this tap.
                b_age_up = true;
            }
        });
        lin_age_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_age_up) {
                    tv_age_down.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_age_down.setImageResource(R.mipmap.icon_year_yx_normal);

                    tv_age_up.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_age_up.setImageResource(R.mipmap.icon_year_ys_sel);
                    age = "2";
                    b_age_up = false;
                } else {
                    tv_age_down.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_age_down.setImageResource(R.mipmap.icon_year_yx_normal);

                    tv_age_up.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_age_up.setImageResource(R.mipmap.icon_year_ys_normal);
                    age = "";
                    b_age_up = true;
                }
                b_age_down = true;
            }
        });

        // Sex options follow the same pattern: man sets sex "男" and iSex "1", woman sets "女" and
        // "2", and a repeated tap clears both fields.
        lin_sex_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_sex_man) {
                    tv_sex_man.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_sex_man.setImageResource(R.mipmap.icon_sex_man_sel);
                    tv_sex_woman.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sex_woman.setImageResource(R.mipmap.icon_sex_woman_normal);
                    sex = "男";
                    iSex = "1";
                    b_sex_man = false;
                } else {
                    tv_sex_man.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sex_man.setImageResource(R.mipmap.icon_sex_man_normal);
                    tv_sex_woman.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sex_woman.setImageResource(R.mipmap.icon_sex_woman_normal);
                    sex = "";
                    iSex = "";
                    b_sex_man = true;
                }
                b_sex_woman = true;
            }
        });
        lin_sex_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_sex_woman) {
                    tv_sex_man.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sex_man.setImageResource(R.mipmap.icon_sex_man_normal);
                    tv_sex_woman.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_sex_woman.setImageResource(R.mipmap.icon_sex_woman_sel);
                    sex = "女";
                    iSex = "2";
                    b_sex_woman = false;
                } else {
                    tv_sex_man.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sex_man.setImageResource(R.mipmap.icon_sex_man_normal);
                    tv_sex_woman.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_sex_woman.setImageResource(R.mipmap.icon_sex_woman_normal);
                    sex = "";
                    iSex = "";
                    b_sex_woman = true;
                }
                b_sex_man = true;
            }
        });

        // Scene options set iScenes to "1" (outside), "2" (home) or "3" (work), or clear it on a
        // repeated tap; the other two scene flags are reset after each tap.
        lin_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_scenes_out) {
                    tv_outside.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_outside.setImageResource(R.mipmap.pic_outside_sel);
                    tv_home.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_home.setImageResource(R.mipmap.pic_home_normal);
                    tv_work.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_work.setImageResource(R.mipmap.pic_work_normal);
                    iScenes = "1";
                    b_scenes_out = false;
                } else {
                    tv_outside.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_outside.setImageResource(R.mipmap.pic_outside_normal);
                    tv_home.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_home.setImageResource(R.mipmap.pic_home_normal);
                    tv_work.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_work.setImageResource(R.mipmap.pic_work_normal);
                    iScenes = "";
                    b_scenes_out = true;
                }
                b_scenes_in = true;
                b_scenes_work = true;
            }
        });
        lin_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_scenes_in) {
                    tv_outside.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_outside.setImageResource(R.mipmap.pic_outside_normal);
                    tv_home.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_home.setImageResource(R.mipmap.pic_home_sel);
                    tv_work.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_work.setImageResource(R.mipmap.pic_work_normal);
                    iScenes = "2";
                    b_scenes_in = false;
                } else {
                    tv_outside.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_outside.setImageResource(R.mipmap.pic_outside_normal);
                    tv_home.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_home.setImageResource(R.mipmap.pic_home_normal);
                    tv_work.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_work.setImageResource(R.mipmap.pic_work_normal);
                    iScenes = "";
                    b_scenes_in = true;
                }
                b_scenes_out = true;
                b_scenes_work = true;
            }
        });
        lin_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b_scenes_work) {
                    tv_outside.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_outside.setImageResource(R.mipmap.pic_outside_normal);
                    tv_home.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_home.setImageResource(R.mipmap.pic_home_normal);
                    tv_work.setTextColor(getResources().getColor(R.color.text_orange));
                    iv_work.setImageResource(R.mipmap.pic_work_sel);
                    iScenes = "3";
                    b_scenes_work = false;
                } else {
                    tv_outside.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_outside.setImageResource(R.mipmap.pic_outside_normal);
                    tv_home.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_home.setImageResource(R.mipmap.pic_home_normal);
                    tv_work.setTextColor(getResources().getColor(R.color.text_gray));
                    iv_work.setImageResource(R.mipmap.pic_work_normal);
                    iScenes = "";
                    b_scenes_work = true;
                }
                b_scenes_out = true;
                b_scenes_in = true;
            }
        });


        // Cancel only closes the dialog; the fields changed while it was open keep their new
        // values.
        bt_give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Confirm reloads frames with the chosen filter, then sets the lens type from the scene.
        // getFrames only enqueues the request, so its response sees the iLensType assigned below.
        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getFrames();

                // Home or work scenes force lens type 1 and show only the "chang" button; outside
                // forces type 3 and hides "chang"; with no scene all three buttons are shown and
                // iLensType is left as it was.
                if (iScenes.equals("2") || iScenes.equals("3")) {
                    iLensType = 1;

                    tv_ran.setText("染色");
                    tv_ran.setTextColor(getResources().getColor(R.color.white));
                    tv_ran.setBackgroundResource(R.drawable.blue_shape);

                    tv_bian.setText("变色");
                    tv_bian.setTextColor(getResources().getColor(R.color.white));
                    tv_bian.setBackgroundResource(R.drawable.blue_shape);

                    tv_chang.setText("常");
                    tv_chang.setTextColor(getResources().getColor(R.color.text_blues));
                    tv_chang.setBackgroundResource(R.drawable.white_shape);

                    getLens(selectIds + "");
                    tv_chang.setVisibility(View.VISIBLE);

                    tv_ran.setVisibility(View.GONE);
                    tv_bian.setVisibility(View.GONE);
                } else if (iScenes.equals("1")) {
                    tv_ran.setText("染");
                    tv_ran.setTextColor(getResources().getColor(R.color.text_blues));
                    tv_ran.setBackgroundResource(R.drawable.white_circle);

                    tv_bian.setText("变色");
                    tv_bian.setTextColor(getResources().getColor(R.color.white));
                    tv_bian.setBackgroundResource(R.drawable.blue_shape);

                    tv_chang.setText("常规");
                    tv_chang.setTextColor(getResources().getColor(R.color.white));
                    tv_chang.setBackgroundResource(R.drawable.blue_shape);
                    iLensType = 3;
                    getLens(selectIds + "");
                    tv_chang.setVisibility(View.GONE);

                    tv_ran.setVisibility(View.VISIBLE);
                    tv_bian.setVisibility(View.VISIBLE);
                } else {
                    tv_chang.setVisibility(View.VISIBLE);
                    tv_ran.setVisibility(View.VISIBLE);
                    tv_bian.setVisibility(View.VISIBLE);
                }

                // The confirmed filter replaces the stored one, so dataBeanList keeps exactly one
                // entry for the next time the dialog opens.
                dataBeanList.clear();
                DataBean dataBean = new DataBean();
                dataBean.setFace(face);
                dataBean.setAge(age);
                dataBean.setSex(iSex);
                dataBean.setSecens(iScenes);
                dataBeanList.add(dataBean);
            }
        });
    }

    /**
     * Any broadcast this receiver is registered for simply closes the screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Applies a search result sent by broadcast: the query text is put back in the search box with
     * the keyboard hidden, and the frame whose cFrameModel equals the broadcast value is selected
     * and scrolled to.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.clearFocus();
            KeyboardUtils.hideKeyboard(et_search);
            String cFrameModel = intent.getStringExtra("cFrameModel");
            String search_condition = intent.getStringExtra("search_condition");
            et_search.setText(search_condition);
            Log.e("cFrameModel==", cFrameModel);
            // Each matching index is processed; for each match the lens list is refreshed (types 2
            // and 3) or the frame model is loaded (type 1). The extra "cFrameModel" must be
            // present, as equals is called on it.
            for (int i = 0; i < datalist.size(); i++) {
                if (cFrameModel.equals(datalist.get(i).cFrameModel)) {
                    selectedPos_frame = i;
                    frameAdpter.refreshItem(selectedPos_frame);
                    frameAdpter.notifyDataSetChanged();
                    rv_frame.smoothScrollToPosition(selectedPos_frame);
                    if (iLensType != 1) {
                        getLens(datalist.get(i).id + "");
                    } else {
                        downloadFrame(datalist.get(i).cModelingFileUrl, datalist.get(i).cFrameName + ".gst");

                    }
                }

            }

        }
    };

    /**
     * 获取镜框
     */
    public void getFrames() {
        customDialog.show();
        // The first row will be marked selected once the list arrives; oldPos_frame -1 means there
        // is no earlier row to redraw.
        selectedPos_frame = 0;
        oldPos_frame = -1;
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findFrameRecommends(iUserId, sex + "_" + face, iSex).enqueue(new retrofit2.Callback<BaseResponseEntity<List<Frames>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<Frames>>> call, Response<BaseResponseEntity<List<Frames>>> response) {
                Log.e("response=getFrames", new Gson().toJson(response.body()));
                // A null body (for example a response that failed to parse) just closes the
                // loading dialog.
                if (response.body() == null) {
                    customDialog.dismiss();
                    return;
                }
                if (response.body().code == 200) {
                    customDialog.dismiss();
                    datalist.clear();
                    datalist.addAll(response.body().data);
                    frameAdpter.notifyDataSetChanged();
                    // The first returned frame becomes the selected one: its name, its id (also
                    // stored in App as the current frame id), its model URL and its product id.
                    if (datalist.size() > 0) {
                        framesName = datalist.get(0).cFrameName;
                        selectIds = datalist.get(0).id;
                        App.setiFrameId(datalist.get(0).id + "");
                    }
                    Log.e("iLensType==2", iLensType + "");
                    // An empty list stops here, so the previous frame model and shop id stay as
                    // they were.
                    if (datalist.isEmpty()) {
                        return;
                    }
                    cModelingFileUrl = datalist.get(0).cModelingFileUrl;
                    cFrameName = datalist.get(0).cFrameName;
                    id = datalist.get(0).cTaoBaoTmallProductId;
                    if (id == null || id.equals("")) {
                        lin_sao.setVisibility(View.GONE);
                    } else {
                        lin_sao.setVisibility(View.VISIBLE);
                    }
                    // Type 1 needs no lens list, so only the frame model is loaded; other types go
                    // through getLens, whose response loads the frame model as well.
                    if (iLensType != 1) {
                        getLens(selectIds + "");
                    } else {
                        downloadFrame(cModelingFileUrl, cFrameName + ".gst");
                    }

                } else if (response.body().code == 1008) {
                    customDialog.dismiss();
                    startActivity(new Intent(TryWearAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    customDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<Frames>>> call, Throwable t) {
                customDialog.dismiss();

                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Selection state for the lens list, shared with LensAdpter.refreshItem and reset by both
     * getLens methods before each request.
     */
    int selectedPos_lens = 0;
    int oldPos_lens = -1;

    /**
     * Lens row adapter; its rows depend on iLensType at bind time, so changing the type must be
     * followed by a notify for the rows to change.
     */
    public class LensAdpter extends RecyclerView.Adapter<LensAdpter.ViewHolder> {
        private List<Lens> mLists;

        /**
         * Moves the highlight and redraws only the two rows involved. Example: with selected 0 and
         * old -1, refreshItem(3) sets old to 0 and selected to 3, then redraws rows 0 and 3.
         */
        public void refreshItem(int positon) {
            if (selectedPos_lens != -1) {
                oldPos_lens = selectedPos_lens;
            }
            selectedPos_lens = positon;
            if (oldPos_lens != -1) {
                notifyItemChanged(oldPos_lens);
            }
            notifyItemChanged(selectedPos_lens);
        }

        public LensAdpter(List<Lens> lists) {
            mLists = lists;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_itemlens_img;
            TextView tv_itemlens_color;

            public ViewHolder(View view) {
                super(view);

                iv_itemlens_img = view.findViewById(R.id.iv_itemlens_img);
                tv_itemlens_color = view.findViewById(R.id.tv_itemlens_color);
            }
        }

        @Override
        public LensAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_lens, parent, false);
            return new LensAdpter.ViewHolder(view);
        }

        /**
         * Binds one lens row: the color text, the image and the click action depend on iLensType,
         * and the row is highlighted when its position equals selectedPos_lens.
         */
        @Override
        public void onBindViewHolder(final LensAdpter.ViewHolder holder, final int position) {
            Lens lens = mLists.get(position);
            if (!TextUtils.isEmpty(lens.cColor)) {
                holder.tv_itemlens_color.setText(lens.cColor);
            } else {
                holder.tv_itemlens_color.setText("");
            }
            // For type 1 the row always shows the fixed placeholder image and binding resets
            // lenIds and the App lens id to "0"; tapping only stores "0" again and loads no model.
            if (iLensType == 1) {
                lenIds = "0";
                App.setiLensId("0");
                Glide.with(context).load("")
                        .placeholder(R.mipmap.icon_baipian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不进行磁盘缓存
                        .placeholder(R.mipmap.icon_baipian)
                        .error(R.mipmap.icon_baipian)
                        .into(holder.iv_itemlens_img);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        App.setiLensId("0");
                    }
                });
            } else {
                // For other types the first image of the lens is shown, or the image is cleared
                // when the lens has none. Tapping highlights the row, stores the lens id and
                // requests the combined model for this lens and the selected frame.
                if (lens.imagesList != null) {
                    if (lens.imagesList.size() > 0) {
                        Glide.with(context).load(lens.imagesList.get(0).cImageUrl)
                                .crossFade()
                                .dontAnimate()
                                .into(holder.iv_itemlens_img);
                    } else {
                        Glide.clear(holder.iv_itemlens_img);
                        holder.iv_itemlens_img.setImageDrawable(null);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            refreshItem(position);
                            lenIds = lens.id;
                            App.setiLensId(lenIds);
                            getfindModal(lenIds, selectIds);
                        }
                    });

                }

            }
            if (selectedPos_lens == position) {

                holder.itemView.setBackgroundColor(getResources().getColor(R.color.boder_gray));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }

    }

    /**
     * Loads the lenses of one frame for the current lens type. On success the list is rebuilt:
     * type 1 gets only the placeholder with lenIds "0"; other types get the returned lenses, with
     * the first one selected.
     */
    public void getLens(String ids) {
        customDialog.show();
        selectedPos_lens = 0;
        oldPos_lens = -1;
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findLen(iUserId, iLensType, ids + "").enqueue(new retrofit2.Callback<BaseResponseEntity<List<Lens>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<Lens>>> call, Response<BaseResponseEntity<List<Lens>>> response) {
                customDialog.dismiss();
                // A null body returns quietly; the loading dialog was already closed above.
                if (response.body() == null) {
                    return;
                }
                Log.e("response", new Gson().toJson(response.body().data));
                if (response.body().code == 200) {
                    Log.e("response", response.body().data.size() + "");
                    datalistLens.clear();
                    lensAdpter.notifyDataSetChanged();
                    if (iLensType == 1) {
                        Lens lens = new Lens();
                        lens.setcColor("白片");
                        lens.setId("0");
                        datalistLens.add(lens);
                        lenIds = "0";

                    } else {
                        Log.e("data==", response.body().data.toString());
                        // Lenses are added only when the returned list is not empty; lenIds
                        // otherwise keeps its earlier value.
                        if (!response.body().data.toString().equals("[]")) {
                            datalistLens.addAll(response.body().data);
                            lenIds = datalistLens.get(0).id;
                            App.setiLensId(lenIds);
                        }
                    }
                    lensAdpter.notifyDataSetChanged();
                    // For the scan entry modes (6 and 7) the models were already loaded by the
                    // by-id requests, so nothing more is downloaded here.
                    if (type == 6 || type == 7) {

                    } else {
                        // Otherwise, when the server returned lenses, the combined model for the
                        // first lens and this frame is requested and the first lens model is
                        // downloaded. downloads also loads the frame model first. An empty result
                        // shows a "no lenses for this frame" message. The ids argument must be a
                        // decimal number or parseInt throws.
                        if (response.body().data.size() > 0) {
                            getfindModal(lenIds, Integer.parseInt(ids));
                            downloads(response.body().data.get(0).cModelingFileUrl, response.body().data.get(0).cColor + ".gst");
                        } else {
                            App.toast("该镜架下没有可选镜片");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<Lens>>> call, Throwable t) {
                customDialog.dismiss();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 获取镜片
     */
    public void getLens() {
        customDialog.show();
        selectedPos_lens = 0;
        oldPos_lens = -1;
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findLens(iUserId, iLensType).enqueue(new retrofit2.Callback<BaseResponseEntity<List<Lens>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<Lens>>> call, Response<BaseResponseEntity<List<Lens>>> response) {
                Log.e("response=getLens", new Gson().toJson(response.body().data));
                if (response.body().code == 200) {
                    customDialog.dismiss();
                    Log.e("response", response.body().data.size() + "");
                    datalistLens.clear();
                    if (iLensType == 1) {
                        Lens lens = new Lens();
                        lens.setcColor("白片");
                        lens.setId("0");
                        datalistLens.add(lens);

                    } else {
                        datalistLens.addAll(response.body().data);
                        lenIds = datalistLens.get(0).id;
                        App.setiLensId(lenIds);
                        getfindModal(lenIds, selectIds);
                    }

                    lensAdpter.notifyDataSetChanged();

                } else if (response.body().code == 1008) {
                    customDialog.dismiss();
                    startActivity(new Intent(TryWearAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    customDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<Lens>>> call, Throwable t) {
                customDialog.dismiss();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Loads a lens model file. An empty URL shows a message and stops. When the file already
     * exists and the URL remembered for its name equals this URL, the local copy is loaded.
     * Otherwise the file is downloaded, the URL is saved under the name, and the file is loaded.
     */
    public void download(final String url, final String name) {
        if (TextUtils.isEmpty(url)) {
            App.toast("该镜片颜色没有收录\n请重新选择镜片颜色");
            return;
        }

        // The directory is created with mkdir, so its parent from App.getSDPath must already
        // exist.
        String SAVE_REAL_PATH = App.getSDPath() + "/seikoeyes";

        File file = new File(SAVE_REAL_PATH);
        if (!file.exists()) {
            file.mkdir();
        }

        // Example: if "x.gst" exists and was saved from URL A, a call with URL A loads it
        // directly, while a call with URL B downloads again and overwrites it.
        if (fileIsExists(name) && url.equals(SharedPreferencesHelper.getString(name))) {
            dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
        } else {
            customDialog.show();
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(file.getAbsolutePath(), name) {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    customDialog.dismiss();
                    App.toastErrorBitmap("\n   下载失败!   ", R.mipmap.icon_back_exit);
                    e.printStackTrace();
                }

                @Override
                public void onResponse(File file, int id) {
                    customDialog.dismiss();
                    SharedPreferencesHelper.saveString(name, url);
                    int loading = dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
                    // A loadGlass result of 4 is reported to the user as an authorization failure.
                    if (loading == 4) {
                        App.toast("授权失败，请检查您的授权码！");
                    }
                }
            });

        }
    }

    /**
     * Same cache-or-download logic as download, but the frame model is loaded first from
     * cModelingFileUrl and cFrameName, so both models end up in the view; a download error uses
     * toastErrorBitmaps.
     */
    public void downloads(final String url, final String name) {
        if (TextUtils.isEmpty(url)) {
            App.toast("该镜片颜色没有收录\n请重新选择镜片颜色");
            return;
        }
        downloadFrame(cModelingFileUrl, cFrameName + ".gst");
        String SAVE_REAL_PATH = App.getSDPath() + "/seikoeyes";

        File file = new File(SAVE_REAL_PATH);
        if (!file.exists()) {
            file.mkdir();
        }

        if (fileIsExists(name) && url.equals(SharedPreferencesHelper.getString(name))) {
            dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
        } else {
            customDialog.show();
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(file.getAbsolutePath(), name) {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    customDialog.dismiss();
                    App.toastErrorBitmaps("\n   下载失败!   ", R.mipmap.icon_back_exit);
                    e.printStackTrace();
                }

                @Override
                public void onResponse(File file, int id) {
                    customDialog.dismiss();
                    SharedPreferencesHelper.saveString(name, url);
                    int loading = dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
                    if (loading == 4) {
                        App.toast("授权失败，请检查您的授权码！");
                    }
                }
            });

        }
    }

    /**
     * Loads the frame model with the same cache rule; unlike the lens loaders, an empty URL
     * returns silently with no message.
     */
    public void downloadFrame(final String url, final String name) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.e("url==", url);
        String SAVE_REAL_PATH = App.getSDPath() + "/seikoeyes";

        File file = new File(SAVE_REAL_PATH);
        if (!file.exists()) {
            file.mkdir();
        }

        if (fileIsExists(name) && url.equals(SharedPreferencesHelper.getString(name))) {
            dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
        } else {
            customDialog.show();
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(file.getAbsolutePath(), name) {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    customDialog.dismiss();
                    App.toastErrorBitmaps("\n   下载失败!   ", R.mipmap.icon_back_exit);
                    e.printStackTrace();
                    Log.e("eeee==", e + "");
                }

                @Override
                public void onResponse(File file, int id) {
                    customDialog.dismiss();
                    SharedPreferencesHelper.saveString(name, url);
                    int loading = dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
                    if (loading == 4) {
                        App.toast("授权失败，请检查您的授权码！");
                    }
                }
            });

        }
    }

    /**
     * Checks whether <sd>/seikoeyes/<name> exists; any exception while building or checking the
     * path counts as absent.
     */
    public boolean fileIsExists(String name) {
        try {
            File f = new File(App.getSDPath() + "/seikoeyes/" + name);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }


        return true;
    }

    /**
     * 保存试戴截图
     */
    public void saveImage() {
        startIntent();
    }

    /**
     * 截取试戴画面并保存，成功后弹出预览框
     */
    public void startIntent() {

        // takeScreenShot can return null, which shows a failure message; a save that returns an
        // empty path asks the user to check permissions.
        Bitmap bitmap = dynamicGlass.takeScreenShot();
        if (bitmap != null) {
            String bitmapUrl = Bimp.saveImageToReturnUrl(bitmap);
            if (TextUtils.isEmpty(bitmapUrl)) {
                App.toast("保存图片出错，请检查权限");
            } else {
                String content = "";
                // Every lens in the list is serialized with Gson and the items are joined with
                // "---"; for three lenses the result is json1---json2---json3, and an empty list
                // gives "".
                for (int i = 0; i < datalistLens.size(); i++) {
                    if (i == datalistLens.size() - 1) {
                        content = content + new Gson().toJson(datalistLens.get(i));
                    } else {
                        content = content + new Gson().toJson(datalistLens.get(i)) + "---";
                    }
                }
                imgDialog(bitmapUrl, content);
            }

        } else {
            App.toastErrorBitmap("\n   获取失败   ", R.mipmap.icon_back_exit);
        }
    }

    /**
     * 保存图片成功提示框
     */
    private void imgDialog(String url, String content) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog2);
        dialog.setContentView(R.layout.dialog_save_img);
        LinearLayout root = dialog.findViewById(R.id.root);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) root.getLayoutParams();
        final ImageView iv_save_img = dialog.findViewById(R.id.iv_save_img);
        final TextView tv_dimiss = dialog.findViewById(R.id.tv_dimiss);
        final TextView tv_save = dialog.findViewById(R.id.tv_save);

        p.width = getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(p);//设置宽度
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        Glide.with(this).load(url)
                .placeholder(R.mipmap.bacn)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不进行磁盘缓存
                .placeholder(R.mipmap.bacn)
                .error(R.mipmap.bacn)
                .into(iv_save_img);
        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs a logged-in user with a token: a user without a token is asked to
                // complete their profile, no user goes to the login screen, and otherwise the
                // image path, the filter, the lens and frame selection, and the scan source are
                // passed to TryWearResultAct.
                if (App.getCurrentUser() != null && TextUtils.isEmpty(App.getToken())) {
                    deopOut();
                } else if (App.getCurrentUser() == null) {
                    Intent intent = new Intent(TryWearAct.this, LoginAct.class);
                    startActivity(intent);
                } else {
                    Log.e("===1", iScenes + " " + userId + " " + iSource);
                    Intent intent = new Intent(TryWearAct.this, TryWearResultAct.class);
                    intent.putExtra("bitmapUrl", url);
                    intent.putExtra("iScene", iScenes);
                    intent.putExtra("age", age);
                    intent.putExtra("iSex", iSex);
                    intent.putExtra("faceId", faceId);
                    intent.putExtra("content", content);
                    intent.putExtra("iLensType", iLensType);
                    intent.putExtra("iFrameId", selectIds);
                    intent.putExtra("lenIds", lenIds);
                    intent.putExtra("userId", userId);
                    intent.putExtra("iSource", iSource);
                    intent.putExtra("type", type);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * The page timing for MobclickAgent starts on resume and ends on pause, so each visible period
     * is counted once.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("试戴界面");//统计页面
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("试戴界面");
        MobclickAgent.onPause(this);
    }

    /**
     * The receivers registered in onCreate are released here; the stored filter is cleared with
     * the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
        dataBeanList.clear();
    }

    /**
     * Selection state for the frame list, shared with FrameAdpter.refreshItem, getFrames and the
     * search receiver.
     */
    int selectedPos_frame = 0;
    int oldPos_frame = -1;

    public class FrameAdpter extends RecyclerView.Adapter<FrameAdpter.ViewHolder> {
        private List<Frames> mLists;

        /**
         * Same highlight move as the lens adapter: the previous selection becomes old, and only
         * the old and new rows are redrawn.
         */
        public void refreshItem(int positon) {
            if (selectedPos_frame != -1) {
                oldPos_frame = selectedPos_frame;
            }
            selectedPos_frame = positon;
            if (oldPos_frame != -1) {
                notifyItemChanged(oldPos_frame);
            }
            notifyItemChanged(selectedPos_frame);
        }

        public FrameAdpter(List<Frames> frames) {
            mLists = frames;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_itemframes_recommend;
            ImageView iv_itemframes_img;
            TextView tv_itemframes_name;

            public ViewHolder(View view) {
                super(view);
                iv_itemframes_recommend = view.findViewById(R.id.iv_itemframes_recommend);
                tv_itemframes_name = view.findViewById(R.id.tv_itemframes_name);
                iv_itemframes_img = view.findViewById(R.id.iv_itemframes_img);
            }
        }

        @Override
        public FrameAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_frames, parent, false);
            return new FrameAdpter.ViewHolder(view);
        }

        /**
         * Binds one frame row: recommendation badge, model name, first image and highlight.
         * imagesList must not be null, because its size is read without a check.
         */
        @Override
        public void onBindViewHolder(final FrameAdpter.ViewHolder holder, final int position) {
            final Frames frames = mLists.get(position);
            // A recommend type of 1 or 2 shows one of two badges; any other value clears the badge
            // so a recycled row does not keep an old one.
            if (frames.iRecommendType == 1) {
                holder.iv_itemframes_recommend.setImageResource(R.mipmap.icon_zhutui);
            } else if (frames.iRecommendType == 2) {
                holder.iv_itemframes_recommend.setImageResource(R.mipmap.icon_futui);
            } else {
                holder.iv_itemframes_recommend.setImageBitmap(null);
            }
            if (!TextUtils.isEmpty(frames.cFrameModel)) {
                holder.tv_itemframes_name.setText(frames.cFrameModel);
            } else {
                holder.tv_itemframes_name.setText("");
            }
            if (frames.imagesList.size() > 0) {
                Glide.with(TryWearAct.this).load(frames.imagesList.get(0).cImageUrl).dontAnimate().into(holder.iv_itemframes_img);
            } else {
                Glide.clear(holder.iv_itemframes_img);
                holder.iv_itemframes_img.setImageDrawable(null);
            }
            if (selectedPos_frame == position) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.boder_gray));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // Tapping a frame makes it the selected one and loads models as getFrames does for the
            // first frame: the lens list for types 2 and 3, or only the frame model for type 1.
            // The shop button follows the frame's product id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshItem(position);
                    selectIds = frames.id;
                    cFrameName = frames.cFrameName;
                    cModelingFileUrl = frames.cModelingFileUrl;
                    if (iLensType != 1) {
                        getLens(selectIds + "");
                    } else {
                        downloadFrame(cModelingFileUrl, cFrameName + ".gst");
                    }
                    id = frames.cTaoBaoTmallProductId;
                    if (id == null || id.equals("")) {
                        lin_sao.setVisibility(View.GONE);
                    } else {
                        lin_sao.setVisibility(View.VISIBLE);
                    }

                }
            });

        }


        @Override
        public int getItemCount() {
            return mLists.size();
        }
    }

    /**
     * All touches on the model view go to the gesture detector; returning true consumes them, so
     * the view's own touch handling does not run.
     */
    View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View view, MotionEvent motionEvent) {
            mMoveDetector.onTouchEvent(motionEvent);
            return true;
        }
    };

    /**
     * Turns gestures into model adjustments: a single-finger drag that is more vertical than
     * horizontal moves the nose pad, and a pinch scales the model.
     */
    private class MoveListener
            implements MoveGestureDetector.MoveListener {
        @Override
        public boolean onScroll(int pointers, float dX, float dY) {
            // Each drag event changes the nose pad by 0.02 within 0 to 1. Example: from 0.2, a
            // drag with positive dY gives 0.22 (subtracting -0.02 adds it), and a negative dY
            // gives 0.18. Horizontal drags and multi-finger drags change nothing.
            if (Math.abs(dY) > Math.abs(dX)) {
                if (pointers == 1) {
                    if (dY > 0) {
                        mGlassNosePadPos -= -0.02F;
                        if (mGlassNosePadPos > 1.0F) {
                            mGlassNosePadPos = 1.0F;
                        }
                        dynamicGlass.setNosePadPos(mGlassNosePadPos);
                    } else if (dY < 0) {
                        mGlassNosePadPos -= 0.02F;
                        if (mGlassNosePadPos < 0.0F) {
                            mGlassNosePadPos = 0.0F;
                        }
                        dynamicGlass.setNosePadPos(mGlassNosePadPos);
                    }
                }
            }

            return true;
        }

        @Override
        public boolean onScale(float scale) {
            // The scale accumulates across pinch events and is clamped to 0.001 through 1.0.
            // Example: 0.5 with a factor of 1.5 gives 0.75; a second 1.5 gives 1.125, clamped to
            // 1.0.
            mGlassScale *= scale;
            mGlassScale = Math.max(0.001F, Math.min(mGlassScale, 1.0F));
            dynamicGlass.setGlassModelScale(mGlassScale);
            return true;
        }
    }

    /**
     * Starting nose-pad position and model scale; they are only sent to the view once a gesture
     * first changes them.
     */
    private float mGlassNosePadPos = 0.2F;

    private float mGlassScale = 0.5F;

    /**
     * Parses the query part of a URL-like string into a key-value map. Example: "p?a=1&b&c=2=3"
     * gives a="1", b="" and c="2"; text after a second "=" is dropped. A string without "?" gives
     * an empty map.
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (arrSplitEqual[0] != "") {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * 去掉url中的路径，留下请求参数部分
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim();

        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /**
     * 获取镜框和镜片信息
     */
    private void getLensAndFrameById(String frameid, String lensid) {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getLensAndFrameById(lensid, frameid).enqueue(new retrofit2.Callback<BaseResponseEntity<FrameById>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<FrameById>> call, Response<BaseResponseEntity<FrameById>> response) {
                Log.e("get===", new Gson().toJson(response.body()));
                if (response.body() != null && response.body().code == 200) {
                    lin_saomao.setVisibility(View.VISIBLE);
                    lin_more.setVisibility(View.GONE);
                    rl_recommend.setVisibility(View.GONE);
                    // The first image of each item is read without a size check, so both image
                    // lists must be non-empty.
                    Glide.with(TryWearAct.this).load(response.body().data.frameDto.imagesList.get(0).cImageUrl)
                            .dontAnimate()
                            .into(iv_s_frame);
                    tv_frame_name.setText(response.body().data.frameDto.cFrameName);
                    Glide.with(TryWearAct.this).load(response.body().data.lensDto.imagesList.get(0).cImageUrl)
                            .dontAnimate()
                            .into(iv_s_lens);

                    lenIds = lensid;
                    selectIds = Integer.parseInt(frameid);
                    Log.e("===lenIds1", lenIds);
                    Log.e("===iFrameId1", selectIds + "");
                    iLensType = response.body().data.lensDto.iLensType;
                    tv_lens_name.setText(response.body().data.lensDto.cColor);
                    downloadFrame(response.body().data.frameDto.cModelingFileUrl, response.body().data.frameDto.cFrameName + ".gst");
                    download(response.body().data.lensDto.cModelingFileUrl, response.body().data.lensDto.cColor + ".gst");
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<FrameById>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 只有镜框
     */
    private void getLensAndFrameByIds(String frameid) {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getLensAndFrameByIds(frameid).enqueue(new retrofit2.Callback<BaseResponseEntity<FrameByIds>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<FrameByIds>> call, Response<BaseResponseEntity<FrameByIds>> response) {
                Log.e("get===", new Gson().toJson(response.body()));
                if (response.body() != null && response.body().code == 200) {
                    lin_saomao.setVisibility(View.VISIBLE);
                    lin_more.setVisibility(View.GONE);
                    rl_recommend.setVisibility(View.GONE);
                    Glide.with(TryWearAct.this).load(response.body().data.frameDto.imagesList.get(0).cImageUrl)
                            .dontAnimate()
                            .into(iv_s_frame);
                    tv_frame_name.setText(response.body().data.frameDto.cFrameName);
                    Glide.with(TryWearAct.this).load(R.mipmap.icon_baipian)
                            .dontAnimate()
                            .into(iv_s_lens);

                    lenIds = "0";
                    selectIds = Integer.parseInt(frameid);
                    iLensType = 1;
                    tv_lens_name.setText("白片");
                    downloadFrame(response.body().data.frameDto.cModelingFileUrl, response.body().data.frameDto.cFrameName + ".gst");
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<FrameByIds>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    // 提示完善信息
    private void deopOut() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final TextView tv_drop_out_content = dialog.findViewById(R.id.tv_drop_out_content);
        final TextView tv_drop_out_title = dialog.findViewById(R.id.tv_drop_out_title);
        final TextView tv_drop_out_queding = dialog.findViewById(R.id.tv_drop_out_queding);
        final TextView tv_drop_out_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tv_drop_out_title.setText("请您完善信息体验全部功能");
        tv_drop_out_content.setText("赢取积分");
        tv_drop_out_quxiao.setText("再等等");
        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setText("好的");
        tv_drop_out_quxiao.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dialog.dismiss();
            }
        });
        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setTextColor(getResources().getColor(R.color.text_yellow));

        tv_drop_out_queding.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Intent intent = new Intent(TryWearAct.this, FindYzmAct.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                dialog.dismiss();

            }
        });
    }

    /**
     * 获取模型信息
     */
    private void getfindModal(String lenIds, int iFrameId) {
        customDialog.show();
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).findModal(lenIds, iFrameId).enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                customDialog.dismiss();
                Log.e("response", new Gson().toJson(response.body()));
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 200) {
                    // A successful response without data means there is no model for this
                    // combination, and a message is shown instead.
                    if (response.body().data == null) {
                        App.toast("无此镜架信息");
                    } else {
                        String fileName = response.body().data.toString().replace("https://assets.example/", "");
                        downLoadModal(response.body().data.toString(), fileName);
                    }

                } else if (response.body().code == 1008) {
                    startActivity(new Intent(TryWearAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                customDialog.dismiss();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Loads the combined model with the same cache rule as the other loaders: the local file is
     * reused only when it exists and was saved from this same URL.
     */
    public void downLoadModal(final String url, final String name) {
        Log.e("url==", url + "  " + name);
        if (TextUtils.isEmpty(url)) {
            App.toast("该镜片颜色没有收录\n请重新选择镜片颜色");
            return;
        }

        String SAVE_REAL_PATH = App.getSDPath() + "/seikoeyes";

        File file = new File(SAVE_REAL_PATH);
        if (!file.exists()) {
            file.mkdir();
        }

        if (fileIsExists(name) && url.equals(SharedPreferencesHelper.getString(name))) {
            dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
        } else {
            customDialog.show();
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(file.getAbsolutePath(), name) {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    customDialog.dismiss();
                    App.toastErrorBitmaps("\n   下载失败!   ", R.mipmap.icon_back_exit);
                    e.printStackTrace();
                    Log.e("e==", e.getMessage());
                }

                @Override
                public void onResponse(File file, int id) {
                    customDialog.dismiss();
                    SharedPreferencesHelper.saveString(name, url);
                    int loading = dynamicGlass.loadGlass(App.getSDPath() + "/seikoeyes/" + name);
                    if (loading == 4) {
                        App.toast("授权失败，请检查您的授权码！");
                    }
                }
            });

        }
    }

    /**
     * 提交扫码信息
     */
    private void appScanQrCode() {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).appScanQrCode(iUserId, lensid, frameid, userId, iSource).enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                Log.e("appScanQrCode===", new Gson().toJson(response.body()));
                if (response.body() == null) {
                    return;
                }
                int code = response.body().code;
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }
}
