/*
 * Scans QR codes from the back camera while the screen is in front. onResume opens the camera and
 * onPause releases it; the preview starts once both camera and surface exist, from onResume if the
 * surface outlived the pause, else from surfaceCreated, with hasSurface and previewing linking the
 * two paths. Each frame goes onPreviewFrame, decode, handleResult, and handled stops decoding once
 * a result is taken. A broadcast on "action_update_login" closes the screen.
 */
package mobi.evvibex.seikoeyes.zxing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.SaoSecurityVerificationAct;
import mobi.evvibex.seikoeyes.activity.TryWearAct;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

/**
 * 扫一扫：打开后置摄像头，逐帧（NV21 预览帧）用 zxing 识别二维码，按调用方传入的 extra "type" 处理结果：
 * <ul>
 * <li>"0" RegAct（startActivityForResult）：扫到的推荐人二维码放在 "result" 里返回，resultCode 0；</li>
 * <li>"1" SecurityVerificationAct / SaoSecurityVerificationAct：防伪验证，打开 SaoSecurityVerificationAct {result}；</li>
 * <li>"2" FragmentMy、"3" HomeAct：试戴二维码（含 frameId 的地址），打开 TryWearAct {type 6, recode}。</li>
 * </ul>
 * The preview callback is a one-shot callback that is armed again after every frame that holds no
 * code, so frames are decoded one at a time and none queue up.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    SurfaceView svCapture;
    Camera camera;
    /**
     * Read by onResume, because surfaceCreated does not fire again when the surface outlived the
     * pause.
     */
    private boolean hasSurface = false;
    private boolean previewing = false;
    /**
     * 已得到结果，不再识别
     */
    private boolean handled = false;
    /**
     * The camera's default preview size, read in openCamera; decode takes the frame's layout from
     * these two.
     */
    private int previewWidth;
    private int previewHeight;
    private String type;
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_capture);
        setTitle("扫一扫");
        type = getIntent().getStringExtra("type");
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        svCapture = contentView.findViewById(R.id.sv_capture);
        svCapture.getHolder().addCallback(this);
        // Paired with unregisterReceiver in onDestroy, which throws for a receiver that was never
        // registered.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("扫一扫");
        MobclickAgent.onResume(this);
        openCamera();
        if (hasSurface) {
            startPreview(svCapture.getHolder());
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        MobclickAgent.onPageEnd("扫一扫");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver1);
    }

    /**
     * 打开后置摄像头
     */
    private void openCamera() {
        if (camera != null || isFinishing()) {
            return;
        }
        try {
            // Camera.open() gives the first back-facing camera, null on a device without one, and
            // throws RuntimeException when the camera is busy or refused; both cases end in the
            // toast and finish below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            App.toastErrorBitmap("\n   无法打开相机，请检查相机权限   ", R.mipmap.icon_back_exit);
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // Only the on-screen picture turns to portrait; frames handed to onPreviewFrame keep the
        // sensor's layout, which previewWidth and previewHeight describe.
        camera.setDisplayOrientation(90);
        // A new camera session scans again, and the one-shot callback is armed before the preview
        // starts so its first frame is read.
        handled = false;
        camera.setOneShotPreviewCallback(this);
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            // previewing stays false, so the next surfaceCreated or onResume tries again with the
            // camera still open.
            App.toastErrorBitmap("\n   无法打开相机   ", R.mipmap.icon_back_exit);
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        // Also clears an armed one-shot callback, so no frame reaches a released camera.
        camera.setPreviewCallback(null);
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        // The preview must stop before its surface goes; the camera itself stays open until
        // onPause.
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (handled || camera == null) {
            return;
        }
        // Runs on the thread that opened the camera, here the main thread from onResume.
        String text = decode(data, previewWidth, previewHeight);
        if (TextUtils.isEmpty(text)) {
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // Set before handing off, so a frame arriving while the next screen starts is ignored.
        handled = true;
        handleResult(text);
    }

    /**
     * 识别一帧 NV21 预览图（前 width*height 字节为亮度）
     *
     * @return 二维码内容，没有识别到时为 null
     */
    String decode(byte[] data, int width, int height) {
        // NV21 puts width*height luminance bytes first and half as many colour bytes after; a
        // 640x480 frame is 460800 bytes, of which only the first 307200 are read.
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result result = reader.decode(bitmap, hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // In finally so the shared reader is cleared after every attempt, found or not.
            reader.reset();
        }
    }

    /**
     * 按 type 处理扫描结果
     */
    private void handleResult(String text) {
        if ("0".equals(type)) {//推荐人二维码，返回 RegAct
            Intent data = new Intent();
            data.putExtra("result", text);
            // resultCode 0 is the value of Activity.RESULT_CANCELED; the text goes back only in
            // the "result" extra.
            setResult(0, data);
            finish();
        } else if ("1".equals(type)) {//防伪验证
            Intent intent = new Intent(this, SaoSecurityVerificationAct.class);
            intent.putExtra("result", text);
            startActivity(intent);
            finish();
        } else if (text.contains("frameId=")) {//试戴二维码
            Intent intent = new Intent(this, TryWearAct.class);
            intent.putExtra("type", 6);
            intent.putExtra("recode", text);
            startActivity(intent);
            finish();
        } else {
            App.toastErrorBitmap("\n   请扫描正确的二维码!   ", R.mipmap.icon_back_exit);
            // Scanning resumes; a wrong code left in view is read again and shows the toast again
            // on a later frame.
            handled = false;
            if (camera != null) {
                camera.setOneShotPreviewCallback(this);
            }
        }
    }
}
