/*
 * Lets the user position a photo and crop it before trying it on. The photo's file path comes in
 * the "bitmapUrl" extra; the file is decoded at reduced resolution and shown in the zoomable view.
 * Pressing the right-hand "完成" clips a fixed 438x776 region from that view, saves the result and
 * opens TryResultssAct with both the saved path and the original path. A receiver for three
 * broadcast actions closes the screen, and onDestroy unregisters it. getCircleBitmap is a
 * standalone helper that masks a bitmap to a circle.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.widget.ZoomImageViews;

/**
 * 编辑图片页面
 */
public class EditPhotoAct extends BaseActivity {

    @Bind(R.id.iv_editphoto)
    ZoomImageViews ivEditphoto;
    @Bind(R.id.ll_ring1)
    LinearLayout llRing1;
    @Bind(R.id.ll_ring2)
    LinearLayout llRing2;
    Bitmap bm;

    int width = 0;
    int height = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_editphoto);
        ButterKnife.bind(this);
        setTitle("裁剪");
        setRight("完成");
        IntiUI();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private void IntiUI() {
        Math.random();

        App.setShareType(2);
        // width and height are the fixed clip size that clickRight passes to the zoom view.
        width = 438;//438
        height = 776;//776
        llRing2.setVisibility(View.VISIBLE);

        String url = getIntent().getStringExtra("bitmapUrl");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension when decoding, so a 4000x3000 photo decodes to
        // 2000x1500, a quarter of the pixels. decodeFile returns null if the path is missing or
        // cannot be decoded.
        options.inSampleSize = 2;
        bm = BitmapFactory.decodeFile(url, options);
        ivEditphoto.setImageBitmap(bm);
        // The zoom view is told the display width, so the image's layout is measured against the
        // full screen width.
        ivEditphoto.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        // The receiver is registered here rather than in onCreate, so onDestroy's
        // unregisterReceiver relies on IntiUI having run during onCreate.
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_again"));
        registerReceiver(receiver, new IntentFilter("action_update_login"));
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();

        // The zoom view produces the clipped bitmap at width by height, and Bimp saves it and
        // returns the path that is passed on as "bitmapUrls".
        String url1 = Bimp.saveImageReturnUrl(this, ivEditphoto.clip(width, height));
        Intent it = new Intent(this, TryResultssAct.class);
        it.putExtra("bitmapUrls", url1);
        // The original path is forwarded as well, so the next screen gets both the cropped image
        // and the source image.
        it.putExtra("bitmapUrl", getIntent().getStringExtra("bitmapUrl"));
        it.putExtra("iScene", App.getScenesId());
        startActivity(it);

    }


    /**
     * Returns a new bitmap of the same size in which only a circle centred in the source keeps its
     * pixels, and the rest is transparent. The radius is half the width: for a 200x300 bitmap, the
     * circle is centred at (100,150) with radius 100. The top and bottom bands, and the four
     * corners, are left clear.
     */
    public Bitmap getCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Fills the canvas with fully transparent pixels, so everything outside the circle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this colour matters; under SRC_IN the bitmap's own colours replace it
        // wherever the circle was drawn.
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        // SRC_IN keeps the source bitmap only where the destination, here the drawn circle,
        // already has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, or the page time is not
        // paired.
        MobclickAgent.onPageStart("编辑图片");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑图片");
        MobclickAgent.onPause(this);
    }
}
