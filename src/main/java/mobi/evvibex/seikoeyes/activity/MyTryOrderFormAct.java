/*
 * Shows a try-on booking passed in as JSON and lets the user go on to submit photos for it.
 * onCreate inflates the layout and binds the view fields. getTryOn then parses the intent's
 * "result" extra into tryBean, and InitUI copies its values into the views and wires the submit
 * button, which sends the bean on as JSON to SubmitPhotoAct. Two broadcast receivers registered in
 * onCreate close the screen on either action and are unregistered in onDestroy. onClick leaves
 * exactly one of the man and women labels selected, and pushInform posts a message to the server
 * and reacts to the returned code.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTryOrderFormAct extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are package-visible rather than private because MyTryOrderFormAct$$ViewBinder
     * assigns them directly from outside this class.
     */
    @Bind(R.id.bt_orderform_submit)
    Button btOrderformSubmit;
    @Bind(R.id.tv_orderform_women)
    TextView tvOrderformWomen;
    @Bind(R.id.tv_orderform_id)
    TextView tvOrderformId;
    @Bind(R.id.tv_orderform_name)
    TextView tvOrderformName;
    @Bind(R.id.tv_orderform_man)
    TextView tvOrderformMan;
    @Bind(R.id.tv_orderform_phone)
    TextView tvOrderformPhone;
    @Bind(R.id.tv_orderform_people)
    TextView tvOrderformPeople;
    @Bind(R.id.tv_orderform_tryid)
    TextView tvOrderformTryid;
    @Bind(R.id.tv_orderform_trytime)
    TextView tvOrderformTrytime;
    @Bind(R.id.tv_orderform_trysex)
    TextView tvOrderformTrysex;
    @Bind(R.id.tv_orderform_tryage)
    TextView tvOrderformTryage;
    @Bind(R.id.tv_orderform_tryscence)
    TextView tvOrderformTryscence;
    @Bind(R.id.tv_orderform_tryface)
    TextView tvOrderformTryface;
    @Bind(R.id.iv_orderform_tryframes)
    ImageView ivOrderformTryframes;
    @Bind(R.id.tv_orderform_tryframes)
    TextView tvOrderformTryframes;
    @Bind(R.id.tv_orderform_tryframesname)
    TextView tvOrderformTryframesname;
    @Bind(R.id.iv_orderform_trylens)
    ImageView ivOrderformTrylens;
    @Bind(R.id.tv_orderform_trylens)
    TextView tvOrderformTrylens;
    @Bind(R.id.tv_orderform_trylensname)
    TextView tvOrderformTrylensname;
    @Bind(R.id.tv_from_lensdetails)
    TextView tvFromLensdetails;
    /**
     * Parsed booking. It is null until getTryOn runs and stays null if the extra is missing or is
     * JSON null. The submit listener reads this field when tapped, so the JSON sent on reflects
     * the bean at that moment.
     */
    TryBean tryBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be inflated before ButterKnife.bind looks up the
        // ids, and binding must finish before getTryOn, because InitUI writes into the bound
        // fields.
        contentView(R.layout.ac_order_form);
        ButterKnife.bind(this);
        setTitle("预订单");
        // A missing extra yields null, which Gson turns into a null bean, so InitUI falls through
        // to the error toast.
        getTryOn(getIntent().getStringExtra("result"));
        // Both receivers only call finish. Each registration here is paired with exactly one
        // unregisterReceiver call in onDestroy.
        registerReceiver(receiver, new IntentFilter("action_finish_submitphoto"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private void InitUI(){
    // Everything below runs only when the bean has its lens and frame parts and carries a try-on
    // number. Otherwise no view is filled in and an error toast is shown instead.
    if(tryBean!=null&&tryBean.lensDto!=null&&tryBean.frameDto!=null&&tryBean.cTryOnNo!=null){
                    // Each text is set only when non-empty, so an empty value leaves whatever text
                    // the layout already shows.
                    if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cTryOnNo)) {
                        tvOrderformId.setText(tryBean.tryOnOrderDto.cTryOnNo);
                    }
                    if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cName)) {
                        tvOrderformName.setText(tryBean.tryOnOrderDto.cName);
                    }
                    if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cTel)) {
                        tvOrderformPhone.setText(tryBean.tryOnOrderDto.cTel);
                    }
                    // The referral number is the only text with a fallback value: an empty one
                    // shows "-" instead of the layout's text.
                    if (!TextUtils.isEmpty(tryBean.referralTel)) {
                        tvOrderformPeople.setText(tryBean.referralTel);
                    }else {
                        tvOrderformPeople.setText("-");
                    }
                    if (!TextUtils.isEmpty(tryBean.cTryOnNo)) {
                        tvOrderformTryid.setText(tryBean.cTryOnNo);
                    }
                    // A date of 0 is treated as unset. Any other value is formatted by
                    // Services.dateToString.
                    if (tryBean.dTryOnDate!=0) {
                        tvOrderformTrytime.setText(Services.dateToString(tryBean.dTryOnDate));
                    }
                    // These four use the bean's getters and are set with no empty check.
                    tvOrderformTrysex.setText(tryBean.getSex());
                    tvOrderformTryage.setText(tryBean.getAge());
                    tvOrderformTryscence.setText(tryBean.getScene());
                    tvOrderformTryface.setText(tryBean.getiFaceType());
                    if (!TextUtils.isEmpty(tryBean.frameDto.cFrameModel)) {
                        tvOrderformTryframes.setText(tryBean.frameDto.cFrameModel);
                    }
                    if (!TextUtils.isEmpty(tryBean.cTryOnNo)) {
                        tvOrderformTryframesname.setText(tryBean.frameDto.cSeriesName);
                    }
                    // Only the first image of the frame's image list is shown. The placeholder
                    // stays visible until Glide has loaded that URL.
                    if (tryBean.frameDto.imagesList.size() > 0 && !TextUtils.isEmpty(tryBean.frameDto.imagesList.get(0).cImageUrl)) {
                        Glide.with(context).load(tryBean.frameDto.imagesList.get(0).cImageUrl)
                                .placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivOrderformTryframes);
                    }

                    if (!TextUtils.isEmpty(tryBean.lensDto.cColor)) {
                        tvOrderformTrylens.setText(tryBean.lensDto.cColor);
                    }
                    if (!TextUtils.isEmpty(tryBean.cLensAttr)) {
                        tvFromLensdetails.setText(tryBean.cLensAttr);
                    }

                    // Unlike the texts above, the lens name view is hidden entirely when the lens
                    // colour is empty, instead of keeping the layout's text.
                    if (!TextUtils.isEmpty(tryBean.lensDto.cColor)) {
                        tvOrderformTrylensname.setText(tryBean.lensDto.cColor);
                        tvOrderformTrylensname.setVisibility(View.VISIBLE);
                    } else {
                        tvOrderformTrylensname.setVisibility(View.GONE);
                    }
                    if (tryBean.lensDto.imagesList.size() > 0 && !TextUtils.isEmpty(tryBean.lensDto.imagesList.get(0).cImageUrl)) {
                        Glide.with(context).load(tryBean.lensDto.imagesList.get(0).cImageUrl).
                                placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivOrderformTrylens);
                    }

                    // The submit button gets its listener only on this successful path, so after a
                    // parse failure this class attaches no handler to it.
                    btOrderformSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(MyTryOrderFormAct.this,SubmitPhotoAct.class);
                            // The bean is serialised back to JSON at tap time and handed to
                            // SubmitPhotoAct under the key "tryBean".
                            intent.putExtra("tryBean",""+new Gson().toJson(tryBean));
                            startActivity(intent);
                        }
                    });
                }else {
        App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                }
    }
    /**
     * Listens for "action_update_login" and closes this screen when that broadcast arrives.
     */
    private BroadcastReceiver receiver1=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Listens for "action_finish_submitphoto" and likewise only finishes the activity.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so these calls rely on
        // that pairing.
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }

    /**
     * Reached through the listeners the binder attaches to the two gender labels. A click selects
     * one label and deselects the other; before the first click neither is selected. Any other id
     * falls through the switch with no change.
     */
    @OnClick({R.id.tv_orderform_man, R.id.tv_orderform_women})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_orderform_women:
                tvOrderformMan.setSelected(false);
                tvOrderformWomen.setSelected(true);
                break;
            case R.id.tv_orderform_man:
                tvOrderformMan.setSelected(true);
                tvOrderformWomen.setSelected(false);
                break;
        }
    }
    /**
     * The catch covers both a JSON syntax error from Gson and any exception thrown while InitUI
     * fills the views. A bad bean can therefore leave some views filled before the toast appears.
     */
    public void getTryOn(String result) {
        try {
            tryBean = new Gson().fromJson(result, TryBean.class);
            InitUI();
        } catch (Exception e) {
            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are called with the same page name in onResume and onPause, so the
        // analytics library can pair them.
        MobclickAgent.onPageStart("我的试戴预订单");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的试戴预订单");
        MobclickAgent.onPause(this);
    }
    /**
     * Shows a progress indicator, then sends iMessage with the current user's id and token. Each
     * callback hides the progress first, so the indicator is removed whichever way the call ends.
     */
    public void pushInform(String iMessage) {
        progress("正在加载");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .pushInform(App.getCurrentUser().id, App.getToken(),iMessage)
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgress();
                        // A null body covers responses with no parsed body, such as non-2xx status
                        // codes, and is reported as a connection failure.
                        if (response.body() == null) {
                            App.toast("网络连接失败!");
                            return;
                        }
                        Log.e("ffffff",""+response.body().code);
                        try {
                            // Code 200 needs no further action. 1008 sends the user to the login
                            // screen with a token error toast, and any other code shows the
                            // server's message.
                            if (response.body().code == 200) {

                            } else if (response.body().code == 1008) {
                                startActivity(new Intent(MyTryOrderFormAct.this, LoginAct.class));
                                App.toast(R.string.tonken_error);

                            } else {
                                App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                            }
                        } catch (Exception e) {
                            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        // Transport failures, such as having no connection or a timeout, end up
                        // here rather than in onResponse.
                        hideProgress();
                        App.toast("网络连接失败!");
                    }
                });
    }
}
