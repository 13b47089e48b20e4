/*
 * Shows a store try-on reservation order built from a JSON TryBean passed in the launching intent,
 * and lets the user go on to SubmitPhotoAct. onCreate parses the extra into tryBean, then InitUI
 * copies its fields into the views bound by ButterKnife. getTryOn can replace tryBean from the
 * server and runs InitUI again. Two broadcast receivers are registered in onCreate and released in
 * onDestroy, and either one closes the screen; the resume and pause hooks report page visits to
 * the analytics agent.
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

/**
 * 类描述：  实体店 - 预约单
 */
public class PhysicalOrderFormAct extends BaseActivity implements View.OnClickListener {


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
    @Bind(R.id.iv_orderform_head)
    ImageView ivOrderformHead;
    @Bind(R.id.tv_orderform_reason)
    TextView tvOrderformReason;
    /**
     * State shared by InitUI and the submit click; it is null until onCreate parses the extra and
     * is replaced by each successful getTryOn.
     */
    TryBean tryBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_physical_order);
        ButterKnife.bind(this);
        setTitle("预订单");

        Log.e("ssssss", getIntent().getStringExtra("result"));
        // Gson returns null for a null string, so a missing extra leaves tryBean null and InitUI
        // shows the parse-failure toast.
        tryBean = new Gson().fromJson(getIntent().getStringExtra("result"), TryBean.class);

        InitUI();
        // Both receivers have to be registered here because onDestroy unregisters them
        // unconditionally, and unregistering a receiver that was never registered throws.
        registerReceiver(receiver, new IntentFilter("action_finish_submitphoto"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private void InitUI() {
        // All four nested objects are dereferenced below, so any null aborts the fill with a
        // toast; the views then keep their layout text and the submit button gets no listener.
        if (tryBean == null || tryBean.lensDto == null || tryBean.frameDto == null || tryBean.cTryOnNo == null || tryBean.tryOnOrderDto == null) {
            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
            return;
        }

        // Each text field is overwritten only when the value is non-empty, so an empty value
        // leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cOrderNo))
            tvOrderformId.setText(tryBean.tryOnOrderDto.cOrderNo);

        if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cName))
            tvOrderformName.setText(tryBean.tryOnOrderDto.cName);

        if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cTel))
            tvOrderformPhone.setText(tryBean.tryOnOrderDto.cTel);

        // The referrer is the one field with an explicit fallback: an empty value shows "-".
        if (!TextUtils.isEmpty(tryBean.referralTel))
            tvOrderformPeople.setText(tryBean.referralTel);
        else
            tvOrderformPeople.setText("-");

        if (!TextUtils.isEmpty(tryBean.cTryOnNo))
            tvOrderformTryid.setText(tryBean.cTryOnNo);

        // A date of 0 counts as unset and leaves the time view unchanged.
        if (tryBean.dTryOnDate != 0)
            tvOrderformTrytime.setText(Services.dateToString(tryBean.dTryOnDate));

        // These four always come from TryBean's getters, with no emptiness check here.
        tvOrderformTrysex.setText(tryBean.getSex());
        tvOrderformTryage.setText(tryBean.getAge());
        tvOrderformTryscence.setText(tryBean.getScene());
        tvOrderformTryface.setText(tryBean.getiFaceType());

        if (!TextUtils.isEmpty(tryBean.frameDto.cFrameModel))
            tvOrderformTryframes.setText(tryBean.frameDto.cFrameModel);

        if (!TextUtils.isEmpty(tryBean.cTryOnNo))
            tvOrderformTryframesname.setText(tryBean.frameDto.cSeriesName);

        // The series-name view is hidden in every case, whatever text it got just above.
        tvOrderformTryframesname.setVisibility(View.GONE);

        // Only the first image of the list is shown, and the placeholder stays visible while Glide
        // loads it.
        if (tryBean.frameDto.imagesList.size() > 0)
            if (!TextUtils.isEmpty(tryBean.frameDto.imagesList.get(0).cImageUrl))
                Glide.with(context).load(tryBean.frameDto.imagesList.get(0).cImageUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivOrderformTryframes);

        if (tryBean.tryOnOrderDto.tryOnOrderAudit != null)
            if (!"".equals(tryBean.tryOnOrderDto.tryOnOrderAudit))
                if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.tryOnOrderAudit.cActualOrderImageUrl))
                    Glide.with(context).load(tryBean.tryOnOrderDto.tryOnOrderAudit.cActualOrderImageUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivOrderformHead);


        if (!TextUtils.isEmpty(tryBean.cLensAttr))
            tvOrderformTrylens.setText(tryBean.cLensAttr);

        if (!TextUtils.isEmpty(tryBean.lensDto.cColor))
            tvOrderformTrylensname.setText(tryBean.lensDto.cColor);

        if (tryBean.lensDto.imagesList.size() > 0)
            if (!TextUtils.isEmpty(tryBean.lensDto.imagesList.get(0).cImageUrl))
                Glide.with(context).load(tryBean.lensDto.imagesList.get(0).cImageUrl).placeholder(R.mipmap.bacn).crossFade().dontAnimate().into(ivOrderformTrylens);

        // The failure reason gets a label prefix and is shown only when the audit exists and
        // carries a reason.
        if (tryBean.tryOnOrderDto.tryOnOrderAudit != null)
            if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.tryOnOrderAudit.cAuditFailedReason))
                tvOrderformReason.setText("失败原因：" + tryBean.tryOnOrderDto.tryOnOrderAudit.cAuditFailedReason);

        // Each InitUI call replaces this listener. The click serializes the current tryBean,
        // including one fetched by getTryOn, back to JSON and passes it to SubmitPhotoAct under
        // the "tryBean" key.
        btOrderformSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PhysicalOrderFormAct.this, SubmitPhotoAct.class);
                intent.putExtra("tryBean", "" + new Gson().toJson(tryBean));
                startActivity(intent);
            }
        });
    }

    /**
     * Both receivers only finish the activity: one reacts to the photo-submit finish action, the
     * other to the login-update action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }

    /**
     * The left control of the base title bar closes this screen after the base handling runs.
     */
    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }

    @Override
    @OnClick({R.id.tv_orderform_man, R.id.tv_orderform_women})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_orderform_man:
                tvOrderformMan.setSelected(true);
                tvOrderformWomen.setSelected(false);
                break;
            case R.id.tv_orderform_women:
                tvOrderformMan.setSelected(false);
                tvOrderformWomen.setSelected(true);
                break;
        }
    }

    /**
     * Fetches a TryBean for ID using the current user's id and token. Retrofit delivers the
     * callback on the main thread, so InitUI can touch views directly, and both callbacks hide the
     * progress indicator first.
     */
    public void getTryOn(String ID) {
        progress("正在加载");
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getTryOn(App.getCurrentUser().id, App.getToken(), ID)
                .enqueue(new Callback<BaseResponseEntity<TryBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<TryBean>> call, Response<BaseResponseEntity<TryBean>> response) {
                        hideProgress();
                        try {
                            // A null body, or any exception while redrawing, lands in the catch
                            // and shows the parse-failure toast.
                            if (response.body().isSuccessful()) {
                                tryBean = response.body().data;

                                Log.e("tryBean", "" + new Gson().toJson(tryBean));
                                InitUI();
                            } else if (response.body().code == 1008) {
                                startActivity(new Intent(PhysicalOrderFormAct.this, LoginAct.class));
                                App.toast(R.string.tonken_error);
                            } else
                                App.toast("" + response.body().message);
                        } catch (Exception e) {
                            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<TryBean>> call, Throwable t) {
                        hideProgress();
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name, so each visit is recorded as
        // one page span.
        MobclickAgent.onPageStart("实体店预订单");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实体店预订单");
        MobclickAgent.onPause(this);
    }
}
