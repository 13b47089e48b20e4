/*
 * Shows one image full-screen in a zoomable PhotoView. The image URL comes from the "url" string
 * extra and is loaded with Glide, with a placeholder while loading. The left title action closes
 * the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class LookPhotoAct extends BaseActivity {

    @Bind(R.id.iv_zoomimageview)
    PhotoView ivZoomimageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_lookphoto);
        // Binding has to follow contentView so the PhotoView exists when InitUI uses it.
        ButterKnife.bind(this);
        InitUI();
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    private void InitUI() {
        String url = getIntent().getStringExtra("url") ;
        // A missing or empty extra skips loading, so the view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(url)){
            Glide.with(context).load(url).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivZoomimageview);
        }
        // The identity scale is applied whether or not a URL was supplied.
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f, 1.0f);
        ivZoomimageview.setImageMatrix(matrix);

    }


}
