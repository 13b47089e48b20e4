/*
 * Entry page for verification by scanning. The method panel, the button and the image each open
 * CaptureActivity with a "type" extra of "1", and the title bar's right item opens
 * SecurityVerificationRecordsAct. The page closes itself on an "action_update_login" or an
 * "action_code_out" broadcast. It reports its visible time to the analytics library between
 * onResume and onPause.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentRelativeLayout;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.zxing.CaptureActivity;

/*
 * 防伪验证
 */
public class SecurityVerificationAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_securityverification_method)
    PercentRelativeLayout llSecurityverificationMethod;
    @Bind(R.id.bt_securityverification_sao)
    Button btSecurityverificationSao;
    @Bind(R.id.iv_securityverification_sao)
    ImageView ivSecurityverificationSao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_securityverification);
        setTitle("防伪验证");
        ButterKnife.bind(this);
        setRight("验证记录");
        InitUI();
        // The same receiver is registered under two filters; the single unregisterReceiver call in
        // onDestroy removes both, because Android drops every filter of a receiver when it is
        // unregistered.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        registerReceiver(receiver1, new IntentFilter("action_code_out"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    /**
     * Ignores the intent and finishes on either action.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            finish();
        }
    };

    private void InitUI() {

    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // The records page opens on top of this one, which stays in the back stack.
        startActivity(new Intent(SecurityVerificationAct.this,SecurityVerificationRecordsAct.class));
    }

    @OnClick({R.id.ll_securityverification_method, R.id.bt_securityverification_sao, R.id.iv_securityverification_sao})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three cases fall through to one branch, so tapping any of the bound views starts
            // the scanner the same way.
            case R.id.ll_securityverification_method:
            case R.id.bt_securityverification_sao:
            case R.id.iv_securityverification_sao:
                Intent intent = new Intent(SecurityVerificationAct.this, CaptureActivity.class);
                // The extra is the string "1", not an int, so the receiving side has to read it as
                // a string.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }

    }

    public void onResume() {
        super.onResume();
        //友盟有关
        MobclickAgent.onPageStart("防伪验证"); //统计页面
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        //友盟有关
        MobclickAgent.onPageEnd("防伪验证");
        MobclickAgent.onPause(this);
    }
}
