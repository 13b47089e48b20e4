/*
 * Shows frame search results for a query. The query arrives in the "content" extra and is searched
 * at once; later searches come from the keyboard's search action. getSearchResult calls
 * searechFrameRecommend with the current user's id, refills datalist into a new
 * GlassesSearchAdapter and shows or hides the no-data view. Tapping a result broadcasts
 * "action_search" with the chosen model and the current query, then closes the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.GlassesSearchAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.util.KeyboardUtils;
import mobi.evvibex.seikoeyes.widget.CustomDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GlassesSearchAct extends BaseActivity implements View.OnClickListener, GlassesSearchAdapter.OnItemClickListener {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.lin_back)
    LinearLayout linBack;
    @Bind(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @Bind(R.id.ll_titles)
    PercentRelativeLayout llTitles;
    @Bind(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * Holds the current results. It is cleared and refilled on each successful search and handed
     * to each new adapter.
     */
    List<Frames> datalist = new ArrayList<>();
    GlassesSearchAdapter searchAdapter;
    String content = "";
    CustomDialog customDialog;
    String iUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_glasses_search);
        ButterKnife.bind(this);
        llTitles.setVisibility(View.GONE);
        // The extra is shown in the search field and searched unchanged, without the blank check
        // that typed queries get. A missing extra gives null.
        content = getIntent().getStringExtra("content");
        etSearch.setText(content);
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. A query that is blank after trimming
                // shows a toast and does not search. Returning false also leaves the event to the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击了搜索
                    if (v.getText().toString().trim().isEmpty()) {
                        App.toast("搜索条件不能为空");
                    } else {
                        KeyboardUtils.hideKeyboard(v);
                        getSearchResult(v.getText().toString().trim());
                    }
                }
                return false;
            }
        });
        getSearchResult(content);

    }

    private void getSearchResult(final String FrameModel) {
        // With no logged-in user an empty id is sent, so the search still runs.
        if (App.getCurrentUser() == null) {
            iUserId = "";
        } else {
            iUserId = App.getCurrentUser().id;
        }
        // Both callbacks dismiss the dialog, so it closes whatever the outcome.
        customDialog.show();
        //搜索商品
        RetrofitFactory.INSTANCE.getRetrofit()
                .create(APIFactory.class)
                .searechFrameRecommend(iUserId, FrameModel)
                .enqueue(new Callback<BaseResponseEntity<List<Frames>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Frames>>> call, Response<BaseResponseEntity<List<Frames>>> response) {
                        customDialog.dismiss();
                        BaseResponseEntity entity = response.body();
                        // A null body, as Retrofit gives for an HTTP error status, is reported as
                        // a network failure.
                        if (entity == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        if (response.body().code == 200) {
                            datalist.clear();
                            // An empty list prints as "[]", so both null data and an empty list
                            // show the no-data view. The list is cleared first so that stale
                            // results never remain.
                            if (entity.data == null || entity.data.toString().equals("[]")) {
                                linNoData.setVisibility(View.VISIBLE);
                            } else {
                                linNoData.setVisibility(View.GONE);
                            }
                            if (entity.data != null) {
                                datalist.addAll((Collection<? extends Frames>) entity.data);
                            }
                            // A new adapter is built on every success and also receives
                            // FrameModel. The item listener must be set on this new instance, or
                            // taps on its items are not handled.
                            searchAdapter = new GlassesSearchAdapter(datalist, GlassesSearchAct.this,FrameModel);
                            rvSearchResult.setAdapter(searchAdapter);
                            searchAdapter.setOnItemClickListener(GlassesSearchAct.this);
                            searchAdapter.notifyDataSetChanged();
                        } else if (response.body().code == 1008) {
                            startActivity(new Intent(GlassesSearchAct.this, LoginAct.class));
                            App.toast(R.string.tonken_error);
                        } else {
                            App.toast( ""+ response.body().message);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<Frames>>> call, Throwable t) {
                        customDialog.dismiss();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);

                    }

                });
    }


    @OnClick({R.id.lin_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClickListener(int position, List<Frames> idS) {
        Intent intent = new Intent("action_search");
        intent.putExtra("cFrameModel", idS.get(position).cFrameModel);
        intent.putExtra("search_condition", etSearch.getText().toString().trim());
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics start
        // and end pair up.
        MobclickAgent.onPageStart("搜索精工眼镜");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索精工眼镜");
        MobclickAgent.onPause(this);
    }
}
