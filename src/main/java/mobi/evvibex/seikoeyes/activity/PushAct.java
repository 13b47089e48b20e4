/*
 * Activity for a push notice that shows an image, two texts and three controls. The ok text and
 * the left image button both close it, and the look text opens IntegralDetailsAct. It also
 * finishes when an "action_notic_order" broadcast arrives. The receiver registered in onCreate is
 * unregistered in onDestroy, so those calls stay paired.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;

public class PushAct extends BaseActivity {

    @Bind(R.id.iv_push_main)
    ImageView ivPushMain;
    @Bind(R.id.tv_push_text)
    TextView tvPushText;
    @Bind(R.id.tv_push_detail)
    TextView tvPushDetail;
    @Bind(R.id.tv_push_ok)
    TextView tvPushOk;
    @Bind(R.id.tv_push_look)
    TextView tvPushLook;
    @Bind(R.id.btn_push_left)
    ImageButton btnPushLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_push);
        // Binding must come after setContentView so the six ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        // InitUI sets listeners on the bound fields, so it must run after bind, or those fields
        // are still null and it throws.
        InitUI();
        // 添加退出广播
        registerReceiver(receiver, new IntentFilter("action_notic_order"));
    }

    /**
     * Created at construction, before onCreate registers it. Any matching broadcast closes this
     * screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(receiver);
    }

    private void InitUI() {
        //关闭按钮
        tvPushOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 查看积分
        tvPushLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PushAct is not finished here, so going back from IntegralDetailsAct returns to
                // this notice.
                startActivity(new Intent(PushAct.this, IntegralDetailsAct.class));
            }
        });
        // 关闭按钮
        btnPushLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
