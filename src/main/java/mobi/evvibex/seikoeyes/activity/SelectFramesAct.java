/*
 * Lists frame products grouped by series, with one pager page per series and a scrollable strip of
 * tab titles that follows the pager. onCreate starts a network query keyed by sex and face shape.
 * The series fragments and titles are built, and InitUI called, only when a successful reply
 * arrives, so the pager and tabs stay empty until then. A flat list of every frame keeps the
 * selection flags that setListSelectFrames updates. The submit button copies the selected frames
 * into App.listSelectFrames, broadcasts an update and closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseFragment;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.FrameSeries;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.fragment.FragmentSelectFrames;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SelectFramesAct extends BasesActivity {

    @Bind(R.id.thumbnailLinearLayout)
    LinearLayout thumbnailLinearLayout;
    @Bind(R.id.hs_scrollview)
    HorizontalScrollView hsScrollview;
    /**
     * Holds one fragment per active series, with its title at the same index in listTitles; the
     * adapter and initTitle both read the two lists by position.
     */
    private List<BaseFragment> list = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();
    @Bind(R.id.fg_home_view_pager)
    ViewPager fgHomeViewPager;
    /**
     * Holds each tab's underline view, while listTextView holds its label, both in tab order.
     * Index i therefore matches pager page i and child i of the tab strip.
     */
    private List<View> listView = new ArrayList<>();
    private List<TextView> listTextView = new ArrayList<>();
    /**
     * Holds the ids parsed from the "content" extra, which are handed to every series fragment as
     * the preselected set.
     */
    private List<Integer> listSelect = new ArrayList<>();
    public int indexPostion = 0;
    @Bind(R.id.bt_selectframes_submit)
    Button btSelectframesSubmit;
    /**
     * Holds the pending scroll runnable, so a later tab change can cancel one that has not run
     * yet.
     */
    private Runnable mTabSelector;

    /**
     * Holds every frame from every active series; its isSelect flags decide what the submit button
     * keeps.
     */
    private List<Frames> listSelectFrames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_selectframes);
        ButterKnife.bind(this);
        setTitle("镜架产品列表");
        setImageLeft(R.mipmap.icon_back_);
        // Joins the sex and face values with an underscore to form the query condition.
        findFrameRecommend(App.getSex() + "_" + App.getFace());
        // Both receivers listen for the login-update action: receiver2 runs the query again and
        // receiver1 finishes the activity.
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver1);
    }

    private void InitUI() {
        // Must run only after list and listTitles are filled, because the adapter's count and the
        // tab titles come from them.
        fgHomeViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        fgHomeViewPager.setOffscreenPageLimit(0);
        fgHomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //原来的选中项
                for (int i = 0; i < listView.size(); i++) {
                    listView.get(i).setVisibility(View.GONE);
                    listTextView.get(i).setTextColor(getResources().getColor(R.color.text_grays));
                }
                listView.get(position).setVisibility(View.VISIBLE);
                listTextView.get(position).setTextColor(getResources().getColor(R.color.text_blues));
                if (position == 0) {
                    animateToTab(position);

                } else {
                    animateToTab(position);
                }
                indexPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTitle();
        btSelectframesSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared list first, so it ends up holding only the frames whose
                // isSelect is 1 when the button is pressed.
                App.listSelectFrames.clear();
                for (int i = 0; i < listSelectFrames.size(); i++) {
                    if (listSelectFrames.get(i).isSelect == 1) {
                        App.listSelectFrames.add(listSelectFrames.get(i));
                    }
                }
                Intent intent = new Intent("action_update_frames");
                // Sends the action_update_frames broadcast so that receivers of it can read the
                // new App.listSelectFrames.
                sendBroadcast(intent);
                finish();
            }
        });

    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int arg0) {
            // Returns the fragment built in findFrameRecommend rather than creating a new one.
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitles.get(position);
        }

    }

    private void initTitle() {
        thumbnailLinearLayout.removeAllViews();
        final WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        for (int i = 0; i < listTitles.size(); i++) {
            final String str = listTitles.get(i);
            LayoutInflater inflater = LayoutInflater.from(this);
            final FrameLayout view = (FrameLayout) inflater
                    .inflate(R.layout.view_addview_textview, null);
            final TextView tv_name = view
                    .findViewById(R.id.tv_fg_news);
            View v_line = view
                    .findViewById(R.id.v_line);
            ViewGroup.LayoutParams params = thumbnailLinearLayout.getLayoutParams();
            final int all_width = manager.getDefaultDisplay().getWidth();
            // Each tab is a quarter of the screen width, so four tabs fill the strip and more tabs
            // scroll: a 1080-pixel display gives 270-pixel tabs.
            int width1 = all_width / 4;
            params.height = UITools.dip2px(50);
            params.width = width1;
            view.setLayoutParams(params);
            tv_name.setText(str);
            // Appending here in loop order keeps listView and listTextView aligned with the
            // strip's child order.
            listView.add(v_line);
            listTextView.add(tv_name);
            // Only the first tab starts blue, matching the pager's first page.
            if (i == 0) {
                tv_name.setTextColor(getResources().getColor(R.color.text_blues));
            } else {
                tv_name.setTextColor(getResources().getColor(R.color.text_grays));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped tab by comparing each child with this view, highlights it
                    // and moves the pager there without animation; the pager's listener then
                    // applies the same highlight.
                    for (int j = 0; j < thumbnailLinearLayout.getChildCount(); j++) {
                        listView.get(j).setVisibility(View.GONE);
                        listTextView.get(j).setTextColor(getResources().getColor(R.color.text_grays));
                        View childAt = thumbnailLinearLayout.getChildAt(j);
                        if (view == childAt) {
                            indexPostion = j;
                            listView.get(j).setVisibility(View.VISIBLE);
                            listTextView.get(j).setTextColor(getResources().getColor(R.color.text_blues));
                            fgHomeViewPager.setCurrentItem(j, false);
                        }
                    }
                }
            });
            thumbnailLinearLayout.addView(view);
        }
        // The guard covers an empty reply, where no tabs exist.
        if (listView.size() > 0) {
            listView.get(0).setVisibility(View.VISIBLE);
        }
    }

    private void animateToTab(final int position) {
        final View tabView = thumbnailLinearLayout.getChildAt(position);
        // Removing the earlier runnable means only the latest tab change scrolls the strip.
        if (mTabSelector != null) {
            hsScrollview.removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                // Centres the tab on screen. On a 1080-pixel screen, a 270-pixel tab whose left
                // edge is at 810 gives 810 − (1080 − 270) / 2 = 405. The runnable is posted so
                // that position and width are read after layout.
                final int scrollPos = tabView.getLeft() - (getWindowManager().getDefaultDisplay().getWidth() - tabView.getWidth()) / 2;
                hsScrollview.smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        hsScrollview.post(mTabSelector);
    }

    //查询镜框推荐列表，性别和脸型组合查询
    public void findFrameRecommend(final String cCondition) {
        progress("正在加载...");
        Log.e("cCondition", cCondition + "___" + App.getToken());
        Retrofit retrofit = RetrofitFactory.INSTANCE.getRetrofit();
        APIFactory api = retrofit.create(APIFactory.class);
        retrofit2.Call<BaseResponseEntity<List<FrameSeries>>> call = api.findFrameSeries(App.getCurrentUser().id, App.getToken(), cCondition);
        call.enqueue(new Callback<BaseResponseEntity<List<FrameSeries>>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseEntity<List<FrameSeries>>> call, Response<BaseResponseEntity<List<FrameSeries>>> response) {
                hideProgress();
                // Retrofit gives a null body for a non-2xx reply, and that case is reported as a
                // connection failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    //selectedData,有数据表示选中了
                    String selectedData = getIntent().getStringExtra("content");
                    if (!TextUtils.isEmpty(selectedData)) {
                        String[] item = selectedData.split(",");
                        for (int i = 0; i < item.length; i++) {
                            listSelect.add(Integer.valueOf(item[i]));
                        }
                    }
                    List<FrameSeries> listCont = new ArrayList<>();
                    for (int i = 0; i < response.body().data.size(); i++) {
                        // Only series whose iStatus is 1 get a tab and a page.
                        if (response.body().data.get(i).iStatus == 1) {
                            listCont.add(response.body().data.get(i));
                        }
                    }
                    for (int i = 0; i < listCont.size(); i++) {
                        listTitles.add(listCont.get(i).cSeriesName);
                        FragmentSelectFrames myFragment = new FragmentSelectFrames();
                        myFragment.setDate(listCont.get(i).frameList, listSelect);
                        listSelectFrames.addAll(listCont.get(i).frameList);
                        list.add(myFragment);
                    }
                    InitUI();
                } else if (response.body().code == 1008) {
                    // A 1008 code opens the login screen and shows the token-error message.
                    startActivity(new Intent(SelectFramesAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseEntity<List<FrameSeries>>> call, Throwable t) {
                // Clears the progress dialog opened at the start of the request before showing the
                // error.
                hideProgress();
                App.toastErrorBitmap("\n   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * Copies the flag onto every entry with the same id, scanning the whole list rather than
     * stopping at the first match.
     */
    public void setListSelectFrames(Frames frames) {
        for (int i = 0; i < listSelectFrames.size(); i++) {
            if (listSelectFrames.get(i).id == frames.id) {
                listSelectFrames.get(i).isSelect = frames.isSelect;
            }
        }
    }

    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-runs the query with the sex and face values current at the time of the broadcast.
            findFrameRecommend(App.getSex() + "_" + App.getFace());
        }
    };
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The page start and resume calls here pair with the page end and pause calls in onPause,
        // so analytics records the time spent on this screen.
        MobclickAgent.onPageStart("选择镜架");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择镜架");
        MobclickAgent.onPause(this);
    }
}
