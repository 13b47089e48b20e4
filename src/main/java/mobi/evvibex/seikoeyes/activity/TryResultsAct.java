/*
 * Shows the outcome of a try-on: a head image passed in as bytes, a lens-colour band picked from
 * the "color" extra, scene photos, and an optional picture loaded twice from a URL. Each image
 * source sets one of six readiness flags and then calls gonePro. Once all six are true, gonePro
 * captures the llDialogTop panel into tBitmap, saves it to a file and uploads it with the
 * selection ids read from App. The save and share buttons depend on that captured bitmap. Sharing
 * runs through the Umeng share SDK, and two platforms also report to the server through
 * shareMoments.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.commonlib.widget.CircleImageView;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Expects the intent extras "bitmap" (a byte array), "color" and, optionally, "urlShiyutu". The
 * remaining try-on data comes from static App getters at upload time.
 */
public class TryResultsAct extends BaseActivity {
    @Bind(R.id.iv_tryresutl_head)
    CircleImageView ivTryresutlHead;

    @Bind(R.id.iv_shiyutu)
    ImageView ivShiyutu;

    @Bind(R.id.tv_bg_lens)
    TextView tvBgLens;

    @Bind(R.id.tv_result_lookmy)
    TextView tvResultLookmy;
    @Bind(R.id.iv_result_lookmy)
    ImageView ivResultLookmy;
    @Bind(R.id.rl_top)
    PercentRelativeLayout rlTop;

    @Bind(R.id.tv_result_mylook)
    TextView tvResultMylook;
    @Bind(R.id.iv_result_mylook)
    ImageView ivResultMylook;
    @Bind(R.id.rl_bottom)
    PercentRelativeLayout rlBottom;

    @Bind(R.id.btn_tryresulr_share)
    ImageButton btnTryresulrShare;
    @Bind(R.id.btn_tryresulr_down)
    ImageButton btnTryresulrDown;
    @Bind(R.id.bt_tryresulr_return)
    Button btTryresulrReturn;
    @Bind(R.id.bt_tryresulr_recording)
    Button btTryresulrRecording;
    @Bind(R.id.bt_tryresulr_again)
    Button btTryresulrAgain;


    /**
     * Overlay holding the share panel. selectShare shows it, and it is hidden after the capture,
     * after any share choice, or when its background or the dismiss icon is tapped.
     */
    @Bind(R.id.root)
    LinearLayout root;

    @Bind(R.id.iv_dialog_top)
    ImageView ivDialogTop;
    @Bind(R.id.iv_dialog_head)
    CircleImageView ivDialogHead;
    @Bind(R.id.iv_dialog_button)
    ImageView ivDialogButton;
    @Bind(R.id.iv_dialog_shiyutu)
    ImageView ivDialogShiyutu;

