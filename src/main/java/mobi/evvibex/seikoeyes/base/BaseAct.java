/*
 * Gives screens a shared shell: onCreate installs the ac_base layout, initView looks up its title
 * bar, content area and loading overlay, and subclasses then put their own layout into the content
 * area with contentView. Clicks on the back text and left button go to clickLeft, the image button
 * to clickRights and the text button to clickRight, all empty hooks for subclasses to override.
 * Each instance registers for the "action_finish_all" broadcast in onCreate and unregisters in
 * onDestroy, so one such broadcast closes every live instance. The setters only change views
 * looked up in initView, so they must run after onCreate.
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

import mobi.evvibex.commonlib.activity.ProgressCaptureActivity;
import mobi.evvibex.seikoeyes.R;

/**
 * 基础子Activity,包含标题等
 */

public class BaseAct extends ProgressCaptureActivity {
    private LinearLayout ll_base_loading;
    protected View contentView;
    private LinearLayout ll_content;
    public TextView tv_left;
    public TextView btn_right;
    public ImageButton btn_left;
    public ImageButton btn_rights;
    public TextView tv_center;
    private TextView tv_back;
    private TextView tv_base_loding;
    private PercentRelativeLayout ll_titles;
    /**
     * Static, so it holds whichever BaseAct subclass last ran onCreate, until that one is
     * destroyed, and is shared by all of them.
     */
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because every findViewById there searches this layout and the
        // fields would stay null otherwise. A subclass that calls setContentView again replaces
        // the whole shell, title bar and overlay included, so it should use contentView instead.
        setContentView(R.layout.ac_base);
        context = this;
        //初始化综合的View
        initView();
        // The receiver field is set by the instance initializer, which runs at construction, so it
        // is already non-null here.
        registerReceiver(receiver,new IntentFilter("action_finish_all"));
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        btn_right = findViewById(R.id.tv_right_send);
        btn_rights = findViewById(R.id.btn_rights);
        tv_center = findViewById(R.id.tv_center);
        tv_back = findViewById(R.id.tv_back);
        tv_left = findViewById(R.id.tv_left);
        btn_left = findViewById(R.id.btn_left);
        ll_titles = findViewById(R.id.ll_titles);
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
        btn_rights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRights();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
    }

    public void clickLeft() {
    }

    public void clickRights() {
    }

    public void clickRight() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        if (context == this) {
            context = null;
        }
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

    public void setLinearLayoutBac() {
        ll_titles.setBackgroundResource(R.color.text_blacks);
        tv_center.setTextColor(Color.WHITE);
    }

    /**
     * Also forces the button visible, whatever the layout set, so one call both sets and reveals
     * it; setImageLeft and setRight do the same for their buttons.
     */
    public void setImageRight(int right) {
        btn_rights.setImageResource(right);
        btn_rights.setVisibility(View.VISIBLE);
    }
    public void inVisibileBackText(){
        tv_back.setVisibility(View.GONE);
        btn_left.setVisibility(View.GONE);
    }

    public void setImageLeft(int left) {
        btn_left.setImageResource(left);
        btn_left.setVisibility(View.VISIBLE);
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

    protected void contentView(int layoutId) {
        // Inflated with no parent, so the layout's own root layout parameters are dropped and the
        // params built below take their place.
        contentView = getLayoutInflater().inflate(layoutId, null);
        // Clearing first means a second call replaces the earlier content rather than stacking
        // under it.
        if (ll_content.getChildCount() > 0) {
            ll_content.removeAllViews();
        }
        if (contentView != null) {
            RelativeLayout.LayoutParams twoLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ll_content.addView(contentView, twoLp);
        }

    }

    /**
     * 显示正在加载、正在获取数据的提示
     *
     * @param msg 提示语
     */
    public void progress(String msg) {
        // The text is replaced on every call; hideProgress only hides the overlay and leaves the
        // last message in place.
        ll_base_loading.setVisibility(View.VISIBLE);
        tv_base_loding.setText(msg);
    }

    public void hideProgress() {
        ll_base_loading.setVisibility(View.GONE);
    }


    @Override
    public void finish() {
        // Null check covers a finish() that comes before initView has looked the overlay up.
        if (ll_base_loading != null) {
            ll_base_loading.setVisibility(View.GONE);
        }
        super.finish();
    }
}
