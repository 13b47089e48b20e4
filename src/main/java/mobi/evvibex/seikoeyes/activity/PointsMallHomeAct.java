/*
 * Shows the points mall: a header with the user's point balance and a link to the points rules,
 * then a list of redeemable items loaded from the server in a single request. onCreate inflates
 * the layout and binds the list, then initUI attaches the header and adapter and starts
 * findPointStore. The response fills two parallel lists: display rows of type PointsBean for the
 * adapter, and typed PointMall records that are passed on when an item is tapped. A broadcast on
 * "action_update_login" closes the screen, and onResume refreshes the displayed balance on every
 * return.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.PointMallAdapter;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.PointMall;
import mobi.evvibex.seikoeyes.entity.PointsBean;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsMallHomeAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.lv_pointsmall)
    ListView lvPointsmall;
    /**
     * Holds the typed items from the response, used only to build the extra for the detail screen;
     * its index i matches list position i + 1.
     */
    private List<PointMall> list = new ArrayList<>();
    private PointMallAdapter adapter;
    TextView integralNum;
    TextView integralRule;
    private View headeView;
    /**
     * Backs the adapter with rows of name, points and first image URL taken from the same
     * response, in the same order as list.
     */
    List<PointsBean> pointsBeenList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up lv_pointsmall in
        // it, and initUI needs the bound list.
        contentView(R.layout.ac_pointsmall);
        ButterKnife.bind(this);
        setTitle("积分商城");
        setImageRight(R.mipmap.icon_nor_more);
        initUI();
        // Registered here and unregistered in onDestroy; any broadcast with this action finishes
        // the activity.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PointsMallHomeAct.this.finish();
        }
    };

    private void initUI() {
        // Inflated with no parent because ListView.addHeaderView places it in the list; adding the
        // header before setAdapter keeps it working on older Android versions.
        headeView = LayoutInflater.from(this).inflate(R.layout.headview_points_mall, null);
        integralNum = headeView.findViewById(R.id.integral_num);
        integralRule = headeView.findViewById(R.id.integral_rule);
        lvPointsmall.addHeaderView(headeView);
        // The balance is written only when non-empty; otherwise the header keeps the text from its
        // layout.
        if (!TextUtils.isEmpty(App.getCurrentUser().iPoints)){
            integralNum.setText(App.getCurrentUser().iPoints+"");
        }
        integralRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PointsMallHomeAct.this,IntegralRuleAct.class));
            }
        });


        adapter = new PointMallAdapter(pointsBeenList, this);
        lvPointsmall.setAdapter(adapter);

        // With the header, positions are shifted by one: for 5 items, positions 1 to 5 are
        // accepted and position 3 opens list.get(2).
        lvPointsmall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1 || position > list.size()) {
                    return;
                }

                Intent intent = new Intent(PointsMallHomeAct.this, PointsMallProductDetailsAct.class);
                // The item is passed as a JSON string under "item", so the detail screen must
                // parse it back with a compatible Gson model.
                intent.putExtra("item", new Gson().toJson(list.get(position-1)));
                startActivity(intent);

            }
        });
        // Loading starts only after the adapter is set, so the callback's notifyDataSetChanged
        // always has an adapter to refresh.
        findPointStore();

    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // The right title icon leads to the points details screen, while the left one only closes
        // this activity.
        startActivity(new Intent(this, IntegralDetailsAct.class));
    }

    @OnClick({})
    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * Requests page 0 with Integer.MAX_VALUE as the size, so every item arrives in one call;
     * Retrofit runs the callback on the main thread, which lets it touch views and the adapter
     * directly. Only initUI in this class calls it.
     */
    public void findPointStore() {
        progress("正在加载...");
        RetrofitFactory.INSTANCE.getRetrofit()
                .create(APIFactory.class)
                .findPointStore(App.getCurrentUser().id, App.getToken(), 0, Integer.MAX_VALUE)
                .enqueue(new Callback<BaseResponseEntity<List<PointMall>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<PointMall>>> call, Response<BaseResponseEntity<List<PointMall>>> response) {
                        hideProgress();
                        if (response.body() == null) {
                            return;
                        }
                        // Code 200 fills the lists, 1008 sends the user to the login screen, and
                        // any other code shows the server's message.
                        if (response.body().code == 200) {
                            Log.e("response", new Gson().toJson(response.body().data));
                            // The body is serialized back to JSON and reparsed with org.json to
                            // read cName, iPoint and pointStoreImagesList from each data element
                            // by name.
                            String  string1 = new Gson().toJson(response.body());
                           try {
                               JSONObject jsonObject=new JSONObject(string1);
                               String  string=jsonObject.getString("data");
                               JSONArray jsonArray=new JSONArray(string);
                               Log.e("jsonArray",""+jsonArray.length());
                               for(int jso=0;jso<jsonArray.length();jso++){
                                   PointsBean pointsBean=new PointsBean();
                                   JSONObject jsonObject1=jsonArray.getJSONObject(jso);
                                   String name=jsonObject1.optString("cName");
                                   Log.e("cName",name);
                                   pointsBean.setName(name);
                                   pointsBean.setiPoint(jsonObject1.optString("iPoint"));
                                   String pointStoreImagesList=jsonObject1.optString("pointStoreImagesList", "[]");
                                   // An image list that serializes to "[]" gives an empty URL;
                                   // otherwise only the first image's cImageUrl is kept.
                                   if(pointStoreImagesList.equals("[]")){
                                       pointsBean.setcImageUrl("");
                                       pointsBeenList.add(pointsBean);
                                   }else {
                                       JSONArray jsonArray1=new JSONArray(pointStoreImagesList);
                                       pointsBean.setcImageUrl(jsonArray1.getJSONObject(0).optString("cImageUrl"));
                                       pointsBeenList.add(pointsBean);
                                   }
                               }
                           }catch (JSONException e){
                               e.printStackTrace();
                           }
                            Log.e("pointsBeenList",""+pointsBeenList.size());
                            // list is filled from the same data after pointsBeenList, so both
                            // follow the server's order; both lists are appended to, not cleared
                            // first.
                            list.addAll(response.body().data);
                            adapter.notifyDataSetChanged();
                        } else if (response.body().code == 1008) {
                            startActivity(new Intent(PointsMallHomeAct.this, LoginAct.class));
                            App.toast("2131558487");
                        } else {
                            App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<PointMall>>> call, Throwable t) {
                        // A network failure only removes the progress dialog; the lists and
                        // adapter stay unchanged and no message is shown.
                        hideProgress();

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("积分商城主页");
        MobclickAgent.onResume(this);
        // Re-reads the balance each time the screen returns, so points changed on other screens
        // appear here; each check guards one value before it is dereferenced.
        if(App.getCurrentUser()!=null && !TextUtils.isEmpty(App.getCurrentUser().iPoints)&&integralNum!=null){
            integralNum.setText(App.getCurrentUser().iPoints+"");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart, so Umeng pairs the start and end
        // of this page.
        MobclickAgent.onPageEnd("积分商城主页");
        MobclickAgent.onPause(this);
    }


}
