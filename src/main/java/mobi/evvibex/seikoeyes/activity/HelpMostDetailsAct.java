/*
 * Shows one question with its answer and lets the user vote on whether it helped. InitUI decodes
 * the ProblemDetails that HelpDetailsAct passed as JSON in "item" and fills in the title and
 * answer. It also sets the selected state and icons of the two vote buttons from iResult. Each
 * button calls addQAFeedback with the question id and "0" or "1", and the selection and icons move
 * only after the server answers 200. The four Drawables loaded once in InitUI serve both the
 * initial state and that callback, and an "action_update_login" broadcast finishes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.ProblemDetails;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpMostDetailsAct extends BaseActivity {

    /**
     * The _1 icons are the selected forms (ku_sele, xiao_sele) and the plain ones are the
     * unselected forms (ku_nor, xiao_nor); each needs bounds set before setCompoundDrawables can
     * draw it.
     */
    Drawable icon_helpdetails_no_1;
    Drawable icon_helpdetails_yes_1;
    Drawable icon_helpdetails_no;
    Drawable icon_helpdetails_yes;
    @Bind(R.id.tv_login_forget_password)
    TextView tvLoginForgetPassword;
    @Bind(R.id.tv_helpdetails_no)
    TextView tvHelpdetailsNo;
    @Bind(R.id.tv_helpdetails_yes)
    TextView tvHelpdetailsYes;
    @Bind(R.id.tv_problem_title)
    TextView tvProblemTitle;
    @Bind(R.id.tv_problem_content)
    TextView tvProblemContent;

    /**
     * Decoded from the "item" extra in InitUI; it stays null when the extra is missing or not
     * valid JSON, and InitUI then stops before any listener is attached.
     */
    ProblemDetails problemDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_helpmostdetails);
        ButterKnife.bind(this);
        setRight("意见反馈");
        InitUI();
        // Must stay paired with the unregisterReceiver in onDestroy.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    private void InitUI() {
        // setCompoundDrawables draws a drawable at its current bounds, so each icon is sized here
        // to its minimum width and height; without this it would have zero size.
        icon_helpdetails_no = getResources().getDrawable(R.mipmap.ku_nor);
        if (icon_helpdetails_no != null)
            icon_helpdetails_no.setBounds(0, 0, icon_helpdetails_no.getMinimumWidth(), icon_helpdetails_no.getMinimumHeight());
        icon_helpdetails_yes = getResources().getDrawable(R.mipmap.xiao_nor);
        if (icon_helpdetails_yes != null)
            icon_helpdetails_yes.setBounds(0, 0, icon_helpdetails_yes.getMinimumWidth(), icon_helpdetails_yes.getMinimumHeight());

        icon_helpdetails_no_1 = getResources().getDrawable(R.mipmap.ku_sele);
        if (icon_helpdetails_no_1 != null)
            icon_helpdetails_no_1.setBounds(0, 0, icon_helpdetails_no_1.getMinimumWidth(), icon_helpdetails_no_1.getMinimumHeight());
        icon_helpdetails_yes_1 = getResources().getDrawable(R.mipmap.xiao_sele);
        if (icon_helpdetails_yes_1 != null)
            icon_helpdetails_yes_1.setBounds(0, 0, icon_helpdetails_yes_1.getMinimumWidth(), icon_helpdetails_yes_1.getMinimumHeight());
        // Malformed JSON throws and is caught here; a missing extra makes Gson return null without
        // throwing, which the check below handles.
        try {
            problemDetails = new Gson().fromJson(getIntent().getStringExtra("item"), ProblemDetails.class);
        } catch (Exception e) {
            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
        }
        // Returning here leaves both vote buttons without listeners, so addQAFeedback never runs
        // with a null problemDetails.
        if (problemDetails == null) {
            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
            return;
        }
        // The title is replaced only when cName is non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cName"))) {
            setTitle(getIntent().getStringExtra("cName"));
        }
        // iResult: "0" = not helpful, "1" = helpful, empty = no feedback yet
        if (TextUtils.isEmpty(problemDetails.iResult)) {
            // An iResult other than empty, "0" or "1" matches no branch and leaves both buttons as
            // the layout defined them.
            tvHelpdetailsNo.setSelected(false);
            tvHelpdetailsNo.setCompoundDrawables(icon_helpdetails_no, null, null, null);
            tvHelpdetailsYes.setSelected(false);
            tvHelpdetailsYes.setCompoundDrawables(icon_helpdetails_yes, null, null, null);
        } else if (problemDetails.iResult.equals("0")) {
            tvHelpdetailsNo.setSelected(true);
            tvHelpdetailsNo.setCompoundDrawables(icon_helpdetails_no_1, null, null, null);

            tvHelpdetailsYes.setSelected(false);
            tvHelpdetailsYes.setCompoundDrawables(icon_helpdetails_yes, null, null, null);
        } else if (problemDetails.iResult.equals("1")) {
            tvHelpdetailsNo.setSelected(false);
            tvHelpdetailsNo.setCompoundDrawables(icon_helpdetails_no, null, null, null);

            tvHelpdetailsYes.setSelected(true);
            tvHelpdetailsYes.setCompoundDrawables(icon_helpdetails_yes_1, null, null, null);
        }
        // An empty question or answer leaves the layout's default text in place.
        if (!TextUtils.isEmpty(problemDetails.cQuestion))
            tvProblemTitle.setText(problemDetails.cQuestion);
        if (!TextUtils.isEmpty(problemDetails.cAnswer))
            tvProblemContent.setText(problemDetails.cAnswer);
        // Each tap sends a request and the buttons do not change until the response arrives, so
        // repeated taps send repeated requests.
        tvHelpdetailsNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addQAFeedback(problemDetails.id, "0");
            }
        });
        tvHelpdetailsYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               addQAFeedback(problemDetails.id, "1");
            }
        });
    }

    /**
     * Finishes this screen on any "action_update_login" broadcast.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        startActivity(new Intent(HelpMostDetailsAct.this, FeedBackAct.class));
    }

    /**
     * Posts the vote for question id question, sending the current user's id twice along with the
     * token. iResult is final because the callback reads it to decide which button to select.
     */
    public void addQAFeedback(String question, final String iResult) {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .addQAFeedback(App.getCurrentUser().id, App.getToken(), question, App.getCurrentUser().id, iResult)
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        // Only 200 moves the selection; any other code, or a failure, leaves the
                        // previous vote showing.
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        int code = response.body().code;
                        if (code == 200) {
                            // Any value other than "0" takes the else branch; for "1", the helpful
                            // button becomes selected with xiao_sele and the other resets to
                            // ku_nor.
                            if (iResult.equals("0")) {
                                tvHelpdetailsNo.setSelected(true);
                                tvHelpdetailsNo.setCompoundDrawables(icon_helpdetails_no_1, null, null, null);

                                tvHelpdetailsYes.setSelected(false);
                                tvHelpdetailsYes.setCompoundDrawables(icon_helpdetails_yes, null, null, null);
                            } else {
                                tvHelpdetailsNo.setSelected(false);
                                tvHelpdetailsNo.setCompoundDrawables(icon_helpdetails_no, null, null, null);

                                tvHelpdetailsYes.setSelected(true);
                                tvHelpdetailsYes.setCompoundDrawables(icon_helpdetails_yes_1, null, null, null);
                            }
                            App.toastBitmap("\n  反馈成功  ", R.mipmap.icon_select_right);
                        } else if (code == 1008) {
                            // token expired, log in again
                            startActivity(new Intent(HelpMostDetailsAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else
                            App.toastErrorBitmap("\n  " + response.body().message + "  ", R.mipmap.icon_back_exit);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        // Covers transport failures only; the buttons keep their previous state.
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as HelpDetailsAct, and the onPageEnd call in onPause must use
        // the same string.
        MobclickAgent.onPageStart("帮助详细");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("帮助详细");
        MobclickAgent.onPause(this);
    }
}
