/*
 * A screen where the user picks a sex, one of two age bands and one of four face shapes, then
 * moves on to ChooseSceneAct with those picks. InitUI restores the last picks from saved
 * preferences and marks the matching views selected. onClick keeps each group single-choice by
 * selecting the tapped option, clearing its siblings and recording a display label plus a string
 * id in the fields. clickRight copies those fields into App before starting the next screen. Two
 * broadcast receivers, registered in InitUI and removed in onDestroy, close this screen when the
 * matching action is broadcast, and a prompt dialog appears when the screen opens with type 1 and
 * no token.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

/**
 * The class is its own View.OnClickListener: the binder attaches the listeners, and this onClick
 * does the per-id work.
 */
public class FillInformationsAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_fillinfo_women)
    ImageView ivFillinfoWomen;
    @Bind(R.id.tv_fillinfo_women)
    TextView tvFillinfoWomen;
    @Bind(R.id.ll_fillinfo_women)
    PercentLinearLayout llFillinfoWomen;
    @Bind(R.id.iv_fillinfo_man)
    ImageView ivFillinfoMan;
    @Bind(R.id.tv_fillinfo_man)
    TextView tvFillinfoMan;
    @Bind(R.id.ll_fillinfo_man)
    PercentLinearLayout llFillinfoMan;

    @Bind(R.id.v_fillinfo_yearone)
    View vFillinfoYearone;
    @Bind(R.id.iv_fillinfo_yearone)
    TextView ivFillinfoYearone;
    @Bind(R.id.iv_fillinfo_yeartwo)
    TextView ivFillinfoYeartwo;
    @Bind(R.id.v_fillinfo_yeartwo)
    View vFillinfoYeartwo;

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
     * Current picks for the three groups. Each group keeps a label and a string id that change
     * together, and sex also keeps iSex, an int copy of sexId. iSex is 0 only until InitUI runs,
     * because both sex branches there assign it. The starting values match the fallbacks InitUI
     * uses when nothing matching is stored.
     */
    String sex = "男";
    String age = "40-";
    String face = "椭圆脸";
    String sexId = "1";
    String ageId = "1";
    String faceId = "4";
    int iSex = 0;
    /**
     * Kept so onDestroy can dismiss the prompt if the screen closes while it is still showing.
     */
    private Dialog dropOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_fillinformetions);
        // Fields must be bound before InitUI, which sets their selected state straight away.
        ButterKnife.bind(this);
        setTitle("您的信息");
        setRight("下一步");

        InitUI();
    }

    private void InitUI() {
        // A launch without the type extra reads as 0, so the prompt only appears for type 1 with
        // an empty token. Setup continues after the dialog is shown, so the restored picks are in
        // place behind it.
        if (1 == getIntent().getIntExtra("type", 0)) {
            if (TextUtils.isEmpty(App.getToken())) {
                deopOut();
            }
        }

        // Stored picks overwrite the field defaults. Each check below calls equals on the literal,
        // so a null or unknown stored value falls into that group's else branch. For example, a
        // stored faceId of null or "7" ends up as oval with id 4.
        sexId = SharedPreferencesHelper.getString("try_sexId");
        ageId = SharedPreferencesHelper.getString("try_ageId");
        faceId = SharedPreferencesHelper.getString("try_faceId");

        if ("2".equals(sexId)) {
            ivFillinfoMan.setSelected(false);
            tvFillinfoMan.setSelected(false);
            ivFillinfoWomen.setSelected(true);
            tvFillinfoWomen.setSelected(true);
            sex = "女";
            sexId = "2";
            iSex = 2;
        } else {
            ivFillinfoMan.setSelected(true);
            tvFillinfoMan.setSelected(true);
            ivFillinfoWomen.setSelected(false);
            tvFillinfoWomen.setSelected(false);
            // This branch also selects the first age option, but the age block further down sets
            // both age options again, so only ageId decides their final state.
            ivFillinfoYeartwo.setSelected(false);
            ivFillinfoYearone.setSelected(true);
            sex = "男";
            sexId = "1";
            iSex = 1;
        }

        // Each face branch selects exactly one of the four icon/label pairs, clears the other
        // three and reassigns faceId to the value it matched.
        if ("1".equals(faceId)) {
            ivFaceLong.setSelected(true);
            ivFaceSquare.setSelected(false);
            ivFaceRound.setSelected(false);
            ivFaceOval.setSelected(false);
            tvFaceLong.setSelected(true);
            tvFaceSquare.setSelected(false);
            tvFaceRound.setSelected(false);
            tvFaceOval.setSelected(false);
            face = "长方脸";
            faceId = "1";
        } else if ("2".equals(faceId)) {
            ivFaceLong.setSelected(false);
            ivFaceSquare.setSelected(true);
            ivFaceRound.setSelected(false);
            ivFaceOval.setSelected(false);
            tvFaceLong.setSelected(false);
            tvFaceSquare.setSelected(true);
            tvFaceRound.setSelected(false);
            tvFaceOval.setSelected(false);
            face = "方脸";
            faceId = "2";
        } else if ("3".equals(faceId)) {
            ivFaceLong.setSelected(false);
            ivFaceSquare.setSelected(false);
            ivFaceRound.setSelected(true);
            ivFaceOval.setSelected(false);
            tvFaceLong.setSelected(false);
            tvFaceSquare.setSelected(false);
            tvFaceRound.setSelected(true);
            tvFaceOval.setSelected(false);
            face = "圆脸";
            faceId = "3";
        } else {
            ivFaceLong.setSelected(false);
            ivFaceSquare.setSelected(false);
            ivFaceRound.setSelected(false);
            ivFaceOval.setSelected(true);
            tvFaceLong.setSelected(false);
            tvFaceSquare.setSelected(false);
            tvFaceRound.setSelected(false);
            tvFaceOval.setSelected(true);
            face = "椭圆脸";
            faceId = "4";
        }

        // The indicator under the chosen age is VISIBLE and the other is INVISIBLE, which keeps
        // its space, so the layout does not shift when the choice changes.
        if ("2".equals(ageId)) {
            ivFillinfoYeartwo.setSelected(true);
            ivFillinfoYearone.setSelected(false);
            vFillinfoYearone.setVisibility(View.INVISIBLE);
            vFillinfoYeartwo.setVisibility(View.VISIBLE);
            age = "40+";
            ageId = "2";
        } else {
            ivFillinfoYeartwo.setSelected(false);
            ivFillinfoYearone.setSelected(true);
            vFillinfoYearone.setVisibility(View.VISIBLE);
            vFillinfoYeartwo.setVisibility(View.INVISIBLE);
            age = "40-";
            ageId = "1";
        }

        // Both receivers only finish the activity. They are registered here and unregistered in
        // onDestroy.
        registerReceiver(backHomeReceiver, new IntentFilter("action_backhome"));
        registerReceiver(updateLoginReceiver, new IntentFilter("action_update_login"));
    }

    // 监听登录成功结束页面
    private BroadcastReceiver updateLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    // 监听返回首页结束页面
    private BroadcastReceiver backHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // The prompt's tvDropOutQueding button starts FindYzmAct without closing the dialog, so
        // the dialog may still be showing when the screen is destroyed.
        if (dropOutDialog != null && dropOutDialog.isShowing()) {
            dropOutDialog.dismiss();
        }
        super.onDestroy();
        // These calls assume InitUI ran and registered both receivers.
        unregisterReceiver(updateLoginReceiver);
        unregisterReceiver(backHomeReceiver);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        // When App.getIsGuide() returns 1, leaving this screen opens HomeAct first; otherwise it
        // just finishes. onKeyDown repeats this for the back key.
        if (App.getIsGuide() == 1) {
            startActivity(new Intent(FillInformationsAct.this, HomeAct.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void clickRight() {
        super.clickRight();
        Log.e("ageId",""+ageId);
        // Publishes the current picks to App for later screens. This activity is not finished
        // here, so it stays on the stack until a broadcast or a back action closes it.
        App.setAge(age);
        App.setFace(face);
        App.setSex(sex);
        App.setSexId(sexId);
        App.setiSex(iSex);
        App.setAgeId(ageId);
        App.setFaceId(faceId);
        startActivity(new Intent(FillInformationsAct.this, ChooseSceneAct.class));
    }

    @OnClick({R.id.ll_fillinfo_women, R.id.ll_fillinfo_man, R.id.iv_fillinfo_yearone, R.id.iv_fillinfo_yeartwo,
            R.id.ll_face_long, R.id.ll_face_square, R.id.ll_face_round, R.id.ll_face_oval})
    @Override
    public void onClick(View view) {
        // Each case updates one group only: it selects the tapped option, clears the others in
        // that group and sets the matching label and id. For example, tapping the square-face row
        // sets faceId to 2 and leaves sexId and ageId as they were. An id not listed in the cases
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_fillinfo_women:
                ivFillinfoMan.setSelected(false);
                tvFillinfoMan.setSelected(false);
                ivFillinfoWomen.setSelected(true);
                tvFillinfoWomen.setSelected(true);
                sex = "女";
                sexId = "2";
                iSex = 2;
                break;
            case R.id.ll_fillinfo_man:
                ivFillinfoMan.setSelected(true);
                tvFillinfoMan.setSelected(true);
                ivFillinfoWomen.setSelected(false);
                tvFillinfoWomen.setSelected(false);
                sex = "男";
                sexId = "1";
                iSex = 1;
                break;

            // The age options toggle the selected state of the TextViews and the visibility of the
            // indicator views, instead of an icon/label pair as in the other groups.
            case R.id.iv_fillinfo_yearone:
                ivFillinfoYeartwo.setSelected(false);
                ivFillinfoYearone.setSelected(true);
                vFillinfoYearone.setVisibility(View.VISIBLE);
                vFillinfoYeartwo.setVisibility(View.INVISIBLE);
                age = "40-";
                ageId = "1";
                break;
            case R.id.iv_fillinfo_yeartwo:
                ivFillinfoYeartwo.setSelected(true);
                ivFillinfoYearone.setSelected(false);
                vFillinfoYearone.setVisibility(View.INVISIBLE);
                vFillinfoYeartwo.setVisibility(View.VISIBLE);
                age = "40+";
                ageId = "2";
                break;

            case R.id.ll_face_long:
                ivFaceLong.setSelected(true);
                ivFaceSquare.setSelected(false);
                ivFaceRound.setSelected(false);
                ivFaceOval.setSelected(false);
                tvFaceLong.setSelected(true);
                tvFaceSquare.setSelected(false);
                tvFaceRound.setSelected(false);
                tvFaceOval.setSelected(false);
                face = "长方脸";
                faceId = "1";
                break;
            case R.id.ll_face_square:
                ivFaceLong.setSelected(false);
                ivFaceSquare.setSelected(true);
                ivFaceRound.setSelected(false);
                ivFaceOval.setSelected(false);
                tvFaceLong.setSelected(false);
                tvFaceSquare.setSelected(true);
                tvFaceRound.setSelected(false);
                tvFaceOval.setSelected(false);
                face = "方脸";
                faceId = "2";
                break;
            case R.id.ll_face_round:
                ivFaceLong.setSelected(false);
                ivFaceSquare.setSelected(false);
                ivFaceRound.setSelected(true);
                ivFaceOval.setSelected(false);
                tvFaceLong.setSelected(false);
                tvFaceSquare.setSelected(false);
                tvFaceRound.setSelected(true);
                tvFaceOval.setSelected(false);
                face = "圆脸";
                faceId = "3";
                break;
            case R.id.ll_face_oval:
                ivFaceLong.setSelected(false);
                ivFaceSquare.setSelected(false);
                ivFaceRound.setSelected(false);
                ivFaceOval.setSelected(true);
                tvFaceLong.setSelected(false);
                tvFaceSquare.setSelected(false);
                tvFaceRound.setSelected(false);
                tvFaceOval.setSelected(true);
                face = "椭圆脸";
                faceId = "4";
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same as clickLeft and returns false without passing the event to super.
        // Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (App.getIsGuide() == 1) {
                startActivity(new Intent(FillInformationsAct.this, HomeAct.class));
                finish();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void deopOut() {
        // The dialog is stored in the field before it is shown, so onDestroy can find it.
        // setCancelable(false) is called last, so the back key does not cancel it.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dropOutDialog = dialog;
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();

        TextView tvDropOutContent = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tvDropOutTitle = dialog.findViewById(R.id.tv_drop_out_title);
        TextView tvDropOutQueding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tvDropOutQuxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tvDropOutTitle.setText("请您完善信息体验全部功能");
        tvDropOutContent.setText("赢取积分");
        tvDropOutQuxiao.setText("再等等");
        tvDropOutQuxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tvDropOutQueding.setText("好的");

        // The tvDropOutQuxiao button opens HomeAct, finishes this screen and closes the dialog.
        tvDropOutQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FillInformationsAct.this, HomeAct.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });

        tvDropOutQuxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tvDropOutQueding.setTextColor(getResources().getColor(R.color.text_yellow));
        // The tvDropOutQueding button starts FindYzmAct with extra index 1 but leaves both the
        // dialog and this screen open. updateLoginReceiver finishes the screen when
        // action_update_login is broadcast, and onDestroy then dismisses the dialog.
        tvDropOutQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FillInformationsAct.this, FindYzmAct.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page name is the same here and in onPause, so each page start is matched
        // by a page end.
        MobclickAgent.onPageStart("您的信息");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("您的信息");
        MobclickAgent.onPause(this);
    }
}
