/*
 * Shows the image whose URL arrives as the img_url extra in bigImg and lets the user replace it
 * with a camera or album photo. The right title action opens a bottom dialog with camera, album
 * and cancel choices. The takePhoto and pickPhoto calls come from BaseAct, which reports the
 * resulting path through onPhotoTaked. That path is then sent as a local action_upload_img
 * broadcast and the screen closes. An action_update_login broadcast also closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseAct;
import mobi.evvibex.seikoeyes.widget.TouchImageView;

public class ImageAct extends BaseAct {

    @Bind(R.id.big_img)
    TouchImageView bigImg;

    String imgUrl;

    /**
     * Registered in onCreate and unregistered in onDestroy; any action_update_login broadcast ends
     * this screen.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_big_img);
        imgUrl = getIntent().getStringExtra("img_url");
        // Binding must follow contentView, because the binder needs the inflated layout to find
        // big_img.
        ButterKnife.bind(this);
        setTitle("");
        setRight("重新选择");

        // This uses the context-wide registerReceiver, not LocalBroadcastManager, so a sender must
        // use Context.sendBroadcast for this receiver to get the action.
        registerReceiver(finishReceiver, new IntentFilter("action_update_login"));

        // Memory and disk caches are both skipped, so each opening fetches the URL again and shows
        // whatever image it currently serves.
        Glide.with(this).load(imgUrl).placeholder(R.mipmap.icon_touxiang).
                skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn)
                .error(R.mipmap.bacn).into(bigImg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        selectImageView();
    }

    private void selectImageView() {

        final Dialog dialog = new Dialog(ImageAct.this, R.style.MyDialog2);
        // The dialog reuses a two-option layout whose text views are relabeled below as camera and
        // album.
        dialog.setContentView(R.layout.dialog_select_sex);
        LinearLayout root = dialog.findViewById(R.id.root);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        // Setting the root width to the screen width in pixels makes the sheet span the full
        // display.
        params.width = getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(params);
        dialog.show();
        // Gravity is set after show, pinning the dialog to the bottom edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvMan = dialog.findViewById(R.id.tv_man);
        TextView tvWomen = dialog.findViewById(R.id.tv_women);
        tvMan.setText("拍照");
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takePhoto(false);

            }
        });
        tvWomen.setText("相册");
        tvCancel.setTextColor(getResources().getColor(R.color.topziti));
        tvWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(false);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onPhotoTaked(String photoPath) {
        super.onPhotoTaked(photoPath);
        Log.e("photoPath=", photoPath);

        // Sent through LocalBroadcastManager, so only receivers registered with that manager in
        // this process get the new photo path.
        Intent iu = new Intent("action_upload_img");
        iu.putExtra("photoPath", photoPath);
        LocalBroadcastManager.getInstance(this).sendBroadcast(iu);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the visit is paired.
        MobclickAgent.onPageStart("关于查看原图");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于查看原图");
        MobclickAgent.onPause(this);
    }
}
