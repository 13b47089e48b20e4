/*
 * Lets the signed-in user change their nickname. onCreate fills the field from
 * App.getCurrentUser(), and the title bar's right action checks the trimmed text and posts it,
 * with the user id and token, to the update endpoint. A 200 code stores the name on the in-memory
 * user, broadcasts it as "action_update_name" and closes the screen. Code 1008 opens LoginAct, and
 * other codes show the server message. A receiver registered in onCreate and removed in onDestroy
 * closes the screen when "action_update_login" arrives.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateNameAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_update_name)
    EditText etUpdateName;

    /**
     * Registration in onCreate and removal in onDestroy must stay paired, since unregistering a
     * receiver that was never registered throws.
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
        contentView(R.layout.ac_updatename);
        // Binding must follow contentView so that etUpdateName exists before InitUI reads it.
        ButterKnife.bind(this);
        InitUI();
        setTitle("修改昵称");
        setRight("保存");
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
    }

    private void InitUI() {
        String cNickName = App.getCurrentUser().cNickName;
        // A null or empty nickname leaves the field blank with a hint; otherwise the cursor is
        // moved to the end, e.g. setSelection(3) for "Tom".
        if(!TextUtils.isEmpty(cNickName)){
            etUpdateName.setText(cNickName);
            etUpdateName.setSelection(cNickName.length());
        }else{
            etUpdateName.setHint("请输入昵称");
        }
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // Trimming turns input made only of spaces, e.g. "   ", into an empty string, which is
        // rejected with a toast before any request is sent.
        String trim = etUpdateName.getText().toString().trim();
        if(TextUtils.isEmpty(trim)){
            App.toastErrorBitmap("\n   请输入昵称！   ", R.mipmap.icon_back_exit);
            return;
        }
        updateName(trim);
    }

    /**
     * 保存昵称
     */
    public void updateName(final String name){
        MultipartBody.Builder builder=new MultipartBody.Builder();
        // The user id is sent both as a form part and as a separate argument to update, alongside
        // the token from App.
        builder.addFormDataPart("id", App.getCurrentUser().id);
        builder.addFormDataPart("cNickName",""+name);
        APIFactory factory= RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        factory.update(App.getCurrentUser().id,App.getToken(),builder.build().parts()).enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                // Retrofit leaves the body null for non-2xx HTTP statuses, so those are reported
                // the same way as a network failure.
                if(response.body()==null){
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if(response.body().code==200){
                    // The cached user changes only after the server accepts the name, so a
                    // rejected save keeps the old nickname in memory.
                    App.getCurrentUser().cNickName=name;
                    Intent intent=new Intent("action_update_name");
                    intent.putExtra("name", name);
                    sendBroadcast(intent);
                    finish();
                }else if(response.body().code==1008){
                    // This screen stays open beneath LoginAct; receiver2 closes it if
                    // "action_update_login" is broadcast later.
                    startActivity(new Intent(UpdateNameAct.this,LoginAct.class));
                    App.toast(R.string.tonken_error);
                }else{
                    App.toastErrorBitmap("\n   "+response.body().message+"   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                // Transport errors such as timeouts arrive here and show the same message as a
                // null body.
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics library
        // can pair the two calls.
        MobclickAgent.onPageStart("修改昵称");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改昵称");
        MobclickAgent.onPause(this);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {

    }
}
