/*
 * Hosts a transparent SurfaceView whose lifecycle drives a native glasses renderer addressed by
 * nativeHandle. On creation the view joins the shared camera, allocates the native object, gives
 * it resource paths and the surface, and starts rendering. surfaceChanged re-applies the stored
 * nose-pad position, scale, window size and last glass path. surfaceDestroyed leaves the camera,
 * frees the native object and zeroes the handle. Setters store their value first, so it survives
 * surface recreation, and call native code only while the handle is nonzero. Each loaded glass's
 * name and start time feed a wearing record in the usage database.
 */
package mivero.com.dynamicglassvr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.eldelia.opengl.render.TopRenderLibrary;

import mivero.com.commonutils.util.StorageUtil;
import mivero.com.commonutils.util.UserDataSql;

/**
 * <p>类名：DynamicGlassTexture.java</p>
 * <p>描述：眼镜纹理类
 * </p>
 * <p>其中定义了surface视图，并对视图状态分别做出响应
 * 加载和渲染眼镜模型，其中包括眼镜的鼻贴位置调整和放大缩小
 * </p>
 */

public class DynamicGlassTexture extends FrameLayout {

    /**
     * 根据EGL版本加载对应的本地库
     * */
    static {
        // Runs at class load, before any native method can be called. An EGL version of 300
        // selects the ES3 build; any other value selects ES2.
        if (TopRenderLibrary.getEGLVersion() == 300) {
            Log.e("Mivero","加载jni_dynamic_glass_texture_es3");
            System.loadLibrary("jni_dynamic_glass_texture_es3");
        } else {
            Log.e("Mivero","加载jni_dynamic_glass_texture_es2");
            System.loadLibrary("jni_dynamic_glass_texture_es2");
        }
    }

    private String cacheDir; //缓存目录
    private UserDataSql usageDb; //数据库，存放眼镜和他对应的佩戴时间
    private SurfaceView surfaceView;

    /**
     * Zero means no native renderer exists. Public methods skip native calls while it is zero, and
     * surfaceChanged relies on creation having set it.
     */
    private long nativeHandle = 0;

    /* 记录加载的眼镜全路径名和模型的加载时间 */
    private String glassPath = null;
    /**
     * Seconds since the epoch at which the current glass was loaded; it marks the start of its
     * wearing interval.
     */
    private long loadTime = 0;
    /* 每次加载的眼镜文件名 */
    private String glassFileName = null;

    /* 当前的鼻贴位置 */
    private float nosePadPos = 0.2f;
    /* 当前的模型缩放值 */
    private float modelScale = 0.5f;

    /**
     * 监听surfaceview的生命周期  ,并做出响应
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            Log.e("Mivero","surfaceCreated");
            // The camera may already be running through startRender or another view; startCamera
            // ignores a repeat registration.
            CameraData.startCamera(DynamicGlassTexture.this); //开启相机
            Log.e("Mivero","After startCamera!");
            //分配内存空间
            nativeHandle = allocNativeGlassTexture();
            Log.e("Mivero","allocNativeGlassTexture");
            setGlassEnvPath(nativeHandle, getContext().getFilesDir() + "/common"); //设置环境基础资源路径
            setGlsssCacheDir(nativeHandle, cacheDir);//设置缓存目录路径
            setGlassNativeWindow(nativeHandle, holder.getSurface()); //设置显示目标窗口
            Log.e("Mivero","surfaceCreated,eglVersion:"+ TopRenderLibrary.getEGLVersion());
            //开始进行眼镜渲染的线程开启
            startGlassRender(nativeHandle);
            if (glassPath != null) {
                glassFileName = StorageUtil.getFileName(glassPath);
                loadTime = System.currentTimeMillis() / 1000;
            }
            //SurfaceView 绑定监听
            if (surfaceListener != null) {
                surfaceListener.onSurfaceCreated();
            }
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // This can run several times for one surface. Values set while the handle was zero
            // reach native code here, and the stored glass is reloaded and redrawn.
            setGlassNosePadPos(nativeHandle, nosePadPos); //鼻贴调整
            setGlassModelScale(nativeHandle, modelScale); //模型缩放
            setGlassWindowSize(nativeHandle, width, height); //设置眼镜渲染大小
            if (glassPath != null) {
                loadGlass(nativeHandle, glassPath); //模型加载
                drawGlassFrame(nativeHandle); //模型绘制
            }
        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Teardown runs in order: camera frames stop first, then rendering stops, then the
            // native object is freed. Zeroing the handle makes later setter calls skip native
            // code.
            CameraData.stopCamera(DynamicGlassTexture.this); //停止相机采集
            stopGlassRender(nativeHandle); //停止渲染
            freeNativeGlassTexture(nativeHandle); //释放内存空间
            nativeHandle = 0;

            //记录眼镜使用数据
            long endTime = System.currentTimeMillis() / 1000;
            if (glassFileName != null) {
                usageDb.insertGlassUsage(glassFileName, loadTime, endTime);
                glassFileName = null;
            }

            if (surfaceListener != null) {
                surfaceListener.onSurfaceDestroyed();
            }
        }
    };


    public DynamicGlassTexture(Context context) {
        super(context);
        initView(context);
    }

    public DynamicGlassTexture(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DynamicGlassTexture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returning true routes every touch to this layout's own onTouchEvent instead of the
     * SurfaceView child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * <p>描述：surfaceview监听类</p>
     * <p>onSurfaceCreated()在holder.surfaceCreated中调用</p>
     * <p>onSurfaceDestroyed()在holder.surfaceDestroyed中调用</p>
     *
     */
    public interface OnSurfaceListener {
        void onSurfaceCreated();
        void onSurfaceDestroyed();
    }
    /**
     * Optional; while it is null, surface events produce no notifications.
     */
    private OnSurfaceListener surfaceListener;

