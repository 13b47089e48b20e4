/*
 * Hosts a two-step picker in one content frame. Step 0 shows the recommended-frames fragment and
 * step 1 the recommended-lens fragment, and the index field records which step is showing. The
 * right title button moves from step 0 to step 1. The left button and the back key return from
 * step 1 to step 0, or close the screen from step 0, and every path updates the title, the
 * right-button text, the fragment and the tab highlight together. showFragment keeps each fragment
 * in the fragment manager under its class name, so switching steps hides and shows existing
 * instances.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.base.BaseFragment;
import mobi.evvibex.seikoeyes.fragment.FragmentRecommendFrames;
import mobi.evvibex.seikoeyes.fragment.FragmentRecommendLens;

public class SelectFrameAndLenssAct extends BaseActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.tv_select_frames)
    TextView tvSelectFrames;
    @Bind(R.id.tv_select_lens)
    TextView tvSelectLens;
    private BaseFragment currentFragment;
    /**
     * 0 means the frame step and 1 the lens step; clickLeft, clickRight and exit all branch on it.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_selectframelens);
        ButterKnife.bind(this);
        setTitle("镜架推荐");
        setRight("下一步");
        // InitUI must run after binding, because it selects the tab labels and shows the first
        // fragment in the bound frame.
        InitUI();
        // receiver1 finishes the activity when a login update is broadcast and is unregistered in
        // onDestroy.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private void InitUI() {
        // Must be set before showFragment, which begins every transaction on it.
        fragmentManager = getSupportFragmentManager();
        tvSelectFrames.setSelected(true);
        showFragment(FragmentRecommendFrames.class);
        tvSelectLens.setSelected(false);
        tvSelectFrames.setSelected(true);
        index = 0;
        // The same receiver instance handles both actions, and either one closes the screen.
        registerReceiver(receiver, new IntentFilter("action_backhome"));
        registerReceiver(receiver, new IntentFilter("action_again"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * From the lens step this restores the frame step's title, "next" button text, fragment and
     * tab highlight instead of leaving.
     */
    @Override
    public void clickLeft() {
        super.clickLeft();
        if (index == 0) {
            finish();
        } else {
            setTitle("镜架推荐");
            setRight("下一步");
            showFragment(FragmentRecommendFrames.class);
            tvSelectLens.setSelected(false);
            tvSelectFrames.setSelected(true);
            index = 0;
        }
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // Only step 0 advances; at step 1 nothing beyond the superclass call happens here.
        if (index == 0) {
            setTitle("镜片推荐");
            setRight("完成");
            showFragment(FragmentRecommendLens.class);
            tvSelectLens.setSelected(true);
            tvSelectFrames.setSelected(false);
            index = 1;
        }
    }

    /**
     * 显示fragment
     *
     * @param cls
     * @return 当前要显示的fragment和上次显示的fragment是否相同
     */
    public boolean showFragment(Class<? extends BaseFragment> cls) {
        // Going from frames to lenses the first time hides the frames fragment, finds no fragment
        // tagged with the lens class name, creates one, adds it with that tag, shows it and
        // returns false. Switching back finds the frames fragment by its tag, sees that it is
        // already added and only shows it.
        try {
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                    R.anim.fade_in, R.anim.fade_out);
            //隐藏当前fragment
            if (currentFragment != null&&currentFragment.getClass() != cls) {
                // The hide is skipped when the requested class is already current, so asking for
                // the visible step leaves it visible.
                fragmentTransaction.hide(currentFragment);
            }
            //添加缓存的fragment
            BaseFragment showFragment = (BaseFragment) fragmentManager
                    .findFragmentByTag(cls.getName());
            //不存在就new一个
            if (showFragment == null) {
                // newInstance needs a public no-argument constructor; when it throws, the catch
                // below logs the error and the method returns false.
                showFragment = cls.newInstance();
            }
            //判断 这个fragment是否添加到activity里面
            if (!showFragment.isAdded()) {
                fragmentTransaction.add(R.id.fl_content, showFragment,
                        showFragment.getClass().getName());
                fragmentTransaction.show(showFragment);
            } else {
                //显示
                fragmentTransaction.show(showFragment);
            }

            // True only when the same instance was already current, for example when the shown
            // step is requested again.
            boolean isSame = currentFragment == showFragment;
            currentFragment = showFragment;
            fragmentTransaction.commit();
            return isSame;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    @OnClick({R.id.tv_select_frames, R.id.tv_select_lens})
    public void onClick(View view) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to exit() without calling super, so from the lens step the key steps back
        // instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Follows the same step-back logic as clickLeft, but does not call the superclass's clickLeft.
     */
    public void exit() {
        if (index == 0) {
            finish();
        } else {
            setTitle("镜架推荐");
            setRight("下一步");
            showFragment(FragmentRecommendFrames.class);
            tvSelectLens.setSelected(false);
            tvSelectFrames.setSelected(true);
            index = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and resume calls here pair with the page end and pause calls in onPause,
        // so analytics records the time spent on this screen.
        MobclickAgent.onPageStart("选择镜架/镜片");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择镜架/镜片");
        MobclickAgent.onPause(this);
    }

}
