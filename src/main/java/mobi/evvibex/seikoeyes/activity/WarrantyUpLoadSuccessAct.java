/*
 * Confirmation screen after an image upload, shared by the warranty and sales flows through the
 * "type" extra. Type 1 gives the warranty title and, on completion, broadcasts
 * "action_warranty_out" so the upload screen closes; any other type broadcasts
 * "action_refresh_sale". An "action_update_login" broadcast also closes this screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;

public class WarrantyUpLoadSuccessAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bt_compelete)
    Button bt_compelete;
    int type;//上报图片的类型   1. 保修图片   其他. 销售单图片
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.warranty_upload_success);
        ButterKnife.bind(this);
        // Hides the title-bar back action; clickLeft below still finishes the screen if it is
        // called.
        goneclickLeft();
        // A missing extra gives 0, which selects the sales title and the sales broadcast.
        type=getIntent().getIntExtra("type",0);
        if(type==1) {
            setTitle("上传质保信息");
        }else {
            setTitle("上传销售信息");
        }
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    @OnClick(R.id.bt_compelete)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_compelete:
                if(type==1) {
                    // Sent globally, not through LocalBroadcastManager, so it reaches the receiver
                    // that WarrantyUpLoadAct registers with registerReceiver.
                    sendBroadcast(new Intent("action_warranty_out"));//销毁质保上传界面
                }else {
                    sendBroadcast(new Intent("action_refresh_sale"));
                }
                finish();
                break;
        }
    }
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WarrantyUpLoadSuccessAct.this.finish();
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // The page name given here must match the one ended in onPause.
        MobclickAgent.onPageStart("上传质保信息成功");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("上传质保信息成功");
        MobclickAgent.onPause(this);
    }
}
