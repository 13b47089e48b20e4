/*
 * Shows the signed-in user's warranty card and the warranty records under it, grouped by
 * application. onCreate builds the UI and the loading dialog, then getMyCard fetches the card. A
 * successful reply stores the card id in ids and starts getListMyApply. That method keeps
 * requesting pages into warrantyDatas until a page comes back empty, then posts message 1 to
 * myHandler. The handler groups the records by applyId through warrantyids and mHashMap and
 * inflates one vertical block per group into cccLayout. A delete broadcast or a second tap on the
 * card clears this shared state and reloads from page 0; two other broadcasts close the screen.
 */
package mobi.evvibex.seikoeyes.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.MyCard;
import mobi.evvibex.seikoeyes.entity.WarrantyList;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;
import mobi.evvibex.seikoeyes.widget.CustomDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的质保
 */
public class MyWarrantyAct extends BaseActivity implements View.OnClickListener {

    /**
     * Index of the next page to request. It advances only after a non-empty page and is reset to 0
     * before every reload.
     */
    int page = 0;
    /**
     * Card id sent with every list request. It starts at 1, and getMyCard replaces it with the
     * card's id before the list is first fetched.
     */
    int ids = 1;
    //质保列表
    List<WarrantyList> warrantyDatas = new ArrayList<WarrantyList>();
    @Bind(R.id.iv_note)
    ImageView ivNote;
    Intent intent;
    /**
     * Maps each applyId, held as a string, to the records that share it. Its keys match the
     * entries of warrantyids.
     */
    private HashMap<String, ArrayList<WarrantyList>> mHashMap;
    @Bind(R.id.scroll)
    ScrollView scroll;
    @Bind(R.id.btn_back)
    ImageButton btnBack;//返回键
    @Bind(R.id.iv_add_warranty)
    ImageView ivAddWarranty;
    @Bind(R.id.tv_CardNo)
    TextView tvCardNo;
    @Bind(R.id.pr_card)
    PercentRelativeLayout prCard;
    @Bind(R.id.castvoteparticipate_layout)
    LinearLayout cccLayout;
    /**
     * Group currently being rendered. The reload paths clear it along with the other collections.
     */
    ArrayList<WarrantyList> ws;
    /**
     * Distinct applyIds in the order they were first seen, so groups are drawn in the order their
     * first record arrived.
     */
    private ArrayList<String> warrantyids;
    @Bind(R.id.tv_bottom)
    TextView tv_bottom;
    CustomDialog customDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_warranty);
        ButterKnife.bind(this);
        // initUI must run before getMyCard, because the network callbacks dismiss customDialog and
        // initUI is what creates it.
        initUI();
        getMyCard();
        // receiver1 finishes the activity on either of its actions; receiver starts a full reload
        // after a deletion.
        registerReceiver(receiver1, new IntentFilter("action_warranty_out"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        registerReceiver(receiver, new IntentFilter("action_delete_warranty"));
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRightOne() {
        super.clickRightOne();
        // Both right-side buttons open WarrantyNoteAct. They differ only in the type extra: 1
        // here, 2 in clickRight.
        intent = new Intent(this, WarrantyNoteAct.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void clickRight() {
        super.clickRight();
        intent = new Intent(this, WarrantyNoteAct.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * 获取我的质保列表
     */

    private void getListMyApply(final int ids, final int page) {
        // Each page request shows the dialog again and each response or failure dismisses it, so
        // the dialog follows whichever request is in flight.
        customDialog.show();
        // Requests one page for the given card. The callback either requests the next page or, on
        // an empty page, hands off to myHandler.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getWarrantyList(App.getCurrentUser().id, App.token, ids, page, 10).enqueue(new Callback<BaseResponseEntity<List<WarrantyList>>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<List<WarrantyList>>> call, Response<BaseResponseEntity<List<WarrantyList>>> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status. That case ends
                // paging with a failure toast and renders nothing.
                if (response.body() == null) {
                    customDialog.dismiss();
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                Log.e("response", new Gson().toJson(response.body().data));
                customDialog.dismiss();
                // A non-200 code shows the server message and stops paging without rendering,
                // including records already gathered from earlier pages.
                if (response.body().code == 200) {
                    // Paging ends on the first empty page. Example: if pages 0, 1 and 2 return
                    // records and page 3 returns none, four requests are made, then the handler
                    // renders the records from the first three.
                    if (response.body().data.size() > 0) {
                        warrantyDatas.addAll(response.body().data);
                        // The qualified name is needed because the page parameter shadows the
                        // field, and the field is what the reload paths reset.
                        MyWarrantyAct.this.page++;
                        getListMyApply(ids, MyWarrantyAct.this.page);
                    } else {
                        // Rendering is handed to myHandler with what = 1, the only value the
                        // handler acts on.
                        Message msg = new Message();
                        msg.what = 1;
                        myHandler.sendMessage(msg);
                    }
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<List<WarrantyList>>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                customDialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    private void initUI() {
        // The dialog shown here is dismissed by getMyCard's response. The scroll area and the card
        // stay hidden until data arrives.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        scroll.setVisibility(View.GONE);
        mHashMap = new HashMap<>();
        warrantyids = new ArrayList<>();
        setImageRightOne(R.mipmap.nav_icon_explain);
        setImageRight(R.mipmap.nav_icon_add);
        prCard.setVisibility(View.GONE);
    }

    /**
     * 获取我的卡号
     */
    private void getMyCard() {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).myCard(App.getCurrentUser().id, App.token, App.getCurrentUser().id).enqueue(new Callback<BaseResponseEntity<MyCard>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<MyCard>> call, Response<BaseResponseEntity<MyCard>> response) {
                // Dismissed before any branch, so every reply, including one with a null body,
                // hides the loading dialog.
                customDialog.dismiss();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    prCard.setVisibility(View.VISIBLE);
                    tvCardNo.setText("NO." + response.body().data.cCardNo);
                    // The card's id replaces the default in ids and is reused by every later
                    // reload.
                    ids = response.body().data.id;
                    getListMyApply(ids, page);
                } else if(response.body().code == 1008){
                    startActivity(new Intent(MyWarrantyAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                }else {
                    // Any other code keeps the card hidden and leaves the list unloaded.
                    prCard.setVisibility(View.GONE);
                    App.toastErrorBitmap(response.body().message,R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<MyCard>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                customDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later broadcasts from reaching the finished activity.
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver);
    }

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @SuppressLint("ShowToast")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                /**
                 * 收集不重复的申请ID
                 */
                for (int i = 0; i < warrantyDatas.size(); i++) {
                    WarrantyList w = warrantyDatas.get(i);
                    if (!warrantyids.contains(w.applyId + ""))
                        warrantyids.add(w.applyId + "");
                }
                /**
                 * 按申请ID分组
                 */
                for (int i = 0; i < warrantyids.size(); i++) {
                    ArrayList<WarrantyList> ww = new ArrayList<WarrantyList>();
                    for (int j = 0; j < warrantyDatas.size(); j++) {
                        WarrantyList wl = warrantyDatas.get(j);
                        // Parses the stored string back to an int to compare with applyId. Each
                        // group scans all records, so the work is groups times records.
                        if (wl.applyId == Integer.valueOf((warrantyids.get(i)))) {
                            ww.add(wl);
                        }
                    }
                    mHashMap.put(warrantyids.get(i), ww);
                }
                /**
                 * 分组获取过后，逐组生成列表视图
                 */
                for (int i = 0; i < mHashMap.size(); i++) {
                    ws = mHashMap.get(warrantyids.get(i));
                    LinearLayout ll = new LinearLayout(context);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    for (int a = 0; a < ws.size(); a++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_warranty, null);
                        ImageView iv_apply_status = view.findViewById(R.id.iv_apply_status);
                        TextView tv_apply_date = view.findViewById(R.id.tv_apply_date);
                        TextView tv_start_date = view.findViewById(R.id.tv_start_date);
                        TextView tv_end_date = view.findViewById(R.id.tv_end_date);
                        TextView tv_user_info = view.findViewById(R.id.tv_user_info);
                        TextView tv_product_info = view.findViewById(R.id.tv_product_info);
                        TextView tv_warranty_content = view.findViewById(R.id.tv_warranty_content);
                        /**
                         * 0则为未填写时间
                         */
                        if (ws.get(a).dStartDate == 0) {
                            tv_start_date.setText("-");
                        } else
                            tv_start_date.setText(Services.dateToStrings(ws.get(a).dStartDate));
                        if (ws.get(a).dEndDate == 0) {
                            tv_end_date.setText("-");
                        } else
                            tv_end_date.setText(Services.dateToStrings(ws.get(a).dEndDate));
                        tv_apply_date.setText(Services.dateToStrings(ws.get(a).dCreateDate));
                        tv_user_info.setText(App.getCurrentUser().cMobile);
                        // Codes 1 to 3 pick the fixed product labels; any other value shows a
                        // dash.
                        if (ws.get(a).iProductInfo == 1) {
                            tv_product_info.setText("产品信息：镜片");
                        } else if (ws.get(a).iProductInfo == 2) {
                            tv_product_info.setText("产品信息：镜架");
                        } else if (ws.get(a).iProductInfo == 3) {
                            tv_product_info.setText("产品信息：镜片+镜架");
                        } else {
                            tv_product_info.setText("产品信息：-");
                        }
                        if (ws.get(a).cContent == null) {
                            tv_warranty_content.setText("质保内容：-");
                        } else {
                            tv_warranty_content.setText("质保内容：" + ws.get(a).cContent);
                        }
                        if (ws.get(a).applyIStatus == 1) {//审核中
                            iv_apply_status.setImageResource(R.mipmap.icon_state_audit);
                        } else if (ws.get(a).applyIStatus == 2) {//审核失败
                            iv_apply_status.setImageResource(R.mipmap.icon_state_fail);
                        } else if (ws.get(a).applyIStatus == 3) {//审核成功
                            iv_apply_status.setImageResource(R.mipmap.icon_state_success);
                        }
                        // Checked after the apply status, so a contentIStatus of 2 overrides
                        // whichever audit icon was set. With an apply status outside 1 to 3 and no
                        // override, the image keeps the layout's default.
                        if (ws.get(a).contentIStatus == 2) {//失效
                            iv_apply_status.setImageResource(R.mipmap.icon_state_innvalid);
                        }
                        // Captured as a final local so each row's listener opens the details for
                        // its own record, passed as a Serializable extra.
                        final WarrantyList warrantyModel = ws.get(a);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WarrantyDetailsAct.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("warrantyList", warrantyModel);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                        ll.addView(view);
                    }
                    // When the container already holds exactly ten groups before this one is
                    // added, the current last group is switched to the middle background.
                    if (cccLayout.getChildCount() == 10) {
                        LinearLayout llm = (LinearLayout)
                                cccLayout.getChildAt(cccLayout.getChildCount() - 1);
                        llm.setBackgroundResource(R.mipmap.icon_middle);
                    }
                    // The first group gets the top image, the last the bottom image, the rest the
                    // middle one; three groups get top, middle, bottom. A single group has i equal
                    // to 0, so it gets only the top image.
                    if (i == 0) {
                        ll.setBackgroundResource(R.mipmap.icon_top);
                    } else if (i == mHashMap.size() - 1) {
                        ll.setBackgroundResource(R.mipmap.icon_bottom);
                    } else {
                        ll.setBackgroundResource(R.mipmap.icon_middle);
                    }
                    cccLayout.addView(ll);
                    // Visibility is set inside the loop, so with no groups the scroll area stays
                    // hidden and tv_bottom keeps its earlier visibility.
                    scroll.setVisibility(View.VISIBLE);
                    tv_bottom.setVisibility(View.VISIBLE);
                    Log.e("cccLayout", "" + cccLayout.getChildCount());
                }
            }
        }
    };

    /**
     * Closes the screen for both the warranty-out and the login-update actions.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All collections and drawn groups are cleared before refetching from page 0.
            // Otherwise new records would be appended to the old ones and groups drawn twice.
            warrantyDatas.clear();
            mHashMap.clear();
            warrantyids.clear();
            if (ws != null)
                ws.clear();
            cccLayout.removeAllViews();
            page = 0;
            getListMyApply(ids, page);
        }
    };

    /**
     * True when the last card tap hid the list; the next tap then rebuilds it.
     */
    boolean isShow = false;

    @Override
    @OnClick(R.id.pr_card)
    public void onClick(View v) {
        // The first tap hides the list. The second clears all state, refetches from page 0 and
        // scrolls to the top, and the list shows again once rendering finishes.
        if (v.getId() == R.id.pr_card) {
            if (isShow) {
                warrantyDatas.clear();
                mHashMap.clear();
                warrantyids.clear();
                if (ws != null)
                    ws.clear();
                cccLayout.removeAllViews();
                page = 0;
                getListMyApply(ids, page);
                scroll.fullScroll(ScrollView.FOCUS_UP);
                isShow = false;
            } else {
                scroll.setVisibility(View.GONE);
                isShow = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session tracking start here and end in onPause under the same page label.
        MobclickAgent.onPageStart("关于我的质保");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于我的质保");
        MobclickAgent.onPause(this);
    }
}
