/*
 * Collects a written feedback message plus optional photos and uploads them as one multipart
 * request. InitUI stamps the open time, adds a MyView photo strip, wires the submit button and
 * registers four receivers. Photo picks and deletions arrive as broadcasts that update the strip's
 * path list and thumbnails, while a login-update broadcast closes the screen. Submitting checks
 * login and non-empty text, then addMorePhoto turns the paths into files, posts them with the user
 * id and token, and reacts to the server's code; onDestroy unregisters all four receivers.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseAct;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.ViewsHelp;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.MyView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @功能:意见反馈
 */
public class FeedBackAct extends BaseAct {

    @Bind(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @Bind(R.id.ll_addview_photo)
    LinearLayout llAddviewPhoto;
    @Bind(R.id.tv_feedback_time)
    TextView tvFeedbackTime;
    @Bind(R.id.bt_faceback_submit)
    Button btFacebackSubmit;
    @Bind(R.id.iv_test)
    ImageView ivTest;
    /**
     * Photo strip created by addStep. Its list holds file paths and bimlist the matching bitmaps;
     * the receivers and the submit handler read both, so it must exist before any photo broadcast
     * arrives.
     */
    private MyView myView;
    private String content;
    /**
     * Set once when the screen opens, not at submit time, so the date sent to the server equals
     * the time shown in tvFeedbackTime.
     */
    String dCreateDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_feedback);
        ButterKnife.bind(this);
        setTitle("意见反馈");
        setImageLeft(R.mipmap.icon_back_exit);
        InitUI();
    }


    private void InitUI() {
        // Uses the default time zone and a 24-hour clock, e.g. 2:05 pm is shown as 14:05:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(Calendar.getInstance().getTime());
        dCreateDate = format;
        tvFeedbackTime.setText(format + "");
        // addStep must run before the receivers below are registered, because they dereference
        // myView.
        addStep();

        btFacebackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a current user with a non-empty id, the user is sent to LoginAct instead
                // of submitting; addMorePhoto relies on that id.
                if (App.getCurrentUser() == null || "".equals(App.getCurrentUser()) || TextUtils.isEmpty(App.getCurrentUser().id)) {
                    Intent intent = new Intent(FeedBackAct.this, LoginAct.class);
                    startActivity(intent);
                    return;
                }
                // The text is trimmed, so input of only spaces counts as empty and is rejected.
                content = etFeedbackContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    //请输入反馈意见
                    App.toastErrorBitmap("\n   请输入反馈意见   ", R.mipmap.icon_back_exit);

                    return;
                }
                // The progress dialog stays open until addMorePhoto's callback calls hideProgress,
                // on either a response or a failure.
                progress("正在提交...");
                List<File> list = new ArrayList<>();
                // Each stored path becomes a File; with no photos the list is empty and only the
                // text fields are sent.
                for (int i = 0; i < myView.list.size(); i++) {
                    list.add(new File(myView.list.get(i)));
                }
                addMorePhoto(list, content);
            }
        });

        registerReceiver(receiver1, new IntentFilter("action_update_login"));


        // receiver2 and onPhotoTaked form a round trip: a broadcast asks this screen to take a
        // photo, and the resulting path is broadcast back as action_open_over.
        registerReceiver(receiver2, new IntentFilter("action_finish_openphoto"));
        registerReceiver(receiver3, new IntentFilter("action_notic_photo"));
        registerReceiver(receiver4, new IntentFilter("action_del_photo"));


    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * nom is set before the view is added; the view stays in llAddviewPhoto for the life of the
     * screen.
     */
    public void addStep() {
        myView = new MyView(context);
        myView.nom = 1;
        llAddviewPhoto.addView(myView);
    }


    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            takePhoto(false);
        }
    };

    private BroadcastReceiver receiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Appends the new paths to the existing ones, then rebuilds every thumbnail from
            // scratch so that bimlist stays index-aligned with list.
            ViewsHelp vs = (ViewsHelp) intent.getSerializableExtra("vs");
            myView.list.addAll(vs.list);
            myView.bimlist.clear();
            for (int i = 0; i < myView.list.size(); i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 2 decodes at half width and half height, a quarter of the
                // pixels; e.g. a 4000x3000 photo becomes 2000x1500.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(myView.list.get(i), options);
                myView.bimlist.add(bitmap);
            }
            myView.setImage();
        }
    };
    private BroadcastReceiver receiver4 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces rather than appends: the old paths and thumbnails are cleared and list is
            // pointed at the sender's list, which already reflects the deletion.
            myView.list.clear();
            myView.bimlist.clear();
            ViewsHelp vs = (ViewsHelp) intent.getSerializableExtra("vs");
            myView.list = vs.list;
            for (int i = 0; i < myView.list.size(); i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(myView.list.get(i), options);
                myView.bimlist.add(bitmap);
            }
            myView.setImage();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(receiver1);
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver3);
        unregisterReceiver(receiver4);
    }

    @Override
    protected void onPhotoTaked(String photoPath) {
        Intent intent = new Intent("action_open_over");
        intent.putExtra("photoUrl", photoPath);
        sendBroadcast(intent);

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

    public void addMorePhoto(List<File> list, String content) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Three text parts come first, then one fileArr part per photo, each named by its file
        // name. The user id is also passed separately along with the token.
        builder.addFormDataPart("iUserId", App.getCurrentUser().id);
        builder.addFormDataPart("cContent", content + "");
        builder.addFormDataPart("dCreateDate", dCreateDate + "");
        for (int i = 0; i < list.size(); i++) {
            // Every file is sent with the generic multipart/form-data type rather than an image
            // type.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), list.get(i));
            builder.addFormDataPart("fileArr", list.get(i).getName(), body);
        }

        // build() has the three text parts to work with, and only its parts are handed to the API
        // call, which runs asynchronously and reports back on the callback below.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).add(App.getCurrentUser().id, App.getToken(), builder.build().parts()).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                hideProgress();
                // A missing body, such as on an HTTP error status, is treated as a failed submit.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n   提交失败   ", R.mipmap.icon_back_exit);
                    return;
                }
                // 200 means success and closes the screen. 1008 is handled as a bad token: the
                // user is sent to log in again and this screen stays open. Any other code shows
                // the server's message.
                if (response.body().code == 200) {
                    App.toastBitmap("\n   提交成功   ", R.mipmap.icon_select_right);
                    finish();
                }else if (response.body().code == 1008) {
                    Intent intent = new Intent(FeedBackAct.this, LoginAct.class);
                    startActivity(intent);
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


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here must stay paired with onPageEnd in onPause, and onResume with onPause,
        // for the analytics page to be counted.
        MobclickAgent.onPageStart("意见反馈");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈");
        MobclickAgent.onPause(this);
    }
}
