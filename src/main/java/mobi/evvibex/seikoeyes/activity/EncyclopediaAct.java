/*
 * Shows the articles of one encyclopedia category in a swipe-to-refresh list and lets a logged-in
 * user praise an article. onCreate binds the views, registers two broadcast receivers and calls
 * Init, which parses the category from the launching intent's JSON "content" extra, builds the
 * footer and adapter, and loads the articles through getindexlist. Each load replaces the shared
 * list wholesale. Praise counts are changed in place, either when addWikiPraise succeeds or when
 * an "action_baike_update" broadcast names a list position. An "action_update_login" broadcast
 * closes the screen, and both receivers are unregistered in onDestroy.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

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

public class EncyclopediaAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.lv_encyclopedia)
    ListView lvEncyclopedia;
    @Bind(R.id.lv_encyclopedia_refreshlayout)
    SwipeRefreshLayout lvEncyclopediaRefreshlayout;

    /**
     * Built by initAdapter over the same list object, so clearing and refilling list followed by
     * notifyDataSetChanged is how every update reaches the screen.
     */
    CommonAdapter<Article> adapter;
    List<Article> list = new ArrayList<Article>();
        /**
         * Footer row that holds a progress bar and a text line; only the text is ever made
         * visible, to mark an empty category.
         */
        View footerview;
    /**
     * Category parsed in Init; its id keys every article request.
     */
    Encyclopedia encyclopedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_encyclopedia);
        ButterKnife.bind(this);

        // Receivers are registered before Init can return early, so the unregister calls in
        // onDestroy always have a matching registration; unregistering a receiver that was never
        // registered would throw.
        registerReceiver(receiver1, new IntentFilter("action_baike_update"));
        registerReceiver(receiver, new IntentFilter("action_update_login"));
        Init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver);
    }

    /**
     * Closes this screen whenever the login-update broadcast arrives, whatever the intent carries.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {  //广播接收
        @Override
        public void onReceive(Context context, Intent intent) {
            EncyclopediaAct.this.finish();
        }
    };

    /**
     * Marks one article as praised without contacting the server, using the list index sent in the
     * broadcast.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1 and is rejected. With 5 articles, positions 0 to 4 are
            // accepted and 5 returns. If Init stopped early the list is empty, so every index
            // returns before the unset adapter is touched.
            int index = intent.getIntExtra("position", -1);
            if (index < 0 || list.size() <= index)
                return;
            // The count goes up even if praiseStatus is already 1.
            list.get(index).praiseNum = list.get(index).praiseNum + 1;
            list.get(index).praiseStatus = 1;
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    ProgressBar pull_to_refresh_load_progress;
    TextView pull_to_refresh_loadmore_text;

    /**
     * Sets up the footer, reads the category, wires the list and starts the first load; this order
     * matters because the adapter must exist before it is set and before any response arrives.
     */
    private void Init() {
        footerview = LayoutInflater.from(this).inflate(R.layout.listview_footer, null, false);
        pull_to_refresh_load_progress = footerview.findViewById(R.id.pull_to_refresh_load_progress);
        pull_to_refresh_loadmore_text = footerview.findViewById(R.id.pull_to_refresh_loadmore_text);
        // Both footer children start hidden; getindexlist shows the text only for an empty result.
        pull_to_refresh_load_progress.setVisibility(View.GONE);
        pull_to_refresh_loadmore_text.setVisibility(View.GONE);


        // Gson returns null for a null string, so a missing "content" extra takes the same error
        // path as unparseable JSON.
        encyclopedia = new Gson().fromJson(getIntent().getStringExtra("content"), Encyclopedia.class);
        if (null == encyclopedia) {
            App.toastErrorBitmap("\n   数据解析失败   ", R.mipmap.icon_back_exit);
            // Returning here leaves the list without an adapter and sends no request, so the
            // screen stays empty behind the error toast.
            return;
        }
        if (!TextUtils.isEmpty(encyclopedia.cCategoryName)) {
            this.setTitle(encyclopedia.cCategoryName);
        }


        lvEncyclopediaRefreshlayout.setColorSchemeResources(R.color.text_blues);
        setListener();
        initAdapter();
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        lvEncyclopedia.addFooterView(footerview);
        lvEncyclopedia.setAdapter(adapter);

        getindexlist(true);
    }


    private void setListener() {
        lvEncyclopediaRefreshlayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Waits one second, then reloads. setRefreshing(false) runs right after the request is
        // queued, so the spinner stops before the response arrives.
        lvEncyclopediaRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getindexlist(true);
                lvEncyclopediaRefreshlayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * Row binding. Views are recycled, so every field is set on every call, including the empty
     * and unselected cases, or text and state from an earlier row would remain.
     */
    public void initAdapter() {
        adapter = new CommonAdapter<Article>(this, list, R.layout.item_encylopedia) {
            @Override
            public void convert(ViewHolder holder, final Article item, final int position) {
                ImageView iv_encylopedia_logo = (ImageView) holder.getView(R.id.iv_encylopedia_logo);        //文章图片
                ImageView iv_encylopedia_good = (ImageView) holder.getView(R.id.iv_encylopedia_good);        //点赞按钮
                TextView tv_encylopedia_title = (TextView) holder.getView(R.id.tv_encylopedia_title);        //标题
                TextView tv_encylopedia_content = (TextView) holder.getView(R.id.tv_encylopedia_content);        //内容
                TextView tv_encylopedia_count = (TextView) holder.getView(R.id.tv_encylopedia_count);  //点赞
                if (!TextUtils.isEmpty(item.cTitle)) {
                    tv_encylopedia_title.setText(item.cTitle);
                } else {
                    tv_encylopedia_title.setText("");
                }
                if (!TextUtils.isEmpty(item.cDesc)) {
                    tv_encylopedia_content.setText(item.cDesc);
                } else {
                    tv_encylopedia_content.setText("");
                }
                tv_encylopedia_count.setText("点赞" + item.praiseNum + "人");

                // Memory and disk caching are both turned off, so each bind fetches the image
                // again; the same drawable is used as placeholder and on error.
                Glide.with(context).load(item.cImageUrl).placeholder(R.mipmap.bacn).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn).error(R.mipmap.bacn).into(iv_encylopedia_logo);

                // The selected state of the praise button mirrors praiseStatus, where 1 means
                // already praised.
                if (list.get(position).praiseStatus == 1) {
                    iv_encylopedia_good.setSelected(true);
                } else
                    iv_encylopedia_good.setSelected(false);
                // The listener is replaced on each bind so it captures this row's item and
                // position. With no current user it opens the login screen; with a user but no
                // token it shows the deopOut dialog; otherwise it sends the praise request.
                iv_encylopedia_good.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
                            Intent intent = new Intent(EncyclopediaAct.this, LoginAct.class);
                            intent.putExtra("isSetting", true);
                            startActivity(intent);
                        } else {
                            if (TextUtils.isEmpty(App.getToken()))
                                deopOut();
                            else {
                                addWikiPraise(item.id, position);
                            }
                        }
                    }
                });
                // Tapping the row opens H5Activity with the article as JSON, its frame and lens
                // ids, a fixed id of 2 and the row position.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, H5Activity.class);
                        intent.putExtra("content", new Gson().toJson(list.get(position)));
                        intent.putExtra("iFrameId", list.get(position).iFrameId);
                        intent.putExtra("iLensId", list.get(position).iLensId);
                        intent.putExtra("id", 2);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            }
        };
    }

    /**
     * Shows a dialog for a logged-in user without a token. The cancel button only dismisses it;
     * the confirm button opens FindYzmAct with index 1 and then dismisses it.
     */
    private void deopOut() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView drop_out_content = dialog.findViewById(R.id.tv_drop_out_content);
        TextView drop_out_title = dialog.findViewById(R.id.tv_drop_out_title);
        TextView drop_out_queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView drop_out_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        drop_out_title.setText("请您完善信息体验全部功能");
        drop_out_content.setText("赢取积分");
        drop_out_quxiao.setText("再等等");
        drop_out_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        drop_out_queding.setText("好的");
        drop_out_queding.setTextColor(getResources().getColor(R.color.text_yellow));
        drop_out_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EncyclopediaAct.this,FindYzmAct.class);
                intent.putExtra("index",1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * User id sent with article requests. It stays empty until a current user is seen, and
     * afterwards keeps the last id set.
     */
    String id="";

    /**
     * Loads the whole category in one request, offset 0 with Integer.MAX_VALUE as the size, so
     * there is no paging. Both callbacks call hideProgress first, and both failure paths show the
     * same network-error toast.
     */
    public void getindexlist(final boolean showprogress) {

        if (App.getCurrentUser() != null && !"".equals(App.getCurrentUser())) {
            id = App.getCurrentUser().id;
        }
        RetrofitFactory.INSTANCE.getRetrofit()
                .create(APIFactory.class)
                .getArticlelist(0, Integer.MAX_VALUE, "" + encyclopedia.id, id)
                .enqueue(new Callback<BaseResponseEntity<List<Article>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Article>>> call, Response<BaseResponseEntity<List<Article>>> response) {
                        hideProgress();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        // Only code 200 replaces the list; any other code shows the server's
                        // message and leaves the current rows as they are.
                        if (response.body().code == 200) {
                            list.clear();
                            list.addAll(response.body().data);
                            adapter.notifyDataSetChanged();
                            // An empty result clears the rows and shows the footer text; a
                            // non-empty result hides it again, so a later refresh that finds
                            // articles removes the notice.
                            if (response.body().data.size() == 0) {
                                pull_to_refresh_loadmore_text.setText("敬请期待...");
                                pull_to_refresh_loadmore_text.setVisibility(View.VISIBLE);
                            } else {
                                pull_to_refresh_loadmore_text.setVisibility(View.GONE);
                            }
                        } else {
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

    /**
     * Sends a praise for one article, passing the current user id both first and last alongside
     * the token. A progress indicator is shown until either callback hides it.
     */
    public void addWikiPraise(String wikiId, final int pos) {
        progress("正在点赞...");
        RetrofitFactory.INSTANCE.getRetrofit()
                .create(APIFactory.class)
                .addWikiPraise(App.getCurrentUser().id, App.getToken(), wikiId, App.getCurrentUser().id)
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgress();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        // On success the row at pos is updated locally instead of reloading the
                        // list. For example, a praiseNum of 3 becomes 4 and the button turns
                        // selected.
                        if (response.body().code == 200) {
                            App.toast("点赞成功!");
                            list.get(pos).praiseStatus = 1;
                            list.get(pos).praiseNum++;
                            adapter.notifyDataSetChanged();
                        } else if (response.body().code == 1008) {
                            startActivity(new Intent(EncyclopediaAct.this, LoginAct.class));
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

    /**
     * Page tracking starts here and ends in onPause under the same page name, so every resume is
     * paired with a pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("精工百科");
        MobclickAgent.onResume(this);//友盟数据统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("精工百科");
        MobclickAgent.onPause(this);
    }
}
