/*
 * Displays one warranty application passed in through the intent and lets the user delete or
 * resubmit it. onCreate binds the views, then initUI reads the serialized WarrantyList into the
 * warrantyList field and fills every label from it. The click handlers and delete calls all rely
 * on that field. A confirmation dialog picks one of two delete requests by the card's content
 * status. A successful delete broadcasts action_delete_warranty and closes the page. One receiver
 * also closes the page on warranty-out or login-update broadcasts.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.WarrantyList;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 关于质保详情
 */

public class WarrantyDetailsAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.lin_delete_submit)
    LinearLayout linDeleteSubmit;
    @Bind(R.id.bt_del)
    Button btDel;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.tv_fail_reason)
    TextView tvFailReason;
    @Bind(R.id.tv_warranty)
    TextView tv_warranty;
    @Bind(R.id.tv_product_info)
    TextView tv_product_info;
    @Bind(R.id.tv_warranty_date)
    TextView tv_warranty_date;
    @Bind(R.id.tv_user_info)
    TextView tv_user_info;
    @Bind(R.id.tv_warranty_content)
    TextView tv_warranty_content;
    @Bind(R.id.tv_apply_date)
    TextView tv_apply_date;
    @Bind(R.id.iv_imgurl)
    ImageView iv_imgurl;
    @Bind(R.id.lin1)
    LinearLayout lin1;

    /**
     * Set once in initUI from the intent extra and read afterwards by the click handlers and the
     * delete requests.
     */
    WarrantyList warrantyList;
    //收到广播时关闭页面
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_warranty_details);
        // Binding must come after contentView sets the layout and before initUI, which writes to
        // the bound views.
        ButterKnife.bind(this);
        initUI();
        setTitle("审核详情");
        registerReceiver(receiver1, new IntentFilter("action_warranty_out"));
        // The same receiver is registered for both actions, so either broadcast finishes this
        // page.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    private void initUI() {
        // The caller must supply a WarrantyList under the "warrantyList" key. A missing extra
        // leaves the field null, and the next line then throws.
        warrantyList = (WarrantyList) getIntent().getSerializableExtra("warrantyList");
        tv_apply_date.setText("提交时间：" + Services.dateToString(warrantyList.dCreateDate));
        //applyIStatus 1、审核中 2、审核失败 3、审核成功
        if (warrantyList.applyIStatus == 1) {
            tv_warranty.setText("审核中");
            tvFailReason.setText("");
            tv_warranty.setBackgroundResource(R.drawable.warranty_shape);
            linDeleteSubmit.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
        } else if (warrantyList.applyIStatus == 2) {
            tv_warranty.setText("审核失败");
            tvFailReason.setText("失败原因：" + warrantyList.cFailReason);
            tv_warranty.setBackgroundResource(R.drawable.warranty_red_shape);
            linDeleteSubmit.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.INVISIBLE);
        } else if (warrantyList.applyIStatus == 3) {
            tv_warranty.setText("审核成功");
            tvFailReason.setText("");
            tv_warranty.setBackgroundResource(R.drawable.warranty_green_shape);
            linDeleteSubmit.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
        }
        //这里 是质保卡是否失效
        if (warrantyList.contentIStatus == 2) {
            tv_warranty.setText("已失效");
            tvFailReason.setText("质保卡已失效");
            tv_warranty.setBackgroundResource(R.drawable.warranty_gray_shape);
            linDeleteSubmit.setVisibility(View.VISIBLE);
            btSubmit.setVisibility(View.GONE);
        }
        //iProductInfo //1镜片，2.镜架，3.镜片+镜架
        if (warrantyList.iProductInfo == 1) {
            tv_product_info.setText("产品信息：镜片");
        } else if (warrantyList.iProductInfo == 2) {
            tv_product_info.setText("产品信息：镜架");
        } else if (warrantyList.iProductInfo == 3) {
            tv_product_info.setText("产品信息：.镜片+镜架");
        } else {
            tv_product_info.setText("产品信息：-");
        }
        // A start date of 0 means no warranty period. Otherwise both ends are formatted, so
        // dEndDate is read only when dStartDate is non-zero.
        if (warrantyList.dStartDate == 0) {
            tv_warranty_date.setText("质保期限：- 至 -");
        } else {
            tv_warranty_date.setText("质保期限："
                    + Services.dateToStrings(warrantyList.dStartDate) + " 至 " + Services.dateToStrings(warrantyList.dEndDate));
        }
        // The phone number shown comes from the logged-in user, not from the application record.
        tv_user_info.setText("用户信息：" + App.getCurrentUser().cMobile);
        // Only null content gets the dash. An empty string is shown after the label as it is.
        if (warrantyList.cContent == null) {
            tv_warranty_content.setText("质保内容：-");
        } else {
            tv_warranty_content.setText("质保内容：" + warrantyList.cContent);
        }
        // Loads the application image from cImgUrl, showing the bacn drawable until it arrives.
        Glide.with(context)
                .load(warrantyList.cImgUrl)
                .placeholder(R.mipmap.bacn)
                .crossFade()
                .dontAnimate()
                .into(iv_imgurl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    @OnClick({R.id.bt_del, R.id.bt_submit})
    @Override
    public void onClick(View v) {
        // Both ids reach here through the binder's listeners. Delete only opens a confirmation.
        // Resubmit gives WarrantyUpLoadAct the existing image URL and application id with type 1.
        switch (v.getId()) {
            case R.id.bt_del:
                deleteDiolog();
                break;
            case R.id.bt_submit:
                Intent intent = new Intent(this, WarrantyUpLoadAct.class);
                intent.putExtra("img_url", warrantyList.cImgUrl);
                intent.putExtra("apply_id", warrantyList.applyId);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    //删除确认弹窗
    private void deleteDiolog() {
        // Reuses a shared dialog layout, hides its title and replaces its content text so it reads
        // as a delete confirmation. Touching outside the dialog closes it without deleting.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvContent = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tvConfirm = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tvCancel = dialog.findViewById(R.id.tv_drop_out_quxiao);
        TextView tvTitle = dialog.findViewById(R.id.tv_drop_out_title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setTextColor(getResources().getColor(R.color.text_blacks));
        tvConfirm.setTextColor(getResources().getColor(R.color.text_yellow));
        tvTitle.setVisibility(View.INVISIBLE);
        tvContent.setText("确认删除");
        tvContent.setTextSize(18);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expired cards (contentIStatus 2) go to the two-level delete, which also sends
                // the content id. All other cards are deleted by application id alone. The dialog
                // closes right away, before the request answers.
                if (warrantyList.contentIStatus == 2) {
                    delMyApplyTwo(warrantyList.applyId, warrantyList.contentId);
                } else {
                    delMyApply(warrantyList.applyId);
                }
                dialog.dismiss();
            }
        });
    }

    //删除一级
    private void delMyApply(int applyId) {
        // The request is asynchronous. On code 200 the callback sends the action_delete_warranty
        // broadcast to any registered receivers and finishes this page. A null body is reported
        // the same way as a network failure, and any other code shows the server's message.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).delMyApply(App.getCurrentUser().id, App.token, applyId).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    Intent intent = new Intent("action_delete_warranty");
                    sendBroadcast(intent);
                    finish();
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    //删除二级
    private void delMyApplyTwo(int applyId, int contentId) {
        // Handles the reply exactly as delMyApply does, with the content id sent as an extra
        // argument.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).delMyApplyTwo(App.getCurrentUser().id, App.token, applyId, contentId).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                if (response.body().code == 200) {
                    Intent intent = new Intent("action_delete_warranty");
                    sendBroadcast(intent);
                    finish();
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one given to onPageEnd in onPause.
        MobclickAgent.onPageStart("关于质保详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于质保详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page directly and reports the event as unhandled. All other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
