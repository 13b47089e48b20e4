/*
 * Shows and edits the signed-in user's profile: name, sex, birthday and head image. onCreate
 * inflates the layout, binds views, fills them from App.getCurrentUser() in InitUI and registers
 * two broadcast receivers, which onDestroy unregisters. Taps on the rows go through onClick to a
 * bottom dialog, a date picker or the name screen. Each accepted change is sent by updateBirthday,
 * updateHead or updateSex as a multipart update call whose code-200 reply refreshes the cached
 * user. Code 1008 opens the login screen, and other failures show an error toast.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.commonlib.widget.CircleImageView;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseAct;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoAct extends BaseAct implements View.OnClickListener {



    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.vi_userinfo_head)
    CircleImageView viUserinfoHead;
    @Bind(R.id.ll_userinfo_head)
    PercentLinearLayout llUserinfoHead;
    @Bind(R.id.tv_userinfo_name)
    TextView tvUserinfoName;
    @Bind(R.id.ll_userinfo_name)
    PercentLinearLayout llUserinfoName;
    @Bind(R.id.tv_userinfo_sex)
    TextView tvUserinfoSex;
    @Bind(R.id.ll_userinfo_sex)
    PercentLinearLayout llUserinfoSex;
    @Bind(R.id.tv_userinfo_birthday)
    TextView tvUserinfoBirthday;
    @Bind(R.id.ll_userinfo_birthday)
    PercentLinearLayout llUserinfoBirthday;
    @Bind(R.id.ib_userinfo_left)
    ImageButton ibUserinfoLeft;
    @Bind(R.id.ll_titles)
    PercentRelativeLayout llTitles;
    @Bind(R.id.v_top)
    View vTop;
    /**
     * Last sex code chosen in the dialog, 1 or 2; written only by the dialog handlers and passed
     * straight to updateSex.
     */
    private int sex = 1;
    /**
     * Captured once when the activity is created, so the picker's fallback date is the creation
     * day, not the moment of the tap.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * bYear, bMonth and bDay are the year, zero-based month and day the date picker opens on;
     * onClick sets them just before selectDates reads them.
     */
    int bMonth;
    /**
     * Last picked birthday as yyyy-MM-dd text.
     */
    String selectDay;
    int bYear;
    int bDay;
    /**
     * Closes this screen whenever an action_update_login broadcast arrives.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_userinfo);
        // Must follow setContentView, since every bound view is looked up in the inflated layout
        // and a missing one fails the bind.
        ButterKnife.bind(this);
        InitUI();
        // Registered after InitUI, which registers the name receiver; onDestroy unregisters both.
        registerReceiver(receiver2, new IntentFilter("action_update_login"));
    }

    private void InitUI() {

        // An empty or null nickname leaves the layout's default text in place.
        if (!TextUtils.isEmpty(App.getCurrentUser().cNickName) ) {
            tvUserinfoName.setText(App.getCurrentUser().cNickName);
        }
        // Sex code 2 shows the female label; any other value shows the male label.
        if (App.getCurrentUser().iSex == 2) {
            tvUserinfoSex.setText("女");
        } else {
            tvUserinfoSex.setText("男");
        }
        if (!TextUtils.isEmpty(App.getCurrentUser().dBirthday)) {
            tvUserinfoBirthday.setText(Services.dateToString(App.getCurrentUser().dBirthday));
        }
        if (!TextUtils.isEmpty(App.getCurrentUser().cHeadImg)) {
            // Loads the URL into a SimpleTarget and sets the drawable only once it is ready, with
            // thumbnail(0.1f) showing a tenth-size version first. The later placeholder call
            // replaces the earlier one, so bacn shows while loading and on error.
            Glide
                    .with(this)
                    .load(App.getCurrentUser().cHeadImg).placeholder(R.mipmap.icon_touxiang).crossFade().dontAnimate().thumbnail(0.1f).placeholder(R.mipmap.bacn)
                    .error(R.mipmap.bacn)

                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            viUserinfoHead.setImageDrawable(resource);
                        }
                    });

        } else {
            // Without a head image, a default avatar matching the sex code is shown; updateSex
            // repeats this choice after a sex change.
            if (App.getCurrentUser().iSex == 2) {
                viUserinfoHead.setImageResource(R.mipmap.icon_touxing_nv);
            } else {
                viUserinfoHead.setImageResource(R.mipmap.icon_touxiang);
            }
        }
        // Registered here, not in onCreate; it must be registered before onDestroy runs, which
        // unregisters it unconditionally.
        registerReceiver(receiver, new IntentFilter("action_update_name"));
    }

    /**
     * Although declared after onCreate, this field initializer runs at construction, so InitUI
     * never registers null. Updates the name text from the name extra and ignores empty values.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getStringExtra("name"))) {
                tvUserinfoName.setText(intent.getStringExtra("name"));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls assume onCreate finished its registrations, because unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        unregisterReceiver(receiver2);
    }

    //向左
    @Override
    public void clickLeft() {
        // Runs the base handling before closing the screen.
        super.clickLeft();
        finish();
    }

    @Override
    public void clickRight() {
        super.clickRight();
    }

    /* **************************点击事件************************** */
    @Override
    @OnClick({R.id.ll_userinfo_birthday, R.id.ll_userinfo_name, R.id.ll_userinfo_sex, R.id.ll_userinfo_head, R.id.ib_userinfo_left})
    public void onClick(View view) {
        // Dispatches on view id; the ids bound to this method are the four rows and the back
        // button.
        switch (view.getId()) {
            case R.id.ib_userinfo_left:
                finish();
                break;
            case R.id.ll_userinfo_head:
                selectHeadView();

                break;
            case R.id.ll_userinfo_sex:
                selectSex();
                break;
            case R.id.ll_userinfo_birthday:

                // Opens the picker on the stored birthday when its formatted text splits into at
                // least three dash-separated parts, else on the creation-day date. Example: parts
                // ending in 09 and 07 give bMonth 8 and bDay 7, because the picker counts months
                // from 0.
                if (!TextUtils.isEmpty(App.getCurrentUser().dBirthday)) {
                    String birString = Services.dateToString(App.getCurrentUser().dBirthday);
                    String[] xx = birString.split("\\-");
                    if (xx.length >= 3) {

                        bYear = Integer.valueOf(xx[0]);
                        bMonth = Integer.valueOf(xx[1]) - 1;
                        bDay = Integer.valueOf(xx[2]);
                    } else {
                        bYear = calendar.get(Calendar.YEAR);
                        bMonth = calendar.get(Calendar.MONTH);
                        bDay = calendar.get(Calendar.DATE);
                    }
                } else {
                    bYear = calendar.get(Calendar.YEAR);
                    bMonth = calendar.get(Calendar.MONTH);
                    bDay = calendar.get(Calendar.DATE);
                }
                selectDates();
                break;
            // The name shown here is refreshed by receiver when an action_update_name broadcast
            // arrives.
            case R.id.ll_userinfo_name:
                Intent intent = new Intent();
                intent.setClass(this, UpdateNameAct.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the photo at once from its local path, skipping memory and disk caches so the file is
     * read fresh rather than from a copy cached under the same path, then uploads it.
     */
    @Override
    protected void onPhotoTaked(String photoPath) {
        super.onPhotoTaked(photoPath);
        Glide
                .with(this)
                .load(photoPath).placeholder(R.mipmap.icon_touxiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn)
                .error(R.mipmap.bacn)
                .into(viUserinfoHead);
        updateHead(new File(photoPath));
    }

    /**
     * Opens the picker on bYear, bMonth and bDay, so the caller must set them first.
     */
    private void selectDates() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String months = "";
                String days = "";
                // The picker's month is zero-based, so 1 is added before zero-padding: month 8 and
                // day 7 become 09 and 07, giving text in the yyyy-MM-dd pattern that sdf uses for
                // today.
                if (month + 1 < 10) {
                    months = "0" + (month + 1);
                } else {
                    months = (month + 1) + "";
                }
                if (day < 10) {
                    days = "0" + day;
                } else {
                    days = "" + day;
                }
                selectDay = "" + year + "-" + months + "-" + days;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String CurrentDay = sdf.format(new Date());
                // Only a non-negative result from Services.getDaySub for the picked day against
                // today updates the label and the server; anything else shows an error toast and
                // keeps the old value.
                long num = Services.getDaySub(selectDay, CurrentDay);
                if (num >= 0) {

                    tvUserinfoBirthday.setText("" + selectDay);
                    updateBirthday(selectDay);
                } else {
                    App.toastErrorBitmap("\n" + "   " + "请选择正确的出生日期" + "   ", R.mipmap.icon_back_exit);
                }
            }
        }, bYear, bMonth, bDay).show();
    }

    //选择头像
    private void selectHeadView() {
        // Reuses the sex dialog layout and relabels its two options to camera and album.
        final Dialog headDialog = new Dialog(context, R.style.MyDialog2);
        headDialog.setContentView(R.layout.dialog_select_sex);
        LinearLayout close = headDialog.findViewById(R.id.root);
        // The cast requires the root's layout params to be FrameLayout.LayoutParams, or it throws
        // ClassCastException; the width is set to the full screen width so the sheet spans the
        // screen.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) close.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        p.width = width;
        close.setLayoutParams(p);
        headDialog.show();
        // Gravity is applied to the dialog window after show, pinning the sheet to the bottom.
        headDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView cancel = headDialog.findViewById(R.id.tv_cancel);
        TextView man = headDialog.findViewById(R.id.tv_man);
        TextView women = headDialog.findViewById(R.id.tv_women);
        man.setText("拍照");
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headDialog.dismiss();
                takePhoto(true);
            }
        });
        women.setText("相册");
        cancel.setTextColor(getResources().getColor(R.color.topziti));
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto(true);
                headDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headDialog.dismiss();
            }
        });
    }

    //选择性别
    private void selectSex() {

        // Uses a different dialog style from the head dialog but the same layout and the same
        // full-width bottom placement.
        final Dialog sexDialog = new Dialog(context, R.style.MyDialog);
        sexDialog.setContentView(R.layout.dialog_select_sex);
        LinearLayout close = sexDialog.findViewById(R.id.root);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) close.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        p.width = width;
        close.setLayoutParams(p);
        sexDialog.show();
        sexDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView cancel = sexDialog.findViewById(R.id.tv_cancel);
        TextView man = sexDialog.findViewById(R.id.tv_man);
        TextView women = sexDialog.findViewById(R.id.tv_women);

        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label changes at once; the cached user's iSex is updated only when updateSex
                // gets code 200.
                sex = 1;
                tvUserinfoSex.setText("男");
                sexDialog.dismiss();
                updateSex(sex);
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 2;
                tvUserinfoSex.setText("女");
                updateSex(sex);
                sexDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
            }
        });

    }

    //修改用户出生日期
    public void updateBirthday(String dBirthday) {

        // Sends only id and dBirthday as form parts; the id and token also go to the call as
        // separate arguments.
        MultipartBody.Builder builder1 = new MultipartBody.Builder();
        builder1.addFormDataPart("id", App.getCurrentUser().id);
        builder1.addFormDataPart("dBirthday", "" + dBirthday);
        APIFactory apiFactory = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        retrofit2.Call<BaseResponseEntity<User>> call3 = apiFactory.update(App.getCurrentUser().id, App.getToken(), builder1.build().parts());

        call3.enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                // Retrofit leaves the body null for a non-2xx status, and such a reply is treated
                // like a network failure.
                if (response.body() == null) {
                    App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
                } else if (response.body().code == 200) {
                    // Code 200 replaces the cached user with the returned record.
                    App.setUser(response.body().data);
                } else if (response.body().code == 1008) {
                    // Code 1008 opens the login screen and shows the tonken_error message without
                    // finishing this screen here.
                    Intent intent = new Intent(UserInfoAct.this, LoginAct.class);
                    startActivity(intent);
                    App.toast(R.string.tonken_error);
                } else {
                    // Any other code shows the server's own message.
                    App.toastErrorBitmap("\n" + "   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseEntity<User>> call, Throwable throwable) {
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
            }
        });
    }

    //修改用户头像数据
    public void updateHead(File imgFile) {
        // The progress indicator is hidden in both callbacks, success or failure.
        progress("正在修改头像...");
        RequestBody requestBody;
        // Bimp.comp supplies the bytes to upload, and when it returns null the original file is
        // sent instead; both use the multipart/form-data type.
        byte[] bytes = Bimp.comp(imgFile);
        if (bytes == null) {
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        } else {
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", App.getCurrentUser().id);
        // The image goes in the file part, named after the local file.
        builder.addFormDataPart("file", imgFile.getName(), requestBody);
        APIFactory apiFactory = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        retrofit2.Call<BaseResponseEntity<User>> call3 = apiFactory.update(App.getCurrentUser().id, App.getToken(), builder.build().parts());


        call3.enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                hideProgress();
                if (response.body() == null) {
                    App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
                } else if (response.body().code == 200) {
                    App.setUser(response.body().data);
                    Glide.with(context).load(App.getCurrentUser().cHeadImg);
                    // After the cached user is replaced, action_update_head is broadcast to any
                    // registered receivers.
                    Intent intent = new Intent("action_update_head");
                    sendBroadcast(intent);
                } else if (response.body().code == 1008) {
                    Intent intent = new Intent(UserInfoAct.this, LoginAct.class);
                    startActivity(intent);
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n" + "   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseEntity<User>> call, Throwable throwable) {
                hideProgress();
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
            }
        });

    }

    //修改用户性别
    public void updateSex(final int iSex) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", App.getCurrentUser().id);
        // The sex code is sent as decimal text, 1 or 2 from the dialog.
        builder.addFormDataPart("iSex", iSex + "");
        APIFactory apiFactory = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        retrofit2.Call<BaseResponseEntity<User>> call3 = apiFactory.update(App.getCurrentUser().id, App.getToken(), builder.build().parts());

        call3.enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {
                if (response.body() == null) {
                    App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
                } else if (response.body().code == 200) {
                    // Only the iSex field of the cached user changes here, since this handler does
                    // not read the returned data.
                    App.getCurrentUser().iSex = iSex;
                    // The default avatar is swapped only when no head image URL is set, so a
                    // custom image stays in place.
                    if (TextUtils.isEmpty(App.getCurrentUser().cHeadImg)) {
                        if (App.getCurrentUser().iSex == 2) {
                            viUserinfoHead.setImageResource(R.mipmap.icon_touxing_nv);
                        } else {
                            viUserinfoHead.setImageResource(R.mipmap.icon_touxiang);
                        }
                    }
                } else if (response.body().code == 1008) {
                    Intent intent = new Intent(UserInfoAct.this, LoginAct.class);
                    startActivity(intent);
                    App.toast(R.string.tonken_error);
                } else {
                    App.toastErrorBitmap("\n" + "   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseEntity<User>> call, Throwable throwable) {
                App.toastErrorBitmap("\n" + "   " + "网络连接失败" + "   ", R.mipmap.icon_back_exit);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two calls bound one visit to
        // this screen.
        MobclickAgent.onPageStart("个人信息"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人信息");
        MobclickAgent.onPause(this);
    }
}
