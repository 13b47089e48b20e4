/* Stand-in for the share and sign-in SDK (not served): its log helper, passed on to
 * android.util.Log (a null message is logged as "null"). */
package com.umeng.socialize.utils;

public final class Log {

    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
