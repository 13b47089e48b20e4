/*
 * Probes at class load whether the default EGL display can create an OpenGL ES 3 context, then
 * loads the matching native render library. getEGLVersion reports the chosen version, 300 or 200.
 */
package com.eldelia.opengl.render;

import android.os.Build;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class TopRenderLibrary {

    /**
     * Client-version attribute key, paired with 3 in attrib_list.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private final static int[] CONFIG_SPEC = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_NONE};
    private static int sEGLVersion = 200;

    /**
     * 动态加载指定版本so
     */
    static {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 3, EGL10.EGL_NONE};
        if (dpy != EGL10.EGL_NO_DISPLAY) {
            if (egl.eglInitialize(dpy, new int[2])) {
                int[] num_config = {1};
                EGLConfig[] config = new EGLConfig[1];
                if (egl.eglChooseConfig(dpy, CONFIG_SPEC, config, config.length, num_config)) {
                    // Requests client version 3; success only proves ES 3 support, so the probe
                    // context is destroyed at once.
                    EGLContext glContext = egl.eglCreateContext(dpy, config[0], EGL10.EGL_NO_CONTEXT, attrib_list);
                    if (glContext != EGL10.EGL_NO_CONTEXT) {
                        sEGLVersion = 300;
                        egl.eglDestroyContext(dpy, glContext);
                    }
                }
                // Terminates the display whether or not config selection succeeded.
                egl.eglTerminate(dpy);
            }
        }
        // API level 18 or lower forces 200 even after a successful probe.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sEGLVersion = 200;
        }
        // Any failed probe step leaves the default 200, selecting the ES 2 library.
        if (sEGLVersion == 300) {
            Log.e("Mivero", "加载jni_glass_render_opengl_es3");
            System.loadLibrary("jni_glass_render_opengl_es3");
        } else {
            Log.e("Mivero", "加载jni_glass_render_opengl_es2");
            System.loadLibrary("jni_glass_render_opengl_es2");
        }
    }

    public static int getEGLVersion() {
        return sEGLVersion;
    }

    public static void initEGLRender() {
        Log.e("Mivero","TopRenderLibrary___init____!");
    }
}
