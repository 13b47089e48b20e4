/*
 * Shows the signed-in user's avatar, nickname and referrer application state, and lets the user
 * confirm becoming a referrer. onCreate sets the layout and binds the views, then InitUI fills
 * them from App.getCurrentUser and the "type" intent extra; only type 2 changes the status views.
 * Pressing submit sends an "action_bacome_people" broadcast and closes the screen, and an
 * "action_update_login" broadcast also closes it. Analytics page timing starts in onResume and
 * ends in onPause.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.commonlib.widget.CircleImageView;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

/*
 * 行业推荐人页面
 */
public class IndustryReferrerAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ci_haed)
    CircleImageView ciHaed;
    @Bind(R.id.audit_status)
    TextView auditStatus;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.tv_status)
    TextView tvStatus;
   /**
    * Mode read from the intent's "type" extra in InitUI, 0 when the extra is absent; only the
    * value 2 switches the status views.
    */
   int type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_industryreferrals);
        ButterKnife.bind(this);
        setTitle("成为推荐人");
        InitUI();
        goneclickLeft();
        // Registered here and unregistered in onDestroy, so the receiver is active from creation
        // until the page is destroyed.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    /**
     * Closes the page on any broadcast matching the login update filter; the intent's contents are
     * ignored.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            finish();
        }
    };

    public void InitUI() {
         type=getIntent().getIntExtra("type",0);
        // With no current user the method returns early, so the views keep their layout defaults
        // and type is the only state set.
        if (null==App.getCurrentUser()||"".equals(App.getCurrentUser())){
            return;
        }
        if (!TextUtils.isEmpty(App.getCurrentUser().cNickName)) name.setText(App.getCurrentUser().cNickName);
        // A remote head image is loaded with a placeholder while it downloads; without one, the
        // fallback avatar depends on iSex, where 2 picks the alternate icon and any other value
        // picks the default icon.
        if (!TextUtils.isEmpty(App.getCurrentUser().cHeadImg))
            Glide.with(context).load(App.getCurrentUser().cHeadImg).placeholder(R.mipmap.bacn).crossFade().into(ciHaed);
        else {
            if (App.getCurrentUser().iSex == 2)
                ciHaed.setImageResource(R.mipmap.icon_touxing_nv);
            else
                ciHaed.setImageResource(R.mipmap.icon_touxiang);
        }
        if (type==2){
            // Application status 2 shows the under-review texts and hides the count and
            // background; 3 hides the audit label and shows both; any other value only hides them
            // and leaves the texts from the layout.
            if (App.getCurrentUser().iReferralApplyStaus==2){
                tvStatus.setText("推荐人资格审核中");
                tvCount.setVisibility(View.GONE);
                ivBg.setVisibility(View.GONE);
                auditStatus.setText("审核中");
            }else   if (App.getCurrentUser().iReferralApplyStaus==3){
                auditStatus.setVisibility(View.GONE);
                tvStatus.setText("恭喜您成为推荐人");
                tvCount.setVisibility(View.VISIBLE);
                ivBg.setVisibility(View.VISIBLE);
            }else {
                tvCount.setVisibility(View.GONE);
                ivBg.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @OnClick({R.id.bt_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // The broadcast carries no extras, so listeners learn only that the button was
                // pressed before the page closes.
                sendBroadcast(new Intent("action_bacome_people"));
                finish();
                break;
        }

    }

    public void onResume() {
        super.onResume();
        //友盟有关
        MobclickAgent.onPageStart("行业推荐人"); //统计页面
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        //友盟有关
        MobclickAgent.onPageEnd("行业推荐人");
        MobclickAgent.onPause(this);
    }
}
