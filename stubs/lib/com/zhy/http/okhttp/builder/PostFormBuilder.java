/* Stand-in for the OkHttp helper library (not served): builder of a form-encoded POST request.
 * Headers and parameters whose value is null are left out. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {

    private String url;
    private final List<String[]> headers = new ArrayList<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addHeader(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    public PostFormBuilder addParams(String name, String value) {
        params.put(name, value);
        return this;
    }

    public RequestCall build() {
        final String target = url;
        final List<String[]> headerCopy = new ArrayList<>(headers);
        final Map<String, String> paramCopy = new LinkedHashMap<>(params);
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                // An unset url surfaces only when the call executes, through onError, whereas the
                // helper library throws at build().
                if (target == null) {
                    throw new IllegalArgumentException("url is not set");
                }
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : paramCopy.entrySet()) {
                    // Skipping nulls differs from the helper library, which passes every parameter
                    // to okhttp's form builder, where a null fails.
                    if (p.getKey() != null && p.getValue() != null) {
                        form.add(p.getKey(), p.getValue());
                    }
                }
                Request.Builder request = new Request.Builder().url(target).post(form.build());
                for (String[] h : headerCopy) {
                    if (h[0] != null && h[1] != null) {
                        request.addHeader(h[0], h[1]);
                    }
                }
                return request.build();
            }
        });
    }
}
