/*
 * Lets the user pick one of four face shapes and passes that choice on to RecommendFramesAct.
 * onCreate sets the layout and bindings, preselects the oval entry and registers broadcast
 * receivers that close the screen. onClick updates the label, numeric id and highlight together,
 * and clickRight stores the label and id in App before starting the next screen. onDestroy
 * unregisters the receivers, and onResume/onPause report the page to Umeng analytics.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

public class FaceRecognitionAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_face_long)
    ImageView ivFaceLong;
    @Bind(R.id.tv_face_long)
    TextView tvFaceLong;
    @Bind(R.id.ll_face_long)
    LinearLayout llFaceLong;
    @Bind(R.id.iv_face_square)
    ImageView ivFaceSquare;
    @Bind(R.id.tv_face_square)
    TextView tvFaceSquare;
    @Bind(R.id.ll_face_square)
    LinearLayout llFaceSquare;
    @Bind(R.id.iv_face_round)
    ImageView ivFaceRound;
    @Bind(R.id.tv_face_round)
    TextView tvFaceRound;
    @Bind(R.id.ll_face_round)
    LinearLayout llFaceRound;
    @Bind(R.id.iv_face_oval)
    ImageView ivFaceOval;
    @Bind(R.id.tv_face_oval)
    TextView tvFaceOval;
    @Bind(R.id.ll_face_oval)
    LinearLayout llFaceOval;
    /**
     * face and faceId are always changed together. faceId starts at "4", matching the oval entry
     * that InitUI selects, so pressing next without touching anything sends the oval pair.
     */
    private String face = "";
    private String faceId = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_facerecognition);
        // Binding must come after contentView sets the layout and before InitUI, which calls
        // setSelected on the bound views.
        ButterKnife.bind(this);
        setTitle("您的脸型");
        setRight("下一步");
        InitUI();
        // receiver1 closes this screen on the login-update broadcast; onDestroy unregisters it
        // along with the receiver registered in InitUI.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private void InitUI() {
        getWindowManager().getDefaultDisplay().getHeight();
        // The same receiver object is registered for two actions, each with its own filter, and
        // either action finishes the activity.
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_again"));
        // Starts on the oval entry so face is non-empty and agrees with the default faceId.
        face = "椭圆脸";
        selectViews(ivFaceOval, tvFaceOval);
    }

    /**
     * Clears the selected state on all eight image and text views, then marks only the given pair,
     * so exactly one shape is highlighted at a time.
     */
    public void selectViews(ImageView imageView, TextView textView) {
        ivFaceLong.setSelected(false);
        ivFaceRound.setSelected(false);
        ivFaceSquare.setSelected(false);
        ivFaceOval.setSelected(false);
        tvFaceLong.setSelected(false);
        tvFaceRound.setSelected(false);
        tvFaceSquare.setSelected(false);
        tvFaceOval.setSelected(false);
        imageView.setSelected(true);
        textView.setSelected(true);
    }

    @Override
    @OnClick({R.id.ll_face_long, R.id.ll_face_oval, R.id.ll_face_round, R.id.ll_face_square})
    public void onClick(View v) {
        // Maps each container to an id: long is "1", square "2", round "3", oval "4". A view id
        // without a case leaves the state untouched.
        switch (v.getId()) {
            case R.id.ll_face_long:
                face = "长方脸";
                faceId = "1";
                selectViews(ivFaceLong, tvFaceLong);
                break;
            case R.id.ll_face_oval:
                face = "椭圆脸";
                faceId = "4";
                selectViews(ivFaceOval, tvFaceOval);
                break;
            case R.id.ll_face_round:
                face = "圆脸";
                faceId = "3";
                selectViews(ivFaceRound, tvFaceRound);
                break;
            case R.id.ll_face_square:
                face = "方脸";
                faceId = "2";
                selectViews(ivFaceSquare, tvFaceSquare);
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
        if (TextUtils.isEmpty(face)) {
            App.toastErrorBitmap("\n   请选择脸型   ", R.mipmap.icon_back_exit);
            return;
        }
        // The label and id are stored in App before starting RecommendFramesAct. This screen is
        // not finished here, so it stays underneath until clickLeft or one of the receivers closes
        // it.
        App.setFace(face);
        App.setFaceId(faceId);
        Intent intent = new Intent(this, RecommendFramesAct.class);
        startActivity(intent);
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
        // onPageStart here must stay paired with onPageEnd in onPause, and onResume with onPause,
        // for the analytics page to be counted.
        MobclickAgent.onPageStart("脸型识别");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("脸型识别");
        MobclickAgent.onPause(this);
    }
}
