/*
 * Screen for uploading an order voucher image together with one of five order-content categories.
 * The intent's "type" picks the mode. Type 1 re-submits the voucher of an existing sale: it
 * downloads the given image URL into a local JPEG, loads point rules to show the points for the
 * chosen category, and posts with the sale id. Other types need a photo taken or picked through a
 * bottom dialog before posting. The label listener, the "action_upload_img" receiver and the photo
 * callback write the shared fields file, img_url, iContent, isChage and select. onClick reads
 * these fields to decide whether it may upload.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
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
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseAct;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.PointsRule;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.widget.LabelsView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:上传订单凭证
 */
public class UpLoadOrderVoucherAct extends BaseAct implements View.OnClickListener {

    @Bind(R.id.labelsView)
    LabelsView labelsView;

    @Bind(R.id.bt_agree)
    Button bt_agree;

    @Bind(R.id.iv_order_img)
    ImageView iv_order_img;

    @Bind(R.id.tv_integrals)
    TextView tv_integrals;

    @Bind(R.id.tv_note)
    TextView tv_note;

    /**
     * Labels for the five categories; the label at index i stands for iContent value i + 1.
     */
    ArrayList<String> mList = new ArrayList<>();

    /**
     * Image to submit. It stays null until a photo is taken, the upload broadcast arrives, or the
     * type 1 download is saved, and onClick will not upload while it is null.
     */
    File file = null;

    /**
     * 1 means re-upload for sale_id with img_url as the current image; any other value means a
     * first upload.
     */
    int type = 0;

    int sale_id = 0;

    String img_url = "";

    int iIntegral = 0;

    /**
     * Selected category, 1 to 5, or 0 for none; the "iContents" extra preselects it.
     */
    int iContent = 0;

    /**
     * Set to 1 once a photo has come back through onPhotoTaked; after that, tapping the image
     * previews it instead of opening the picker again.
     */
    int select = 0;

    /**
     * Stays true until the user changes the label selection or an image arrives by broadcast;
     * while it is true, type 1 submits are refused.
     */
    boolean isChage = true;

