/*
 * Collects the user's sex and age bracket on one screen and passes them on. onClick switches the
 * highlighted row and updates the fields type, sexId, iSex, age and ageId, then clickRight copies
 * them into App and opens ChooseSceneAct. When the screen is started with extra "type" equal to 1
 * and App holds no token, a dialog offers a way to HomeAct or to FindYzmAct. Two broadcast
 * receivers registered in InitUI close the screen and are unregistered in onDestroy. Back, from
 * either the key or the left button, opens HomeAct first only when App.getIsGuide() is 1.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

/**
 * 选择当前用户的信息
 */

public class FillInformationAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_fillinfo_women)
    ImageView ivFillinfoWomen;
    @Bind(R.id.tv_fillinfo_women)
    TextView tvFillinfoWomen;
    @Bind(R.id.iv_fillinfo_man)
    ImageView ivFillinfoMan;
    @Bind(R.id.tv_fillinfo_man)
    TextView tvFillinfoMan;
    @Bind(R.id.iv_fillinfo_yearone)
    TextView ivFillinfoYearone;
    @Bind(R.id.iv_fillinfo_yeartwo)
    TextView ivFillinfoYeartwo;
    @Bind(R.id.iv_fillinfo_yearthree)
    TextView ivFillinfoYearthree;
    @Bind(R.id.ll_fillinfo_women)
    PercentLinearLayout llFillinfoWomen;
    @Bind(R.id.ll_fillinfo_man)
    PercentLinearLayout llFillinfoMan;
    @Bind(R.id.v_fillinfo_yearone)
    View vFillinfoYearone;
    @Bind(R.id.v_fillinfo_yeartwo)
    View vFillinfoYeartwo;
    @Bind(R.id.v_fillinfo_yearthree)
    View vFillinfoYearthree;
    /**
     * The defaults describe the man choice with ids "1" and 1, matching the row that InitUI
     * selects. Each label and its ids must be changed together, as onClick does.
     */
    private String type = "男";
    private String age = "18岁-40岁";
    private String sexId="1";
    /**
     * ageId "2" pairs with the middle bracket in age and with yeartwo being selected at start.
     */
    private String ageId="2";
    /**
     * iSex holds the same choice as sexId but as an int: 1 for man, 2 for women.
     */
    private int iSex=1;
    /**
     * Kept so onDestroy can dismiss the prompt if it is still showing when the activity goes away.
     */
    private Dialog dropOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView must come before ButterKnife.bind, because binding looks the views up in
        // this layout, and InitUI then reads the bound fields.
        contentView(R.layout.ac_fillinformetion);
        ButterKnife.bind(this);
        setTitle("您的信息");
        setRight("下一步");
        InitUI();
    }

    private void InitUI() {

        // When "type" is absent it defaults to 0, so the token check runs only for callers that
        // pass 1. For example, type 1 with an empty App.getToken() shows the dialog, while type 0
        // skips it.
        int loading = getIntent().getIntExtra("type", 0);

        if (loading == 1) {
            String token = App.getToken();
            boolean empty = TextUtils.isEmpty(token);
            if (empty) {
                deopOut();
            }
        }
        // The initial highlight matches the field defaults: the man row and the second age
        // bracket.
        ivFillinfoMan.setSelected(true);
        tvFillinfoMan.setSelected(true);
        ivFillinfoWomen.setSelected(false);
        tvFillinfoWomen.setSelected(false);

        ivFillinfoYearthree.setSelected(false);
        ivFillinfoYeartwo.setSelected(true);
        ivFillinfoYearone.setSelected(false);

        // onDestroy unregisters both receivers unconditionally, so both must be registered on
        // every path through onCreate.
        registerReceiver(backHomeReceiver, new IntentFilter("action_backhome"));
        registerReceiver(updateLoginReceiver, new IntentFilter("action_update_login"));
    }
    /**
     * Closes this screen when an "action_update_login" broadcast arrives.
     */
    private BroadcastReceiver updateLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FillInformationAct.this.finish();
        }
    };

    private BroadcastReceiver backHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FillInformationAct.this.finish();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateLoginReceiver);
        unregisterReceiver(backHomeReceiver);
        // Dismissing here keeps the dialog from outliving the window of the finished activity.
        if (dropOutDialog != null && dropOutDialog.isShowing()) {
            dropOutDialog.dismiss();
        }
    }


    @Override
    public void clickLeft() {
        super.clickLeft();
        // When isGuide is 1, HomeAct is started before finishing. Otherwise finishing returns to
        // whatever started this screen.
        if (App.getIsGuide() == 1) {
            Intent intent = new Intent(FillInformationAct.this, HomeAct.class);

            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // The current choice is copied into App before ChooseSceneAct opens. This screen is not
        // finished, so going back returns here with the same selection.
        App.setAge(age);
        App.setSex(type);
        App.setSexId(sexId);
        App.setiSex(iSex);
        App.setAgeId(ageId);
        Intent intent = new Intent(this, ChooseSceneAct.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_fillinfo_women, R.id.ll_fillinfo_man, R.id.iv_fillinfo_yearone
            , R.id.iv_fillinfo_yeartwo, R.id.iv_fillinfo_yearthree})
    @Override
    public void onClick(View view) {
        // Sex cases flip the icon and label pair and set type, sexId and iSex. Age cases also show
        // one underline and hide the other two. For example, tapping yearone sets age "<18岁" and
        // ageId "1".
        switch (view.getId()) {
            case R.id.ll_fillinfo_women:
                ivFillinfoMan.setSelected(false);
                tvFillinfoMan.setSelected(false);

                ivFillinfoWomen.setSelected(true);
                tvFillinfoWomen.setSelected(true);
                type = "女";
                sexId="2";
                iSex=2;
                break;
            case R.id.ll_fillinfo_man:
                ivFillinfoMan.setSelected(true);
                tvFillinfoMan.setSelected(true);

                ivFillinfoWomen.setSelected(false);
                tvFillinfoWomen.setSelected(false);
                type = "男";
                sexId="1";
                iSex=1;
                break;
            case R.id.iv_fillinfo_yearone:
                ivFillinfoYearthree.setSelected(false);
                ivFillinfoYeartwo.setSelected(false);
                ivFillinfoYearone.setSelected(true);
                vFillinfoYearone.setVisibility(View.VISIBLE);
                vFillinfoYeartwo.setVisibility(View.INVISIBLE);
                vFillinfoYearthree.setVisibility(View.INVISIBLE);

                age = "<18岁";
                ageId="1";
                break;
            case R.id.iv_fillinfo_yeartwo:
                ivFillinfoYearthree.setSelected(false);
                ivFillinfoYeartwo.setSelected(true);
                ivFillinfoYearone.setSelected(false);
                vFillinfoYearone.setVisibility(View.INVISIBLE);
                vFillinfoYeartwo.setVisibility(View.VISIBLE);
                vFillinfoYearthree.setVisibility(View.INVISIBLE);

                age = "18岁-40岁";
                ageId="2";
                break;
            case R.id.iv_fillinfo_yearthree:
                ivFillinfoYearthree.setSelected(true);
                ivFillinfoYeartwo.setSelected(false);
                ivFillinfoYearone.setSelected(false);
                vFillinfoYearone.setVisibility(View.INVISIBLE);
                vFillinfoYeartwo.setVisibility(View.INVISIBLE);
                vFillinfoYearthree.setVisibility(View.VISIBLE);
                age = ">40岁";
                ageId="3";
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key follows the same rule as clickLeft. It returns false without calling super
        // once it has finished, and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (App.getIsGuide() == 1) {
                Intent intent = new Intent(FillInformationAct.this, HomeAct.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void deopOut() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dropOutDialog = dialog;
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        // This call comes after setCanceledOnTouchOutside(true), so the dialog ends up not
        // cancelable and the user has to press one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();

        // These lookups search the dialog's own content, so they depend on the setContentView call
        // above.
        TextView tv_drop_out_content = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tv_drop_out_title = dialog.findViewById(R.id.tv_drop_out_title);
        TextView tv_drop_out_queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tv_drop_out_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);

        tv_drop_out_title.setText("请您完善信息体验全部功能");
        tv_drop_out_content.setText("赢取积分");
        tv_drop_out_quxiao.setText("再等等");
        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setText("好的");

        // This button opens HomeAct, finishes this screen and then dismisses the dialog.
        tv_drop_out_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FillInformationAct.this, HomeAct.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setTextColor(getResources().getColor(R.color.text_yellow));
        // This button opens FindYzmAct with "index" set to 1. Both this screen and the dialog stay
        // open, which is why onDestroy checks dropOutDialog later.
        tv_drop_out_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FillInformationAct.this, FindYzmAct.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the title. onPageStart here pairs with onPageEnd in onPause, so
        // MobclickAgent counts time on this screen.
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
