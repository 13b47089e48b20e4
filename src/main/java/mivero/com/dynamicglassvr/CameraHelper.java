/*
 * Wraps android.hardware.Camera for CameraData's shared front-camera preview: finds and opens the
 * front camera, sets the preview size closest to the one asked for, starts and stops the preview,
 * and gives the rotation of the captured image and the focal length. CameraData itself feeds the
 * preview frames on through its buffered preview callback.
 */
package mivero.com.dynamicglassvr;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * One instance per process, created on the first getInstance. It keeps the application context so
 * it does not hold on to the asking activity, and uses it only to read the display rotation.
 */
public class CameraHelper {

    private static CameraHelper instance;

    private Context context;
    /** 35mm 等效焦距，setParameters 之前为 -1 */
    private float focalLength = -1;

    private CameraHelper(Context context) {
        this.context = context;
    }

    public static synchronized CameraHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CameraHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 前置摄像头ID，没有前置摄像头时为 0
     */
    public int getFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first front-facing index; with no front camera it falls back to 0, the first
        // camera, whichever way it faces.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    public Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }

    /**
     * 设置预览尺寸（取支持的尺寸中最接近 width x height 的），并记下焦距
     */
    public void setParameters(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Distance is the sum of the width and height gaps, and the first size with the
                // smallest one wins. Asked for 1280x720, 1280x960 (gap 240) beats 1920x1080 (gap
                // 1000).
                int diff = Math.abs(size.width - width) + Math.abs(size.height - height);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
        }
        // The parameters are written back even when no preview sizes are listed.
        camera.setParameters(parameters);

        // 35mm 等效焦距 = 36mm 画幅宽度 / (2 * tan(水平视角 / 2))；相机没给出这两个值时焦距仍未知（-1）
        String angleValue = parameters.get("horizontal-view-angle");
        String focalValue = parameters.get("focal-length");
        // Only an angle strictly between 0 and 180 degrees gives a usable tangent; for 60 degrees
        // the result is 18 / tan(30) ≈ 31.2. Otherwise the camera's own focal-length value is
        // taken as given, and a value that is not a number makes parseFloat throw out of this
        // method.
        float angle = angleValue == null ? -1 : Float.parseFloat(angleValue);
        if (angle > 0 && angle < 180) {
            focalLength = (float) (18 / Math.tan(Math.toRadians(angle / 2)));
        } else if (focalValue != null) {
            focalLength = Float.parseFloat(focalValue);
        }
    }

    /**
     * 焦距，还不知道时为负数
     */
    public float getFocalLengthAsync(int cameraId) {
        // Returns what the latest setParameters recorded, whatever camera id is passed; -1 until
        // then, or when neither value was given.
        return focalLength;
    }

    /**
     * 采集到的图像需要旋转的角度
     */
    public int getImageRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // The front camera's image is mirrored, so the display rotation is added; for the back
        // camera it is subtracted, plus 360 to stay non-negative. Front with orientation 270 at
        // ROTATION_90 gives (270 + 90) % 360 = 0; back with orientation 90 at ROTATION_90 gives 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public void startPreview(Camera camera, int cameraId) {
        camera.startPreview();
    }

    public void closeCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        // The buffered preview callback is cleared before the preview stops, and release comes
        // last because the camera object can't be used after it; a null camera is ignored.
        camera.setPreviewCallbackWithBuffer(null);
        camera.stopPreview();
        camera.release();
    }
}
