/*
 * Shows a confirmation after a phone number change: onCreate reads the new number from the
 * Intent's "phone" extra and shows it, and the confirm button sends two broadcasts and opens
 * LoginAct before this screen closes. onResume and onPause make matching MobclickAgent page calls.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;

public class UpDatePhoneSuccessAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bt_compelete)
    Button bt_compelete;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    String update_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_update_phone_success);
        // Binding must follow contentView, because the Finder looks up ids in the layout that call
        // installs.
        ButterKnife.bind(this);
        goneclickLeft();

        // If the launching Intent has no "phone" extra, this is null and the text shows the label
        // followed by "null".
        update_phone = getIntent().getStringExtra("phone");

        setTitle("更换手机号");
        tv_phone.setText("手机号"+ update_phone);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    @OnClick(R.id.bt_compelete)
    public void onClick(View v) {
        // The two actions are broadcast in a fixed order before LoginAct starts with isSetting set
        // to true. finish then removes this screen from the back stack.
        if (v.getId() == R.id.bt_compelete) {
            //更换成功，退出后重新登录
            Intent intent = new Intent("action_updatephone");
            sendBroadcast(intent);
            Intent dropout = new Intent("action_dropout");
            sendBroadcast(dropout);
            Intent intent2 = new Intent(this, LoginAct.class);
            intent2.putExtra("isSetting", true);
            startActivity(intent2);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must be the same string as in onPageEnd, so the start and end calls count
        // as one page visit.
        MobclickAgent.onPageStart("更换手机号成功");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("更换手机号成功");
        MobclickAgent.onPause(this);
    }
}
