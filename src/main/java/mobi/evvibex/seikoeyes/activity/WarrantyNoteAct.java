/*
 * Shows the warranty terms, fetched from the server as HTML, in a web view, optionally with agree
 * and disagree buttons. The intent's type extra decides whether the button bar appears. Agreeing
 * opens WarrantyUpLoadAct, and disagreeing closes the page. onCreate binds the views before initUI
 * and the request run, since both write to them. One receiver closes the page on warranty-out or
 * login-update broadcasts.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 关于质保说明
 */

public class WarrantyNoteAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.bt_no_agree)
    Button bt_no_agree;
    @Bind(R.id.bt_agree)
    Button bt_agree;
    @Bind(R.id.lin_agree)
    LinearLayout lin_agree;
    /**
     * Read from the intent in initUI. The value 1, which is also the default when the extra is
     * missing, means view-only.
     */
    int type;
    //收到广播时关闭页面
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_warranty_note);
        ButterKnife.bind(this);
        setTitle("质保说明");
        setImageLeft(R.mipmap.nav_icon_delete_white);
        initUI();
        getCardInfo();
        registerReceiver(receiver1, new IntentFilter("action_warranty_out"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    private void initUI() {
        webView.getSettings();
        // Type 1 or a missing extra hides the agree bar. Any other value, for example 2, shows it.
        type = getIntent().getIntExtra("type",1);
        if (type==1){
            lin_agree.setVisibility(View.GONE);
        }else {
            lin_agree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取质保说明内容
     */
    private void getCardInfo() {
        // The request is asynchronous, and the reply fills the web view only on code 200. The data
        // is turned into a string and loaded as UTF-8 HTML with a null base URL. A null body is
        // reported as a network failure, and other codes show the server's message.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getCardInfo(App.getCurrentUser().id, App.token).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    webView.loadDataWithBaseURL(null, response.body().data.toString(), "text/html", "utf-8", null);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
        // The web view is destroyed after the receiver is released, and it must not be used after
        // this point.
        webView.destroy();
    }

    @OnClick({R.id.bt_no_agree, R.id.bt_agree})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_no_agree:
                finish();
                break;
            case R.id.bt_agree:
                // WarrantyUpLoadAct is opened with no extras, unlike the resubmit path in
                // WarrantyDetailsAct, and this page stays open beneath it.
                startActivity(new Intent(this,WarrantyUpLoadAct.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one given to onPageEnd in onPause.
        MobclickAgent.onPageStart("关于质保说明");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于质保说明");
        MobclickAgent.onPause(this);
    }
}
