/* Stand-in for the share and sign-in SDK (not served): no sign-in service is reached.
 * getPlatformInfo answers, posted on the main thread, onStart and then onComplete(platform, 2, profile)
 * with the stand-in identity of the platform; deleteOauth answers onComplete(platform, 1, empty map).
 * Answers to a screen that is finishing or destroyed by then are dropped.
 * Profile keys: "uid", "openid", "unionid" (all the same id, e.g. "wx-user-1"), "name"
 * (e.g. "WeChat user-1"), "iconurl" (""), "gender" ("男"), "accessToken" ("token-" + id).
 * Id prefixes: WEIXIN and WEIXIN_CIRCLE "wx", QQ "qq", SINA "wb"; the part after the prefix is
 * standInAccount, which a test may change to sign in as a second identity. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    /** The account part of the stand-in identity ("user-1" gives "wx-user-1", "qq-user-1", ...). */
    public static volatile String standInAccount = "user-1";

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> profile = profileOf(platform);
        MainThreadDelivery.post(activity, new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        MainThreadDelivery.post(activity, new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        MainThreadDelivery.post(activity, new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The stand-in opens no sign-in or share screen, so no result comes back to it.
    }

    public void onSaveInstanceState(Bundle outState) {
        // No pending sign-in state to keep.
    }

    public void release() {
        // Nothing held.
    }

    private static Map<String, String> profileOf(SHARE_MEDIA platform) {
        String prefix;
        String label;
        if (platform == SHARE_MEDIA.QQ) {
            prefix = "qq";
            label = "QQ";
        } else if (platform == SHARE_MEDIA.SINA) {
            prefix = "wb";
            label = "Weibo";
        } else {
            prefix = "wx";
            label = "WeChat";
        }
        String account = standInAccount;
        String id = prefix + "-" + account;
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", id);
        profile.put("openid", id);
        profile.put("unionid", id);
        profile.put("name", label + " " + account);
        profile.put("iconurl", "");
        profile.put("gender", "\u7537");
        profile.put("accessToken", "token-" + id);
        return profile;
    }
}
