/* Stand-in for the share and sign-in SDK (not served): an image to share, given as a URL, a
 * drawable resource id or a Bitmap. It only keeps what it was given. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String url;
    private final int resId;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this(url, 0, null);
    }

    public UMImage(Context context, int resId) {
        this(null, resId, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap);
    }

    private UMImage(String url, int resId, Bitmap bitmap) {
        this.url = url;
        this.resId = resId;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        if (url != null) {
            return "image(url=" + url + ")";
        }
        if (bitmap != null) {
            return "image(bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
        }
        return "image(res=" + resId + ")";
    }
}
