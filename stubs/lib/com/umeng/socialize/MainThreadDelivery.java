/* Stand-in for the share and sign-in SDK (not served): posts listener calls to the Android main
 * thread. A call whose screen is finishing or destroyed by then is dropped, as nobody is left to
 * show its result. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class MainThreadDelivery {

    private MainThreadDelivery() {
    }

    static void post(final Activity activity, final Runnable task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                    return;
                }
                task.run();
            }
        });
    }
}
