/*
 * Shows a four-page, full-screen intro pager that advances itself and then hands over to HomeAct.
 * InitUI builds the pages and listeners. dHandler moves the pager one page every three seconds,
 * and each page selection cancels and reschedules those delayed messages. On the last page, when
 * App.getCurrentUser() is non-null, a MyThread countdown sends ticks to handler, which relabels
 * tvGuide and opens HomeAct at zero; with no current user, tv_kaishi appears instead. The shared
 * isClose flag makes handler ignore ticks once leaving has begun.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

/***
 * 引导页
 */
public class GuideAct extends BaseActivity {

    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.tv_view_guide)
    TextView tvGuide;
    @Bind(R.id.tv_kaishi)
    TextView tv_kaishi;
    @Bind(R.id.tv_tiaoxuan)
    TextView tv_tiaoxuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_guide);
        // Binding must follow setContentView because the fields are looked up in the inflated
        // layout, and InitUI needs them non-null.
        ButterKnife.bind(this);
        // 6.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        InitUI();
    }

    private List<View> list = new ArrayList<View>();
    ImageView v1, v2, v3, v4;
    /**
     * While true, handler ignores countdown ticks; only entering page 3 with a current user sets
     * it false.
     */
    boolean isClose = false;
    /**
     * Replaced on each countdown start, since a Thread can be started only once.
     */
    MyThread myThread = new MyThread();
    // 倒计时秒数
    private int index = 3;
    /**
     * The first advance (page 0 to 1) is queued here because the pager gives no selection callback
     * for its initial page 0.
     */
    private void InitUI() {
        final Message message = dHandler.obtainMessage(1);
        dHandler.sendMessageDelayed(message, 3000);
        // The value 1 selects the four JPEGs under App.getSDPath(); any other value, including a
        // missing extra (default 0), uses the bundled images.
        isSuccess = getIntent().getIntExtra("isSuccess", 0);

        tv_kaishi.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Each exit button cancels all pending page advances and sets isClose before starting
        // HomeAct, so no later message moves the pager or opens HomeAct a second time; tv_tiaoxuan
        // alone passes type 1.
        tv_kaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dHandler.removeMessages(1);
                dHandler.removeMessages(2);
                dHandler.removeMessages(3);
                isClose = true;
                Intent in = new Intent(GuideAct.this, HomeAct.class);
                in.putExtra("type", 2);
                startActivity(in);
                finish();
            }
        });
        tv_tiaoxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dHandler.removeMessages(1);
                dHandler.removeMessages(2);
                dHandler.removeMessages(3);
                myThread.flag = false;
                isClose = true;
                Intent in = new Intent(GuideAct.this, HomeAct.class);
                in.putExtra("type", 1);
                startActivity(in);
                finish();
            }
        });
        // tvGuide is the skip button on every page and also the countdown label on page 3.
        tvGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dHandler.removeMessages(1);
                dHandler.removeMessages(2);
                dHandler.removeMessages(3);
                myThread.flag = false;
                isClose = true;
                Intent in = new Intent(GuideAct.this, HomeAct.class);
                in.putExtra("type", 2);
                startActivity(in);
                finish();
            }
        });
        // decodeFile returns null for a missing or undecodable file, which leaves that page blank
        // instead of failing.
        if (isSuccess == 1) {
            Bitmap bt = BitmapFactory.decodeFile(new File(App.getSDPath() + "/img_one.jpg").toString());
            v1 = new ImageView(this);
            v1.setScaleType(ImageView.ScaleType.FIT_XY);
            v1.setImageBitmap(bt);
            Bitmap bt_two = BitmapFactory.decodeFile(new File(App.getSDPath() + "/img_two.jpg").toString());
            v2 = new ImageView(this);
            v2.setScaleType(ImageView.ScaleType.FIT_XY);
            v2.setImageBitmap(bt_two);
            Bitmap bt_three = BitmapFactory.decodeFile(new File(App.getSDPath() + "/img_three.jpg").toString());
            v3 = new ImageView(this);
            v3.setScaleType(ImageView.ScaleType.FIT_XY);
            v3.setImageBitmap(bt_three);
            Bitmap bt_four = BitmapFactory.decodeFile(new File(App.getSDPath() + "/img_four.jpg").toString());
            v4 = new ImageView(this);
            v4.setScaleType(ImageView.ScaleType.FIT_XY);
            v4.setImageBitmap(bt_four);
        } else {
            v1 = new ImageView(this);
            v1.setScaleType(ImageView.ScaleType.FIT_XY);
            v1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_one));
            v2 = new ImageView(this);
            v2.setScaleType(ImageView.ScaleType.FIT_XY);
            v2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_two));
            v3 = new ImageView(this);
            v3.setScaleType(ImageView.ScaleType.FIT_XY);
            v3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_three));
            v4 = new ImageView(this);
            v4.setScaleType(ImageView.ScaleType.FIT_XY);
            v4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_four));
        }
        list.add(v1);
        list.add(v2);
        list.add(v3);
        list.add(v4);
        vpGuide.setAdapter(new viewAdapter());
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every selection first drops all pending advances, so a manual swipe never leaves
                // a stale timer; each branch then queues at most the next one.
                dHandler.removeMessages(1);
                dHandler.removeMessages(2);
                dHandler.removeMessages(3);
                if (i == 3) {
                    if (App.getCurrentUser() == null) {
                        tvGuide.setText("  跳过  ");
                        tv_kaishi.setVisibility(View.VISIBLE);
                        isClose = true;
                    } else {
                        // The old loop is told to stop before a new thread starts, so coming back
                        // to page 3 does not leave an earlier countdown running.
                        myThread.flag = false;
                        isClose = false;
                        tvGuide.setText("3 跳过");
                        tv_tiaoxuan.setVisibility(View.VISIBLE);
                        myThread = new MyThread();
                        myThread.start();
                        // The new thread sleeps a second before its first decrement, so the count
                        // runs from this 3: ticks show "2 跳过" and "1 跳过", and at 0 handler opens
                        // HomeAct, about three seconds in.
                        index = 3;
                    }
                } else if (i == 0) {
                    dHandler.removeMessages(2);
                    dHandler.removeMessages(3);
                    isClose = true;
                    tv_kaishi.setVisibility(View.GONE);
                    tv_tiaoxuan.setVisibility(View.GONE);
                    tvGuide.setText("  跳过  ");
                    final Message message = dHandler.obtainMessage(1);
                    dHandler.sendMessageDelayed(message, 3000);
                    myThread.flag = false;
                } else if (i == 1) {
                    dHandler.removeMessages(1);
                    dHandler.removeMessages(3);
                    isClose = true;
                    tv_kaishi.setVisibility(View.GONE);
                    tv_tiaoxuan.setVisibility(View.GONE);
                    tvGuide.setText("  跳过  ");
                    final Message message = dHandler.obtainMessage(2);
                    dHandler.sendMessageDelayed(message, 3000);
                    myThread.flag = false;
                } else if (i == 2) {
                    dHandler.removeMessages(1);
                    dHandler.removeMessages(2);
                    isClose = true;
                    tv_kaishi.setVisibility(View.GONE);
                    tv_tiaoxuan.setVisibility(View.GONE);
                    tvGuide.setText("  跳过  ");
                    myThread.flag = false;
                    final Message message = dHandler.obtainMessage(3);
                    dHandler.sendMessageDelayed(message, 3000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Sleeps one second, then decrements index and posts to handler, leaving all UI work to the
     * main thread. Clearing flag ends the loop only after the current sleep, so one more tick can
     * still arrive; handler drops it when isClose is true.
     */
    class MyThread extends Thread {
        boolean flag = true;

        @Override
        public void run() {
            while (flag) {
                try {
                    sleep(1000);
                    // 给定1秒休眠提供给主线程足够的时机操作UI
                    index--;
                    // handler never reads what, so every message counts as one tick.
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            super.run();
        }
    }

    /**
     * 跳转处理器
     */
    Handler handler = new Handler() {
        // An index from 1 to 3 only updates the label; any other value ends the guide with type 2.
        // isClose is set first so the next tick cannot open HomeAct again.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isClose) {
                if (index > 0 && index <= 3) {
                    tvGuide.setText(String.valueOf(index) + " 跳过");
                }else {
                    isClose = true;
                    Intent in = new Intent(GuideAct.this, HomeAct.class);
                    in.putExtra("type", 2);
                    startActivity(in);
                    finish();
                }
            }

        }

    };
    int isSuccess = 0;
    /**
     * Message what n selects page n for n from 1 to 3; other values are ignored. setCurrentItem
     * fires onPageSelected, which queues the next advance, so the pager walks forward by itself.
     */
    final Handler dHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                vpGuide.setCurrentItem(1);
            } else if (msg.what == 2) {
                vpGuide.setCurrentItem(2);
            } else if (msg.what == 3) {
                vpGuide.setCurrentItem(3);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("引导页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导页"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    /**
     * Stops the countdown loop and drops every queued message on both handlers, so nothing moves
     * the pager or starts HomeAct afterwards; isClose also blocks a tick already on its way.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myThread.flag = false;
        isClose = true;
        dHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Serves the four prebuilt views from list instead of inflating pages. instantiateItem adds
     * the view and returns it as the page key, isViewFromObject matches that key by identity, and
     * destroyItem removes the same view so it can be added again when the page returns.
     */
    class viewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
