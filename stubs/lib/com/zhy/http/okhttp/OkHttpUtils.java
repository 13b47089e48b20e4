/* Stand-in for the OkHttp helper library (not served): builds GET and form-POST requests and runs
 * them asynchronously on the OkHttpClient handed to initClient (a plain OkHttpClient by default);
 * callbacks are delivered on the Android main thread. The HTTP work itself is done by okhttp3. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private final OkHttpClient client;

    private OkHttpUtils(OkHttpClient client) {
        this.client = client;
    }

    /** Makes every later request go through the given client (a plain client when null). */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(client != null ? client : new OkHttpClient());
            return instance;
        }
    }

    public static OkHttpUtils getInstance() {
        OkHttpUtils current = instance;
        if (current == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(new OkHttpClient());
                }
                current = instance;
            }
        }
        return current;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Runs the task on the Android main thread (always posted, never run in the caller's frame). */
    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
