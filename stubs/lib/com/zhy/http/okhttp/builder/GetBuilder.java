/* Stand-in for the OkHttp helper library (not served): builder of a GET request. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder {

    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        final String target = url;
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                // An unset url fails only at execute, through onError, not at build.
                if (target == null) {
                    throw new IllegalArgumentException("url is not set");
                }
                return new Request.Builder().url(target).get().build();
            }
        });
    }
}
