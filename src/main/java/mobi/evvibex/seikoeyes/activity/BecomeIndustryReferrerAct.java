/*
 * Shows a form where the signed-in user applies to become a referrer, then sends the form to the
 * server as multipart form parts. onCreate binds the views, reads the intent extras, and starts
 * two server requests: one for the company list and one for the rule text, which pops up as a
 * dialog. Three inputs are filled from outside the text fields: the region comes back by broadcast
 * from SelectLogisticsAct, the WeChat name and openid come from UMShareAPI sign-in, and companyId
 * comes from the company picker. becomeReferralUser checks the fields, posts them, and on code 200
 * broadcasts an update and opens IndustryReferrerAct.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.Company;
import mobi.evvibex.seikoeyes.entity.PersonReferralApply;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BecomeIndustryReferrerAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bt_becomeindustry_people)
    Button btBecomeindustryPeople;
    @Bind(R.id.et_becomeindustry_name)
    EditText etBecomeindustryName;
    @Bind(R.id.tv_becomeindustry_mobile)
    TextView tvBecomeindustryMoblie;
    @Bind(R.id.et_becomeindustry_dianname)
    EditText etBecomeindustryDianname;
    @Bind(R.id.et_becomeindustry_address)
    EditText etBecomeindustryAddress;
    @Bind(R.id.et_becomeindustry_phone)
    EditText etBecomeindustryPhone;
    @Bind(R.id.tv_becomeindustry_address)
    TextView tvBecomeindustryAddress;
    @Bind(R.id.et_becomeindustry_company)
    TextView etBecomeindustryCompany;
    @Bind(R.id.pl_wechat)
    PercentLinearLayout pl_wechat;
    @Bind(R.id.tv_wechat_name)
    TextView tv_wechat_name;

    /**
     * These strings hold the last values read from the form. becomeReferralUser overwrites them
     * from the views before it checks them.
     */
    private String name = "";
    private String mobile = "";
    private String dianname = "";
    private String address = "";
    private String detailsaddress = "";
    private String chickPhone = "";
    private String company = "";

    /**
     * The three region parts are set either by the address broadcast or by the type 1 prefill.
     * They are sent as separate form parts.
     */
    String provName;//省名
    String cityName;//城市名
    String areaName;

    PopupWindow popupWindow;
    /**
     * This is the JSON string from the "PersonReferralApply" extra, and the next field holds it
     * parsed. It is only read when type is 1.
     */
    String personReferralApply;
    PersonReferralApply personReferralApplys;
    /**
     * Holds the HTML rule text from the server, so the right title button can show the same dialog
     * again.
     */
    String rule="";
    /**
     * Read from the "type" extra. A value of 1 fills the form from an earlier application; any
     * other value shows only the user's mobile.
     */
    int type=0;

    private List<Company> listCompany = new ArrayList<>();
    /**
     * Stays 0 until a company name matches an entry in listCompany. If nothing matches, "0" is
     * sent as iCompanyId.
     */
    private int companyId;
    /**
     * Holds the names shown in the company picker. It keeps its old contents whenever listCompany
     * is empty.
     */
    String[] items = new String[]{};

    /**
     * Both WeChat values start as empty strings. They are filled by the type 1 prefill or by
     * authListener.onComplete, and both are sent with the form.
     */
    String wechat_name = "";
    String openid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to run after the layout is set, because InitUI and the receivers
        // use the bound views.
        contentView(R.layout.ac_becomeindustryreferrals);
        ButterKnife.bind(this);
        setTitle("成为推荐人");
        InitUI();
        setImageRight(R.mipmap.icon_i);
        // receiver fills in the region. receiver1 is registered under two actions, and either one
        // closes this screen.
        registerReceiver(receiver, new IntentFilter("action_colose_address"));
        registerReceiver(receiver1, new IntentFilter("action_bacome_people"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        getPointRuleText();

    }

    /**
     * Fetches the rule text and shows it in the reward dialog as soon as it arrives, so the dialog
     * opens once on every launch.
     */
    private void getPointRuleText() {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .getPointRuleText(App.getCurrentUser().id, App.getToken())
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        // With no body the rule stays empty and no dialog is shown. A failed
                        // request shows a network toast instead.
                        if (response.body() == null) {
                            return;
                        }
                        rule = response.body().data.toString();
                        reward(rule);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Takes the region picked in SelectLogisticsAct. For example, provName "A", cityName "A" and
     * areaName "X" show "A-X", while "A", "B", "X" show "A-B-X".
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            provName = intent.getStringExtra("provName");
            cityName = intent.getStringExtra("cityName");
            areaName = intent.getStringExtra("areaName");

            if (provName.equals(cityName)) {
                tvBecomeindustryAddress.setText(cityName + "-" + areaName);
            } else {
                tvBecomeindustryAddress.setText(provName + "-" + cityName + "-" + areaName);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered once; that removes it for every filter it was registered
        // under.
        UMShareAPI.get(this).release();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }

    private void InitUI() {
        // The company request is only enqueued here. The matching loop below therefore uses
        // whatever is in listCompany at that moment, and the request's callback runs the same
        // match again once the data arrives.
        getfindAllCompany();
        personReferralApply = getIntent().getStringExtra("PersonReferralApply");
        type = getIntent().getIntExtra("type",0);
        personReferralApplys = new Gson().fromJson(personReferralApply, PersonReferralApply.class);
        tvBecomeindustryAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The region is not typed in. It comes back from this screen through the
                // "action_colose_address" broadcast.
                startActivity(new Intent(BecomeIndustryReferrerAct.this, SelectLogisticsAct.class));
            }
        });

        // Prefill path: copies every field of the earlier application into the views and the
        // matching state fields. The submit call reads the views again later, so anything edited
        // here wins.
        if (type==1){
            name = personReferralApplys.getcApplyerName();
            etBecomeindustryName.setText(name);

            dianname = personReferralApplys.getcShopName();
            etBecomeindustryDianname.setText(dianname);

            mobile = personReferralApplys.getcMobile();
            tvBecomeindustryMoblie.setText(mobile);

            wechat_name = personReferralApplys.getcWeiXinName();
            tv_wechat_name.setText(wechat_name);
            openid = personReferralApplys.getcWeiXinId();

            company = personReferralApplys.getcCompanyName();
            etBecomeindustryCompany.setText(company);
            provName = personReferralApplys.getcProv();
            cityName = personReferralApplys.getcCity();
            areaName = personReferralApplys.getcDistrict();
            // The region text is always built with all three parts here, while receiver drops the
            // province when it equals the city.
            address = personReferralApplys.getcProv() + "-" + personReferralApplys.getcCity() + "-" + personReferralApplys.getcDistrict();
            tvBecomeindustryAddress.setText(address);

            detailsaddress = personReferralApplys.getcAddress();
            etBecomeindustryAddress.setText(detailsaddress);

            chickPhone = personReferralApplys.getcTel();
            etBecomeindustryPhone.setText(chickPhone);
            for (int i = 0; i < listCompany.size(); i++) {
                if (company.equals(listCompany.get(i).cCompanyName)) {
                    companyId = listCompany.get(i).id;
                }
            }
        }else {
            // Concatenating with an empty string turns the mobile value into text before it is
            // shown.
            tvBecomeindustryMoblie.setText(App.getCurrentUser().cMobile+"");
        }

    }

    /**
     * Loads the companies used by the picker and maps the current company name to its id.
     */
    private void getfindAllCompany() {
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .findAllCompany(App.getCurrentUser().id, App.token)
                .enqueue(new Callback<BaseResponseEntity<List<Company>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<Company>>> call, Response<BaseResponseEntity<List<Company>>> response) {
                        Log.e("get===", new Gson().toJson(response.body()));
                        // Only a body with code 200 adds entries. addAll appends, so each call of
                        // this method adds the list again.
                        if (response.body() != null && response.body().code == 200) {
                            listCompany.addAll(response.body().data);
                            for (int i = 0; i < listCompany.size(); i++) {
                                // TextUtils.equals treats two nulls as equal, and company starts
                                // as "", so a company whose name is "" would match.
                                if (TextUtils.equals(company, listCompany.get(i).cCompanyName)) {
                                    companyId = listCompany.get(i).id;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<Company>>> call, Throwable t) {
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * The right title button shows the rule dialog again with the text that was last fetched.
     */
    @Override
    public void clickRight() {
        super.clickRight();
        reward(rule);
    }

    /**
     * Receives the clicks that ButterKnife routes here from the three views listed in the
     * annotation.
     */
    @OnClick({R.id.bt_becomeindustry_people, R.id.et_becomeindustry_company,R.id.pl_wechat})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_becomeindustry_people://成为推荐人
                becomeReferralUser();
                break;
            case R.id.et_becomeindustry_company://所属公司
                showListDialog();
                break;
            case R.id.pl_wechat:
                wxLogin();
                break;
        }
    }

    /**
     * Builds the company names from listCompany in order and shows them in a cancelable list
     * dialog. Picking a name sets both the field's text and companyId.
     */
    private void showListDialog() {
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(BecomeIndustryReferrerAct.this);
        listDialog.setTitle("所属公司");
        listDialog.setCancelable(true);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listCompany.size(); i++) {
            list.add(listCompany.get(i).cCompanyName);
            // items is rebuilt on each pass, so after the loop it holds every name. If the list is
            // empty it keeps its earlier value.
            items = list.toArray(new String[list.size()]);
        }


        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which 下标从0开始
                etBecomeindustryCompany.setText(items[which]);
                company = items[which];

                // The loop finds the id by comparing names, not by the index which. When two
                // companies share a name, the last one wins.
                for (int i = 0; i < listCompany.size(); i++) {
                    if (company.equals(listCompany.get(i).cCompanyName)) {
                        companyId = listCompany.get(i).id;
                    }
                }
            }
        });
        listDialog.show();
    }
    /**
     * Shows the rule as HTML in a dialog that a touch outside cannot close. Only the confirm
     * button closes it.
     */
    private void reward(String rule){
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_reward);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView raward_mechanism = dialog.findViewById(R.id.raward_mechanism);
        Button confirm = dialog.findViewById(R.id.confirm);
        raward_mechanism.setText(Html.fromHtml(rule));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads every field from its view, checks the required ones in order, then posts the form. The
     * first empty field shows its toast and stops; the region parts come from fields, not from the
     * address text.
     */
    public void becomeReferralUser() {
        name = etBecomeindustryName.getText().toString();
        mobile = tvBecomeindustryMoblie.getText().toString();
        wechat_name = tv_wechat_name.getText().toString();
        dianname = etBecomeindustryDianname.getText().toString();
        company = etBecomeindustryCompany.getText().toString();
        address = tvBecomeindustryAddress.getText().toString();
        detailsaddress = etBecomeindustryAddress.getText().toString();
        chickPhone = etBecomeindustryPhone.getText().toString();

        if (TextUtils.isEmpty(name)) {
            App.toastErrorBitmap("\n   姓名不能为空   ", R.mipmap.icon_back_exit);
            return;
        }

        // This field is only filled by WeChat sign-in or the prefill, so a user has to sign in
        // with WeChat before the form can be sent.
        if(TextUtils.isEmpty(wechat_name)){
            App.toastErrorBitmap("\n   请进行微信验证   ", R.mipmap.icon_back_exit);
            return;
        }
        if (TextUtils.isEmpty(dianname)) {
            App.toastErrorBitmap("\n   眼镜店名称不能为空   ", R.mipmap.icon_back_exit);
            return;
        }
        if (TextUtils.isEmpty(company)) {
            App.toastErrorBitmap("\n   请选择所属公司   ", R.mipmap.icon_back_exit);
            return;
        }

        if (TextUtils.isEmpty(address)) {
            App.toastErrorBitmap("\n   请选择所在地区   ", R.mipmap.icon_back_exit);
            return;
        }
        if (TextUtils.isEmpty(detailsaddress)) {
            App.toastErrorBitmap("\n   详细地址不能为空   ", R.mipmap.icon_back_exit);
            return;
        }


        // The progress indicator is hidden in both onResponse and onFailure.
        progress("正在加载...");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", App.getCurrentUser().id);
        // The "2" status is fixed for every submission from this screen.
        builder.addFormDataPart("iReferralApplyStaus", "2");
        builder.addFormDataPart("cApplyerName", "" + name);
        builder.addFormDataPart("cMobile", "" + mobile);
        builder.addFormDataPart("cShopName", "" + dianname);
        // Concatenating with "" turns each value into a String, so a region part that is null is
        // sent as the text "null".
        builder.addFormDataPart("cProv", "" + provName);
        builder.addFormDataPart("cCity", "" + cityName);
        builder.addFormDataPart("cDistrict", "" + areaName);
        builder.addFormDataPart("cAddress", "" + detailsaddress);
        builder.addFormDataPart("cTel", "" + chickPhone);
        builder.addFormDataPart("iCompanyId", "" + companyId);
        builder.addFormDataPart("cWeiXinId", openid);
        builder.addFormDataPart("cWeiXinName", wechat_name);
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .becomeReferralUser(App.getCurrentUser().id, App.getToken(), builder.build().parts())
                .enqueue(new Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgress();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        // Code 200 tells other screens to refresh through "action_update_info",
                        // opens IndustryReferrerAct with type 1, and closes this screen.
                        if (response.body().code == 200) {

                            sendBroadcast(new Intent("action_update_info"));
                            Intent intent = new Intent(BecomeIndustryReferrerAct.this, IndustryReferrerAct.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();

                        } else if (response.body().code == 1008) {
                            // Code 1008 opens the login screen and leaves this one open. Any other
                            // code shows the server's message.
                            startActivity(new Intent(BecomeIndustryReferrerAct.this, LoginAct.class));
                            App.toast("2131558487");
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
     * Shows a confirm dialog that a touch outside cannot close. Its button opens
     * IndustryReferrerAct with type 1 and closes this screen.
     */
    private void confirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_ok);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button confirm = dialog.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Intent intent = new Intent(BecomeIndustryReferrerAct.this, IndustryReferrerAct.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of this page for Umeng analytics under the screen title. onPause ends
        // the same page name.
        MobclickAgent.onPageStart("成为推荐人");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("成为推荐人");
        MobclickAgent.onPause(this);
    }
    /**
     * Asks UMShareAPI for the user's WeChat profile. The result arrives in authListener.
     */
    public void wxLogin(){

        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WeChat sign-in result comes back through this activity's results, so it must be
        // passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each callback hides the progress indicator that onStart showed.
     */
    UMAuthListener authListener=new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            progress("正在加载...");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideProgress();
            // Only name and openid are kept from the returned map. They are later sent as
            // cWeiXinName and cWeiXinId.
            wechat_name = data.get("name");
            openid = data.get("openid");
            tv_wechat_name.setText(wechat_name);
            Log.e("==wechat_name",wechat_name);
            Log.e("==openid",openid);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgress();
            App.toast("失败了"+t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgress();
            App.toast("取消了");
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI save its own state together with this activity's state.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

}
