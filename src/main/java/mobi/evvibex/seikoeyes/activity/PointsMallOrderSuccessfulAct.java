/*
 * Shows the points-mall order-success screen, from which the user can share a captured card or go
 * back. onCreate binds views, reads the image url and text from the launching intent, and
 * registers a receiver that closes the screen on a broadcast; onDestroy unregisters it. Tapping
 * share opens the root panel and calls selectShare, which loads the image with Glide. On a
 * successful load, gonePro snapshots the card layout into imagelocal and isPhotoOver is set, which
 * the llShareWx, llShareCircle and llShareQq handlers check before sharing. Share outcomes arrive
 * through shareListener, and activity results and saved state are forwarded to the share SDK.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

/**
 *积分商城的订单 下单成功
 */
public class PointsMallOrderSuccessfulAct extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.ll_dialog_tops)
    LinearLayout llDialogTops;
    @Bind(R.id.tv_ordersuccessfull_share)
    TextView tvOrdersuccessfullShare;
    @Bind(R.id.tv_ordersuccessfull_back)
    TextView tvOrdersuccessfullBack;
    @Bind(R.id.iv_dialog_tops)
    ImageView ivDialogTops;
    @Bind(R.id.tv_dialog_tops)
    TextView tvDialogTops;
    @Bind(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;
    @Bind(R.id.ll_share_wb)
    LinearLayout llShareWb;
    @Bind(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @Bind(R.id.ll_share_wx)
    LinearLayout llShareWx;
    @Bind(R.id.iv_login_friend)
    ImageView ivLoginFriend;
    @Bind(R.id.ll_share_circle)
    LinearLayout llShareCircle;
    @Bind(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @Bind(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @Bind(R.id.iv_dialog_dismiss)
    ImageView ivDialogDismiss;
    @Bind(R.id.root)
    LinearLayout root;


    /**
     * InitUI replaces both with intent extras; getStringExtra returns null for a missing extra, so
     * these can end up null rather than empty.
     */
    String url = "";
    String content = "";

    /**
     * 接收通知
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
        contentView(R.layout.ac_ordersuccessful);
        ButterKnife.bind(this);

        setTitle("下单成功");

        InitUI();
        // Registered after InitUI and matched by the unregisterReceiver in onDestroy; the two
        // calls must stay paired.
        registerReceiver(receiver, new IntentFilter("action_update_login"));//注册接收
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);//注销接收
    }

    private void InitUI() {
        // url feeds the Glide load in selectShare and content fills tvDialogTops there; nothing
        // reads them before a share tap.
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");


    }


    @Override
    public void clickLeft() {
        super.clickLeft();
        // Closes the screen after the base handling; unlike the back text, this path sends no
        // order-over broadcast.
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }


    @Override
    @OnClick({R.id.tv_ordersuccessfull_back, R.id.tv_ordersuccessfull_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ordersuccessfull_back:
                // The order-over broadcast goes out before finish, so any listener for it is told
                // as this screen closes.
                sendBroadcast(new Intent("action_orderover"));
                finish();
                break;
            case R.id.tv_ordersuccessfull_share:
                // The panel is shown first. selectShare then restarts the image load and
                // reattaches every panel listener, so each share tap replaces the listeners set by
                // the previous tap.
                root.setVisibility(View.VISIBLE);

                selectShare();

                break;
        }
    }


    private void selectShare() {

        // Returning false from both callbacks keeps Glide's own handling, so the target still
        // receives the drawable or error state. On failure isPhotoOver goes back to false, and the
        // gated handlers refuse to share until a later load succeeds.
        Glide.with(this).load(url).crossFade().placeholder(R.mipmap.bacn).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                isPhotoOver = false;

                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The drawable is put on ivDialogTops before gonePro, so it is in place when
                // gonePro draws the layout into a bitmap.
                isPhotoOver = true;
                ivDialogTops.setImageDrawable(resource);
                gonePro();
                return false;
            }
        }).into(ivDialogTops);
        // The text is set at once, without waiting for the image load.
        tvDialogTops.setText(content);


        //微博
        llShareWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares imagelocal, which stays null until gonePro has run after a successful
                // load.
                new ShareAction(PointsMallOrderSuccessfulAct.this).withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                root.setVisibility(View.GONE);
            }
        });
        //微信
        llShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot exists only after a successful load, so until isPhotoOver is true
                // this shows a wait toast instead of sharing.
                if (isPhotoOver) {
                    new ShareAction((PointsMallOrderSuccessfulAct.this)).withMedia(imagelocal)
                            .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                    root.setVisibility(View.GONE);
                } else {
                    App.toastErrorBitmap("\n   请等待图片加载完成!   ", R.mipmap.icon_back_exit);
                }
            }
        });
        //微信朋友圈
        llShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPhotoOver) {
                    new ShareAction((PointsMallOrderSuccessfulAct.this)).withMedia(imagelocal)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                    root.setVisibility(View.GONE);
                } else {
                    App.toastErrorBitmap("\n   请等待图片加载完成!   ", R.mipmap.icon_back_exit);
                }
            }
        });
        //qq
        llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPhotoOver) {
                    new ShareAction((PointsMallOrderSuccessfulAct.this)).withMedia(imagelocal)
                            .setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                    root.setVisibility(View.GONE);
                } else {
                    App.toastErrorBitmap("\n   请等待图片加载完成!   ", R.mipmap.icon_back_exit);
                }
            }
        });
        // Dismiss only hides the panel; the loaded image and snapshot are kept for the next share
        // tap.
        ivDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Latest snapshot of llDialogTops, replaced each time gonePro runs after a successful load.
     */
    private Bitmap tBitmap;


    /**
     * Does nothing unless the load succeeded. It reads the rendered llDialogTops through its
     * drawing cache and keeps the result of Bitmap.createBitmap on that cache bitmap. It then
     * turns the cache off and wraps the kept bitmap in the UMImage used by the share actions. The
     * cache must be read between the two setDrawingCacheEnabled calls.
     */
    public void gonePro() {
        if (isPhotoOver) {
            hideProgress();
            llDialogTops.setDrawingCacheEnabled(true);
            tBitmap = llDialogTops.getDrawingCache();

            tBitmap = Bitmap.createBitmap(tBitmap);
            llDialogTops.setDrawingCacheEnabled(false);
            imagelocal = new UMImage(this, tBitmap);
        }
    }

    /**
     * 为view填充背景  主要为图片背景
     *
     * @param color
     * @param bitmap
     * @return
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {
        // Fills a bitmap of the input's size and config with color, then draws the input over it
        // at the origin, so transparent pixels show the color. For example, a 100×40 image with a
        // transparent corner and opaque white gives a 100×40 result whose corner is white.
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bmp);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bmp;
    }


    @Override
    public void onResume() {
        super.onResume();
        /**
         * 友盟
         */
        MobclickAgent.onPageStart("积分商城 下单成功");
        // The same page name goes to onPageEnd in onPause, so each resume and pause pair marks one
        // visit to this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 友盟
         */
        MobclickAgent.onPageEnd("积分商城 下单成功");
        MobclickAgent.onPause(this);
    }

    /**
     * imagelocal is null until gonePro succeeds. isPhotoOver is written by the Glide listener and
     * read by gonePro and the gated share handlers.
     */
    UMImage imagelocal;
    boolean isPhotoOver = false;

    /**
     * Only reports the outcome of a share with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            App.toast("分享成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            App.toast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            App.toast("分享取消了");

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results of activities the share SDK started back to it, so it can finish the
        // share and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK store its own state alongside this activity's saved state.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
