/*
 * Lets the user pick one lens for a product whose name, image URL, lens type and preselected lens
 * id arrive as intent extras. InitUI builds a header showing the product and sets up the grid's
 * tap handler and adapter over the shared list. findLens then fills that list from the server and
 * notifies the adapter. Taps set the isSelect flag on one entry and keep it in lens, and submit
 * sends it as JSON in an action_update_lens broadcast. A login-update broadcast makes receiver2
 * reload the list and receiver1 close the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.SelectLensAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BasesActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Lens;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.HeaderGridView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLensAct extends BasesActivity {
    @Bind(R.id.gridview1)
    HeaderGridView gridview1;
    @Bind(R.id.bt_selectlens_submit)
    Button btSelectlensSubmit;
    /**
     * Backs the adapter. findLens clears and refills it in place, so the adapter built in InitUI
     * keeps seeing the current data.
     */
    private List<Lens> list = new ArrayList<Lens>();
    private SelectLensAdapter adapter;
    /**
     * Last tapped lens. It stays null until the user taps an item, even when findLens has already
     * flagged one by id.
     */
    private Lens lens;
    View HeadeView;
    PercentLinearLayout llSelectlensTitle;
    ImageView ivSelectlensTitle;
    TextView tvSelectlensTitle;
    String cLensProductName;
    String cImageUrl;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_selectlens);
        ButterKnife.bind(this);
        setImageLeft(R.mipmap.icon_back_);
        btSelectlensSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tapped lens is broadcast, serialized with Gson so the receiver can
                // rebuild it. With none chosen, the screen just closes.
                if (lens != null && !("").equals(lens)){
                Intent intent=new  Intent("action_update_lens");
                intent.putExtra("lens",new Gson().toJson(lens));
                sendBroadcast(intent);
                SelectLensAct.this.finish();
                }else {
                    finish();
                }
            }
        });
        InitUI();
        registerReceiver(receiver1,new IntentFilter("action_update_login"));
    }
    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }
    private void InitUI() {
        // Header row holding the product image and name. It is attached to the grid below only
        // when a product name is present.
        HeadeView = LayoutInflater.from(this).inflate(R.layout.headview_selectlens, null);
        ivSelectlensTitle= HeadeView .findViewById(R.id.iv_selectlens_title);
        tvSelectlensTitle= HeadeView .findViewById(R.id.tv_selectlens_title);
        llSelectlensTitle= HeadeView .findViewById(R.id.ll_selectlens_title);
        // The lens type defaults to 0 when the extra is missing. It is passed to the adapter, and
        // type 2 hides the header's title block.
        int iLensType = getIntent().getIntExtra("iLensType", 0);
        cLensProductName = getIntent().getStringExtra("cLensProductName");
         cImageUrl = getIntent().getStringExtra("cImageUrl");
         id = getIntent().getStringExtra("id");

        if (!TextUtils.isEmpty(cImageUrl)){
            Glide.with(context)
                    .load(cImageUrl)
                    .crossFade()
                    .dontAnimate()
                    .into(ivSelectlensTitle);
        }
        // Without a product name nothing else is set up: no title, no adapter and no request, so
        // the grid stays empty.
        if (!TextUtils.isEmpty(cLensProductName)){
            setTitle(cLensProductName);
            tvSelectlensTitle.setText(cLensProductName);
            if (iLensType==2){
                llSelectlensTitle.setVisibility(View.GONE);
            }
            gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelect = 0;
                        // Grid positions are shifted by 3 before they are matched to list indexes.
                        // Position 3 picks list item 0 and position 5 picks item 2. Positions 0 to
                        // 2 match nothing, so a tap there only clears every flag and leaves lens
                        // unchanged.
                        if (position - 3 == i) {
                            list.get(i).isSelect = 1;
                            lens=list.get(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            adapter = new SelectLensAdapter(list, this,iLensType);
            gridview1.addHeaderView(HeadeView);
            gridview1.setAdapter(adapter);
            findLens(cLensProductName);
        }
        // Registered even when no product name was given. On a login update it reruns findLens
        // with the stored name.
        registerReceiver(receiver2,new IntentFilter("action_update_login"));
    }
    private  BroadcastReceiver receiver1 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            SelectLensAct.this.finish();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver1);
    }
    private  BroadcastReceiver receiver2 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            findLens(cLensProductName);
        }
    };
    /**
     * Requests the lenses for the product name, sending the current user's id, the token and
     * App.iFrameId. Each callback path hides the progress dialog first.
     */
    public void findLens(String cLensProductName) {
        Log.e("cLensProductName", "" + cLensProductName);
        progress("正在加载...");
        APIFactory la = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        Call<BaseResponseEntity<List<Lens>>> call = la.findLens(App.getCurrentUser().id, App.getToken(), cLensProductName, App.iFrameId);
        call.enqueue(new Callback<BaseResponseEntity<List<Lens>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<Lens>>> call, Response<BaseResponseEntity<List<Lens>>> response) {
                hideProgress();
                // A missing body is reported the same way as a network failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    List<Lens> tempList = new ArrayList<Lens>();
                    // Keeps only entries whose iStatus is 1. For example, statuses 1, 0, 1 leave
                    // two lenses.
                    for (int j = 0; j < response.body().data.size(); j++) {
                        if (response.body().data.get(j).iStatus==1){
                            tempList.add((Lens) response.body().data.get(j));
                        }
                    }
                    list.clear();
                    list.addAll(tempList);
                    for (int i = 0; i < list.size(); i++) {
                        // An entry whose id equals the intent's id starts out flagged, and a null
                        // id matches none. This does not set lens.
                        if(list.get(i).id.equals(id)){
                            list.get(i).isSelect=1;
                        }
                    }
                    // adapter is null when no product name was given, so the list is filled but
                    // not shown.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(SelectLensAct.this,LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }

            }
            @Override
            public void onFailure(Call<BaseResponseEntity<List<Lens>>> call, Throwable t) {
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and to onPageEnd in onPause, so the two
        // analytics calls pair up.
        MobclickAgent.onPageStart("选择镜片");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择镜片");
        MobclickAgent.onPause(this);
    }
}
