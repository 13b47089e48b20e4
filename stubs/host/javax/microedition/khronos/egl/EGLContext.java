/*
 * Host stand-in (test class path only) for the platform's
 * javax.microedition.khronos.egl.EGLContext. It is NOT EGL: on the test JVM
 * the platform class builds com.google.android.gles_jni.EGLImpl, whose static
 * initialiser needs a native library that does not exist here. Robolectric
 * never loads javax.* classes through its sandbox, so they come from the test
 * class path, where this class precedes android-all.
 *
 * getEGL() returns an EGL10 that has no display: eglGetDisplay answers
 * EGL_NO_DISPLAY, every other call answers false / "nothing" / EGL_NO_*.
 * So TopRenderLibrary's probe takes its ES2 path, as on a device without ES3.
 * Members kept from the platform class: the public constructor, the static
 * getEGL() and the abstract getGL().
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new NoDisplayEGL();

    public EGLContext() {
    }

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();

    /** An EGL10 without any display: plain "nothing there" answers. */
    private static final class NoDisplayEGL implements EGL10 {
        private int lastError = EGL_SUCCESS;

        private boolean fail(int error) {
            lastError = error;
            return false;
        }

        @Override
        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs,
                                       int configSize, int[] numConfig) {
            if (numConfig != null && numConfig.length > 0) {
                numConfig[0] = 0;
            }
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config,
                                           EGLContext shareContext, int[] attribList) {
            fail(EGL_BAD_DISPLAY);
            return EGL_NO_CONTEXT;
        }

        @Override
        public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config,
                                                  int[] attribList) {
            fail(EGL_BAD_DISPLAY);
            return EGL_NO_SURFACE;
        }

        @Override
        public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config,
                                                 Object nativePixmap, int[] attribList) {
            fail(EGL_BAD_DISPLAY);
            return EGL_NO_SURFACE;
        }

        @Override
        public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config,
                                                 Object nativeWindow, int[] attribList) {
            fail(EGL_BAD_DISPLAY);
            return EGL_NO_SURFACE;
        }

        @Override
        public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute,
                                          int[] value) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize,
                                     int[] numConfig) {
            if (numConfig != null && numConfig.length > 0) {
                numConfig[0] = 0;
            }
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public EGLContext eglGetCurrentContext() {
            return EGL_NO_CONTEXT;
        }

        @Override
        public EGLDisplay eglGetCurrentDisplay() {
            return EGL_NO_DISPLAY;
        }

        @Override
        public EGLSurface eglGetCurrentSurface(int readdraw) {
            return EGL_NO_SURFACE;
        }

        @Override
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return EGL_NO_DISPLAY;
        }

        @Override
        public int eglGetError() {
            int error = lastError;
            lastError = EGL_SUCCESS;
            return error;
        }

        @Override
        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read,
                                      EGLContext context) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute,
                                       int[] value) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public String eglQueryString(EGLDisplay display, int name) {
            fail(EGL_BAD_DISPLAY);
            return null;
        }

        @Override
        public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute,
                                       int[] value) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglReleaseThread() {
            return true;
        }

        @Override
        public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglTerminate(EGLDisplay display) {
            return fail(EGL_BAD_DISPLAY);
        }

        @Override
        public boolean eglWaitGL() {
            return true;
        }

        @Override
        public boolean eglWaitNative(int engine, Object bindTarget) {
            return true;
        }
    }
}
