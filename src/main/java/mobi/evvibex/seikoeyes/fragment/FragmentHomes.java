/*
 * Drives a home screen fragment with three lists fed by the server: a horizontal row of activities
 * whose kind depends on the user's referral status, and two paged vertical lists (glasses and
 * encyclopedia) shown one at a time under a pair of tab headers. One tab header sits inline in the
 * scroll content; a pinned copy appears once the inline one scrolls up to the status bar, and
 * every tab click updates both copies. Each list is filled by an asynchronous Retrofit call whose
 * callback appends to a list field and notifies that list's adapter. Per-list page counters, "all
 * loaded" flags and "loading" flags decide whether reaching the scroll bottom fetches the next
 * page of 10. Pull-to-refresh, tab clicks, retry buttons and three broadcast receivers reset this
 * state before fetching again; the receivers are registered in onCreateView and unregistered in
 * onDestroyView.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.MoreActivityHotAct;
import mobi.evvibex.seikoeyes.adapter.SeikoEncyclopediaAdapters;
import mobi.evvibex.seikoeyes.adapter.SeikoGlassesAdapters;
import mobi.evvibex.seikoeyes.adapter.WonderfulEventsAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseFragment;
import mobi.evvibex.seikoeyes.entity.ActivityHot;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Encyclopedia;
import mobi.evvibex.seikoeyes.entity.News;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MySwipeRefreshLayout;
import mobi.evvibex.seikoeyes.widget.ObservableScrollView;
import mobi.evvibex.seikoeyes.widget.ScrollListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHomes extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.bt_fresh)
    Button bt_fresh;
    @Bind(R.id.tv_event_title)
    TextView tvEventTitle;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.lin_glasses)
    LinearLayout lin_glasses;
    @Bind(R.id.tv_glasses)
    TextView tv_glasses;
    @Bind(R.id.v_glasses)
    View v_glasses;
    @Bind(R.id.lin_encyclopedia)
    LinearLayout lin_encyclopedia;
    @Bind(R.id.tv_encyclopedia)
    TextView tv_encyclopedia;
    @Bind(R.id.v_encyclopedia)
    View v_encyclopedia;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.scrollviews)
    ObservableScrollView scrollView;
    /**
     * lin1 is shown while the glasses tab is selected and lin2 while the encyclopedia tab is
     * selected; Init and the tab clicks always set them to opposite states.
     */
    @Bind(R.id.lin1)
    LinearLayout lin1;
    @Bind(R.id.lin2)
    LinearLayout lin2;
    /**
     * The *_gone views form the pinned copy of the tab header. lin_gone is shown or hidden by the
     * scroll listener, and each tab click restyles these views together with the inline tab views.
     */
    @Bind(R.id.lin_glasses_gone)
    LinearLayout lin_glasses_gone;
    @Bind(R.id.tv_glasses_gone)
    TextView tv_glasses_gone;
    @Bind(R.id.v_glasses_gone)
    View v_glasses_gone;
    @Bind(R.id.lin_encyclopedia_gone)
    LinearLayout lin_encyclopedia_gone;
    @Bind(R.id.tv_encyclopedia_gone)
    TextView tv_encyclopedia_gone;
    @Bind(R.id.v_encyclopedia_gone)
    View v_encyclopedia_gone;
    /**
     * Shown when a glasses request fails; bt_home_baike inside it retries the load.
     */
    @Bind(R.id.ll_home_baike)
    LinearLayout llHomeBaike;
    @Bind(R.id.lv_glasses)
    ScrollListView lv_glasses;
    @Bind(R.id.bt_home_baike)
    Button bt_home_baike;
    /**
     * Shown when an encyclopedia request fails; bt_baike_top inside it retries the load.
     */
    @Bind(R.id.ll_baike_top)
    LinearLayout llBaikeTop;
    @Bind(R.id.bt_baike_top)
    Button bt_baike_top;
    @Bind(R.id.lv_encyclopedia)
    ScrollListView lv_encyclopedia;
    @Bind(R.id.lin_gone)
    LinearLayout lin_gone;
    @Bind(R.id.lin_visible)
    LinearLayout lin_visible;
    @Bind(R.id.sf_home)
    MySwipeRefreshLayout sfHome;

    /**
     * Built over list_hot. Callers must clear list_hot before calling getWonderfulEventData,
     * because its success branch appends.
     */
    WonderfulEventsAdapter adapter;
    LinearLayoutManager layoutManager;
    List<ActivityHot> list_hot = new ArrayList<>();

    SeikoGlassesAdapters seikoGlassesAdapter;
    SeikoEncyclopediaAdapters seikoEncyclopediaAdapter;
    /**
     * Zero-based index of the last page that loaded successfully. It only advances inside the
     * success callback, so a bottom-scroll fetch asks for this value + 1. Example: after pages 0
     * and 1 arrive the value is 1, and the next fetch asks for page 2.
     */
    int page_glasses = 0;
    int page_encyclopedia = 0;
    /**
     * User id sent with the glasses request; it is an empty string when no user is logged in.
     */
    String id = "";
    List<News> list_glasses = new ArrayList<>();
    List<Encyclopedia> list_encyclopedia = new ArrayList<>();

    /**
     * 0 while the glasses tab is active and 1 while the encyclopedia tab is active; the scroll
     * listener uses it to choose which list to page.
     */
    int type = 0;
    /**
     * Footer views added to the two lists. They are shown when a page comes back with fewer than
     * 10 items, meaning nothing more will load.
     */
    View view_glasses;
    View view_encyclopedia;
    /**
     * Set when a page returns fewer than 10 items, which stops further bottom-scroll fetches for
     * that list. Only tab clicks, retry buttons, refresh and receivers clear them again.
     */
    boolean isAllCompleteG = false;
    boolean isAllCompleteE = false;
    /**
     * True from the start of a request until its callback runs. Scroll events keep firing while
     * the view sits at the bottom, so this flag stops the same page from being requested more than
     * once.
     */
    boolean isLoadingG = false;
    boolean isLoadingE = false;

    /**
     * Handles both login-update actions. It reloads the activities for the current status and
     * restarts the glasses list at page 0; it leaves the encyclopedia list and the tab styling as
     * they are.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Cleared first because the success callback in getWonderfulEventData appends to this
            // list.
            list_hot.clear();
            if (App.getCurrentUser() != null) {
                // A referral status of 3 requests activity kind 2 and sets the 推荐人 title; any
                // other status, or no user at all, requests kind 1.
                if (App.getCurrentUser().iReferralApplyStaus == 3) {//推荐人
                    getWonderfulEventData(2);
                    tvEventTitle.setText("推荐人活动");
                } else {//会员
                    getWonderfulEventData(1);
                    tvEventTitle.setText("精工热门活动");
                }
            } else {
                getWonderfulEventData(1);
                tvEventTitle.setText("精工热门活动");
            }
            list_glasses.clear();
            isAllCompleteG = false;
            page_glasses = 0;
            page_encyclopedia = 0;
            type = 0;
            getGlasses(0);
        }
    };
    /**
     * Sends action_refresh_home through onRefresh, so it gets the same 3-second delay and full
     * reset.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            onRefresh();

        }
    };
    /**
     * Reloads only the glasses list from page 0 and points scroll paging back at glasses.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            list_glasses.clear();
            isAllCompleteG = false;
            page_glasses = 0;
            page_encyclopedia = 0;
            type = 0;
            getGlasses(0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(inflater, R.layout.fragment_home);
        // Binding must happen before setListener and Init, because both use the bound views.
        ButterKnife.bind(this, contentView);
        sfHome.setColorSchemeResources(R.color.blue);
        setListener();
        Init();
        if (App.getCurrentUser() != null) {
            if (App.getCurrentUser().iReferralApplyStaus == 3) {//推荐人
                getWonderfulEventData(2);
                tvEventTitle.setText("推荐人活动");
            } else {//会员
                getWonderfulEventData(1);
                tvEventTitle.setText("精工热门活动");
            }
        } else {
            getWonderfulEventData(1);
            tvEventTitle.setText("精工热门活动");
        }
        // Only the glasses list loads at creation. The encyclopedia list loads when its tab is
        // chosen or on refresh.
        getGlasses(page_glasses);
        // Each registration here must be matched by an unregister in onDestroyView, or the
        // activity keeps delivering broadcasts to a fragment whose views are gone.
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_home"));
        getActivity().registerReceiver(receiver1, new IntentFilter("action_login_update"));
        getActivity().registerReceiver(receiver1, new IntentFilter("action_login_updates"));
        getActivity().registerReceiver(receiver2, new IntentFilter("action_home_update"));
        return contentView;
    }

    /**
     * Asks for page 0 with size Integer.MAX_VALUE, so all activities arrive in one response and
     * this list has no paging. The parameter type is the activity kind; it hides the tab field of
     * the same name.
     */
    private void getWonderfulEventData(final int type) {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getActivityList(type, 0, Integer.MAX_VALUE).enqueue(new Callback<BaseResponseEntity<List<ActivityHot>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<ActivityHot>>> call, Response<BaseResponseEntity<List<ActivityHot>>> response) {
                // ButterKnife.unbind in onDestroyView sets bound fields to null, so a null here
                // means the view is gone and the response is dropped.
                if (bt_fresh == null) {
                    return;
                }
                // A missing body is passed straight to onFailure, so it shows the same toast and
                // retry button as a network error.
                if (response.body() == null) {
                    onFailure(call, new Throwable(response.message()));
                } else if (response.body().code == 200) {
                    // On code 200 the retry button is hidden and the new items are appended.
                    bt_fresh.setVisibility(View.GONE);
                    list_hot.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                } else if (response.body().code != 1033) {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<ActivityHot>>> call, Throwable throwable) {
                if (bt_fresh == null) {
                    return;
                }
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                // Makes the retry button visible; tapping it goes to the bt_fresh case in onClick.
                bt_fresh.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Puts the view in its starting state: glasses tab selected, with the selected tab marked by
     * 18 sp text against 16 sp. It also builds the three adapters and installs the scroll listener
     * that handles the pinned header and bottom paging.
     */
    private void Init() {
        tv_glasses.setTextSize(18);
        tv_encyclopedia.setTextSize(16);
        lin1.setVisibility(View.VISIBLE);
        lin2.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WonderfulEventsAdapter(list_hot, getActivity());
        recyclerView.setAdapter(adapter);

        seikoGlassesAdapter = new SeikoGlassesAdapters(list_glasses, getActivity());
        view_glasses = View.inflate(getActivity(), R.layout.bottom_tip_view, null);
        // The footer is added before setAdapter, which older ListView versions require. It starts
        // hidden until a short page arrives.
        lv_glasses.addFooterView(view_glasses);
        lv_glasses.setAdapter(seikoGlassesAdapter);
        view_glasses.setVisibility(View.GONE);

        seikoEncyclopediaAdapter = new SeikoEncyclopediaAdapters(list_encyclopedia, getActivity());
        view_encyclopedia = View.inflate(getActivity(), R.layout.bottom_tip_view, null);
        lv_encyclopedia.addFooterView(view_encyclopedia);
        lv_encyclopedia.setAdapter(seikoEncyclopediaAdapter);
        view_encyclopedia.setVisibility(View.GONE);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Reads where lin_visible sits on screen. Once its top reaches the status bar's
                // bottom edge, the pinned header is shown. Example: with a 72 px status bar, a top
                // of 60 shows lin_gone and a top of 80 hides it.
                int[] location = new int[2];
                lin_visible.getLocationOnScreen(location);
                if (location[1] <= getStatusBarHeight()) {
                    lin_gone.setVisibility(View.VISIBLE);
                } else {
                    lin_gone.setVisibility(View.GONE);
                }
                View contentView = scrollView.getChildAt(0);
                if (null != contentView) {
                    // The bottom is detected by exact equality of content height with scroll
                    // offset plus viewport height. Example: content 2400 px, viewport 1600 px,
                    // scrollY 800 counts as the bottom, but scrollY 799 does not.
                    if (contentView.getMeasuredHeight() == (scrollView.getScrollY() + scrollView.getHeight())) {
                        //到达底部
                        if (type == 0) {
                            if (!isAllCompleteG && !isLoadingG) {
                                getGlasses(page_glasses + 1);

                            }
                        } else if (type == 1) {
                            if (!isAllCompleteE && !isLoadingE) {
                                getEncyclopedia(page_encyclopedia + 1);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Looks up the platform dimension by name and returns 0 if it is absent. With 0, the pinned
     * header appears only when lin_visible reaches the very top of the screen.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @OnClick({R.id.tv_more, R.id.bt_fresh, R.id.lin_glasses, R.id.lin_encyclopedia, R.id.lin_glasses_gone, R.id.lin_encyclopedia_gone, R.id.bt_home_baike, R.id.bt_baike_top})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_glasses://精工镜片选项
                tv_glasses.setTextSize(18);
                tv_encyclopedia.setTextSize(16);
                tv_glasses.setTextColor(getResources().getColor(R.color.text_blacks));
                tv_encyclopedia.setTextColor(getResources().getColor(R.color.text_gray6));
                v_glasses.setBackgroundColor(getResources().getColor(R.color.text_orange));
                v_encyclopedia.setBackgroundColor(getResources().getColor(R.color.white));
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                tv_glasses_gone.setTextSize(18);
                tv_encyclopedia_gone.setTextSize(16);
                tv_glasses_gone.setTextColor(getResources().getColor(R.color.text_blacks));
                tv_encyclopedia_gone.setTextColor(getResources().getColor(R.color.text_gray6));
                v_glasses_gone.setBackgroundColor(getResources().getColor(R.color.text_orange));
                v_encyclopedia_gone.setBackgroundColor(getResources().getColor(R.color.white));

                // Selecting glasses zeroes both page counters and reloads glasses from page 0. The
                // glasses list is cleared first because getGlasses appends.
                isAllCompleteG = false;
                type = 0;
                page_glasses = 0;
                page_encyclopedia = 0;
                list_glasses.clear();
                getGlasses(0);
                break;
            case R.id.lin_encyclopedia://百科选项
                tv_glasses.setTextSize(16);
                tv_encyclopedia.setTextSize(18);
                tv_glasses.setTextColor(getResources().getColor(R.color.text_gray6));
                tv_encyclopedia.setTextColor(getResources().getColor(R.color.text_blacks));
                v_glasses.setBackgroundColor(getResources().getColor(R.color.white));
                v_encyclopedia.setBackgroundColor(getResources().getColor(R.color.text_orange));
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                tv_glasses_gone.setTextSize(16);
                tv_encyclopedia_gone.setTextSize(18);
                tv_glasses_gone.setTextColor(getResources().getColor(R.color.text_gray6));
                tv_encyclopedia_gone.setTextColor(getResources().getColor(R.color.text_blacks));
                v_glasses_gone.setBackgroundColor(getResources().getColor(R.color.white));
                v_encyclopedia_gone.setBackgroundColor(getResources().getColor(R.color.text_orange));

                // Selecting the encyclopedia clears and reloads only the encyclopedia list; the
                // glasses list keeps its items until it is selected again.
                isAllCompleteE = false;
                type = 1;
                page_glasses = 0;
                page_encyclopedia = 0;
                list_encyclopedia.clear();
                getEncyclopedia(0);
                break;
            // The pinned-header cases do the same as the inline ones, so both headers always show
            // the same selection.
            case R.id.lin_glasses_gone://精工镜片选项
                tv_glasses_gone.setTextSize(18);
                tv_encyclopedia_gone.setTextSize(16);
                tv_glasses_gone.setTextColor(getResources().getColor(R.color.text_blacks));
                tv_encyclopedia_gone.setTextColor(getResources().getColor(R.color.text_gray6));
                v_glasses_gone.setBackgroundColor(getResources().getColor(R.color.text_orange));
                v_encyclopedia_gone.setBackgroundColor(getResources().getColor(R.color.white));
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                tv_glasses.setTextSize(18);
                tv_encyclopedia.setTextSize(16);
                tv_glasses.setTextColor(getResources().getColor(R.color.text_blacks));
                tv_encyclopedia.setTextColor(getResources().getColor(R.color.text_gray6));
                v_glasses.setBackgroundColor(getResources().getColor(R.color.text_orange));
                v_encyclopedia.setBackgroundColor(getResources().getColor(R.color.white));

                isAllCompleteG = false;
                type = 0;
                page_glasses = 0;
                page_encyclopedia = 0;
                list_glasses.clear();
                getGlasses(0);
                break;
            case R.id.lin_encyclopedia_gone://百科选项
                tv_glasses_gone.setTextSize(16);
                tv_encyclopedia_gone.setTextSize(18);
                tv_glasses_gone.setTextColor(getResources().getColor(R.color.text_gray6));
                tv_encyclopedia_gone.setTextColor(getResources().getColor(R.color.text_blacks));
                v_glasses_gone.setBackgroundColor(getResources().getColor(R.color.white));
                v_encyclopedia_gone.setBackgroundColor(getResources().getColor(R.color.text_orange));
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                tv_glasses.setTextSize(16);
                tv_encyclopedia.setTextSize(18);
                tv_glasses.setTextColor(getResources().getColor(R.color.text_gray6));
                tv_encyclopedia.setTextColor(getResources().getColor(R.color.text_blacks));
                v_glasses.setBackgroundColor(getResources().getColor(R.color.white));
                v_encyclopedia.setBackgroundColor(getResources().getColor(R.color.text_orange));

                isAllCompleteE = false;
                type = 1;
                page_glasses = 0;
                page_encyclopedia = 0;
                list_encyclopedia.clear();
                getEncyclopedia(0);
                break;
            case R.id.bt_fresh:
                if (App.getCurrentUser() != null) {
                    if (App.getCurrentUser().iReferralApplyStaus == 3) {//推荐人
                        getWonderfulEventData(2);
                        tvEventTitle.setText("推荐人活动");
                    } else {//会员
                        getWonderfulEventData(1);
                        tvEventTitle.setText("精工热门活动");
                    }
                } else {
                    getWonderfulEventData(1);
                    tvEventTitle.setText("精工热门活动");
                }
                break;
            case R.id.bt_home_baike:
                // The retry asks for page 0 when nothing has loaded yet; otherwise it asks for the
                // page after the last one that loaded. Example: with page_glasses at 2 and items
                // present, it requests page 3.
                page_encyclopedia = 0;
                isAllCompleteG = false;
                getGlasses(list_glasses.isEmpty() ? 0 : page_glasses + 1);
                break;
            case R.id.bt_baike_top:
                page_glasses = 0;
                isAllCompleteE = false;
                getEncyclopedia(list_encyclopedia.isEmpty() ? 0 : page_encyclopedia + 1);
                break;
            case R.id.tv_more:
                // After opening the activities screen, the activity row is cleared and reloaded
                // for the current referral status.
                startActivity(new Intent(getActivity(), MoreActivityHotAct.class));
                list_hot.clear();
                if (App.getCurrentUser() != null) {
                    if (App.getCurrentUser().iReferralApplyStaus == 3) {//推荐人
                        getWonderfulEventData(2);
                    } else {//会员
                        getWonderfulEventData(1);
                    }
                } else {
                    getWonderfulEventData(1);
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, and the Retrofit callbacks rely on that in
        // their null checks.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(receiver1);
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(receiver2);
    }

    /**
     * 获取精工镜片数据
     */
    public void getGlasses(final int page) {
        if (App.getCurrentUser() != null && !"".equals(App.getCurrentUser())) {
            id = App.getCurrentUser().id;
        } else {
            id = "";
        }
        // Set before the request is queued and cleared in both callbacks before the view check, so
        // even a late response lets paging run again.
        isLoadingG = true;
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getindexlist(page, 10, id).enqueue(new Callback<BaseResponseEntity<List<News>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<News>>> call, Response<BaseResponseEntity<List<News>>> response) {
                isLoadingG = false;
                if (llHomeBaike == null) {
                    return;
                }
                if (response.body() == null) {
                    onFailure(call, new Throwable(response.message()));
                } else if (response.body().code == 200) {
                    llHomeBaike.setVisibility(View.GONE);
                    // The counter only moves on success, so a failed page is requested again with
                    // the same index.
                    page_glasses = page;
                    list_glasses.addAll(response.body().data);
                    // 10 is the requested page size, and a shorter page marks the end. Example:
                    // pages of 10, 10 and 4 items stop after the third. If the last full page
                    // holds exactly 10 items, the next request returns 0 items, which is below 10
                    // and also ends paging.
                    if (response.body().data.size() < 10) {
                        view_glasses.setVisibility(View.VISIBLE);
                        view_encyclopedia.setVisibility(View.GONE);
                        isAllCompleteG = true;
                    } else {
                        view_glasses.setVisibility(View.GONE);
                    }
                    seikoGlassesAdapter.notifyDataSetChanged();
                } else if (response.body().code != 1008) {

                    // Code 1008 is passed over without a toast; any other code that is not 200
                    // shows the server's message.
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<News>>> call, Throwable throwable) {
                isLoadingG = false;
                if (llHomeBaike == null) {
                    return;
                }
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                llHomeBaike.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取镜药百科数据
     */
    public void getEncyclopedia(final int page) {
        // Unlike getGlasses, this request sends no user id. The same loading-flag, page-counter
        // and footer rules apply to the encyclopedia fields.
        isLoadingE = true;
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getCategorylist(page, 10).enqueue(new Callback<BaseResponseEntity<List<Encyclopedia>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<Encyclopedia>>> call, Response<BaseResponseEntity<List<Encyclopedia>>> response) {
                isLoadingE = false;
                if (llBaikeTop == null) {
                    return;
                }
                if (response.body() == null) {
                    onFailure(call, new Throwable(response.message()));
                } else if (response.body().code == 200) {
                    llBaikeTop.setVisibility(View.GONE);
                    page_encyclopedia = page;
                    list_encyclopedia.addAll(response.body().data);
                    if (response.body().data.size() < 10) {
                        view_encyclopedia.setVisibility(View.VISIBLE);
                        view_glasses.setVisibility(View.GONE);
                        isAllCompleteE = true;
                    } else {
                        view_encyclopedia.setVisibility(View.GONE);
                    }
                    seikoEncyclopediaAdapter.notifyDataSetChanged();
                } else {
                    // Every code other than 200 shows the server's message here; no code is passed
                    // over silently.
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<Encyclopedia>>> call, Throwable throwable) {
                isLoadingE = false;
                if (llBaikeTop == null) {
                    return;
                }
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                llBaikeTop.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: each onPageStart/onResume here is paired with onPageEnd/onPause in
        // onPause.
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(getActivity());
    }

    private void setListener() {
        sfHome.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Waits 3 seconds, then resets all state and starts all three loads. The spinner stops as
        // soon as the requests are queued; it does not wait for their responses.
        sfHome.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be destroyed during the delay. Unbinding sets sfHome to null, and
                // the run stops here.
                if (sfHome == null) {
                    return;
                }
                list_glasses.clear();
                list_encyclopedia.clear();
                list_hot.clear();
                page_glasses = 0;
                page_encyclopedia = 0;
                isAllCompleteE = false;
                isAllCompleteG = false;
                getGlasses(0);
                // Refresh reloads both paged lists, while a tab click reloads only the list it
                // selects.
                getEncyclopedia(0);
                if (App.getCurrentUser() != null) {
                    if (App.getCurrentUser().iReferralApplyStaus == 3) {//推荐人
                        getWonderfulEventData(2);
                    } else {//会员
                        getWonderfulEventData(1);
                    }
                } else {
                    getWonderfulEventData(1);
                }
                sfHome.setRefreshing(false);
            }
        }, 3 * 1000);
    }
}
