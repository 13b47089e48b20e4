/*
 * Same shell as BaseAct, built on ProgressFragmentActivity and left abstract so it is only used
 * through subclasses. onCreate installs ac_base, initView looks up the title bar, content area and
 * loading overlay, and the "action_finish_all" broadcast finishes every live instance until
 * onDestroy unregisters it. The title bar has an extra left button routed to clickLeftTWO and an
 * extra right image button routed to clickRightOne, while the text button and btn_rights both go
 * to clickRight. Loading can be shown or hidden through three equivalent pairs of methods, and
 * subclasses fill the content area with contentView after super.onCreate.
 */
package mobi.evvibex.seikoeyes.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.android.percent.support.PercentRelativeLayout;

import mobi.evvibex.commonlib.activity.ProgressFragmentActivity;
import mobi.evvibex.seikoeyes.R;

/**
 * Activity基类，包含标题栏和加载提示
 */
public abstract class BaseActivity extends ProgressFragmentActivity {
    private LinearLayout ll_base_loading;
    protected View contentView;
    private LinearLayout ll_content;
    public TextView tv_left;
    public TextView btn_right;
    public ImageButton btn_left;
    public ImageButton btn_left_two;
    public ImageButton btn_rights;
    public ImageButton btn_right_one;
    public TextView tv_center;
    private TextView tv_back;
    private TextView tv_base_loding;
    private PercentRelativeLayout ll_titles;
    /**
     * Instance field set to this in onCreate, unlike the static one in BaseAct, so each instance
     * sees only itself.
     */
    public Context context;
    public final static int REQUEST_CODE_ASK_CALL_CAMERA = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which finds every view inside this layout.
        setContentView(R.layout.ac_base);
        context = this;
        //初始化综合的View
        initView();
        // The receiver is assigned by the field initializer at construction, so it exists before
        // this registration.
        registerReceiver(receiver,new IntentFilter("action_finish_all"));
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        btn_right = findViewById(R.id.tv_right_send);
        tv_center = findViewById(R.id.tv_center);
        tv_back = findViewById(R.id.tv_back);
        tv_left = findViewById(R.id.tv_left);
        btn_left = findViewById(R.id.btn_left);
        ll_titles = findViewById(R.id.ll_titles);
        btn_left_two = findViewById(R.id.btn_left_two);
        btn_rights = findViewById(R.id.btn_rights);
        btn_right_one = findViewById(R.id.btn_right_one);
        ll_base_loading = findViewById(R.id.ll_base_loading);
        tv_base_loding= findViewById(R.id.tv_base_loding);

        //点击事件对标题分别时间进行监听处理
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft();
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
        btn_left_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeftTWO();
            }
        });
        // Routed to clickRight like the text button, so one override handles both and cannot tell
        // them apart, since the clicked View is not passed on.
        btn_rights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
        btn_right_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRightOne();
            }
        });
    }
    public void clickLeft() {
    }

    public void clickLeftTWO() {
    }
    public void clickRight() {
    }
    public void clickRightOne() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pair with the registerReceiver in onCreate; unregistering an unregistered receiver
        // throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    //广播 关闭activity
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public void goneclickLeft() {
        btn_left.setVisibility(View.GONE);
    }

    /**
     * Only shows the button; nothing here hides it again.
     */
    public void setclickLeftTWOVisi() {
        btn_left_two.setVisibility(View.VISIBLE);
    }

    public void setLinearLayoutBac() {
        ll_titles.setBackgroundResource(R.color.text_blacks);
        tv_center.setTextColor(Color.WHITE);
    }

    public void inVisibileBackText(){
        tv_back.setVisibility(View.GONE);
        btn_left.setVisibility(View.GONE);
    }

    public void setImageLeft(int left) {
        btn_left.setImageResource(left);
        btn_left.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the image and forces the button visible; setImageRightOne and setImageLeft do the same
     * for their buttons, and setRight for the text button.
     */
    public void setImageRight(int right) {
        btn_rights.setImageResource(right);
        btn_rights.setVisibility(View.VISIBLE);
    }
    public void setImageRightOne(int right) {
        btn_right_one.setImageResource(right);
        btn_right_one.setVisibility(View.VISIBLE);
    }
    public void setTitle(String str) {
        tv_center.setText(str);
    }

    public void setRight(String str) {
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(str);
    }

    public void setLeftText(String str) {
        tv_left.setText(str);
    }

    /**
     * 正在加载、正在获取数据的提示
     *
     * @param isShow 是否显示
     */
    public void isLoading(boolean isShow) {
        // Unlike Loading and progress, this leaves the message text as it was, so showing after a
        // Loading call reuses that earlier message.
        if (isShow) {
            ll_base_loading.setVisibility(View.VISIBLE);
        } else {
            ll_base_loading.setVisibility(View.GONE);
        }
    }

    /**
     * 正在加载、正在获取数据的提示
     *
     * @param msg 提示语
     */
    public void Loading(String msg) {
        // Does exactly what progress does; goneLoading, hideProgress and isLoading(false) all hide
        // the same overlay.
        ll_base_loading.setVisibility(View.VISIBLE);
        tv_base_loding.setText(msg);
    }

    public void goneLoading(){
        ll_base_loading.setVisibility(View.GONE);
    }
    /**
     * 显示正在加载、正在获取数据的提示
     *
     * @param msg 提示语
     */
    public void progress(String msg) {
        ll_base_loading.setVisibility(View.VISIBLE);
        tv_base_loding.setText(msg);
    }

    public void hideProgress() {
        ll_base_loading.setVisibility(View.GONE);
    }


    protected void contentView(int layoutId) {
        // No parent is given, so the inflated root's own layout parameters are dropped and
        // replaced by the match-parent params below.
        contentView = getLayoutInflater().inflate(layoutId, null);
        // Clearing first makes repeat calls replace the content instead of adding a second child
        // to ll_content.
        if (ll_content.getChildCount() > 0) {
            ll_content.removeAllViews();
        }
        if (contentView != null) {
            // Fills ll_content in both directions.
            RelativeLayout.LayoutParams twoLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ll_content.addView(contentView, twoLp);
        }

    }

}
