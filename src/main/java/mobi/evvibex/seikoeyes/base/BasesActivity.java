/*
 * Variant shell using the ac_bases layout, with a title bar holding one left image button and one
 * right text button wired to the clickLeft and clickRight hooks. On API 23 and later initView
 * makes the status bar transparent with dark icons and lets the content draw under it, showing
 * vBasesTop only in that case. Like the other shells it finishes itself on the "action_finish_all"
 * broadcast until onDestroy unregisters, and subclasses put their layout into llContent with
 * contentView after super.onCreate.
 */
package mobi.evvibex.seikoeyes.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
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
 * Activity基类，包含沉浸式标题栏和加载提示
 */
public class BasesActivity extends ProgressFragmentActivity {
    /**
     * Package-private, so only classes in this package can reach these views directly; elsewhere
     * the setters are the way in.
     */
    ImageButton btnLeft;
    LinearLayout llContent;
    TextView tv_right_send, tvCenter, tvBaseLoding;
    protected View contentView;
    LinearLayout llBaseLoading;
    PercentRelativeLayout llTitles;
    public Context context;
    View vBasesTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView, whose lookups all search this layout.
        setContentView(R.layout.ac_bases);
        context = this;
        //初始化综合的View
        initView();
        // The receiver field is already set by the time this runs, since field initializers run at
        // construction.
        registerReceiver(receiver, new IntentFilter("action_finish_all"));
    }

    private void initView() {
        llBaseLoading = findViewById(R.id.ll_base_loading);
        tvBaseLoding = findViewById(R.id.tv_base_loding);
        tvCenter = findViewById(R.id.tv_center);
        llContent = findViewById(R.id.ll_content);
        llTitles = findViewById(R.id.ll_titles);
        tv_right_send = findViewById(R.id.tv_right_send);
        vBasesTop = findViewById(R.id.v_bases_top);
        btnLeft = findViewById(R.id.btn_left);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions keep the
        // default status bar and vBasesTop stays GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 浅色状态栏（深色图标），内容延伸到透明状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // A transparent color lets the window content drawn under the status bar show through
            // it.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            vBasesTop.setVisibility(View.VISIBLE);
        } else {
            vBasesTop.setVisibility(View.GONE);
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft();
            }
        });
        tv_right_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
    }

    public void clickLeft() {
    }

    public void clickRight() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    //广播 关闭activity
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public void setImageLeft(int left) {
        btnLeft.setImageResource(left);
        btnLeft.setVisibility(View.VISIBLE);
    }

    public void setTextRight(String right) {
        tv_right_send.setText(right);
        tv_right_send.setVisibility(View.VISIBLE);
    }

    public void setTitle(String str) {
        tvCenter.setText(str);
    }

    /**
     * Hides the whole title bar, including the left button and right text, not just the title
     * text.
     */
    public void goneTitle() {
        llTitles.setVisibility(View.GONE);
    }

    /**
     * 正在加载、正在获取数据的提示
     *
     * @param isShow 是否显示
     */
    public void isLoading(boolean isShow) {
        // Does not touch the message, so isLoading(true) shows whatever text Loading or progress
        // set last.
        if (isShow) {
            llBaseLoading.setVisibility(View.VISIBLE);
        } else {
            llBaseLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 正在加载、正在获取数据的提示
     *
     * @param msg 提示语
     */
    public void Loading(String msg) {
        llBaseLoading.setVisibility(View.VISIBLE);
        tvBaseLoding.setText(msg);
    }

    public void goneLoading() {
        llBaseLoading.setVisibility(View.GONE);
    }

    /**
     * 显示正在加载、正在获取数据的提示
     *
     * @param msg 提示语
     */
    public void progress(String msg) {
        // Same effect as Loading; goneLoading, hideProgress and isLoading(false) all hide this one
        // overlay.
        llBaseLoading.setVisibility(View.VISIBLE);
        tvBaseLoding.setText(msg);
    }

    public void hideProgress() {
        llBaseLoading.setVisibility(View.GONE);
    }


    protected void contentView(int layoutId) {
        // Inflated without a parent, so the layout's root parameters are discarded; a repeat call
        // clears llContent first and replaces the content.
        contentView = getLayoutInflater().inflate(layoutId, null);
        if (llContent.getChildCount() > 0) {
            llContent.removeAllViews();
        }
        if (contentView != null) {
            RelativeLayout.LayoutParams twoLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            llContent.addView(contentView, twoLp);
        }

    }

}
