/* Stand-in for the OkHttp helper library (not served): one built request. execute() enqueues it on
 * the configured OkHttpClient; the callback parses the response on OkHttp's worker thread and
 * onResponse / onError are then posted to the Android main thread. A non-2xx answer is an error. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /** Makes the okhttp3 request when the call is executed. */
    public interface RequestFactory {
        Request create();
    }

    private final RequestFactory factory;
    private final int id = 0;

    public RequestCall(RequestFactory factory) {
        this.factory = factory;
    }

    public <T> void execute(final Callback<T> callback) {
        final Request request;
        try {
            request = factory.create();
        } catch (RuntimeException e) {
            deliverError(callback, null, e);
            return;
        }
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, c, new IOException(
                                "HTTP " + response.code() + " for " + request.url()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Callback<?> callback, final Call call, final Exception e) {
        OkHttpUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
