/*
 * Bottom-anchored, full-width dialog that shares one image through the UMeng ShareAction to the
 * SINA, WEIXIN, WEIXIN_CIRCLE or QQ target. Layout setup, listener wiring and display all happen
 * in InitUI, called from onCreate. The public show() is overridden empty, so the dialog becomes
 * visible only through the super.show() inside InitUI. The image is the Bitmap given to the
 * two-argument constructor, or the app icon resource when there is none.
 */
package mobi.evvibex.seikoeyes.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

public class ShareDialog extends Dialog {

    /**
     * Share calls cast this to Activity and shareListener casts it to BaseActivity, so any other
     * Context throws ClassCastException on first use.
     */
    private Context context;

    ImageView iv_dialog_dismiss;
    LinearLayout ll_share_wb;
    LinearLayout ll_share_wx;
    LinearLayout ll_share_circle;
    LinearLayout ll_share_qq;

    LinearLayout root;

    /**
     * Null unless the (Context, Bitmap) constructor was used; null makes R.mipmap.icon the shared
     * image.
     */
    private Bitmap bitmap;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ShareDialog(Context context, Bitmap bitmap) {
        // Only this constructor applies the MyDialogs style; the others use the default or a
        // caller-given theme.
        super(context, R.style.MyDialogs);
        this.context = context;
        this.bitmap = bitmap;
    }


    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        InitUI();
    }


    private void InitUI() {
        iv_dialog_dismiss = findViewById(R.id.iv_dialog_dismiss);
        ll_share_wb = findViewById(R.id.ll_share_wb);
        ll_share_wx = findViewById(R.id.ll_share_wx);
        ll_share_circle = findViewById(R.id.ll_share_circle);
        ll_share_qq = findViewById(R.id.ll_share_qq);

        root = findViewById(R.id.root);
        setCanceledOnTouchOutside(true);
        // Setting width to widthPixels makes the sheet span the screen; the cast needs root's
        // parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(lp);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Calls Dialog.show directly because this class's own show() does nothing.
        super.show();

        // Built once and captured by all four listeners, so every target receives the same image.
        final UMImage imagelocal = bitmap != null ? new UMImage(context, bitmap) : new UMImage(context, R.mipmap.icon);//资源文件

        ll_share_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SINA and WEIXIN dismiss before starting the share; WEIXIN_CIRCLE and QQ start
                // the share first and dismiss after.
                ShareDialog.this.dismiss();
                new ShareAction((Activity) context).withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog.this.dismiss();
                new ShareAction((Activity) context).withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
        ll_share_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction((Activity) context).withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                ShareDialog.this.dismiss();
            }
        });
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction((Activity) context).withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                ShareDialog.this.dismiss();
            }
        });
        iv_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog.this.dismiss();
            }
        });
    }

    /**
     * Brackets each share with the host's progress indicator: onStart shows it, and the result,
     * error and cancel callbacks each hide it and toast the outcome.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ((BaseActivity)context).progress("正在加载...");

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ((BaseActivity)context).hideProgress();
            App.toast("成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ((BaseActivity)context).hideProgress();
            App.toast("失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ((BaseActivity)context).hideProgress();
            App.toast("取消了");
        }
    };

    /**
     * Empty, so outside calls to show() have no effect and display depends on InitUI.
     */
    @Override
    public void show() {
    }
}
