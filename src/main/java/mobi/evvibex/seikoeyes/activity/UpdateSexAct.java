/*
 * Lets the signed-in user change the sex stored on their profile by tapping one of two rows, or
 * leave with cancel. InitUI marks the current value by coloring the two indicator views, onClick
 * recolors them and calls updateSex, and updateSex posts the chosen value as multipart form parts.
 * On success the cached user is updated, an action_update_sex broadcast carries the new value to
 * its listeners, and the screen finishes.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateSexAct extends BasesActivity implements View.OnClickListener {

    @Bind(R.id.tv_updatesex_man)
    TextView tvUpdatesexMan;
    @Bind(R.id.v_updatesex_man)
    View vUpdatesexMan;
    @Bind(R.id.tv_updatesex_women)
    TextView tvUpdatesexWomen;
    @Bind(R.id.v_updatesex_women)
    View vUpdatesexWomen;
    @Bind(R.id.tv_updatesex_cancel)
    TextView tvUpdatesexCancel;
    @Bind(R.id.v_updatesex_dismiss)
    View vUpdatesexDismiss;
    /**
     * Finishes this screen when action_update_login is broadcast; unregistered in onDestroy.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_update_sex);
        ButterKnife.bind(this);
        setTitle("修改性别");
        InitUI();
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
    }

    private void InitUI() {
        // Value 2 is the one the women row sends, so it highlights that indicator; any other value
        // highlights the man row.
        if (App.getCurrentUser().iSex == 2) {
            vUpdatesexMan.setBackgroundColor(getResources().getColor(R.color.text_grayb));
            vUpdatesexWomen.setBackgroundColor(getResources().getColor(R.color.text_blacks));
        } else {
            vUpdatesexMan.setBackgroundColor(getResources().getColor(R.color.text_blacks));
            vUpdatesexWomen.setBackgroundColor(getResources().getColor(R.color.text_grayb));
        }
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @OnClick({R.id.tv_updatesex_man,
            R.id.tv_updatesex_women,
            R.id.tv_updatesex_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_updatesex_man:
                // The indicators are recolored right after the request is queued, before the
                // server replies, so the highlight follows the tap whatever the reply.
                updateSex(1);
                vUpdatesexMan.setBackgroundColor(getResources().getColor(R.color.text_blacks));
                vUpdatesexWomen.setBackgroundColor(getResources().getColor(R.color.text_grayb));
                break;
            case R.id.tv_updatesex_women:
                updateSex(2);
                vUpdatesexMan.setBackgroundColor(getResources().getColor(R.color.text_grayb));
                vUpdatesexWomen.setBackgroundColor(getResources().getColor(R.color.text_blacks));
                break;
            case R.id.tv_updatesex_cancel:
                // Cancel sends nothing: it greys both indicators, darkens the dismiss view and
                // finishes.
                vUpdatesexMan.setBackgroundColor(getResources().getColor(R.color.text_grayb));
                vUpdatesexWomen.setBackgroundColor(getResources().getColor(R.color.text_grayb));
                vUpdatesexDismiss.setBackgroundColor(getResources().getColor(R.color.text_blacks));
                finish();
                break;
        }
    }

    public void updateSex(int iSex) {
        // Builds a form body with the user id and the chosen value as text, then sends only its
        // parts; the user id and token also go as separate arguments. No progress dialog is shown
        // for this request.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", App.getCurrentUser().id);
        builder.addFormDataPart("iSex", iSex + "");
        APIFactory apiFactory = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        apiFactory.update(App.getCurrentUser().id, App.getToken(), builder.build().parts()).enqueue(new retrofit2.Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                // A missing body, as Retrofit returns for an error status, is reported as a
                // network failure and leaves the cached user unchanged.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    // Because the cached user is updated here, later reads of App.getCurrentUser,
                    // including InitUI on a later visit, see the new value.
                    App.getCurrentUser().iSex = iSex;
                    Intent intent = new Intent("action_update_sex");
                    intent.putExtra("sex", iSex);
                    sendBroadcast(intent);
                    finish();
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(UpdateSexAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd of the same name in onPause.
        MobclickAgent.onPageStart("修改性别");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改性别");
        MobclickAgent.onPause(this);
    }
}
