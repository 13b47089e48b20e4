/*
 * Lets a user attach a photo as warranty proof for one application and upload it. The intent
 * supplies the application id, an earlier image URL and a type flag; with type 1 the stored image
 * is shown and tapping it opens a full-screen viewer, otherwise tapping offers camera or gallery
 * through BaseAct's takePhoto and pickPhoto. A chosen photo arrives through onPhotoTaked or the
 * local "action_upload_img" broadcast, and both set file, which the agree button needs before
 * upLoadWarrantyImg sends a multipart request. Success opens the success screen and finishes this
 * one.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseAct;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class WarrantyUpLoadAct extends BaseAct implements View.OnClickListener {

    @Bind(R.id.iv_warranty_img)
    ImageView imageView;
    @Bind(R.id.bt_agree)
    Button bt_agree;
    @Bind(R.id.tv_proof)
    TextView tv_proof;
    /**
     * Shared by every navigation path; each path overwrites it just before starting an activity.
     */
    Intent intent;
    int types;//0. 没传过图片   1. 已经上传过了图片
    /**
     * From the "apply_id" extra, 0 when absent; sent as the "applyId" form part.
     */
    int applyId;
    File file;//待上传的文件
    /**
     * Starts as the "img_url" extra and is replaced by the path of each new photo; the viewer
     * opened from the image receives this value.
     */
    String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_warranty_upload);
        // Views must be bound before initUI, which may load an image into imageView.
        ButterKnife.bind(this);
        initUI();
        // receiver1 only finishes the activity, so either of these global actions closes this
        // screen.
        registerReceiver(receiver1, new IntentFilter("action_warranty_out"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        // Photo paths come through the app-local broadcast manager, separate from the global
        // registrations above.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,new IntentFilter("action_upload_img"));
    }

    private void initUI() {
        // Missing extras give 0 and null, so a launch without "type" is handled as no image
        // uploaded yet.
        applyId = getIntent().getIntExtra("apply_id", 0);
        imgUrl = getIntent().getStringExtra("img_url");
        types = getIntent().getIntExtra("type", 0);
        setTitle("上传质保信息");
        setImageRight(R.mipmap.nav_icon_explain);
        // Only an earlier uploaded image is shown at start; memory and disk caching are off, so
        // the URL is fetched again each time.
        if (types == 1) {
            Glide.with(this).load(imgUrl).placeholder(R.mipmap.icon_touxiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn).error(R.mipmap.bacn).into(imageView);
        }
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRights() {
        super.clickRights();
        // The right title-bar icon opens the explanation screen with type 1.
        intent = new Intent(WarrantyUpLoadAct.this, WarrantyNoteAct.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate so neither receiver outlives the activity.
        unregisterReceiver(receiver1);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    @OnClick({R.id.iv_warranty_img, R.id.bt_agree, R.id.tv_proof})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_warranty_img:
                // Once an image exists, a tap shows it full screen instead of choosing another;
                // onPhotoTaked sets types to 1, so later taps also land here.
                if (types == 1) {
                    intent = new Intent(WarrantyUpLoadAct.this, ImageAct.class);
                    intent.putExtra("img_url", imgUrl);
                    startActivity(intent);
                    return;
                }
                selectImageView();
                break;
            case R.id.bt_agree:
                // Upload needs a new local file; with only the earlier URL (types 1, file null)
                // the user is asked to update the photo instead.
                if (file != null) {
                    upLoadWarrantyImg(file);
                } else if (types == 1) {
                    App.toast("请更新上传的图片");
                } else {
                    App.toast("请上传照片");
                }
                break;
            case R.id.tv_proof:
                intent=new Intent(this,ProofAct.class);
                startActivity(intent);
                break;
        }
    }

    private void selectImageView() {
        // Reuses the two-option bottom-sheet layout, relabelling its options as camera and
        // gallery.
        final Dialog dialog = new Dialog(this, R.style.MyDialog2);
        dialog.setContentView(R.layout.dialog_select_sex);
        LinearLayout linearLayout = dialog.findViewById(R.id.root);
        // The cast assumes the dialog's root sits inside a FrameLayout.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = getResources().getDisplayMetrics().widthPixels;// 宽度设为屏幕宽度
        linearLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        dialog.show();
        // Anchors the full-width sheet to the bottom edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_man = dialog.findViewById(R.id.tv_man);
        TextView tv_women = dialog.findViewById(R.id.tv_women);
        tv_man.setText("拍照");
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takePhoto(false);
            }
        });
        tv_women.setText("相册");
        tv_cancel.setTextColor(getResources().getColor(R.color.topziti));
        tv_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(false);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 照片拍完后的响应函数
     */
    @Override
    protected void onPhotoTaked(String imgUrl) {
        super.onPhotoTaked(imgUrl);
        // Shows the new photo from its local path, with caching off as in initUI.
        Glide.with(this).load(imgUrl).placeholder(R.mipmap.icon_touxiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn).error(R.mipmap.bacn).into(imageView);
        // Storing file is what lets the agree button upload; types 1 makes later image taps open
        // the viewer.
        file = new File(imgUrl);
        this.imgUrl = imgUrl;
        types = 1;
    }

    private void upLoadWarrantyImg(File file) {
        // The progress indicator is hidden in both callbacks, whatever the outcome.
        progress("正在上传图片...");
        RequestBody requestBody;
        byte[] bitmapByte= null;
        // Compressed bytes from Bimp.comp are sent when it returns them; on null the file is sent
        // unchanged.
        bitmapByte = Bimp.comp(file);
        if(null==bitmapByte) {
             requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        }else {
            requestBody=RequestBody.create(MediaType.parse("multipart/form-data"), bitmapByte);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();//用于封装多个键值对
        // The form carries the user id, the application id and the image under part name "file"
        // with the file's own name, even when the body holds compressed bytes.
        builder.addFormDataPart("id", App.getCurrentUser().id);
        builder.addFormDataPart("applyId",applyId+"");
        Log.e("applyId=",applyId+"");
        builder.addFormDataPart("file", file.getName(), requestBody);//添加参数
        // Only the multipart parts are passed, with user id and token as separate arguments;
        // Retrofit on Android delivers the callback on the main thread, so toasts and navigation
        // run directly.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).upLoadImg(App.getCurrentUser().id, App.getToken(), builder.build().parts()).enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // Retrofit gives a null body for non-success HTTP statuses, which is shown as a
                // network failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // Code 200 opens the success screen with type 1, the warranty variant, and closes
                // this one; 1008 shows the token-error string; any other code shows the server's
                // message.
                if (response.body().code == 200) {
                    intent = new Intent(WarrantyUpLoadAct.this, WarrantyUpLoadSuccessAct.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    finish();
                } else if (response.body().code == 1008) {
                    App.toast(R.string.tonken_error);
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
     * Finishes the activity for whichever registered action arrives, without checking the action.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WarrantyUpLoadAct.this.finish();
        }
    };
    //接收图片路径并显示
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("ddd=","ddddd");
           // Replaces the shown path and the file to upload, so the agree button sends this photo.
           imgUrl=intent.getStringExtra("photoPath");
            Glide.with(WarrantyUpLoadAct.this).load(imgUrl).placeholder(R.mipmap.icon_touxiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn).error(R.mipmap.bacn).into(imageView);
            file=new File(imgUrl);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The page name given here must match the one ended in onPause.
        MobclickAgent.onPageStart("上传质保信息");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("上传质保信息");
        MobclickAgent.onPause(this);
    }
}
