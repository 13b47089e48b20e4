/*
 * Host stand-in (test class path only) for the platform's
 * com.google.android.gles_jni.EGLContextImpl. It is NOT a GL context: the
 * platform class creates a GLImpl, whose static initialiser needs a native
 * library that does not exist on the test JVM, and EGL10's constant
 * EGL_NO_CONTEXT is built as new EGLContextImpl(0). This one holds the same
 * handle and keeps the platform's members (the (long) constructor, the
 * package-private field mEGLContext, getGL, equals, hashCode) but has no GL:
 * getGL() returns null.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return mEGLContext == ((EGLContextImpl) o).mEGLContext;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (int) (mEGLContext ^ (mEGLContext >>> 32));
        return result;
    }
}
