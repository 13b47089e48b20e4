/*
 * Shows the result after a phone number has been bound or used to log in, reading the number from
 * the "phone" extra. Its only button broadcasts action_finish and action_login_update, then closes
 * the screen. A receiver for action_update_login also closes it, and onDestroy unregisters that
 * receiver. Analytics page timing is paired across onResume and onPause.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BasesActivity;

/**
 * 绑定或登录手机号成功界面
 */
public class BindPhoneAct extends BasesActivity implements View.OnClickListener {

    @Bind(R.id.tv_bindphone)
    TextView tvBindphone;
    @Bind(R.id.bt_bindphone)
    Button btBindphone;


    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_bindphone);
        ButterKnife.bind(this);
        InitUI();
        setTitle("绑定手机");
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };


    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }


    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    private void InitUI() {
        // getStringExtra returns null when no "phone" extra is present, and the string
        // concatenation on the next line would then show the text "null".
        phone = getIntent().getStringExtra("phone");
        tvBindphone.setText("手机号" + phone);
        btBindphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // action_finish is sent first, whatever the value of index, so that listening
                // screens can close before the login update goes out.
                sendBroadcast(new Intent("action_finish"));
                // Both branches send the same broadcast and finish; they differ only in order. The
                // index extra defaults to 0 when it is absent.
                if (1 == getIntent().getIntExtra("index", 0)) {
                    finish();
                    sendBroadcast(new Intent("action_login_update"));
                } else {
                    sendBroadcast(new Intent("action_login_update"));
                    finish();
                }
            }
        });
    }


    /**
     * The empty id list binds nothing, so this method receives no clicks; the button is handled in
     * InitUI.
     */
    @OnClick({})
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("绑定手机号成功");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定手机号成功");
        MobclickAgent.onPause(this);
    }
}
