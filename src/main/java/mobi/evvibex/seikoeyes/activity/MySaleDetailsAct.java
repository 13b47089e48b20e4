/*
 * Shows one submitted sale record passed in by intent, and lets the user delete it or open the
 * upload screen again. The screen also closes itself on several app-wide broadcasts. onCreate
 * binds the views and fills them from the MySale extra, and the record's status decides which
 * label, background and button row appear. Deleting goes through a confirm dialog and a server
 * call; on success it broadcasts the removed id before finishing.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import mobi.evvibex.seikoeyes.entity.MySale;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class MySaleDetailsAct extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tv_apply_date)
    TextView tv_apply_date;
    @Bind(R.id.iv_imgurl)
    ImageView iv_imgurl;
    @Bind(R.id.lin1)
    LinearLayout lin1;
    /**
     * Set once in initUI from the intent, then read by the click handlers and the delete call.
     */
    MySale mySale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_mysale_details);
        ButterKnife.bind(this);
        initUI();
        setTitle("审核详情");
        // Receiving any of these three actions finishes this screen; onDestroy unregisters the
        // receiver.
        registerReceiver(receiver1, new IntentFilter("action_warranty_out"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        registerReceiver(receiver1, new IntentFilter("action_refresh_sale"));

    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    private void initUI() {
        Intent intent = getIntent();
        // The caller must put a MySale under "saleList", because every line below reads from it.
        mySale = (MySale) intent.getSerializableExtra("saleList");
        // Status codes 1, 2 and 3 each set the label text, its background and the visibility of
        // the button row and lin1. Only code 2 shows the fail reason and the button row, and it
        // hides lin1 with INVISIBLE, so lin1 keeps its space. Any other code leaves the layout's
        // defaults.
        if (mySale.iStatus == 1) {
            tv_warranty.setText("审核中");
            tvFailReason.setText("");
            tv_warranty.setBackgroundResource(R.drawable.warranty_shape);
            linDeleteSubmit.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
        } else if (mySale.iStatus == 2) {
            tv_warranty.setText("审核失败");
            tvFailReason.setText("失败原因：" + mySale.cFailReason);
            tv_warranty.setBackgroundResource(R.drawable.warranty_red_shape);
            linDeleteSubmit.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.INVISIBLE);
        } else if (mySale.iStatus == 3) {
            tv_warranty.setText("审核成功");
            tvFailReason.setText("");
            tv_warranty.setBackgroundResource(R.drawable.warranty_green_shape);
            linDeleteSubmit.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
        }
        tv_product_info.setText("订单编号：" + mySale.cNumber);
        // Content codes 1 to 5 map to fixed texts; any other value leaves the text as the layout
        // set it.
        if (mySale.iContent == 1)
            tv_warranty_date.setText("订单内容：单焦点镜片");
        else if (mySale.iContent == 2)
            tv_warranty_date.setText("订单内容：多焦点镜片");
        else if (mySale.iContent == 3)
            tv_warranty_date.setText("订单内容：单焦点镜片+镜架");
        else if (mySale.iContent == 4)
            tv_warranty_date.setText("订单内容：多焦点镜片+镜架");
        else if (mySale.iContent == 5)
            tv_warranty_date.setText("订单内容：镜架");
        tv_user_info.setText("获得积分：" + mySale.iIntegral + "积分");
        tv_apply_date.setText("上传时间：" + Services.dateToString(mySale.dCreateDate));
        // Glide loads the image in the background and shows the placeholder until it arrives.
        // dontAnimate comes after crossFade and replaces it, so the image appears without a fade.
        Glide.with(context).load(mySale.cImageUrl).placeholder(R.mipmap.bacn).crossFade()
                .dontAnimate().into(iv_imgurl);

    }

    /**
     * Ignores the intent's content: every action it is registered for simply closes the screen.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    @OnClick({R.id.bt_del, R.id.bt_submit})
    @Override
    public void onClick(View view) {
        // The view id decides the action, since both buttons share this handler.
        switch (view.getId()) {
            case R.id.bt_del:
                deleteDiolog();
                break;
            case R.id.bt_submit:
                // Passes the sale's image URL, id, points and content code with type 1; this
                // screen stays open underneath.
                Intent intent = new Intent(this, UpLoadOrderVoucherAct.class);
                intent.putExtra("img_url", mySale.cImageUrl);
                intent.putExtra("sale_id", mySale.id);
                intent.putExtra("iIntegral", mySale.iIntegral);
                intent.putExtra("iContents", mySale.iContent);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    private void deleteDiolog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        // Tapping outside dismisses the dialog without deleting; only the confirm view starts the
        // delete.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView tvContent = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tvConfirm = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tvCancel = dialog.findViewById(R.id.tv_drop_out_quxiao);
        TextView tvTitle = dialog.findViewById(R.id.tv_drop_out_title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                // The request starts before the dialog closes, and its result arrives later in
                // delMySale's callback.
                delMySale(mySale.id);
                dialog.dismiss();
            }
        });

    }

    private void delMySale(final int sale_id) {
        // Sends the current user's id and token along with the sale id. Retrofit runs the call in
        // the background and delivers the callback on the main thread.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).delMySale(
                App.getCurrentUser().id, App.token, sale_id).enqueue(new Callback<BaseResponseEntity>() {

            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                // Retrofit returns a null body for non-2xx responses as well, so those are
                // reported like a network failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // Code 200 means the delete succeeded. The id goes out under action_delete_sale
                // for any listener of that action, and then this screen closes. Any other code
                // shows the server's message instead.
                if (response.body().code == 200) {
                    Intent intent = new Intent("action_delete_sale");
                    intent.putExtra("saleId", sale_id);
                    sendBroadcast(intent);
                    finish();
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable e) {
                // Transport or parsing errors show the same toast as a null body.
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd pair across onResume and onPause, so the analytics agent
        // measures time on this page.
        MobclickAgent.onPageStart("我的销售详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的销售详情");
        MobclickAgent.onPause(this);
    }
}
