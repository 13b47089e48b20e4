package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

/**
 * 试戴问卷：选择使用场景（户外 "1"、居家 "2"、办公 "3"），存入 App 后进入脸型选择 FaceRecognitionAct。
 * Started by FillInformationAct and FillInformationsAct after sex and age were stored.
 */
public class ChooseSceneAct extends BaseActivity implements View.OnClickListener {
    ImageView ivSceneOutdoor;
    TextView tvSceneOutdoor;
    LinearLayout llSceneOutdoor;
    ImageView ivSceneHome;
    TextView tvSceneHome;
    LinearLayout llSceneHome;
    ImageView ivSceneOffice;
    TextView tvSceneOffice;
    LinearLayout llSceneOffice;

    private String scenes = "";
    private String scenesId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_choosescene);
        setTitle("使用场景");
        setRight("下一步");
        InitUI();
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_again"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private void InitUI() {
        ivSceneOutdoor = contentView.findViewById(R.id.iv_scene_outdoor);
        tvSceneOutdoor = contentView.findViewById(R.id.tv_scene_outdoor);
        llSceneOutdoor = contentView.findViewById(R.id.ll_scene_outdoor);
        ivSceneHome = contentView.findViewById(R.id.iv_scene_home);
        tvSceneHome = contentView.findViewById(R.id.tv_scene_home);
        llSceneHome = contentView.findViewById(R.id.ll_scene_home);
        ivSceneOffice = contentView.findViewById(R.id.iv_scene_office);
        tvSceneOffice = contentView.findViewById(R.id.tv_scene_office);
        llSceneOffice = contentView.findViewById(R.id.ll_scene_office);
        llSceneOutdoor.setOnClickListener(this);
        llSceneHome.setOnClickListener(this);
        llSceneOffice.setOnClickListener(this);
    }

    public void selectViews(LinearLayout layout, ImageView imageView, TextView textView) {
        llSceneOutdoor.setBackgroundColor(Color.TRANSPARENT);
        llSceneHome.setBackgroundColor(Color.TRANSPARENT);
        llSceneOffice.setBackgroundColor(Color.TRANSPARENT);
        layout.setBackgroundColor(getResources().getColor(R.color.text_yellow) & 0x33FFFFFF);
        ivSceneOutdoor.setSelected(false);
        ivSceneHome.setSelected(false);
        ivSceneOffice.setSelected(false);
        tvSceneOutdoor.setSelected(false);
        tvSceneHome.setSelected(false);
        tvSceneOffice.setSelected(false);
        imageView.setSelected(true);
        textView.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_scene_outdoor:
                scenes = "户外";
                scenesId = "1";
                selectViews(llSceneOutdoor, ivSceneOutdoor, tvSceneOutdoor);
                break;
            case R.id.ll_scene_home:
                scenes = "居家";
                scenesId = "2";
                selectViews(llSceneHome, ivSceneHome, tvSceneHome);
                break;
            case R.id.ll_scene_office:
                scenes = "办公";
                scenesId = "3";
                selectViews(llSceneOffice, ivSceneOffice, tvSceneOffice);
                break;
        }
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        if (TextUtils.isEmpty(scenesId)) {
            App.toastErrorBitmap("\n   请选择使用场景   ", R.mipmap.icon_back_exit);
            return;
        }
        App.setScenes(scenes);
        App.setScenesId(scenesId);
        startActivity(new Intent(this, FaceRecognitionAct.class));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("使用场景");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("使用场景");
        MobclickAgent.onPause(this);
    }
}
