/*
 * Shows the user agreement page by loading a bundled HTML asset into a WebView. The screen closes
 * itself on the back action or when an "action_update_login" broadcast arrives. Page views and
 * time on screen are reported to Umeng analytics between resume and pause.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BasesActivity;

/**
 * 用户协议
 */

public class UserAgreementAct extends BasesActivity {


    @Bind(R.id.integral_rule)
    WebView integral_rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_service);
        // Binding must follow contentView so integral_rule can be found; otherwise loadUrl below
        // would hit a null field.
        ButterKnife.bind(this);
        InitUI();
        setTitle("软件许可及用户协议");
        integral_rule.loadUrl("file:///android_asset/yhxy.html");
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws.
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
        integral_rule.destroy();
    }

    private void InitUI() {
    }

    /**
     * Any broadcast with this action closes the agreement screen, whatever its extras.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void clickLeft() {                // 返回
        super.clickLeft();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("用户协议");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the onPageStart string so the visit is paired.
        MobclickAgent.onPageEnd("用户协议");
        MobclickAgent.onPause(this);
    }

}
