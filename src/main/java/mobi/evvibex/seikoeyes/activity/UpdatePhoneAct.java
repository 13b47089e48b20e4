/*
 * Collects a new phone number as the first step of changing it. A text watcher on the custom input
 * keeps phone in sync and turns the next button's text white while anything is entered. Tapping
 * next checks the number with Tools.isMobile and passes it to UpdatePhoneYzmAct. Two receivers,
 * registered in onCreate and removed in onDestroy, close the screen on "action_update_login" or
 * "action_updatephone".
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.widget.MyEditText;

public class UpdatePhoneAct extends BaseActivity implements View.OnClickListener {
    /**
     * Starts empty, so onClick ignores taps until the watcher has copied some text in.
     */
    String phone="";
    @Bind(R.id.met_enter_phone)
    MyEditText metEnterPhone;
    @Bind(R.id.bt_updatephone_next)
    Button btUpdatephoneNext;

    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_updatephone);
        ButterKnife.bind(this);
        setTitle("更换手机号");

        InitUI();
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
        registerReceiver(receiver, new IntentFilter("action_updatephone"));
    }

    private void InitUI() {
        metEnterPhone.setHint("请输入新的手机号");
        metEnterPhone.setFalse(false);
        metEnterPhone.setPhone(true);
        // The watcher is attached to the inner et_save_content view, but the value is read back
        // through metEnterPhone.getText().
        metEnterPhone.et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone=metEnterPhone.getText();
                // Only the colour changes here and the button stays clickable, so onClick checks
                // for emptiness again.
                if(phone.length()>0){
                    btUpdatephoneNext.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btUpdatephoneNext.setTextColor(getResources().getColor(R.color.translucent_white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate, so both must be removed here or they outlive
        // the activity.
        unregisterReceiver(receiver);
        unregisterReceiver(receiver2);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @OnClick(R.id.bt_updatephone_next)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_updatephone_next:
                if(TextUtils.isEmpty(phone)){
                    return;
                }
                // A valid number opens UpdatePhoneYzmAct without closing this screen; the
                // "action_updatephone" receiver closes it later.
                if(Tools.isMobile(phone)){
                    Intent intent = new Intent(this, UpdatePhoneYzmAct.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }else{
                    App.toastErrorBitmap("\n   请输入正确的手机号   ", R.mipmap.icon_back_exit);
                }
                break;
        }
    }

    /**
     * Although it is declared below onCreate, this field initializer has already run by the time
     * onCreate registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so that the analytics
        // library pairs the two calls.
        MobclickAgent.onPageStart("更改手机号");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("更改手机号");
        MobclickAgent.onPause(this);
    }

}