    @Bind(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @Bind(R.id.iv_login_friend)
    ImageView ivLoginFriend;
    @Bind(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @Bind(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;

    @Bind(R.id.iv_dialog_dismiss)
    ImageView ivDialogDismiss;
    @Bind(R.id.tv_dialog_bg_lens)
    TextView tvDialogBgLens;

    /**
     * This is the panel whose drawing cache gonePro copies into tBitmap, so its contents at that
     * moment decide what is saved, uploaded and shared.
     */
    @Bind(R.id.ll_dialog_top)
    LinearLayout llDialogTop;
    /**
     * Progress overlay used only during sharing. It appears in shareListener.onStart and is hidden
     * by the error and cancel callbacks, by the shareMoments callbacks, or in onResume.
     */
    @Bind(R.id.ll_pro_tryresult)
    LinearLayout llProTryresult;
    /**
     * Decoded from the "bitmap" extra and shown in both head views. It is recycled in onDestroy.
     */
    Bitmap bitmap;
    /**
     * Copy of the captured panel. It stays null until gonePro passes its gate with show true, and
     * both the download check and the share image read it.
     */
    Bitmap tBitmap;
    /**
     * File written from tBitmap by gonePro. The same object is uploaded by addTryOn and later
     * handed to Bimp.actionPhoto by the download button.
     */
    File file;
    /**
     * InitUI overwrites this with the extra, which may be null. Every check goes through
     * TextUtils.isEmpty, so null and "" are handled the same way.
     */
    String shiyutu = "";
    /**
     * Readiness gate for gonePro, which needs all six to be true. The download and share buttons
     * test only the first four and rely on tBitmap for the rest.
     */
    private boolean dialogButtonReady, resultLookmyReady, resultMylookReady, dialogTopReady, shiyutuReady, dialogShiyutuReady;
    @Bind(R.id.ll_share_wb)
    LinearLayout llShareWb;
    @Bind(R.id.ll_share_wx)
    LinearLayout llShareWx;
    @Bind(R.id.ll_share_circle)
    LinearLayout llShareCircle;
    @Bind(R.id.ll_share_qq)
    LinearLayout llShareQq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tryresult);
        // Binding has to follow setContentView so that the @Bind fields find views in the inflated
        // layout. InitUI needs them bound.
        ButterKnife.bind(this);
        setTitle("试戴结果");
        InitUI();
        // Paired with unregisterReceiver in onDestroy. Any "action_update_login" broadcast closes
        // this screen through receiver2.
        registerReceiver(receiver2, new IntentFilter("action_update_login"));

    }

    private void InitUI() {
        // The "color" extra must be present, because selectIndool calls endsWith on it and a null
        // value would throw.
        selectIndool(getIntent().getStringExtra("color"));
        // Both scene views get the same photo. An id that matches none of "1", "2" or "3",
        // including null, falls back to the same photo as "1".
        if ("1".equals(App.getScenesId())) {//户外的照片
            ivDialogTop.setImageResource(R.mipmap.photo_shiwai);
            ivResultMylook.setImageResource(R.mipmap.photo_shiwai);
        } else if ("2".equals(App.getScenesId())) {//居家的照片
            ivDialogTop.setImageResource(R.mipmap.photo_jujia);
            ivResultMylook.setImageResource(R.mipmap.photo_jujia);
        } else if ("3".equals(App.getScenesId())) {//办公的照片
            ivDialogTop.setImageResource(R.mipmap.photo_bangong);
            ivResultMylook.setImageResource(R.mipmap.photo_bangong);
        } else {
            ivDialogTop.setImageResource(R.mipmap.photo_shiwai);
            ivResultMylook.setImageResource(R.mipmap.photo_shiwai);
        }
        ivDialogButton.setImageResource(R.mipmap.photo_dewo);
        ivResultLookmy.setImageResource(R.mipmap.photo_dewo);
        tvResultLookmy.setVisibility(View.VISIBLE);
        tvResultMylook.setVisibility(View.VISIBLE);

        onClicks();
        int w = getWindowManager().getDefaultDisplay().getWidth();
        // Both panels and both scene images are given a 75:46 box at full screen width. For
        // example, w = 1080 gives 1080 * 46 / 75 = 662.4, which rounds to a height of 662.
        rlTop.setLayoutParams(new LinearLayout.LayoutParams(w, (int) Math.round(w * 46.0 / 75)));
        rlBottom.setLayoutParams(new LinearLayout.LayoutParams(w, (int) Math.round(w * 46.0 / 75)));
        ivResultLookmy.setLayoutParams(new RelativeLayout.LayoutParams(w, (int) Math.round(w * 46.0 / 75)));
        ivResultMylook.setLayoutParams(new RelativeLayout.LayoutParams(w, (int) Math.round(w * 46.0 / 75)));
        tvResultMylook.setVisibility(View.VISIBLE);

        byte[] bis = getIntent().getByteArrayExtra("bitmap");
        // A missing extra would throw at bis.length. Bytes that cannot be decoded give a null
        // bitmap, which leaves both head views unchanged.
        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        if (bitmap != null) {
            ivTryresutlHead.setImageBitmap(bitmap);
            ivDialogHead.setImageBitmap(bitmap);
        }

        shiyutu = getIntent().getStringExtra("urlShiyutu");
        // With no URL, neither Glide load below runs, so the two flags they would set are preset
        // here to keep the gate reachable.
        if (TextUtils.isEmpty(shiyutu)) {
            shiyutuReady = true;
            dialogShiyutuReady = true;
        }
        // Each delayed runnable sets its flag on the main thread after 10 ms and retries the gate.
        // Whichever callback supplies the last missing flag is the one that triggers the capture
        // and upload.
        ivDialogButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogButtonReady = true;
                gonePro(true);
            }
        }, 10);

        ivResultLookmy.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultLookmyReady = true;
                gonePro(true);
            }
        }, 10);

        ivResultLookmy.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultLookmyReady = true;
                gonePro(true);
            }
        }, 10);

        ivResultMylook.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultMylookReady = true;
                gonePro(true);
            }
        }, 10);

        ivDialogTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogTopReady = true;
                gonePro(true);
            }
        }, 10);

        if (!TextUtils.isEmpty(shiyutu)) {
            // Two independent requests for the same URL, one for each image view.
            // DiskCacheStrategy.ALL lets the second reuse what the first fetched, and because the
            // listeners return false Glide still applies its own handling to the target.
            Glide.with(this)
                    .load(shiyutu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            shiyutuReady = false;
                            gonePro(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The drawable is set on the view before the flag, so it is already
                            // showing when a later gonePro call captures the panel.
                            ivShiyutu.setImageDrawable(resource);
                            shiyutuReady = true;
                            gonePro(true);
                            return false;
                        }
                    })
                    .into(ivShiyutu);

            Glide.with(this)
                    .load(shiyutu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            dialogShiyutuReady = false;
                            gonePro(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            ivDialogShiyutu.setImageDrawable(resource);
                            dialogShiyutuReady = true;
                            gonePro(true);
                            return false;
                        }
                    })
                    .into(ivDialogShiyutu);
        }
    }

    /**
     * All six flags must be true before anything happens. With show false it only hides the
     * progress. With show true it also captures, saves and hides the overlay, then uploads the
     * saved file through addTryOn.
     */
    public void gonePro(boolean show) {
        if (dialogButtonReady && resultLookmyReady && resultMylookReady && dialogTopReady && shiyutuReady && dialogShiyutuReady) {
            if (show) {
                hideProgress();

                // Turning on the drawing cache makes getDrawingCache render the panel into a
                // bitmap owned by the view.
                llDialogTop.setDrawingCacheEnabled(true);
                tBitmap = llDialogTop.getDrawingCache();
                // A separate copy is made while the cache is still enabled, so tBitmap outlives
                // the cache being switched off on the next line.
                tBitmap = Bitmap.createBitmap(tBitmap);
                llDialogTop.setDrawingCacheEnabled(false);
                file = Bimp.saveImageToFileReturnUrl(tBitmap);
                root.setVisibility(View.GONE);

                // The ids are read from App at this moment, so they reflect whatever App holds
                // when the last image finishes.
                addTryOn(App.getiFrameId(), App.getiLensId(), App.getSexId(), App.getAgeId(), App.getScenesId(), App.getFaceId(), file);
            } else {
                hideProgress();
            }
        }
    }

    public void onClicks() {
        btnTryresulrDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four delayed flags only show that the gate could have opened. A null tBitmap
                // means no capture has happened yet, which produces the failure toast instead.
                if (dialogButtonReady && resultLookmyReady && resultMylookReady && dialogTopReady) {
                    if (tBitmap != null) {
                        // The file saved by gonePro is passed on here, and this button never
                        // writes a new one.
                        Bimp.actionPhoto(TryResultsAct.this, file);
                        App.toastBitmap("\n   已保存到相册!   ", R.mipmap.icon_select_right);
                    } else {
                        App.toastErrorBitmap("\n   保存图片失败!   ", R.mipmap.icon_back_exit);
                    }
                } else {
                    App.toastErrorBitmap("\n 请等待图片加载完成! ", R.mipmap.icon_back_exit);
                }
            }
        });
        btnTryresulrShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectShare();
            }
        });

        // Tapping the overlay background closes the share panel without sharing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.setVisibility(View.GONE);
            }
        });

        /**返回首页*/
        btTryresulrReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "action_backhome" broadcast goes out before either branch. When the guide
                // flag is 1, HomeAct is started first; otherwise finishing simply returns to the
                // previous activity.
                sendBroadcast(new Intent("action_backhome"));
                if (App.getIsGuide() == 1) {
                    startActivity(new Intent(TryResultsAct.this, HomeAct.class));
                    finish();
                } else {
                    finish();
                }
            }
        });

        /**我的试戴*/
        btTryresulrRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record screen on top and keeps this one alive.
                startActivity(new Intent(TryResultsAct.this, MyTryHomeAct.class));

            }
        });
        /**再来一次*/
        btTryresulrAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "action_again" for any receiver to restart the flow, then closes this
                // screen.
                sendBroadcast(new Intent("action_again"));
                finish();
            }
        });

    }

    /**
     * Any broadcast on the action registered in onCreate finishes this activity, whatever its
     * payload.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }

    private void selectShare() {
        // The overlay is shown before the readiness check, so it becomes visible even in the
        // branch that only toasts and returns.
        root.setVisibility(View.VISIBLE);
        if (dialogButtonReady && resultLookmyReady && resultMylookReady && dialogTopReady) {
            // The image wraps whatever tBitmap holds at the moment the panel opens. The four
            // platform listeners are rebound on every call, so they always share the latest image.
            final UMImage imagelocal = new UMImage(TryResultsAct.this, tBitmap);
            llShareWb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    root.setVisibility(View.GONE);
                    // Each platform button builds a new ShareAction with the same image and
                    // listener. Only the constant passed to setPlatform changes.
                    new ShareAction(TryResultsAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                }
            });
            llShareWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    root.setVisibility(View.GONE);
                    new ShareAction(TryResultsAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                }
            });
            llShareCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareAction(TryResultsAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                    root.setVisibility(View.GONE);
                }
            });
            llShareQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareAction(TryResultsAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                    root.setVisibility(View.GONE);
                }
            });

        } else {
            App.toastErrorBitmap("\n 请等待图片加载完成! ", R.mipmap.icon_back_exit);
            return;
        }

        // The dismiss listener is attached only after the ready branch has run, because the
        // not-ready branch returns before reaching it.
        ivDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shared by all four share buttons. Progress shown in onStart is hidden on error or cancel,
     * but on success it is hidden only by shareMoments or by onResume.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            llProTryresult.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            App.toast("分享成功了");
            /**朋友圈和微博分享成功后上报服务器*/
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || platform.equals(SHARE_MEDIA.SINA)) {
                shareMoments();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            App.toast("分享失败");
            llProTryresult.setVisibility(View.GONE);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            App.toast("分享取消了");
            llProTryresult.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result so the share SDK receives the outcome of the app it launched, which
        // is what drives the shareListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK, recycles both bitmaps, and unregisters the receiver registered
        // in onCreate.
        UMShareAPI.get(this).release();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (tBitmap != null) {
            tBitmap.recycle();
            tBitmap = null;
        }
        unregisterReceiver(receiver2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("试戴结果");
        MobclickAgent.onResume(this);
        if (llProTryresult != null) {
            // Coming back from the share target app clears any share progress that no callback has
            // hidden.
            llProTryresult.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current user id twice along with the token. The progress is hidden on every
     * response, a null body returns silently, success broadcasts "action_update_info", and code
     * 1008 opens LoginAct with a toast.
     */
    public void shareMoments() {
        RetrofitFactory.INSTANCE
                .getRetrofit()
                .create(APIFactory.class)
                .shareMoments(App.getCurrentUser().id,
                        App.getToken(), App.getCurrentUser().id)
                .enqueue(new retrofit2.Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call,
                                           Response<BaseResponseEntity> response) {
                        llProTryresult.setVisibility(View.GONE);
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccessful()) {
                            sendBroadcast(new Intent("action_update_info"));
                        } else {
                            if (response.body().code == 1008) {
                                startActivity(new Intent(TryResultsAct.this, LoginAct.class));
                                App.toast(R.string.tonken_error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        llProTryresult.setVisibility(View.GONE);
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    /**
     * Builds a multipart form with the user id, the six selection values and the captured file,
     * then posts its parts together with the user id and token. Only the main thread callbacks
     * below react to the result.
     */
    public void addTryOn(String iFrameId, String iLensId, String iSex, String iAge, String iScene, String iFaceType, File file) {
        //创建文件请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("iUserId", App.getCurrentUser().id);
        builder.addFormDataPart("iFrameId", iFrameId);
        builder.addFormDataPart("iLensId", iLensId);
        builder.addFormDataPart("iSex", iSex);
        builder.addFormDataPart("iAge", iAge);
        builder.addFormDataPart("iScene", iScene);
        builder.addFormDataPart("iFaceType", iFaceType);
        // The image part is named "file" and carries the file's own name as its filename.
        builder.addFormDataPart("file", file.getName(), requestFile);
        RetrofitFactory.INSTANCE
                .getRetrofit()
                .create(APIFactory.class)
                .addTryOn(App.getCurrentUser().id,
                        App.getToken(), builder.build().parts())
                .enqueue(new retrofit2.Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call,
                                           Response<BaseResponseEntity> response) {
                        hideProgress();
                        // The whole body handling sits inside the try. A null body throws at the
                        // first dereference in the log line and ends in the parse-failure toast.
                        try {
                            Log.e("response", new Gson().toJson("" + response.body().data));

                            // A 200 code deliberately does nothing beyond hiding the progress
                            // above. Code 1008 opens LoginAct, and any other code shows the
                            // server's message.
                            if (response.body().code == 200) {
                            } else {
                                if (response.body().code == 1008) {
                                    startActivity(new Intent(TryResultsAct.this, LoginAct.class));
                                    App.toast(R.string.tonken_error);
                                } else {
                                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                                }
                            }
                        } catch (Exception e) {
                            App.toast("数据解析失败!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("试戴结果");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Mirrors the return button: it broadcasts "action_backhome", then opens HomeAct
                // only when the guide flag is 1. Every other key falls through to the default
                // handling.
                sendBroadcast(new Intent("action_backhome"));
                if (App.getIsGuide() == 1) {
                    startActivity(new Intent(TryResultsAct.this, HomeAct.class));
                    finish();
                } else {
                    finish();
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets one resource colour on both lens bands by testing the suffix of the string. Branches
     * are checked in order, and the first matching suffix wins: for example, "ABC-SKGY10F" takes
     * the first branch.
     */
    public void selectIndool(String a) {
        // A string that matches none of the suffixes leaves both backgrounds as the layout defines
        // them.
        if (a.endsWith("SKGY10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SKGY10F));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.SKGY10F));

        } else if (a.endsWith("SKGY25G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SKGY25G));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.SKGY25G));

        } else if (a.endsWith("SDBR10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDBR10F));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.SDBR10F));

        } else if (a.endsWith("SDBR25G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDBR25G));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.SDBR25G));

        } else if (a.endsWith("AROR10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.AROR10F));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.AROR10F));

        } else if (a.endsWith("AROR15G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.AROR15G));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.AROR15G));

        } else if (a.endsWith("SLGY50F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SLGY50F));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.SLGY50F));

        } else if (a.endsWith("SLGY75F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SLGY75F));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.SLGY75F));

        } else if (a.endsWith("OPPK10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.OPPK10F));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.OPPK10F));

        } else if (a.endsWith("OPPK15G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.OPPK15G));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.OPPK15G));

        } else if (a.endsWith("SDGY10F")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDGY10F));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.SDGY10F));

        } else if (a.endsWith("SDGY25G")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.SDGY25G));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.SDGY25G));
        } else if (a.endsWith("经典灰")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.jingdianhui));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.jingdianhui));
        } else if (a.endsWith("骆驼棕")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.luotuozong));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.luotuozong));
        } else if (a.endsWith("原野绿")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.yuanyelv));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.yuanyelv));
        } else if (a.endsWith("海王星")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.haiwang));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.haiwang));
        } else if (a.endsWith("蔷薇园")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.qiangweiyuan));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.qiangweiyuan));
        } else if (a.endsWith("灰色派")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.huisepai));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.huisepai));
        } else if (a.endsWith("紫罗兰")) {
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.luolanzi));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.luolanzi));
        } else if (a.endsWith("白片")) {
            // This suffix makes both bands transparent, so the images underneath show without any
            // tint.
            tvBgLens.setBackgroundColor(getResources().getColor(R.color.transparent));
            tvDialogBgLens.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }
}
