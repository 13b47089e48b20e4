/*
 * Shows one of three bundled HTML pages in a WebView, with the page and title chosen by the types
 * extra. The screen closes when a login-update broadcast arrives.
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
import mobi.evvibex.seikoeyes.base.BaseActivity;

public class ServiceAct extends BaseActivity {
    @Bind(R.id.integral_rule)
    WebView integral_rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_service);
        ButterKnife.bind(this);
        String types = getIntent().getStringExtra("types");
        // Comparing from the literal side handles a missing extra. Any value other than 1, 2 or 3
        // leaves the title unset and the WebView blank.
        if ("1".equals(types)) {
            setTitle("精工眼镜");
            integral_rule.loadUrl("file:///android_asset/gyjg.html");
        } else if ("2".equals(types)) {
            setTitle("服务条款");
            integral_rule.loadUrl("file:///android_asset/fwtk.html");
        } else if ("3".equals(types)) {
            setTitle("隐私政策");
            integral_rule.loadUrl("file:///android_asset/yszc.html");
        }
        registerReceiver(receiver1,new IntentFilter("action_update_login"));
    }
    private  BroadcastReceiver receiver1 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            ServiceAct.this.finish();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
        // Releases the WebView's resources once the screen is gone, so the view must not be used
        // after this.
        integral_rule.destroy();
    }
    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("服务条款，隐私政策");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("服务条款，隐私政策");
        MobclickAgent.onPause(this);
    }
}
