/*
 * Holds the one OkHttpClient of the app (Retrofit, downloads and form posts all use it). When the
 * system property "seikoeyes.backend" is set to a URL such as http://127.0.0.1:8080, every request
 * to a host ending in ".example" is sent to that URL's scheme, host and port instead, keeping its
 * path and query; without the property requests go out unchanged. The property is read for each
 * request.
 */
package mobi.evvibex.seikoeyes.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public enum OKHttpFactory {
    INSTANCE;

    public static final String BACKEND_PROPERTY = "seikoeyes.backend";

    private static final int TIMEOUT_CONNECTION = 15;
    private static final int TIMEOUT_READ = 30;
    private static final int TIMEOUT_WRITE = 30;

    private final OkHttpClient okHttpClient;

    OKHttpFactory() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new BackendInterceptor())
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 把 *.example 主机的请求转到 seikoeyes.backend 指定的地址
     */
    private static class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String backend = System.getProperty(BACKEND_PROPERTY);
            if (backend != null && !backend.isEmpty() && request.url().host().endsWith(".example")) {
                HttpUrl target = HttpUrl.get(backend);
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
