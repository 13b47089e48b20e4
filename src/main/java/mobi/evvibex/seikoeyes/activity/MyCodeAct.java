/*
 * Shows the signed-in user's avatar, nickname, referral role and a QR code, and can save the
 * visible card as an image in the gallery. InitUI fills the views from App.getCurrentUser() once at
 * creation. It builds the QR bitmap from the user's id and mobile number at the image view's
 * laid-out size. The save button first checks storage permissions. It then captures llMycodeMains
 * as a bitmap with the button hidden and writes it out through Bimp. An "action_update_login"
 * broadcast finishes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.widget.CircleImageView;
import mobi.evvibex.seikoeyes.zxing.BarCodeUtil;

//我的二维码 MyCodeAct
public class MyCodeAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ci_mycode_head)
    CircleImageView ciMycodeHead;
    @Bind(R.id.tv_mycode_name)
    TextView tvMycodeName;
    @Bind(R.id.iv_mycode_mains)
    ImageView ivMycodeMains;
    @Bind(R.id.bt_mycode_save)
    Button btMycodeSave;
    @Bind(R.id.ll_mycode_mains)
    PercentLinearLayout llMycodeMains;
    @Bind(R.id.tv_mycode_title)
    TextView tvMycodeTitle;

    /**
     * Created inside the posted runnable because its size is taken from ivMycodeMains.
     */
    private BarCodeUtil barCodeUtil;
    /**
     * Holds the last QR bitmap. It stays null when the id or mobile is empty or when encoding
     * throws.
     */
    private Bitmap mBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_mycode);
        setTitle("我的二维码");
        ButterKnife.bind(this);
        InitUI();
        registerReceiver(receiver, new IntentFilter("action_update_login"));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
    private void InitUI() {
        // With no user the views keep their layout defaults and no QR code is drawn.
        if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
            return;
        }
        if (!TextUtils.isEmpty(App.getCurrentUser().cHeadImg)) { //头像
            Glide.with(this)
                    .load(App.getCurrentUser().cHeadImg)
                    .crossFade()
                    .into(ciMycodeHead);
        }
        if (!TextUtils.isEmpty(App.getCurrentUser().cNickName)) { //昵称
            tvMycodeName.setText(App.getCurrentUser().cNickName);
        }

        // Statuses 1 and 2 show the same label, while 0 and any unknown value clear it. For
        // example, 3 gives 行业推荐人.
        if (App.getCurrentUser().iReferralApplyStaus == 0) {// 无角色
            tvMycodeTitle.setText("");
        } else if (App.getCurrentUser().iReferralApplyStaus == 1) {// 自由推荐人
            tvMycodeTitle.setText("自由推荐人");
        } else if (App.getCurrentUser().iReferralApplyStaus == 2) {// 自由推荐人
            tvMycodeTitle.setText("自由推荐人");
        } else if (App.getCurrentUser().iReferralApplyStaus == 3) {// 行业推荐人
            tvMycodeTitle.setText("行业推荐人");
        } else {
            tvMycodeTitle.setText("");

        }
        // Both id and mobile must be non-empty; otherwise the image view stays empty.
        if (!TextUtils.isEmpty(App.getCurrentUser().id) && !TextUtils.isEmpty(App.getCurrentUser().cMobile)) {
            // 等控件完成布局后按其尺寸生成二维码
            ivMycodeMains.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the view's measured width and height, which are only known once layout
                    // has run, hence the post.
                    barCodeUtil = new BarCodeUtil(ivMycodeMains.getWidth(), ivMycodeMains.getHeight());
                    try {
                        // The payload is the id, an underscore, then the mobile number. An id "u1"
                        // and a mobile "139" encode as "u1_139".
                        mBitmap = barCodeUtil.createQrCode(App.getCurrentUser().id + "_" + App.getCurrentUser().cMobile);
                        if (mBitmap != null) {
                            Log.e("ffffffffff", mBitmap.getWidth() + "---" + mBitmap.getHeight());
                            ivMycodeMains.setImageBitmap(mBitmap);
                        }
                    } catch (Exception e) {
                        // Encoding errors are only logged, and the image view is left blank.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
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

    @Override
    @OnClick(R.id.bt_mycode_save) //保存二维码

    public void onClick(View v) {
        if (v.getId() == R.id.bt_mycode_save) {
            int permissionCheckWrite = ContextCompat.checkSelfPermission(MyCodeAct.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheckRead = ContextCompat.checkSelfPermission(MyCodeAct.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            // If either permission is missing, both are requested with request code 123 and this
            // click returns without saving. Only a click made once both are granted does the
            // capture.
            if ((permissionCheckWrite != PackageManager.PERMISSION_GRANTED) || (permissionCheckRead != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(MyCodeAct.this, new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                }, 123);
                return;
            }
            // The button is hidden during the capture so it does not appear in the saved image,
            // and it is shown again right after.
            btMycodeSave.setVisibility(View.GONE);
            llMycodeMains.setDrawingCacheEnabled(true);
            // A new bitmap is made from the cache before the cache is disabled on the next line,
            // so the capture does not depend on the cached image.
            Bitmap bitmap = Bitmap.createBitmap(llMycodeMains.getDrawingCache());
            llMycodeMains.setDrawingCacheEnabled(false);
            btMycodeSave.setVisibility(View.VISIBLE);
            // A non-null bitmap is handed to Bimp.saveImageToGallery and a success toast follows.
            // A null one only shows the error toast.
            if (bitmap != null) {
                Bimp.saveImageToGallery(MyCodeAct.this, bitmap);
                App.toastBitmap("\n   已保存到相册!   ", R.mipmap.icon_select_right);
            } else {
                App.toastErrorBitmap("\n   获取失败!   ", R.mipmap.icon_back_exit);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics visit
        // is paired.
        MobclickAgent.onPageStart("我的二维码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的二维码");
        MobclickAgent.onPause(this);
    }

    /**
     * 将 bitmap 缩放为 5000x4000
     */
    public Bitmap getbitmap(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();


        Matrix matrix = new Matrix();
        // Each axis is scaled separately, so the aspect ratio is not kept. A 500x400 input gives
        // factors of 10 and 10, and a 500x500 input gives 10 and 8.
        float scaleX = (float) 5000 / bitmapWidth;
        float scaleY = (float) 4000 / bitmapHeight;
        matrix.postScale(scaleX, scaleY);


        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

}
