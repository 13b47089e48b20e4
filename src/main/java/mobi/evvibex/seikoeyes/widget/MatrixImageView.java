/*
 * What TouchImageView and ZoomImageViews share: the picture is always placed by the view's matrix,
 * and each new image, and each change of the view size, fits it again (fitImage, each view's own).
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

abstract class MatrixImageView extends ImageView {

    MatrixImageView(Context context) {
        super(context);
    }

    MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    MatrixImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Places the new picture; also called while ImageView's constructor runs, before the view's fields are set. */
    abstract void fitImage();

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The picture is always placed by this view's matrix.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }
}
