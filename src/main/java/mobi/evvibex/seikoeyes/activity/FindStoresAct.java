/*
 * Loads shops on start and lets the user search them by keyword. onCreate binds views, builds the
 * adapter over the shared list, and calls findByPage; its results pass through
 * LocationUtil.getShoplist before being appended to list. A keyboard search calls poiSearch, which
 * hands its results as JSON to StoresSearchResultAct without touching the list. Tapping a row
 * opens StoreDetailsAct with that shop serialised by Gson. Both requests treat body code 1008 as a
 * token error that opens LoginAct. A receiver registered in onCreate finishes the screen on
 * action_update_login.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.CommonAdapter;
import mobi.evvibex.seikoeyes.adapter.ViewHolder;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Shop;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.util.LocationUtil;

import retrofit2.Call;
import retrofit2.Response;

public class FindStoresAct extends BaseActivity {
    @Bind(R.id.poi_et)
    EditText poiEt;
    @Bind(R.id.poi_switch)
    ImageView poiSwitch;
    @Bind(R.id.lv_findstores)
    ListView lvFindstores;
    /**
     * Wraps list directly; list is mutated in place and then notifyDataSetChanged is called, so
     * list must stay the same instance.
     */
    CommonAdapter<Shop> adapter;

    List<Shop> list = new ArrayList<>();
    /**
     * Set from the trimmed search box text when a search action fires, then read by poiSearch.
     */
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_find_stores);
        ButterKnife.bind(this);
        setTitle("查找门店");
        InitUI();
        // Paired with unregisterReceiver in onDestroy; any intent with this action finishes the
        // activity.
        registerReceiver(receiver, new IntentFilter("action_update_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void InitUI() {
        poiSwitch.setImageResource(R.mipmap.icon_dingwei);
        poiEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // i is the editor action id; 0 is EditorInfo.IME_ACTION_UNSPECIFIED, so both an
                // unspecified action and an explicit search action get through.
                if (i == 0 || i == EditorInfo.IME_ACTION_SEARCH) {
                    // Runs only when a KeyEvent accompanies the action; an editor action delivered
                    // with a null event does nothing here.
                    if (keyEvent != null) {
                        keyWord = poiEt.getText().toString().trim();
                        if (!TextUtils.isEmpty(keyWord)) {
                            poiSearch();
                        } else {
                            App.toastErrorBitmap("\n   请输入搜索内容   ", R.mipmap.icon_back_exit);
                            // The keyboard is hidden only on the empty-keyword path; a successful
                            // search leaves it for the next activity.
                            Tools.hideInput(FindStoresAct.this, poiEt);
                        }
                    }
                }
                // Returning false tells the framework the action was not consumed, so default
                // handling still runs.
                return false;
            }
        });
        // The adapter must exist before setAdapter and before findByPage's callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        lvFindstores.setAdapter(adapter);

        findByPage();
    }

    /**
     * 搜索
     */
    public void poiSearch() {
        progress("正在搜索...");
        // Uses the three-argument findByPage with the keyword; App.getCurrentUser() must return a
        // user here, because its id is read before the request is sent.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findByPage(App.getCurrentUser().id, App.getToken(), keyWord)
                .enqueue(new retrofit2.Callback<BaseResponseEntity<List<Shop>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Shop>>> call, Response<BaseResponseEntity<List<Shop>>> response) {
                        hideProgress();
                        // A null body makes the first field access throw, and the catch turns that
                        // into the parse-failure toast.
                        try {
                            if (response.body().code == 200) {
                                Intent intent = new Intent(FindStoresAct.this, StoresSearchResultAct.class);
                                // Search results are serialised with Gson into the "string" extra
                                // for StoresSearchResultAct instead of being shown in this list.
                                intent.putExtra("string", new Gson().toJson(response.body().data));
                                startActivity(intent);
                            } else if (response.body().code == 1008) {
                                startActivity(new Intent(FindStoresAct.this, LoginAct.class));
                                App.toast(R.string.tonken_error);
                            } else {
                                App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                            }
                        } catch (Exception e) {
                            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<Shop>>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    public void initAdapter() {
        adapter = new CommonAdapter<Shop>(this, list, R.layout.item_findstoes) {
            @Override
            public void convert(ViewHolder holder, final Shop shop, final int position) {
                TextView city = holder.getView(R.id.tv_findstores_city);
                TextView name = holder.getView(R.id.tv_findstores_name);
                TextView address = holder.getView(R.id.tv_findstores_address);
                LinearLayout linearLayout = holder.getView(R.id.line_v);
                // A null shop returns before any text or visibility is set.
                if (shop == null) {
                    return;
                }
                // The address is the city followed by the address only when both are present; for
                // example, city "X" and address "Road 1" give "XRoad 1". If either is empty, the
                // line is blank.
                if (!TextUtils.isEmpty(shop.cCity) && !TextUtils.isEmpty(shop.cAddress)) {
                    address.setText(shop.cCity + shop.cAddress);
                } else {
                    address.setText("");
                }
                if (!TextUtils.isEmpty(shop.cCity)) {
                    city.setText(shop.cCity);
                } else {
                    city.setText("");
                }
                if (!TextUtils.isEmpty(shop.cShopName)) {
                    name.setText(shop.cShopName);
                } else {
                    name.setText("");
                }
                // isTop decides whether the line_v layout in the row is shown or removed from
                // layout.
                if (shop.isTop) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                // A new listener is set on every convert, replacing the one from the row's earlier
                // position, and it opens StoreDetailsAct with the list element at this position as
                // JSON in the "content" extra.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FindStoresAct.this, StoreDetailsAct.class);
                        intent.putExtra("content", new Gson().toJson(list.get(position)));
                        startActivity(intent);
                    }
                });
            }
        };
    }

    public void findByPage() {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findByPage(App.getCurrentUser().id, App.getToken())
                .enqueue(new retrofit2.Callback<BaseResponseEntity<List<Shop>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Shop>>> call, Response<BaseResponseEntity<List<Shop>>> response) {
                        hideProgress();
                        try {
                            // Logs the second entry only when the response has at least two; this
                            // has no effect on the list.
                            if (response.body().data != null && response.body().data.size() > 1) {
                                Log.e("response", new Gson().toJson(response.body().data.get(1)));
                            }
                            if (response.body().code == 200) {
                                // Appends rather than replaces, so results are added after
                                // anything already in list; they pass through
                                // LocationUtil.getShoplist first.
                                list.addAll(LocationUtil.getShoplist(response.body().data));
                                adapter.notifyDataSetChanged();
                            } else if (response.body().code == 1008) {
                                startActivity(new Intent(FindStoresAct.this, LoginAct.class));
                                App.toast(R.string.tonken_error);
                            } else {
                                App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                            }
                        } catch (Exception e) {
                            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                        }


                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<Shop>>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }

                });
    }

    /**
     * Finishes this activity whenever action_update_login is received, whatever the intent's
     * extras contain.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            FindStoresAct.this.finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause so that MobclickAgent can
        // pair the two calls.
        MobclickAgent.onPageStart("查找门店");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查找门店");
        MobclickAgent.onPause(this);
    }

}
