/* Stand-in for the share and sign-in SDK (not served): no share service is reached. share() logs
 * what would be shared and answers the listener on the main thread (posted): onStart, then
 * onResult; onError instead when no platform or nothing to share was given. */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private static final String TAG = "ShareStandIn";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private final List<Object> media = new ArrayList<>();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        if (image != null) {
            media.add(image);
        }
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        if (web != null) {
            media.add(web);
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener l = listener;
        final String problem;
        if (target == null) {
            problem = "no platform to share to";
        } else if ((text == null || text.isEmpty()) && media.isEmpty()) {
            problem = "nothing to share";
        } else {
            problem = null;
        }
        Log.i(TAG, "share to " + target + ": text=" + text + ", media=" + media
                + (problem != null ? " -> error: " + problem : " -> shared"));
        if (l == null) {
            return;
        }
        MainThreadDelivery.post(activity, new Runnable() {
            @Override
            public void run() {
                if (problem != null) {
                    l.onError(target, new IllegalStateException(problem));
                    return;
                }
                // onStart and onResult arrive back to back and onCancel is never called, unlike
                // the real SDK, which reports onResult or onCancel only after the user returns
                // from the platform's app.
                l.onStart(target);
                l.onResult(target);
            }
        });
    }
}
