/*
 * Shares one front-camera preview among all DynamicGlassTexture views, with every field static.
 * startCamera registers a view, and the first registration opens the camera into an offscreen
 * SurfaceTexture and starts the face-detection loop. stopCamera unregisters a view and tears
 * everything down once none remain. Each frame reaches the buffered preview callback, which
 * forwards it to DynamicGlassTexture.refreshFrameData and hands the buffer back to the camera.
 * Start and stop hold the class lock, but the callback reads the cached size, rotation and camera
 * flags without it.
 */
package mivero.com.dynamicglassvr;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>相机数据管理器</p>
 *
 */
public class CameraData {
    private static CameraHelper cameraHelper;
    private static int cameraId;
    private static Camera camera;

    private static SurfaceTexture previewTexture; //虚拟的previewTexture

    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    private static int previewWidth; //摄像头的分辨率
    private static int previewHeight;
    private static int imageRotation; //获取各个手机摄像头采集到的图像方向角
    private static boolean frontCamera; //是否前置摄像头

    private static List<byte[]> callbackBuffers = new ArrayList<byte[]>(); //buffer队列
    private static LinkedList<byte[]> frameQueue = new LinkedList<>();
    private static boolean running = false;
    private static List<DynamicGlassTexture> glassTextures = new ArrayList<DynamicGlassTexture>();

    private static float focalLength = 22; //默认焦距
    private static boolean focalLengthSet = false;


    /**
     * Until a focal length is available, frames are returned to the camera unused. Once it is
     * found, it is sent to native code a single time.
     */
    private static Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            //直接抛给人脸检测算法
            if (!focalLengthSet) {
                focalLength = cameraHelper.getFocalLengthAsync(cameraId);
                if (focalLength < 0) {
                    // A negative value means the focal length is not known yet. Handing the buffer
                    // back keeps all eight in circulation. With setPreviewCallbackWithBuffer,
                    // frames are dropped whenever no buffer is queued.
                    camera.addCallbackBuffer(data);
                    return;
                } else {
                    //帧宽和高互换
                    DynamicGlassTexture.setFocusLength( CameraData.previewHeight, CameraData.previewWidth, focalLength);
                    // Nothing in stopCamera resets this flag, so a camera reopened later reuses
                    // the focal length found in the first session.
                    focalLengthSet = true;
                }
            }
            if (frameQueue.size() > 2) {
                frameQueue.set(1, data);
            }

            DynamicGlassTexture.refreshFrameData(data, frontCamera ? 1.5f : 1.5f,
                    CameraData.previewWidth, CameraData.previewHeight, imageRotation, frontCamera);

            // The buffer is handed back only after refreshFrameData returns. Once queued, the
            // camera may overwrite the array with the next frame.
            camera.addCallbackBuffer(data);
        }
    };

    /**
     * Adding the same view twice is ignored, so one stopCamera call from that view is enough to
     * unregister it.
     */
    public static void startCamera(DynamicGlassTexture glassTexture) {
        synchronized (CameraData.class) {
            if (!glassTextures.contains(glassTexture)) {
                glassTextures.add(glassTexture);
            }
            if (!running) {
                // The camera needs a preview target even though nothing shows it. A SurfaceTexture
                // that is never attached to a display serves as that target.
                previewTexture = new SurfaceTexture(0);
                //打开并设置摄像头
                setUpCamera(glassTexture.getContext());
                //开始人脸检测的线程
                DynamicGlassTexture.startFaceDetectionLoop();
                running = true;
            }
        }
    }

    /**
     * The camera, detection loop and texture are released only when the last registered view
     * leaves. Until then, other views keep receiving frames.
     */
    public static void stopCamera(DynamicGlassTexture glassTexture) {
        synchronized (CameraData.class) {
            glassTextures.remove(glassTexture);
            if (glassTextures.isEmpty() && running) {
                cameraHelper.closeCamera(camera);
                DynamicGlassTexture.stopFaceDectionLoop();
                previewTexture.release();
                camera = null;
                running = false;
            }
        }
    }

     /**
      * <p>描述：打开并设置摄像头</p>
      * <p>做了如下操作：</p>
      * <p>1.打开前置摄像头</p>
      * <p>2.setParameters  设置相机参数</p>
      * <p>3.setPreviewTexture  将相机和虚拟相机绑定</p>
      * <p>4.初始化回掉队列</p>
      * <p>5.setPreviewCallbackWithBuffer   设置一个Callback，当图片流传到上层后，并以数组形式返回，
      *                                          android程序就能对其解析使用算法处理。</p>
      * <p>6.开始预览</p>
      *
      */
    private static void setUpCamera(Context context) {

        cameraHelper = CameraHelper.getInstance(context);

        cameraId = cameraHelper.getFrontCameraId();//打开前置摄像头
        camera = cameraHelper.openCamera(cameraId);
        //setParameters  设置相机参数
        cameraHelper.setParameters(camera, PREVIEW_WIDTH, PREVIEW_HEIGHT);
        //setPreviewTexture  将相机和虚拟相机绑定
        try {
            camera.setPreviewTexture(previewTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The size is read back from the camera rather than taken from the 640x480 request,
        // because the camera may settle on a different supported size.
        Camera.Parameters parameters = camera.getParameters();
        previewWidth = parameters.getPreviewSize().width;
        previewHeight = parameters.getPreviewSize().height;
        imageRotation = cameraHelper.getImageRotation(cameraId);
        frontCamera = cameraId == cameraHelper.getFrontCameraId();

        //计算size
        int size = (int) (ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8.0 *
                parameters.getPreviewSize().width * parameters.getPreviewSize().height);

        //初始化回掉队列
        if (callbackBuffers.isEmpty()) {
            for (int i = 0; i < 8; i++) {
                byte[] byteArray = new byte[size];
                callbackBuffers.add(byteArray);
            }
        }
        // 向相机申请的回调缓存队列里填充数据
        for (int i = 0; i < 8; i++) {
            // All eight buffers are queued before the callback is set, so the camera has room for
            // frames as soon as preview starts.
            camera.addCallbackBuffer(callbackBuffers.get(i));
        }

        //setPreviewCallbackWithBuffer   设置一个Callback，当图片流传到上层后，并以数组形式返回，
        // android程序就能对其解析使用算法处理。
        camera.setPreviewCallbackWithBuffer(previewCallback);

        //开始预览
        cameraHelper.startPreview(camera, cameraId);
    }
}
