/*
 * Retrofit callback base that sorts each reply into one outcome: success for body code 200, a
 * toast plus the login screen for code 1008, or failure with the server message or a network error
 * text.
 */
package mobi.evvibex.seikoeyes.entity;

import android.content.Context;
import android.content.Intent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.app.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallCallback<T extends BaseResponseEntity> implements Callback<T> {

    public abstract void success(Response<T> response);

    public abstract void failure(String str);

    public Context context;

    public BaseCallCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // Only an exact HTTP 200 reaches the body check; any other status is passed to failure
            // with the network error text.
            if (response.raw().code() == 200) {
                int code = response.body().code;
                if (code == 200) {
                    // Exceptions thrown by success itself are also caught below and passed to
                    // failure with the parse-failure text.
                    success(response);
                } else if (code == 1008) {
                    // token invalid: ask the user to log in again
                    App.toast(R.string.tonken_error);
                    context.startActivity(new Intent(context, LoginAct.class));
                } else {
                    // A null message becomes the text "null" through string concatenation.
                    failure("" + response.body().message);
                }
            } else {
                failure("网络连接失败!");

            }
        } catch ( Exception e) {
            // A null body or a null context also ends up here and is passed to failure.
            failure("数据解析失败!");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure("网络连接失败!");
    }
}
