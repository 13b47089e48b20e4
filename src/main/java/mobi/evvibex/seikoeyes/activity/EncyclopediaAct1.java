/*
 * Shows a paged list of articles for one encyclopedia category, which arrives as JSON in the
 * "content" extra. onCreate binds the views and registers two receivers, then Init parses the
 * category, hooks up pull-to-refresh and load-more, attaches the adapter and fetches the first
 * page. Refresh and load-more each wait one second and then call getindexlist, which appends
 * server results to the shared list behind the adapter. Praise taps go through addWikiPraise, and
 * an "action_baike_update" broadcast carrying a position updates the same list entry locally. A
 * login-update broadcast closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.refresh.RefreshLayout;
import mobi.evvibex.commonlib.util.Pager;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.CommonAdapter;
import mobi.evvibex.seikoeyes.adapter.ViewHolder;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.Article;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Encyclopedia;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EncyclopediaAct1 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @Bind(R.id.lv_encyclopedia)
    ListView lvEncyclopedia;
    @Bind(R.id.lv_encyclopedia_refreshlayout)
    RefreshLayout lvEncyclopediaRefreshlayout;
    /**
     * Backing data for the adapter: page loads, praise results and broadcasts all change it in
     * place and then call notifyDataSetChanged.
     */
    List<Article> list = new ArrayList<>();
    CommonAdapter<Article> adapter;
    /**
     * Page size 10, the same size passed to getArticlelist and used in the list.size() < 10 check.
     */
    private Pager pager = new Pager(10);
    /**
     * Current user's id, sent with each article request; it stays empty when no user is logged in.
     */
    String id = "";
    /**
     * Set by Init; its id selects the category whose articles are requested.
     */
    Encyclopedia encyclopedia;

    /**
     * 更新列表
     */
    private BroadcastReceiver praiseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1 and is ignored, and the size check skips positions past the
            // loaded rows, for example position 12 when only 10 are loaded.
            int postion = intent.getIntExtra("position", -1);
            if (postion >= 0) {
                if (list.size() > postion) {
                    // Counts the praise locally, the same way addWikiPraise does on success,
                    // without fetching the list again.
                    list.get(postion).praiseNum = list.get(postion).praiseNum + 1;
                    list.get(postion).praiseStatus = 1;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_encyclopedia);
        ButterKnife.bind(this);
        // Both receivers are registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        registerReceiver(praiseReceiver, new IntentFilter("action_baike_update"));
        registerReceiver(loginReceiver, new IntentFilter("action_update_login"));
        Init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(praiseReceiver);
        unregisterReceiver(loginReceiver);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    private void Init() {
        // A missing extra makes Gson return null, which leads to the early return below; the list
        // then stays empty and no listeners are set.
        encyclopedia = new Gson().fromJson(getIntent().getStringExtra("content"), Encyclopedia.class);
        if (encyclopedia == null) {
            App.toastErrorBitmap("\n   数据解析失败   ", R.mipmap.icon_back_exit);
            return;
        } else {
            if (!TextUtils.isEmpty(encyclopedia.cCategoryName)) {
                setTitle(encyclopedia.cCategoryName);
            }
            if (App.getCurrentUser() != null && !"".equals(App.getCurrentUser())) {
                // Kept for getindexlist, which passes it with every request.
                id = App.getCurrentUser().id;
            }
            lvEncyclopediaRefreshlayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2,
                    R.color.color_bule3);
            setListener();
            initAdapter();
            lvEncyclopedia.setAdapter(adapter);
            // Passing true resets the pager, so this first request asks for page index 0.
            getindexlist(true);
        }

    }


    /**
     * 初始化上拉下滑加载
     */
    private void setListener() {
        lvEncyclopediaRefreshlayout.setOnRefreshListener(this);
        lvEncyclopediaRefreshlayout.setOnLoadListener(this);
    }

    /**
     * 上拉事件
     */
    @Override
    public void onLoad() {
        // After one second, requests the next page; notifyDataSetChanged and setLoading(false) run
        // right after the request is queued, and the response callback notifies the adapter again
        // when the data arrives.
        lvEncyclopediaRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getindexlist(false);
                adapter.notifyDataSetChanged();
                lvEncyclopediaRefreshlayout.setLoading(false);
            }
        }, 1000);

    }

    /**
     * 下滑刷新
     */
    @Override
    public void onRefresh() {
        // Restarts at the first page; old rows stay visible until the page-0 response clears the
        // list.
        lvEncyclopediaRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getindexlist(true);
                lvEncyclopediaRefreshlayout.setRefreshing(false);
                lvEncyclopediaRefreshlayout.UptdateisAddFooter();
            }
        }, 1000);
    }

    public void initAdapter() {
        adapter = new CommonAdapter<Article>(EncyclopediaAct1.this, list, R.layout.item_encylopedia) {
            @Override
            public void convert(ViewHolder helper, final Article item, final int position) {
                final ImageView ivLogo = (ImageView) helper.getView(R.id.iv_encylopedia_logo);
                final ImageView ivGood = (ImageView) helper.getView(R.id.iv_encylopedia_good);
                final TextView tvTitle = (TextView) helper.getView(R.id.tv_encylopedia_title);
                final TextView tvContent = (TextView) helper.getView(R.id.tv_encylopedia_content);
                final TextView tvCount = (TextView) helper.getView(R.id.tv_encylopedia_count);
                if (!TextUtils.isEmpty(item.cTitle)) {
                    tvTitle.setText(item.cTitle);
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(item.cDesc)) {
                    tvContent.setText(item.cDesc);
                } else {
                    tvContent.setText("");
                }
                // For example, praiseNum 5 shows "点赞5人".
                tvCount.setText("点赞" + item.praiseNum + "人");
                if (!TextUtils.isEmpty(item.cImageUrl)) {
                    Glide.with(context).load(item.cImageUrl).placeholder(R.mipmap.bacn).crossFade().into(ivLogo);
                }
                // Marks the praise button as selected only when praiseStatus is 1.
                if (list.get(position).praiseStatus == 1) {
                    ivGood.setSelected(true);
                } else {
                    ivGood.setSelected(false);
                }
                ivGood.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Praising needs a current user with a non-empty id; otherwise the login
                        // screen opens instead.
                        if (App.getCurrentUser() != null && !"".equals(App.getCurrentUser()) && !"".equals(App.getCurrentUser().id)) {
                            addWikiPraise(item.id, position);
                        } else {
                            startActivity(new Intent(context, LoginAct.class));
                        }
                    }
                });
                helper.getConvertView().setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Intent intent = new Intent(context, H5Activity.class);
                        // The article is sent to H5Activity as JSON, and its position goes under
                        // the same "position" key that praiseReceiver reads.
                        intent.putExtra("content", new Gson().toJson(list.get(position)));
                        intent.putExtra("id", 2);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            }
        };
    }

    /**
     * 获取百科列表
     */
    public void getindexlist(final boolean isFirst) {
        // A refresh moves the pager back to the first page before the request index is worked out.
        if (isFirst) {
            pager.setFirstPage();
        }
        // Once the pager reports the last page, no request is made and the load-more footer is
        // removed.
        if (pager.isLastPage()) {
            lvEncyclopediaRefreshlayout.removeFooterView();
        } else {
            // Sends nextPage() - 1 as the page index, along with page size 10, the category id and
            // the user id, which is empty for a guest.
            RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getArticlelist(pager.nextPage() - 1, 10, encyclopedia.id + "", id).enqueue(new Callback<BaseResponseEntity<List<Article>>>() {
                @Override
                public void onResponse(Call<BaseResponseEntity<List<Article>>> call, Response<BaseResponseEntity<List<Article>>> response) {
                    hideProgress();
                    if (response.body() == null) {
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                        return;
                    }
                    if (response.body().code == 200) {
                        // An index of 0 means this response is the first page, so the old rows are
                        // dropped before the new ones are added.
                        if (pager.nextPage() - 1 == 0) {
                            list.clear();
                        }
                        // Advances the pager to the page just loaded and passes how many items
                        // came back; isLastPage is checked against this state on the next call.
                        pager.setCurrentPage(pager.nextPage(), response.body().data.size());
                        list.addAll(response.body().data);
                        adapter.notifyDataSetChanged();
                        // This checks the total loaded, not the page size: for example, a first
                        // page of 7 items removes the footer, but after a full first page of 10
                        // this check no longer fires.
                        if (list.size() < 10) {
                            lvEncyclopediaRefreshlayout.removeFooterView();
                        }
                    } else {
                        // For any code other than 200, the server's message is shown and the list
                        // is left unchanged.
                        App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseEntity<List<Article>>> call, Throwable t) {
                    hideProgress();
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                }
            });
        }
    }

    /**
     * 提交百科点赞
     *
     * @param colectnum 文章id
     * @param pos       列表位置
     */
    public void addWikiPraise(final String colectnum, final int pos) {
        // The progress dialog opened here is hidden at the start of every callback path below.
        progress("正在点赞...");
        // The user id goes in two argument positions, along with the token and the article id; the
        // caller has already checked that a current user exists.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).addWikiPraise(App.getCurrentUser().id, App.getToken(), colectnum, App.getCurrentUser().id).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // On success the row is marked praised and its count goes up by one locally, with
                // no reload.
                if (response.body().code == 200) {
                    App.toast("点赞成功!");
                    list.get(pos).praiseStatus = 1;
                    list.get(pos).praiseNum = list.get(pos).praiseNum + 1;
                    adapter.notifyDataSetChanged();
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(EncyclopediaAct1.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计 start
        MobclickAgent.onPageStart("百科详细");
        MobclickAgent.onResume(this);
        // --- end ---
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计 start
        MobclickAgent.onPageEnd("百科详细");
        MobclickAgent.onPause(this);
        // --- end ---
    }
}
