/*
 * Shows a wrapping grid of photo thumbnails followed by a camera tile, and grows it from
 * "action_open_over" broadcasts whose "photoUrl" extra is decoded, appended to bimlist and list,
 * and redrawn through setImage. Tapping a thumbnail opens PhotoActivity at that index. Tapping the
 * camera tile checks camera and storage permissions, then offers a bottom sheet for camera or
 * album. The receiver is registered at construction and kept in step with window attachment
 * through receiverRegistered.
 */
package mobi.evvibex.seikoeyes.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.UITools;
import mobi.evvibex.commonlib.widget.FlowLayout;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.photo.PhotoActivity;
import mobi.evvibex.seikoeyes.photo.TestPicActivity;

public class MyView extends LinearLayout {
    public FlowLayout fl_img;
    /**
     * Photo paths, appended together with bimlist by the receiver; sent whole to PhotoActivity,
     * and its size goes to TestPicActivity as "size".
     */
    public ArrayList<String> list = new ArrayList<>();
    /**
     * Decoded thumbnails; their count decides how many tiles are drawn and whether the camera tile
     * still appears.
     */
    public ArrayList<Bitmap> bimlist = new ArrayList<>();
    public Context context;
    /**
     * Request code handed to ActivityCompat.requestPermissions, so the host Activity's
     * onRequestPermissionsResult sees 123 for this request.
     */
    public static final int REQUEST_CODE_ASK_CALL_CAMERA = 123;
    public String url;
    public int nom;
    /**
     * Guards against registering twice and against unregistering a receiver that is not
     * registered, which throws IllegalArgumentException.
     */
    private boolean receiverRegistered;

    public MyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {

        LayoutInflater.from(context).inflate(R.layout.view_add_view_opentask2, this, true);
        fl_img = findViewById(R.id.fl_img);
        // 设置流式布局中子View的横向,纵向间隙
        fl_img.setHorizontalSpacing(UITools.dip2px(3));
        fl_img.setVerticalSpacing(UITools.dip2px(3));

        setImage();
        context.registerReceiver(receiver, new IntentFilter("action_open_over"));
        receiverRegistered = true;

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered, so the first attach skips this; after a detach has
        // unregistered, a re-attach registers again.
        if (!receiverRegistered) {
            context.registerReceiver(receiver, new IntentFilter("action_open_over"));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Rebuilds every tile from scratch: clears the FlowLayout, drops duplicate bitmaps, adds one
     * 90x85 dp tile per bitmap, then the camera tile while below TestPicActivity.MAX_PHOTOS. With
     * three bitmaps and a larger limit, the layout ends with four children.
     */
    public void setImage() {
        fl_img.removeAllViews();
        removeDuplicate(bimlist);
        for (int i = 0; i < bimlist.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(UITools.dip2px(90), UITools.dip2px(85)));
            imageView.setImageBitmap(bimlist.get(i));
            // A final copy so each listener keeps its own position.
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("ID", index);
                    intent.putExtra("nom", nom - 1);
                    intent.putStringArrayListExtra("infoList", list);
                    context.startActivity(intent);
                }
            });
            fl_img.addView(imageView);
        }
        if (bimlist.size() < TestPicActivity.MAX_PHOTOS) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(UITools.dip2px(90), UITools.dip2px(85)));

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xiangji);
            imageView.setImageBitmap(bmp);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int authPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    int authPermission2 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // The chooser opens only when both permissions are already granted; otherwise
                    // only the request is made and this click does nothing more. The cast requires
                    // the Context to be an Activity.
                    if (authPermission == PackageManager.PERMISSION_GRANTED && authPermission2 == PackageManager.PERMISSION_GRANTED) {
                        choosePhotoSource();
                    } else {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_CALL_CAMERA);
                    }


                }
            });
            fl_img.addView(imageView);
        }
    }


    /**
     * Decodes the image at path, shrunk by the smallest power of two that brings both sides to at
     * most 1000 px. The first pass reads bounds only, so the file is opened again for the real
     * decode. Example: 3000x2000 needs i=2 (3000>>1=1500 is still too wide, 750x500 fits), giving
     * inSampleSize 4.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(
                new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        Bitmap bitmap = null;
        while (true) {
            if ((options.outWidth >> i <= 1000)
                    && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                break;
            }
            i += 1;
        }
        return bitmap;
    }

    /**
     * Shows a full-width bottom sheet, reusing dialog_select_sex with its two choices relabeled as
     * camera and album.
     */
    private void choosePhotoSource() {
        final Dialog dialog = new Dialog(context, R.style.MyDialog2);
        dialog.setContentView(R.layout.dialog_select_sex);
        LinearLayout root = dialog
                .findViewById(R.id.root);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root
                .getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(lp);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        //设置属性
        TextView tv_cancel = dialog
                .findViewById(R.id.tv_cancel);
        TextView tv_man = dialog
                .findViewById(R.id.tv_man);
        tv_man.setText("相机");
        TextView tv_women = dialog
                .findViewById(R.id.tv_women);
        tv_women.setText("相册");

        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera choice does no capture here; it only broadcasts
                // "action_finish_openphoto" and closes the sheet.
                context.sendBroadcast(new Intent("action_finish_openphoto"));
                dialog.dismiss();
            }
        });
        tv_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The album picker receives the current photo count as "size", plus nom and the
                // marker extras "isActivity" and "views".
                Intent intent = new Intent(context, TestPicActivity.class);
                intent.putExtra("isActivity", "0");
                intent.putExtra("size", list.size());
                intent.putExtra("nom", nom);
                intent.putExtra("views", "v2");
                context.startActivity(intent);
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

    //去除集合中重复数据
    public List removeDuplicate(List list) {
        // Removes later duplicates in place by equals, keeping each first occurrence; j walks down
        // from the end so a removal never shifts an index still to be checked. Example:
        // [a,b,a,c,b] loses index 2 when i=0, then the last b when i=1, leaving [a,b,c]. An empty
        // list skips the loop, since size()-1 is -1.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Registered without a Handler, so onReceive, including the file decode, runs on the main
     * thread.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String photoUrl = intent.getStringExtra("photoUrl");
            Log.e("photoUrl", photoUrl);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;   //表示长宽像素都缩小为原来的1/2
            Bitmap bitmap = BitmapFactory.decodeFile(photoUrl, options);
            bimlist.add(bitmap);
            list.add(photoUrl);
            setImage();

        }
    };
}
