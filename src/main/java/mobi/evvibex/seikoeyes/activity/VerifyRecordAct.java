/*
 * Shows the verification-record screen, a fixed layout under its title, and closes itself when a
 * login-state update broadcast arrives. The receiver registered in onCreate is released in
 * onDestroy. onResume and onPause report page start and end to Umeng analytics under one page
 * name.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;

/**
 * Description: 验证记录
 */

public class VerifyRecordAct extends BaseActivity {

    //收到登录状态更新广播时关闭页面
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_verifyrecord);
        setTitle("验证记录");
        // The receiver stays registered until onDestroy unregisters it, so the page closes on a
        // login update even while it is paused in the back stack.
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();

    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must equal the one passed to onPageEnd in onPause so the analytics can
        // pair the start and end.
        MobclickAgent.onPageStart("验证记录");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("验证记录");
        MobclickAgent.onPause(this);
    }
}
