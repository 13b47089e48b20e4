/*
 * Builds a single Retrofit instance when the enum initializes, combining the OkHttp client from
 * OKHttpFactory, BASEURL as the root and Gson for JSON conversion.
 */
package mobi.evvibex.seikoeyes.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitFactory {
    INSTANCE;

    /**
     * Relative endpoint paths resolve against this, and Retrofit rejects a base URL without the
     * trailing slash.
     */
    public final static String BASEURL = "https://api.eyewear-service.example/app2-wap/";

    /**
     * Built once during enum initialization, so every getRetrofit call returns this same instance.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .client(OKHttpFactory.INSTANCE.getOkHttpClient())
            .baseUrl(BASEURL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public Retrofit getRetrofit(){
        return retrofit;
    }
}
