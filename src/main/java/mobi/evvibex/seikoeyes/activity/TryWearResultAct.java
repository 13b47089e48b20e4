/*
 * Shows the result of a glasses try-on: the captured photo, a scene badge, and a QR code that
 * links the chosen frame and lens. It also fetches the server time, uses it to pick one of four
 * share-card layouts, renders that card off-screen into a bitmap and uploads it with the try-on
 * details. From here the user can save the main composite image, share the card through the share
 * SDK, or open a lens-recommendation screen. Boolean ready flags set by short posted callbacks
 * tell gonePro when views have drawn. shareBitmap carries the image from setShareTypes and
 * layoutView to selectShare, and the card type is kept globally through App.setShareType.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.commonlib.util.FileUtils;
import mobi.evvibex.commonlib.util.TimeUtils;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.zxing.BarCodeUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class TryWearResultAct extends BasesActivity implements View.OnClickListener {
    @Bind(R.id.iv_dialog_dismiss)
    ImageView ivDialogDismiss;
    @Bind(R.id.iv_tryresutl)
    ImageView ivTryresutl;//对比拍照试戴结果
    @Bind(R.id.bt_tryresulr_again)
    Button btTryresulrAgain;
    @Bind(R.id.bt_tryresulr_recording)
    Button btTryresulrRecording;
    @Bind(R.id.bt_tryresulr_return)
    Button btTryresulrReturn;
    @Bind(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @Bind(R.id.iv_login_friend)
    ImageView ivLoginFriend;
    @Bind(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;
    @Bind(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @Bind(R.id.s1_erweima)
    ImageView s1_erweima;
    @Bind(R.id.s2_erweima)
    ImageView s2_erweima;
    @Bind(R.id.s3_erweima)
    ImageView s3_erweima;
    @Bind(R.id.christmas_erweima)
    ImageView christmas_erweima;
    @Bind(R.id.ll_share_wx)
    LinearLayout llShareWx;

    @Bind(R.id.btn_tryresulr_down)
    ImageButton btnTryresulrDown;
    @Bind(R.id.btn_tryresulr_share)
    ImageButton btnTryresulrShare;

    /**
     * Only the fields read in more than one place carry state between the async steps of this
     * screen.
     */
    Bitmap bitmap;
    Intent intent;
    int type;
    String content;
    String bitmapUrl;
    /**
     * Scene code from the intent. "1", "2" and "3" choose outdoor, home and office artwork in
     * initUI, setShareTypes and setTitlePhoto, and they also steer the lens routing in onClick.
     */
    String iScene = "";
    /**
     * Sent to the server as iAge. The value "1" selects a separate, smaller set of title images in
     * setTitlePhoto.
     */
    String age = "";
    /**
     * Created while the activity is constructed, so its callbacks run on the main thread. It is
     * used only to hide the tip image after four seconds.
     */
    private Handler handler = new Handler();
    /**
     * Points at the most recently saved share-card image, which gonePro passes to addTryOn.
     */
    File file;
    /**
     * The try-on photo decoded at half resolution. It feeds the result view and every share-card
     * variant in setShareTypes.
     */
    Bitmap bm;
    /**
     * Snapshot of rlMains taken in gonePro. The download button writes this bitmap, not the share
     * card.
     */
    private Bitmap saveBitmap = null;
    /**
     * Holds bm right after setShareTypes, then the rendered card once layoutView runs. selectShare
     * shares whatever it holds at the moment it is called.
     */
    private Bitmap shareBitmap = null;
    /**
     * When non-empty, userId is added to the upload together with iSource. Otherwise neither field
     * is sent.
     */
    String userId = "";
    String iSource = "";
    String faceId = "";
    String iSex = "";

    @Bind(R.id.rl_share_content2)
    PercentRelativeLayout rlShareContent2;

    @Bind(R.id.rl_share_content3)
    PercentRelativeLayout rlShareContent3;
    @Bind(R.id.iv_share1_photo)
    ImageView ivShare1Photo;
    @Bind(R.id.iv_share2_min)
    ImageView ivShare2Min;
    @Bind(R.id.iv_share2)
    ImageView ivShare2;
    @Bind(R.id.iv_share3_minphoto)
    ImageView ivShare3Minphoto;
    @Bind(R.id.iv_share1_title)
    ImageView ivShare1Title;
    @Bind(R.id.iv_share2_title)
    ImageView ivShare2Title;
    @Bind(R.id.iv_share3_title)
    ImageView ivShare3Title;
    @Bind(R.id.iv_share1_bigphoto)
    ImageView ivShare1Bigphoto;
    @Bind(R.id.iv_share2_big)
    ImageView ivShare2Big;
    @Bind(R.id.iv_share3_bigphoto)
    ImageView ivShare3Bigphoto;
    @Bind(R.id.rl_share_content4)
    PercentRelativeLayout rlShareContent4;
    @Bind(R.id.iv_share_christmas_bigphoto)
    ImageView ivShareChristmasBigphoto;
    ImageView ivShare4Bigphoto;
    @Bind(R.id.iv_christmas_minphoto)
    ImageView ivChristmasMinphoto;
    /**
     * Set by the posted callbacks in initUI. gonePro snapshots rlMains only once both are true.
     */
    private boolean resultReady;
    private boolean sceneReady;
    /**
     * Each card flag is set by the matching branch of setShareTypes. Only one branch runs per
     * call, so at most one card flag becomes true.
     */
    private boolean shareCard1Ready;
    private boolean shareCard2Ready;
    private boolean shareCard3Ready;
    private boolean shareCardChristmasReady;
    @Bind(R.id.ll_share_bottom)
    PercentLinearLayout llShareBottom;
    @Bind(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @Bind(R.id.ll_share_wb)
    LinearLayout llShareWb;
    @Bind(R.id.ll_share_circle)
    LinearLayout llShareCircle;
    @Bind(R.id.ll_share1)
    LinearLayout llShare1;
    @Bind(R.id.ll_share2)
    LinearLayout llShare2;
    @Bind(R.id.ll_share3)
    LinearLayout llShare3;
    @Bind(R.id.ll_share_christmas)
    LinearLayout llShareChristmas;
    @Bind(R.id.iv_try_outdool)
    ImageView ivTryOutdool;
    @Bind(R.id.ll_try_outdool)
    LinearLayout llTryOutdool;

    /**
     * Built inside ivErweima.post, because its size comes from the measured view.
     */
    private BarCodeUtil barCodeUtil;
    @Bind(R.id.ll_erweima)
    LinearLayout llErweima;
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;
    @Bind(R.id.rl_mains)
    PercentRelativeLayout rlMains;
    @Bind(R.id.iv_tip)
    ImageView iv_tip;
    @Bind(R.id.ll_share1_content)
    PercentLinearLayout llshare1content;
    @Bind(R.id.iv_changjing)
    ImageView iv_changjing;
    /**
     * Int extra that defaults to 0. It decides which recommendation screen onClick opens for the
     * scene-image tap.
     */
    int iLensType;
    /**
     * The frame id and the lens ids go into both the QR code URL and the multipart upload.
     */
    int iFrameId = 0;
    String lenIds = "";
    /**
     * QR code bitmap. It is set on ivErweima only when generation returns non-null.
     */
    private Bitmap mBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The try block keeps a failure while colouring the status bar from stopping the layout
        // setup below.
        super.onCreate(savedInstanceState);

        try {
            // Drawing a coloured status bar needs API 21 or later. Older devices keep the theme
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //允许绘制系统栏背景
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏背景色
                getWindow().setStatusBarColor(getResources().getColor(R.color.text_blues));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentView(R.layout.ac_trywear_result);
        // Binding has to happen after the content view is set and before initUI, because initUI
        // reads the bound views at once. Without it those fields would still be null.
        ButterKnife.bind(this);
        goneTitle();

        initUI();

    }

    private void initUI() {
        // Every value the screen needs arrives as an intent extra. iLensType, iFrameId and type
        // fall back to 0 when absent.
        content = getIntent().getStringExtra("content");
        bitmapUrl = getIntent().getStringExtra("bitmapUrl");
        iScene = getIntent().getStringExtra("iScene");
        iSex = getIntent().getStringExtra("iSex");
        faceId = getIntent().getStringExtra("faceId");
        age = getIntent().getStringExtra("age");
        iLensType = getIntent().getIntExtra("iLensType",0);
        iFrameId = getIntent().getIntExtra("iFrameId",0);
        lenIds = getIntent().getStringExtra("lenIds");
        userId = getIntent().getStringExtra("userId");
        iSource = getIntent().getStringExtra("iSource");
        Log.e("===2", iScene+" "+userId+" "+iSource);
        type = getIntent().getIntExtra("type", 0);
        // Picks the scene badge. "1" shows outside, "2" home, and "3" and any other value show the
        // work image.
        if (iScene.equals("1")) {
            ivTryOutdool.setVisibility(View.VISIBLE);
            ivTryOutdool.setImageResource(R.mipmap.share_pic_outside);
        } else if(iScene.equals("2")){
            ivTryOutdool.setVisibility(View.VISIBLE);
            ivTryOutdool.setImageResource(R.mipmap.share_pic_home);
        }else if(iScene.equals("3")){
            ivTryOutdool.setVisibility(View.VISIBLE);
            ivTryOutdool.setImageResource(R.mipmap.share_pic_work);
        }else {
            ivTryOutdool.setVisibility(View.VISIBLE);
            ivTryOutdool.setImageResource(R.mipmap.share_pic_work);
        }
        // inSampleSize 2 halves each dimension. For example, a 3000x4000 photo decodes as
        // 1500x2000, which is a quarter of the pixel memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
       bm = BitmapFactory.decodeFile(bitmapUrl,options);
        ivTryresutl.setImageBitmap(bm);

        //删除照片
        FileUtils.delFile(bitmapUrl);

        // The 10 ms posts let the image views take their new bitmaps before gonePro snapshots
        // rlMains. Whichever of the two callbacks runs second finds both flags set and does the
        // capture.
        ivTryresutl.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultReady = true;
                gonePro();
            }
        }, 10);
        ivTryOutdool.postDelayed(new Runnable() {
            @Override
            public void run() {
                sceneReady = true;
                gonePro();
            }
        }, 10);


        // Starts the async chain that ends in setShareTypes and, through the card flags, in the
        // upload.
        getNowDate();
        // The tip animation is removed after 4000 ms, whether or not it has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_tip.setVisibility(View.GONE);
            }
        }, 4000);


        // post runs after layout, so getWidth and getHeight are real sizes. For example, a 180x180
        // view gives a 360x360 QR bitmap, drawn at double size for sharpness.
        ivErweima.post(new Runnable() {
            @Override
            public void run() {
                barCodeUtil = new BarCodeUtil((int) ivErweima.getWidth()*2, (int) ivErweima.getHeight()*2);
                try {
                    // When iReferralApplyStaus is 3, the current user's id is added to the link.
                    // Otherwise it carries only frame and lens, and both forms end with iSource=1.
                    if(App.getCurrentUser().iReferralApplyStaus == 3){
                        mBitmap = barCodeUtil.createQrCode("https://api.app.example/app2-web/htmls/ZX/sx.html?"+"userId="+App.getCurrentUser().id+"&frameId="+iFrameId+"&lensId="+lenIds + "&iSource=1");

                    }else {
                        mBitmap = barCodeUtil.createQrCode("https://api.app.example/app2-web/htmls/ZX/sx.html?"+"frameId="+iFrameId+"&lensId="+lenIds + "&iSource=1");
                    }


                    if (mBitmap != null) {
                        ivErweima.setImageBitmap(mBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The second argument makes an animated tip drawable play once. The SOURCE strategy caches
        // the original resource data.
        Glide.with(context)
                .load(R.mipmap.tip)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(iv_tip, 1));

    }

    private void addTryOn(File file) {
        // The whole file becomes one request body, labelled multipart/form-data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        // Form fields are added in a fixed order. iFrameId is turned into a string by
        // concatenation, and the others are sent as received from the intent.
        multipartBodyBuilder.addFormDataPart("iUserId", App.getCurrentUser().id);

        multipartBodyBuilder.addFormDataPart("iFrameId","" + iFrameId);
        multipartBodyBuilder.addFormDataPart("iLensId", lenIds);
        multipartBodyBuilder.addFormDataPart("iSex",iSex);
        multipartBodyBuilder.addFormDataPart("iAge", age);
        multipartBodyBuilder.addFormDataPart("iScene", iScene);
        Log.e("scenes==3", iScene+"");
        multipartBodyBuilder.addFormDataPart("iFaceType", faceId);

        // TextUtils.isEmpty is true for both null and "", so either case leaves out userId and
        // iSource.
        if(!TextUtils.isEmpty(userId)){
            multipartBodyBuilder.addFormDataPart("userId",userId);
            multipartBodyBuilder.addFormDataPart("iSource",iSource);
        }

        // The image goes in last, under the field name "file" with the saved file's own name.
        multipartBodyBuilder.addFormDataPart("file", file.getName(), requestBody);

        // The built parts list is sent along with the user id and token as separate call
        // arguments.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .addTryOn2(App.getCurrentUser().id, App.getToken(), multipartBodyBuilder.build().parts())
                .enqueue(new retrofit2.Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        // Gson turns a null body into the text null, so this log line is still
                        // written.
                        String s = new Gson().toJson(response.body());
                        Log.e("result====",s);
                        // Errors show only when a body exists and its code is not 200. Code 1008
                        // gives the token-expired toast, and a null body stays silent.
                        if (response.body() != null && response.body().code != 200) {
                            if (response.body().code == 1008) {
                                App.toast(R.string.tonken_error);
                            } else {
                                App.toastErrorBitmap(  "\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        // Any transport failure shows the network-error toast. No retry is made.
                        App.toastErrorBitmap(  "\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    public void gonePro() {
        // Runs from each posted callback, so it checks every flag and acts only on those that are
        // set. Clearing sceneReady after the capture keeps later calls from the share-card
        // callbacks from snapshotting rlMains again.
        if (resultReady && sceneReady) {
            rlMains.setDrawingCacheEnabled(true);
            saveBitmap = rlMains.getDrawingCache();
            saveBitmap = Bitmap.createBitmap(saveBitmap);
            sceneReady = false;

        }

        // For the chosen card, the steps are: render it to shareBitmap, keep the share overlay
        // closed, save the image, and upload it with the try-on data.
        if (shareCard1Ready) {
            layoutView(llshare1content);
            llShare1.setVisibility(View.GONE);
            llShareBottom.setVisibility(View.GONE);
            // The save returns a path, which becomes the File sent by addTryOn.
            String path = Bimp.saveImageReturnUrl(TryWearResultAct.this, shareBitmap);
            file = new File(path);
            addTryOn(file);
        }
        // Same render, save and upload steps for card 2, using rlShareContent2 and llShare2.
        if (shareCard2Ready) {
            layoutView(rlShareContent2);
            llShare2.setVisibility(View.GONE);
            llShareBottom.setVisibility(View.GONE);
            String path = Bimp.saveImageReturnUrl(TryWearResultAct.this, shareBitmap);
            file = new File(path);
            addTryOn(file);
        }
        // Same steps for card 3, using rlShareContent3 and llShare3.
        if (shareCard3Ready) {
            layoutView(rlShareContent3);
            llShare3.setVisibility(View.GONE);
            llShareBottom.setVisibility(View.GONE);
            String path = Bimp.saveImageReturnUrl(TryWearResultAct.this, shareBitmap);
            file = new File(path);
            addTryOn(file);
        }
        // Same steps for the card drawn in rlShareContent4, the variant chosen as share type 0.
        if (shareCardChristmasReady) {
            layoutView(rlShareContent4);
            llShareChristmas.setVisibility(View.GONE);
            llShareBottom.setVisibility(View.GONE);
            String path = Bimp.saveImageReturnUrl(TryWearResultAct.this, shareBitmap);
            file = new File(path);
            addTryOn(file);
        }
    }

    private void layoutView(View headView) {
        //按屏幕尺寸布局视图并生成bitmap
        int width = getWindowManager().getDefaultDisplay().getWidth()-50;
        Integer height = ((int) (getWindowManager().getDefaultDisplay().getHeight()*0.8));
        // The view may not be on screen, so it is given a frame here. It is then measured at
        // exactly that size and laid out again to its measured size, so the drawing cache has real
        // dimensions.
        headView.layout(0, 0, width, height);//根据布局大小调整默认大小
        headView.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY));
        headView.layout(0, 0, headView.getMeasuredWidth(),
                headView.getMeasuredHeight());
        // The drawing cache renders the laid-out view into a bitmap, which becomes the share
        // image.
        headView.setDrawingCacheEnabled(true);
        shareBitmap = headView.getDrawingCache();
        shareBitmap = Bitmap.createBitmap(shareBitmap);

    }

    public void getNowDate() {
        // The progress dialog covers the wait and is hidden in both callbacks.
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getNowDate(App.getCurrentUser().id, App.getToken()).enqueue(new retrofit2.Callback<BaseResponseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<String>> call, Response<BaseResponseEntity<String>> response) {
                hideProgress();
                try {
                    // A null body throws inside the try and ends in the parse-failure toast, as
                    // does any other exception here.
                    if (response.body().code == 200) {
                        // data is the server timestamp string, which setShareTypes turns into a
                        // date.
                        String time = response.body().data;
                        setShareTypes(time);
                    } else if (response.body().code == 1008) {
                        startActivity(new Intent(TryWearResultAct.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toastErrorBitmap(  "\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                    }
                } catch (Exception e) {
                    App.toast("数据解析失败!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<String>> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap(  "\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    //设置展示套图
    public void setShareTypes(String data) {
        // Sets the scene photos for all four card layouts. A scene other than "1", "2" or "3"
        // leaves whatever images the layout file defines.
        if (iScene.equals("1")) {//outdoor
            ivShare1Photo.setImageResource(R.mipmap.share_photo_shiwai);
            ivShare2Min.setImageResource(R.mipmap.s2_photo_shiwai);
            ivShare2.setImageResource(R.mipmap.s2_changjing_shiwai);
            ivShare3Minphoto.setImageResource(R.mipmap.s3_photo_shiwai);
            ivChristmasMinphoto.setImageResource(R.mipmap.christmas_shiwai);
        } else if (iScene.equals("2")) {//indoor
            ivShare1Photo.setImageResource(R.mipmap.share_photo_jujia);
            ivShare2Min.setImageResource(R.mipmap.s2_photo_jujia);
            ivShare2.setImageResource(R.mipmap.s2_changjing_jujia);
            ivShare3Minphoto.setImageResource(R.mipmap.s3_photo_jujia);
            ivChristmasMinphoto.setImageResource(R.mipmap.christmas_jujia);
        } else if (iScene.equals("3")) {//office
            ivShare1Photo.setImageResource(R.mipmap.share_photo_bangong);
            ivShare2Min.setImageResource(R.mipmap.s2_photo_bangong);
            ivShare2.setImageResource(R.mipmap.s2_changjing_bangong);
            ivShare3Minphoto.setImageResource(R.mipmap.s3_photo_bangong);
            ivChristmasMinphoto.setImageResource(R.mipmap.christmas_bangong);
        }

        // Dates are compared from the server timestamp, so the device clock has no effect on the
        // choice.
        String now = TimeUtils.stampToDate(data);

        // Type 0 is chosen when getDaySub against the first fixed date is not negative and against
        // the second is not positive.
        long daySub = TimeUtils.getDaySub("2017-12-18", now);
        long daySub2 = TimeUtils.getDaySub("2017-12-25", now);
        if (daySub >= 0 && daySub2 <= 0) {
            App.setShareType(0);
        } else {
            // Otherwise the card is drawn at random. Below 0.33 gives 1, 0.33 up to 0.67 gives 2,
            // and the rest gives 3; for example, 0.5 gives type 2.
            double log = Math.random();
            if (log < 0.33) {
                App.setShareType(1);
            } else if (log >= 0.33 && log < 0.67) {
                App.setShareType(2);
            } else {
                App.setShareType(3);
            }
        }

        // Titles are set before the photo is placed, so the card is complete when its flag later
        // triggers gonePro.
        setTitlePhoto();


        if (App.getShareType() == 1) {
            // shareBitmap points at bm from here until layoutView replaces it. A share tapped
            // before then sends the plain photo.
            shareBitmap = bm;
            int bitposterwidth = shareBitmap.getWidth();
            int bitposterheight = shareBitmap.getHeight();
            // Uniform scale makes the photo's height 0.5517 of the display height. For example,
            // 1920*0.5517 = 1059.3 over a 960-pixel-high bm gives about 1.103.
            float scaleWidth = (float) (getWindowManager().getDefaultDisplay().getHeight()*0.5517)/bitposterheight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            // With filter set to true, the scaled copy is smoothed rather than nearest-neighbour.
            Bitmap resizeBmp2 = Bitmap.createBitmap(shareBitmap, 0, 0, bitposterwidth, bitposterheight, matrix, true);
            ivShare1Bigphoto.setImageBitmap(resizeBmp2);
            // The 10 ms delay lets the view take the bitmap before gonePro lays out and captures
            // the card.
            ivShare1Bigphoto.postDelayed(new Runnable() {
                @Override
                public void run() {

                    shareCard1Ready = true;
                    gonePro();
                }
            }, 10);
        } else if (App.getShareType() == 2) {

            // Card 2 scales the same way into ivShare2Big.
            shareBitmap = bm;
            int bitposterwidth = shareBitmap.getWidth();
            int bitposterheight = shareBitmap.getHeight();
            float scaleWidth = (float) (getWindowManager().getDefaultDisplay().getHeight()*0.5517)/bitposterheight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            Bitmap resizeBmp2 = Bitmap.createBitmap(shareBitmap, 0, 0, bitposterwidth, bitposterheight, matrix, true);
            ivShare2Big.setImageBitmap(resizeBmp2);
            ivShare2Big.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareCard2Ready = true;
                    gonePro();
                }
            }, 10);

        } else if (App.getShareType() == 3) {

            // Card 3 scales the same way into ivShare3Bigphoto.
            shareBitmap = bm;
            int bitposterwidth = shareBitmap.getWidth();
            int bitposterheight = shareBitmap.getHeight();
            float scaleWidth = (float) (getWindowManager().getDefaultDisplay().getHeight()*0.5517)/bitposterheight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            Bitmap resizeBmp2 = Bitmap.createBitmap(shareBitmap, 0, 0, bitposterwidth, bitposterheight, matrix, true);
            ivShare3Bigphoto.setImageBitmap(resizeBmp2);
            ivShare3Bigphoto.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareCard3Ready = true;
                    gonePro();
                }
            }, 10);
        } else if (App.getShareType() == 0) {
            shareBitmap = bm;
            int bitposterwidth = shareBitmap.getWidth();
            int bitposterheight = shareBitmap.getHeight();
            // The type 0 card uses 0.5524 of the display height instead of 0.5517. For example,
            // 1920 gives 1060.6 pixels.
            float scaleWidth = (float) (getWindowManager().getDefaultDisplay().getHeight()*0.5524)/bitposterheight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            Bitmap resizeBmp2 = Bitmap.createBitmap(shareBitmap, 0, 0, bitposterwidth, bitposterheight, matrix, true);
            ivShareChristmasBigphoto.setImageBitmap(resizeBmp2);
            ivShareChristmasBigphoto.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareCardChristmasReady = true;
                    gonePro();

                }
            }, 10);

        }
    }

    public void setTitlePhoto() {
        // One random draw picks a single index for all three title views, so cards 1, 2 and 3 get
        // matching a, b and c images.
        double log=Math.random();
        // The App scene and age ids appear only in this log line, while the choice below uses
        // iScene and age.
        Log.e("fffffffff",log+"__"+App.getScenesId()+"___"+App.getAgeId()+"__");
        // Outdoor with age "1" splits into four 0.25 bands. For example, 0.6 picks a3, b3 and c3.
        if (iScene.equals("1")) {
            if (age.equals("1")) {
                if (log < 0.25) {
                    ivShare1Title.setImageResource(R.mipmap.a1);
                    ivShare2Title.setImageResource(R.mipmap.b1);
                    ivShare3Title.setImageResource(R.mipmap.c1);
                } else if (log >= 0.25 && log < 0.5) {
                    ivShare1Title.setImageResource(R.mipmap.a2);
                    ivShare2Title.setImageResource(R.mipmap.b2);
                    ivShare3Title.setImageResource(R.mipmap.c2);
                } else if (log >= 0.5 && log < 0.75) {
                    ivShare1Title.setImageResource(R.mipmap.a3);
                    ivShare2Title.setImageResource(R.mipmap.b3);
                    ivShare3Title.setImageResource(R.mipmap.c3);
                } else {
                    ivShare1Title.setImageResource(R.mipmap.a4);
                    ivShare2Title.setImageResource(R.mipmap.b4);
                    ivShare3Title.setImageResource(R.mipmap.c4);
                }
            } else {
                // Other ages get six uneven bands, about one sixth each, with cut points at 0.16,
                // 0.33, 0.48, 0.64 and 0.8.
                if (log < 0.16) {
                    ivShare1Title.setImageResource(R.mipmap.a1);
                    ivShare2Title.setImageResource(R.mipmap.b1);
                    ivShare3Title.setImageResource(R.mipmap.c1);
                } else if (log >= 0.16 && log < 0.33) {
                    ivShare1Title.setImageResource(R.mipmap.a2);
                    ivShare2Title.setImageResource(R.mipmap.b2);
                    ivShare3Title.setImageResource(R.mipmap.c2);
                } else if (log >= 0.33 && log < 0.48) {
                    ivShare1Title.setImageResource(R.mipmap.a3);
                    ivShare2Title.setImageResource(R.mipmap.b3);
                    ivShare3Title.setImageResource(R.mipmap.c3);
                } else if (log >= 0.48 && log < 0.64) {
                    ivShare1Title.setImageResource(R.mipmap.a4);
                    ivShare2Title.setImageResource(R.mipmap.b4);
                    ivShare3Title.setImageResource(R.mipmap.c4);
                } else if (log >= 0.64 && log < 0.8) {
                    ivShare1Title.setImageResource(R.mipmap.a5);
                    ivShare2Title.setImageResource(R.mipmap.b5);
                    ivShare3Title.setImageResource(R.mipmap.c5);
                } else {
                    ivShare1Title.setImageResource(R.mipmap.a6);
                    ivShare2Title.setImageResource(R.mipmap.b6);
                    ivShare3Title.setImageResource(R.mipmap.c6);
                }
            }
        } else if (iScene.equals("2")) {
            // Home with age "1" is an even split between sets 11 and 12. Other ages split into
            // thirds among sets 5, 7 and 8.
            if (age.equals("1")) {
                if (log < 0.5) {
                    ivShare1Title.setImageResource(R.mipmap.a11);
                    ivShare2Title.setImageResource(R.mipmap.b11);
                    ivShare3Title.setImageResource(R.mipmap.c11);
                } else {
                    ivShare1Title.setImageResource(R.mipmap.a12);
                    ivShare2Title.setImageResource(R.mipmap.b12);
                    ivShare3Title.setImageResource(R.mipmap.c12);
                }
            } else {
                if (log < 0.33) {
                    ivShare1Title.setImageResource(R.mipmap.a5);
                    ivShare2Title.setImageResource(R.mipmap.b5);
                    ivShare3Title.setImageResource(R.mipmap.c5);
                } else if (log >= 0.33 && log < 0.66) {
                    ivShare1Title.setImageResource(R.mipmap.a7);
                    ivShare2Title.setImageResource(R.mipmap.b7);
                    ivShare3Title.setImageResource(R.mipmap.c7);
                } else {
                    ivShare1Title.setImageResource(R.mipmap.a8);
                    ivShare2Title.setImageResource(R.mipmap.b8);
                    ivShare3Title.setImageResource(R.mipmap.c8);
                }
            }
        } else if (iScene.equals("3")) {
            // Office with age "1" uses thirds among sets 10, 11 and 12. Other ages use quarters
            // among sets 5, 6, 9 and 12, and any other scene sets no titles.
            if (age.equals("1")) {
                if (log < 0.33) {
                    ivShare1Title.setImageResource(R.mipmap.a10);
                    ivShare2Title.setImageResource(R.mipmap.b10);
                    ivShare3Title.setImageResource(R.mipmap.c10);
                } else if (log >= 0.33 && log < 0.67) {
                    ivShare1Title.setImageResource(R.mipmap.a11);
                    ivShare2Title.setImageResource(R.mipmap.b11);
                    ivShare3Title.setImageResource(R.mipmap.c11);
                } else {
                    ivShare1Title.setImageResource(R.mipmap.a12);
                    ivShare2Title.setImageResource(R.mipmap.b12);
                    ivShare3Title.setImageResource(R.mipmap.c12);
                }
            } else {
                if (log<0.25){
                    ivShare1Title.setImageResource(R.mipmap.a5);
                    ivShare2Title.setImageResource(R.mipmap.b5);
                    ivShare3Title.setImageResource(R.mipmap.c5);
                }else if (log>=0.25&&log<0.5){
                    ivShare1Title.setImageResource(R.mipmap.a6);
                    ivShare2Title.setImageResource(R.mipmap.b6);
                    ivShare3Title.setImageResource(R.mipmap.c6);
                }else if (log>=0.5&&log<0.75){
                    ivShare1Title.setImageResource(R.mipmap.a9);
                    ivShare2Title.setImageResource(R.mipmap.b9);
                    ivShare3Title.setImageResource(R.mipmap.c9);
                }else {
                    ivShare1Title.setImageResource(R.mipmap.a12);
                    ivShare2Title.setImageResource(R.mipmap.b12);
                    ivShare3Title.setImageResource(R.mipmap.c12);
                }

            }
        }
    }

    @Override
    @OnClick({R.id.bt_tryresulr_return, R.id.bt_tryresulr_again, R.id.btn_tryresulr_share, R.id.btn_tryresulr_down, R.id.bt_tryresulr_recording, R.id.iv_changjing})
    public void onClick(View view) {
        // The ids here are the ones listed in @OnClick. Any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.bt_tryresulr_return://返回对比拍照
                // The two broadcasts reach receivers registered elsewhere. HomeAct is then opened
                // with show set to 1 before this screen closes.
                sendBroadcast(new Intent("action_finish"));
                sendBroadcast(new Intent("action_select_home"));
                intent = new Intent(TryWearResultAct.this, HomeAct.class);
                intent.putExtra("show", 1);
                startActivity(intent);
                TryWearResultAct.this.finish();
                break;
            case R.id.bt_tryresulr_again://重新拍照
                // Closing this screen returns to whichever activity started it.
                finish();
                break;
            case R.id.bt_tryresulr_recording://保存到试戴记录

                // action_finish goes out before MyTryHomeAct starts, and then this screen closes.
                sendBroadcast(new Intent("action_finish"));
                intent = new Intent(TryWearResultAct.this, MyTryHomeAct.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_tryresulr_down:
                // Saving needs both storage permissions. If either is missing, the request below
                // runs instead and nothing is saved on this tap.
                int writePer = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPer = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (writePer == PackageManager.PERMISSION_GRANTED && readPer == PackageManager.PERMISSION_GRANTED) {
                    // This saves the rlMains snapshot captured in gonePro. An empty returned path
                    // counts as a failure.
                    String url = Bimp.saveImageReturnUrl(this, saveBitmap);
                    if (!TextUtils.isEmpty(url)) {
                        App.toastBitmap(  "\n   已保存到相册!   ", R.mipmap.icon_select_right);
                    } else {
                        App.toastErrorBitmap(  "\n   保存失败请重试！   ", R.mipmap.icon_back_exit);
                    }
                } else {
                    // The request uses REQUEST_CODE_ASK_CALL_CAMERA. The early return skips the
                    // break, with the same effect.
                    ActivityCompat.requestPermissions(TryWearResultAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_CALL_CAMERA);
                    return;
                }

                break;
            case R.id.btn_tryresulr_share://分享
                selectShare();

                break;
            case R.id.iv_changjing:
                Log.e("==iScene",iScene+"");
                Log.e("==iLensType",iLensType+"");
                // Routing for the scene-image tap. In scenes "1" and "3", lens type 1 opens
                // RecommendLensWeekAct and other types open RecommendLensOutDoolAct. Every target
                // receives content, age, iLensType and iFrameId.
                if(iScene.equals("1")){
                    if(iLensType == 1){
                        Intent intent = new Intent(this,RecommendLensWeekAct.class);
                        intent.putExtra("content", content);
                        intent.putExtra("age", age);
                        intent.putExtra("iLensType",iLensType);
                        intent.putExtra("iFrameId",iFrameId);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this,RecommendLensOutDoolAct.class);
                        intent.putExtra("content", content);
                        intent.putExtra("age", age);
                        intent.putExtra("iLensType",iLensType);
                        intent.putExtra("iFrameId",iFrameId);
                        startActivity(intent);
                    }


                }else if(iScene.equals("2")){
                    //室内推荐镜片
                    if(iLensType == 1) {
                        Intent i = new Intent(this, RecommendLensInDoolAct.class);
                        i.putExtra("content", content);
                        i.putExtra("age", age);
                        i.putExtra("iLensType", iLensType);
                        i.putExtra("iFrameId", iFrameId);
                        startActivity(i);
                    } else{
                        Intent intent = new Intent(this,RecommendLensOutDoolAct.class);
                        intent.putExtra("content", content);
                        intent.putExtra("age", age);
                        intent.putExtra("iLensType",iLensType);
                        intent.putExtra("iFrameId",iFrameId);
                        startActivity(intent);
                    }
                }else if(iScene.equals("3")){
                    if(iLensType == 1){
                        Intent intent = new Intent(this,RecommendLensWeekAct.class);
                        intent.putExtra("content", content);
                        intent.putExtra("age", age);
                        intent.putExtra("iLensType",iLensType);
                        intent.putExtra("iFrameId",iFrameId);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this,RecommendLensOutDoolAct.class);
                        intent.putExtra("content", content);
                        intent.putExtra("age", age);
                        intent.putExtra("iLensType",iLensType);
                        intent.putExtra("iFrameId",iFrameId);
                        startActivity(intent);
                    }
                }else {
                    // For any other scene the test is reversed: types 2 and 3 go to the outdoor
                    // screen, and every other value, including the default 0, goes to the week
                    // screen.
                    if(iLensType == 3 || iLensType == 2){
                        Intent intent = new Intent(this,RecommendLensOutDoolAct.class);
                        intent.putExtra("content", content);
                        intent.putExtra("age", age);
                        intent.putExtra("iLensType",iLensType);
                        intent.putExtra("iFrameId",iFrameId);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this,RecommendLensWeekAct.class);
                        intent.putExtra("content", content);
                        intent.putExtra("age", age);
                        intent.putExtra("iLensType",iLensType);
                        intent.putExtra("iFrameId",iFrameId);
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    private void selectShare() {
        // shareBitmap is still null before setShareTypes has run, so sharing is refused until
        // then.
        if (shareBitmap == null) {
            App.toastErrorBitmap("\n 请等待图片加载完成! ", R.mipmap.icon_back_exit);
            return;
        }

        // Shows the overlay that matches the card chosen in setShareTypes, together with the
        // shared bottom bar.
        if (App.getShareType() == 1) {
            llShare1.setVisibility(View.VISIBLE);
        } else if (App.getShareType() == 2) {
            llShare2.setVisibility(View.VISIBLE);
        } else if (App.getShareType() == 3) {
            llShare3.setVisibility(View.VISIBLE);
        } else if (App.getShareType() == 0) {

            llShareChristmas.setVisibility(View.VISIBLE);
        }
        llShareBottom.setVisibility(View.VISIBLE);


        // The image is wrapped once per call. The listeners below share whatever shareBitmap held
        // at this moment, even if it changes later.
        final UMImage imagelocal = new UMImage(TryWearResultAct.this, shareBitmap);
        // Each call replaces the previous listeners on these views. Every platform button hides
        // all four card overlays and the bottom bar, whatever the current type.
        llShareWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShare1.setVisibility(View.GONE);
                llShareBottom.setVisibility(View.GONE);
                llShare2.setVisibility(View.GONE);
                llShare3.setVisibility(View.GONE);
                llShareChristmas.setVisibility(View.GONE);
                new ShareAction(TryWearResultAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();

            }
        });
        llShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShare1.setVisibility(View.GONE);
                llShareBottom.setVisibility(View.GONE);
                llShare2.setVisibility(View.GONE);
                llShare3.setVisibility(View.GONE);
                llShareChristmas.setVisibility(View.GONE);
                new ShareAction(TryWearResultAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });

        llShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the share starts before the overlays are hidden. The Weibo and WeChat
                // buttons hide them first.
                new ShareAction(TryWearResultAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                llShare1.setVisibility(View.GONE);
                llShareBottom.setVisibility(View.GONE);
                llShare2.setVisibility(View.GONE);
                llShare3.setVisibility(View.GONE);
                llShareChristmas.setVisibility(View.GONE);
            }
        });
        llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(TryWearResultAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();

                llShare1.setVisibility(View.GONE);
                llShareBottom.setVisibility(View.GONE);
                llShare2.setVisibility(View.GONE);
                llShare3.setVisibility(View.GONE);
                llShareChristmas.setVisibility(View.GONE);
            }
        });

        // The close icon only hides the overlays and shares nothing.
        ivDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShare1.setVisibility(View.GONE);
                llShareBottom.setVisibility(View.GONE);
                llShare2.setVisibility(View.GONE);
                llShare3.setVisibility(View.GONE);
                llShareChristmas.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the platform apps have to be forwarded, or the share SDK cannot deliver
        // them to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            App.toast("分享成功了");
            // Only moments and Weibo shares report back to the server, through shareMoments.
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || platform.equals(SHARE_MEDIA.SINA)) {
                shareMoments();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            App.toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            App.toast("分享取消了");
        }
    };

    /**
     * Request code passed with the storage permission request in onClick.
     */
    public static final int REQUEST_CODE_ASK_CALL_CAMERA = 123;

    /**
     * 分享朋友圈
     */
    public void shareMoments() {

        // The current user id is sent twice: once with the token, and again as the call's third
        // argument.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).shareMoments(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id).enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                // A null body is ignored with no toast.
                if (response.body() == null) {
                    return;
                }
                // On success, action_update_info tells other screens to reload user data. Code
                // 1008 opens LoginAct.
                if (response.body().isSuccessful()) {
                    sendBroadcast(new Intent("action_update_info"));
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(TryWearResultAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                }

            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap(  "\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same page name, so analytics can pair them.
        MobclickAgent.onPageStart("试戴结果");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("试戴结果");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }


}