    /**
     * <p>描述：绑定surfaceview监听器</p>
     */
    public void setOnSurfaceListener(OnSurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    /**
     * <p>描述：重新开始头显渲染</p>
     * <p>启动camera</p>
     */
    public void startRender() {
        CameraData.startCamera(this);
    }

    /**
     * <p>描述：暂停头显渲染</p>
     * <p>关闭camera</p>
     */
    public void pauseRender() {
        CameraData.stopCamera(this);
    }

    /**
     * <p>描述：初始化view</p>
     * <p>1.向FrameLayout中添加surfaceView</p>
     * <p>2.设置surfaceView的像素格式<p>
     * <p>3.为holder添加监听器</p>
     * <p>4.设置缓存目录</p>
     * <p>5.获取数据库并检查上传用户数据</p>
     */
    private void initView(Context context) {
        surfaceView = new SurfaceView(context);
        // A transparent format lets the rendered glasses overlay whatever lies beneath the view.
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT); //透明像素格式
        surfaceView.getHolder().addCallback(surfaceCallback); //管理surfaceView的生命周期
        addView(surfaceView); //向FrameLayout中添加surfaceView
        // This is only stored here; native code receives it in surfaceCreated.
        cacheDir = context.getCacheDir() + "/glass_cache";
        usageDb = UserDataSql.getInstance(context);
        /* 检测是否有用户数据未上传 */
        usageDb.checkAndUpload();
    }

    /**
     * <p>描述：加载眼镜模型</p>
     * <p>其中包括对加载文件名和加载时间的记录</p>
     *
     * @return 返回结果码，0 = OK
     */
    public int loadGlass(String absPath) {
        if (absPath != null) {
            this.glassPath = absPath; //绝对路径

            long endTime = System.currentTimeMillis() / 1000;
            if (glassFileName != null) {
                usageDb.insertGlassUsage(glassFileName, loadTime, endTime);
            }
            //数据库，用户佩戴眼镜
            glassFileName = StorageUtil.getFileName(glassPath); //文件名
            loadTime = endTime; //时间戳
        } else {
            return 0;
        }
        if (nativeHandle != 0) {
            int ret = loadGlass(nativeHandle, glassPath);
            // The frame is redrawn only on result 0. Any other code is passed back unchanged.
            if (ret == 0) {
                drawGlassFrame(nativeHandle);
            }
            return ret;
        }
        return 0;
    }

    /**
     * <p>描述：设置鼻贴位置</p>
     */
    public void setNosePadPos(float nosePadPos) {
        // Stored first so surfaceChanged can re-apply it after the surface is recreated.
        this.nosePadPos = nosePadPos;
        if (nativeHandle != 0) {
            setGlassNosePadPos(nativeHandle, this.nosePadPos);
            drawGlassFrame(nativeHandle);
        }
    }

    /**
     * <p>描述：设置模型放大缩小</p>
     */
    public void setGlassModelScale(float modelScale) {
        // Same store-then-apply pattern as setNosePadPos; the value is re-sent on every
        // surfaceChanged.
        this.modelScale = modelScale;
        if (nativeHandle != 0) {
            setGlassModelScale(nativeHandle, this.modelScale);
            drawGlassFrame(nativeHandle);
        }
    }

    /**
     * <p>描述：图片截屏</p>
     */
    public Bitmap takeScreenShot() {
        // Returns null whenever no surface-backed renderer exists.
        if (nativeHandle != 0) {
            return takeScreenShot(nativeHandle);
        } else {
            return null;
        }
    }

    //native 方法声明
    private static native long allocNativeGlassTexture();
    private static native void freeNativeGlassTexture(long nativeHandle);
    private static native void startGlassRender(long nativeHandle);
    private static native void stopGlassRender(long nativeHandle);
    private static native void setGlassWindowSize(long nativeHandle, int width, int height);
    private static native void setGlassNativeWindow(long nativeHandle, Object surface);
    private static native int loadGlass(long nativeHandle, String absPath);
    private static native void drawGlassFrame(long nativeHandle);
    private static native void setGlassEnvPath(long nativeHandle, String path);
    private static native void setGlsssCacheDir(long nativeHandle, String path);
    /**
     * Public because CameraData calls it from the camera preview callback for every frame.
     */
    public static native void refreshFrameData(byte[] frame, float zoom, int width, int height, int rotation, boolean mirror );
    private static native void updateGlassPose(long nativeHandle, float quaternionR, float quaternionI,
                                               float quaternionJ, float quaternionK, float dx, float dy);
    private static native void setGlassNosePadPos(long nativeHandle, float nosePadPos);
    private static native void setGlassModelScale(long nativeHandle, float modelScale);
    private static native void initGlassModelByFaceDis(long nativeHandle, float faceDis, float nosePadPos, float hoverScale, float modelScaleRate);
    private static native Bitmap takeScreenShot(long nativeHandle);
    /**
     * CameraData passes the preview height as width and the preview width as height.
     */
    public static native void setFocusLength(int width, int height, float focusLength);
    /* 获取人眼检测帧率 */
    public static native float getFps();
    /* 设置眼镜羽化值 */
    private static native void setGlassFeatherDistance(long nativeHandle, float featherDistance);
    /* 设置眼镜对比度 */
    private static native void setGlassContrast(long nativeHandle, float contrast);
    /* 设置眼镜垂直角度 */
    private static native void setGlassVerticalAngle(long nativeHandle, float verticalAngle);
    /* 开始人脸检测 */
    protected static native void startFaceDetectionLoop();
    /* 停止人脸检测 */
    protected static native void stopFaceDectionLoop();
}
