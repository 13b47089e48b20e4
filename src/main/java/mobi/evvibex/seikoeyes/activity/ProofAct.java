/*
 * Activity that shows one image in a TouchImageView, using the note image as placeholder and error
 * image, and closes itself either from the left title button or when an "action_update_login"
 * broadcast arrives. The receiver is registered in onCreate and unregistered in onDestroy, so the
 * two calls must stay paired. onResume and onPause report the start and end of this page to the
 * analytics agent.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.base.BaseAct;
import mobi.evvibex.seikoeyes.widget.TouchImageView;

public class ProofAct extends BaseAct {

    @Bind(R.id.big_img)
    TouchImageView bigImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_proof);
        // Binding must follow contentView; before the layout is set, big_img cannot be found and
        // binding fails.
        ButterKnife.bind(this);
        setTitle("");
        registerReceiver(finishReceiver, new IntentFilter("action_update_login"));

        //设置图片
        Glide.with(ProofAct.this)
                .load("")
                .placeholder(R.mipmap.note)
                .skipMemoryCache(true)// 跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)// 禁用磁盘缓存
                .placeholder(R.mipmap.note)
                .error(R.mipmap.note)
                .into(bigImg);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, so this relies on onCreate
        // always registering it.
        unregisterReceiver(finishReceiver);
    }

    @Override
    //点击返回时执行的点击事件
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so the start and end pair up.
        MobclickAgent.onPageStart("查看样张示例");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看样张示例");
        MobclickAgent.onPause(this);
    }

    /**
     * The field initializer runs at construction, so the receiver already exists when onCreate
     * registers it.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