    /**
     * Filled by getPointRule and searched by rule id in setPoints; it stays empty if the request
     * fails.
     */
    List<PointsRule> mPointsRuleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置layout
        contentView(R.layout.ac_order_upload);
        //允许在主线程中访问网络
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll().build());
        // Must come after contentView so the bound views already exist.
        ButterKnife.bind(this);
        setTitle("上传订单凭证");
        initUI();
        // Both receivers are unregistered in onDestroy, so each registration here needs that
        // matching call.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("action_upload_img"));
    }

    //初始化控件
    private void initUI() {
        type = getIntent().getIntExtra("type", 0);
        sale_id = getIntent().getIntExtra("sale_id", 0);
        // May be null if the extra is absent; returnBitMap then fails and returns null.
        img_url = getIntent().getStringExtra("img_url");
        iContent = getIntent().getIntExtra("iContents", 0);
        iIntegral = getIntent().getIntExtra("iIntegral", 0);

        mList.add("单焦点镜片");
        mList.add("多焦点镜片");
        mList.add("单焦点镜片+镜架");
        mList.add("多焦点镜片+镜架");
        mList.add("镜架");

        // returnBitMap blocks on the network, so it runs on its own thread. Its result goes back
        // to the UI thread, which is the only thread that reads and writes file.
        if (type == 1) {
            getPointRule();
            final String url = img_url;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = returnBitMap(url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //已选的新图片不被覆盖
                            if (file == null) {
                                saveBitmapFile(bitmap);
                            }
                        }
                    });
                }
            }).start();
        }

        labelsView.setSelectType(LabelsView.SelectType.SINGLE);//单选
        labelsView.setLabels(mList, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                // Maps iContent 1 to 5 onto label index 0 to 4; for example an "iContents" extra
                // of 3 selects index 2.
                if (iContent == 1) {
                    labelsView.setSelects(0);
                } else if (iContent == 2) {
                    labelsView.setSelects(1);
                } else if (iContent == 3) {
                    labelsView.setSelects(2);
                } else if (iContent == 4) {
                    labelsView.setSelects(3);
                } else if (iContent == 5) {
                    labelsView.setSelects(4);
                }
                return data;
            }
        });
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Any change, deselecting included, counts as an edit for the type 1 submit check.
                isChage = false;
                if (isSelect) {
                    // Position p sets iContent p + 1 and shows the rule with id 17, 18, 20, 21 or
                    // 19 for p = 0 to 4. getPointRule's response handler uses the same table, so
                    // the two must stay in step.
                    if (position == 0) {
                        iContent = 1;
                        setPoints(17);
                    } else if (position == 1) {
                        iContent = 2;
                        setPoints(18);
                    } else if (position == 2) {
                        iContent = 3;
                        setPoints(20);
                    } else if (position == 3) {
                        iContent = 4;
                        setPoints(21);
                    } else if (position == 4) {
                        iContent = 5;
                        setPoints(19);
                    }
                } else {
                    iContent = 0;
                    tv_integrals.setText("(可得积分：0积分)");
                }
            }
        });
    }

    /**
     * Scans every rule. For each one whose id matches, it shows 0 if iRuleStatus is 0 and iPoint
     * otherwise, so with duplicate ids the last match wins. With no match the text is left as it
     * was. Example: id 20 with the rule {id 20, iRuleStatus 1, iPoint 50} shows 50 points.
     */
    private void setPoints(int id) {
        for (int i = 0; i < mPointsRuleList.size(); i++) {
            if (mPointsRuleList.get(i).iRuleStatus == 0 && id == mPointsRuleList.get(i).id) {
                tv_integrals.setText("(可得积分：0积分)");
            } else {
                if (id == mPointsRuleList.get(i).id) {
                    tv_integrals.setText("(可得积分：" + mPointsRuleList.get(i).iPoint + "积分)");
                }
            }
        }
    }

    /**
     * Closes the screen on any "action_update_login" broadcast.
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Takes the broadcast's "photoPath" as the new image: it is shown, made the upload file, and
     * counted as a change. select is not set here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.e("ddd=", "ddddd");
            img_url = intent.getStringExtra("photoPath");
            // Memory and disk caching are turned off so that a file rewritten at the same path is
            // not shown stale. The second placeholder call replaces the first.
            Glide.with(UpLoadOrderVoucherAct.this).load(img_url).placeholder(R.mipmap.icon_touxiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn).error(R.mipmap.bacn).into(iv_order_img);
            file = new File(img_url);
            isChage = false;
        }
    };

    /**
     * Blocking HTTP GET of the image. It returns null on a malformed or null URL, on an I/O error,
     * or when the bytes cannot be decoded as a bitmap.
     */
    public static final Bitmap returnBitMap(String url) {
        Bitmap bitmap = null;
        try {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //业务保存方法
    public void saveBitmapFile(Bitmap bitmap) {
        // A failed download leaves file null, so the user has to supply an image before
        // submitting.
        if (bitmap == null) {
            return;
        }

        // Fixed name under App.getSDPath, so each save overwrites the previous one.
        File file = new File(App.getSDPath() + "/order_voucher.jpg");//将要保存图片的路径

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The field is set only after the write succeeds; the local variable of the same name
            // shadows it until then.
            this.file = file;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //获取积分规则
    private void getPointRule() {
        // Requests the sale point rules, passing the current user id both as the caller and as the
        // query argument.
        RetrofitFactory.INSTANCE
                .getRetrofit()
                .create(APIFactory.class)
                .findSalePointRule(App.getCurrentUser().id, App.token, App.getCurrentUser().id)
                .enqueue(new retrofit2.Callback<BaseResponseEntity<List<PointsRule>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<PointsRule>>> call, Response<BaseResponseEntity<List<PointsRule>>> response) {
                        // The reply can arrive after the screen is destroyed; the views must not
                        // be touched then.
                        if (isDestroyed()) return;
                        Log.e("get===", new Gson().toJson(response.body()));
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().code == 200) {
                            // Rules are appended, the existing image is loaded, and the points
                            // text is made visible only on code 200. It is then filled for the
                            // preselected category using the same id table as the label listener.
                            mPointsRuleList.addAll(response.body().data);

                            Glide.with(UpLoadOrderVoucherAct.this).load(img_url).placeholder(R.mipmap.icon_touxiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn).error(R.mipmap.bacn).into(iv_order_img);
                            tv_integrals.setVisibility(View.VISIBLE);
                            if (iContent == 1) {
                                setPoints(17);
                            } else if (iContent == 2) {
                                setPoints(18);
                            } else if (iContent == 3) {
                                setPoints(20);
                            } else if (iContent == 4) {
                                setPoints(21);
                            } else if (iContent == 5) {
                                setPoints(19);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<PointsRule>>> call, Throwable t) {
                        // Only shows a toast, so the points text stays unfilled.
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @OnClick({R.id.bt_agree, R.id.iv_order_img, R.id.tv_note})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_note:
                startActivity(new Intent(this, ProofAct.class));
                break;
            case R.id.bt_agree:
                // Type 1 checks for an unchanged voucher first and a missing file second, and does
                // not require a category. Other types need both a file and a category.
                if (type == 1) {
                    if (isChage) {
                        App.toast("请更新订单凭证后再提交");
                    } else if (file == null) {
                        App.toast("请选择图片");
                    } else {
                        upLoadOrderImgs(file);
                    }
                } else {
                    if (file == null) {
                        App.toast("请选择图片");
                        return;
                    }
                    if (iContent == 0) {
                        App.toast("请选择订单内容");
                        return;
                    }
                    upLoadOrderImg(file);
                }

                break;
            case R.id.iv_order_img:
                // After a photo has come back, and always in type 1, the tap previews img_url in
                // ImageAct; otherwise it opens the picker dialog.
                if (select == 1) {
                    Intent intent1 = new Intent(this, ImageAct.class);
                    intent1.putExtra("img_url", img_url);
                    startActivity(intent1);
                } else {
                    if (type == 1) {
                        Intent intent11 = new Intent(this, ImageAct.class);
                        intent11.putExtra("img_url", img_url);
                        startActivity(intent11);
                    } else {
                        selectImageView();
                    }
                }
                break;
        }
    }

    //选择相册还是拍照
    private void selectImageView() {
        // Reuses the dialog_select_sex layout and relabels its two options as camera and album.
        // The root is stretched to the screen width and the dialog is shown at the bottom.
        final Dialog dialog = new Dialog(this, R.style.MyDialog2);
        dialog.setContentView(R.layout.dialog_select_sex);
        LinearLayout root = dialog.findViewById(R.id.root);
        // The cast assumes that root's parent in that layout is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(params);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置

        final TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        final TextView tv_man = dialog.findViewById(R.id.tv_man);
        final TextView tv_women = dialog.findViewById(R.id.tv_women);

        tv_man.setText("拍照");
        tv_man.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                takePhoto(false);
            }
        });

        tv_women.setText("相册");
        tv_cancel.setTextColor(getResources().getColor(R.color.topziti));
        tv_women.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickPhoto(false);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPhotoTaked(String photoPath) {
        super.onPhotoTaked(photoPath);
        Glide.with(this).load(photoPath).placeholder(R.mipmap.icon_touxiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.bacn).error(R.mipmap.bacn).into(iv_order_img);
        file = new File(photoPath);
        img_url = photoPath;

        select = 1;
    }

    //上传订单凭证图片
    private void upLoadOrderImg(File file) {
        progress("正在上传图片...");

        // Bimp.comp gives compressed bytes or null; with null, the raw file is uploaded instead.
        byte[] bytes = Bimp.comp(file);
        //参1要进行上传的媒体类型
        //参2指定的文件
        RequestBody requestBodyFile;
        if (bytes == null) {
            requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        } else {
            requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        }

        // Form parts are iUserId, iContent and the file under the original file name.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("iUserId", App.getCurrentUser().id);
        builder.addFormDataPart("iContent", iContent + "");
        builder.addFormDataPart("file", file.getName(), requestBodyFile);

        // The user id and token go as separate arguments beside the part list taken from the built
        // multipart body.
        RetrofitFactory.INSTANCE
                .getRetrofit()
                .create(APIFactory.class)
                .upLoadSaleImg(App.getCurrentUser().id, App.getToken(), builder.build().parts())
                .enqueue(new retrofit2.Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        // The progress dialog is hidden first on every path.
                        hideProgress();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        // Code 200 opens the success screen with type 2 and closes this one. 1008
                        // shows the tonken_error string, and any other code shows the server's
                        // message.
                        if (response.body().code == 200) {
                            Intent intent = new Intent(UpLoadOrderVoucherAct.this, WarrantyUpLoadSuccessAct.class);
                            intent.putExtra("type", 2);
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

    //重新上传订单凭证图片
    private void upLoadOrderImgs(File file) {
        progress("正在上传图片...");

        byte[] bytes = Bimp.comp(file);
        //参1要进行上传的媒体类型
        //参2指定的文件
        RequestBody requestBodyFile;
        if (bytes == null) {
            requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        } else {
            requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("iUserId", App.getCurrentUser().id);
        builder.addFormDataPart("iContent", iContent + "");
        builder.addFormDataPart("saleId", sale_id + "");
        builder.addFormDataPart("file", file.getName(), requestBodyFile);

        RetrofitFactory.INSTANCE
                .getRetrofit()
                .create(APIFactory.class)
                .upLoadSaleImgs(App.getCurrentUser().id, App.getToken(), builder.build().parts())
                .enqueue(new retrofit2.Callback<BaseResponseEntity>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                        hideProgress();
                        if (response.body() == null) {
                            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                            return;
                        }
                        // On success it broadcasts "action_refresh_sale" system-wide and closes
                        // without a success screen.
                        if (response.body().code == 200) {
                            Intent intent = new Intent("action_refresh_sale");
                            sendBroadcast(intent);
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

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so the two calls must stay paired.
        MobclickAgent.onPageStart("上传订单凭证");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("上传订单凭证");
        MobclickAgent.onPause(this);
    }
}
