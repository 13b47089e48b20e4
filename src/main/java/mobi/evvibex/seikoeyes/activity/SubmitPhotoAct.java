/*
 * Lets a user attach one photo and upload it for review against the order decoded from the
 * "tryBean" intent extra. imageUrl is the shared state: empty means no photo, and it decides what
 * the photo slot does on tap and whether submit proceeds. Submit uploads through
 * addTryOnOrderAudit; on a 200 reply it chains pushInform for the same order and reveals the
 * success panel. A registered broadcast receiver closes the screen when "action_update_login"
 * arrives.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.File;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseAct;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提交审核的类
 */
public class SubmitPhotoAct extends BaseAct implements View.OnClickListener {

    @Bind(R.id.iv_submitphoto_photo)
    ImageView ivSubmitphotoPhoto;
    @Bind(R.id.tv_submitphoto_submit)
    TextView tvSubmitphotoSubmit;
    @Bind(R.id.iv_submitphoto_dismiss)
    ImageView ivSubmitphotoDismiss;
    @Bind(R.id.ll_success)
    PercentLinearLayout llSuccess;
    @Bind(R.id.tv_success_submit)
    TextView tvSuccessSubmit;
    /**
     * Set by onPhotoTaked and reset to empty by the dismiss button; both the photo-slot branch and
     * the submit guard test it.
     */
    private String imageUrl = "";
    /**
     * Decoded in InitUI; it stays null if parsing fails, and its order id is read only at submit
     * time.
     */
    TryBean tryBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_submitphoto);
        // Binding has to follow contentView, because the binder looks the views up in the inflated
        // layout and fails on any missing id.
        ButterKnife.bind(this);
        InitUI();
        setTitle("上传实体店订单");
        // Paired with unregisterReceiver in onDestroy so the receiver lives exactly as long as
        // this screen.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    /**
     * 当登录顶号了，关闭所有界面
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

    private void InitUI() {
        try {
            // A parse failure only shows a toast; the screen stays open with tryBean null.
            tryBean = new Gson().fromJson(getIntent().getStringExtra("tryBean"), TryBean.class);
        } catch (Exception e) {
            App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
        }
        // The dimmed submit text marks that no photo is attached; onPhotoTaked switches it to
        // white and the dismiss branch dims it again. The colour is only visual, since the submit
        // branch itself checks imageUrl.
        tvSubmitphotoSubmit.setTextColor(getResources().getColor(R.color.translucent_white_20));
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

    @Override
    @OnClick({R.id.iv_submitphoto_photo, R.id.tv_submitphoto_submit, R.id.iv_submitphoto_dismiss, R.id.tv_success_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_submitphoto_photo: //选择的照片
                // With no photo, the chooser dialog opens; otherwise the tap previews the current
                // image full-screen. Replacing a photo therefore needs the dismiss button first.
                if (TextUtils.isEmpty(imageUrl)) {
                    selectHeadView();
                } else {
                    selectPhoto(imageUrl);
                }
                break;
            case R.id.iv_submitphoto_dismiss://移除照片
                // Undoes every change onPhotoTaked made: path, displayed image, submit text colour
                // and dismiss-button visibility.
                imageUrl = "";
                ivSubmitphotoPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_jiahao));
                tvSubmitphotoSubmit.setTextColor(getResources().getColor(R.color.translucent_white_20));
                ivSubmitphotoDismiss.setVisibility(View.GONE);
                break;
            case R.id.tv_submitphoto_submit: //提交审核
                // An empty imageUrl returns without any feedback, while a user whose
                // iReferralApplyStaus is anything but 3 gets a toast. Only when both guards pass
                // is the upload started.
                if (TextUtils.isEmpty(imageUrl))
                    return;
                if (App.getCurrentUser().iReferralApplyStaus != 3){
                    App.toast("您还不是行业推荐人暂时不能提交订单!");
                    return;
                }
                addTryOnOrderAudit(tryBean.tryOnOrderDto.id, new File(imageUrl));
                break;
            case R.id.tv_success_submit:
                // Announces completion with the "action_finish_submitphoto" broadcast before
                // closing this screen.
                sendBroadcast(new Intent("action_finish_submitphoto"));
                finish();
                break;
        }
    }

    @Override
    protected void onPhotoTaked(String paths) {
        // paths is used both as a file path, through new File at submit, and as a URI for display,
        // so it has to work as both.
        super.onPhotoTaked(paths);
        tvSubmitphotoSubmit.setTextColor(getResources().getColor(R.color.white));
        imageUrl = paths;
        ivSubmitphotoDismiss.setVisibility(View.VISIBLE);
        ivSubmitphotoPhoto.setImageURI(Uri.parse(paths));
    }

    /**
     * 选择头像对话框
     */
    private void selectHeadView() {
        // Reuses the dialog_select_sex layout and relabels its two options. The first calls
        // takePhoto and the second calls pickPhoto, each with false; cancel only closes.
        final Dialog dialog = new Dialog(context,
                R.style.MyDialog2);
        dialog.setContentView(R.layout.dialog_select_sex);
        LinearLayout rl = dialog
                .findViewById(R.id.root);
        // The cast requires the root's parent to be a FrameLayout. Stretching the width to the
        // screen's pixel width makes the sheet span the screen. Gravity is set after show so the
        // window sits at the bottom.
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) rl.getLayoutParams();
        para.width = getResources().getDisplayMetrics().widthPixels;
        rl.setLayoutParams(para);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvMan = dialog.findViewById(R.id.tv_man);
        TextView tvWomen = dialog.findViewById(R.id.tv_women);
        tvMan.setText("拍照");
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takePhoto(false);
            }
        });
        tvWomen.setText("相册");
        tvCancel.setTextColor(getResources().getColor(R.color.topziti));
        tvWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickPhoto(false);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择照片对话框
     */
    private void selectPhoto(String uri) {
        // Uses the same sizing as selectHeadView, but sets both width and height to the screen
        // size, giving a full-screen preview of uri with a close button.
        final Dialog dialog = new Dialog(context,
                R.style.MyDialog2);
        dialog.setContentView(R.layout.dialog_select_photo);
        RelativeLayout rl = dialog
                .findViewById(R.id.root);
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) rl.getLayoutParams();
        para.width = getResources().getDisplayMetrics().widthPixels;
        para.height = getResources().getDisplayMetrics().heightPixels;
        rl.setLayoutParams(para);
        dialog.show();
        ImageView ivDismiss = dialog.findViewById(R.id.iv_dialog_dismiss);
        ImageView ivPhoto = dialog.findViewById(R.id.iv_dialog_imageview);
        ivPhoto.setImageURI(Uri.parse(uri));
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 添加订单图片接口
     *
     */
    public void addTryOnOrderAudit(final String iOrderId, File file) {
        // The progress indicator opened here is closed in both callbacks, whether the call
        // succeeds or fails.
        progress("正在提交");
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("iSubimtUserId", App.getCurrentUser().id);
        builder.addFormDataPart("iOrderId", iOrderId);
        builder.addFormDataPart("file", file.getName(), requestBody);
        retrofit2.Call<BaseResponseEntity> call = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .addTryOnOrderAudit(App.getCurrentUser().id, App.getToken(), iOrderId, App.getCurrentUser().id, builder.build().parts());
        call.enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // A reply without a body is treated like a network failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // On 200, goneclickLeft runs, pushInform fires for the same order and the success
                // panel appears. Code 1008 opens LoginAct with the tonken_error toast, and any
                // other code shows the server's message.
                if (response.body().code == 200) {//操作成功
                    goneclickLeft();
                    pushInform(iOrderId);
                    llSuccess.setVisibility(View.VISIBLE);
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(SubmitPhotoAct.this,LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseEntity> call, Throwable throwable) {
                hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here is paired with onPageEnd in onPause, so the analytics agent brackets
        // each visible stretch of this screen.
        MobclickAgent.onPageStart("提交审核");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("提交审核");
        MobclickAgent.onPause(this);
    }

    /**
     * 上传图片推送消息
     */
    public void pushInform(String orderId) {
        // pushInform opens its own progress indicator, after the upload's indicator has already
        // been hidden.
        progress("正在加载");
        retrofit2.Call<BaseResponseEntity> call = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .pushInform(App.getCurrentUser().id, App.getToken(), orderId);
        call.enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // The try also covers a null body: dereferencing it lands in the catch, which
                // shows the parse-failure toast rather than the network one.
                try {
                    if (response.body().code == 200) {
                        // Success only logs; nothing from this call is shown to the user.
                        Log.e("ffffff", response.body().code+"");
                    } else if (response.body().code == 1008) {
                        startActivity(new Intent(SubmitPhotoAct.this,LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                    }
                } catch (Exception e) {
                    App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseEntity> call, Throwable throwable) {
                hideProgress();
                // Failure here is a plain toast, and the success panel shown after the upload
                // stays visible.
                App.toast("网络连接失败!");
            }
        });
    }
}
