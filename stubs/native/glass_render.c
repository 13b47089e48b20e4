/*
 * Stand-in for the native OpenGL ES glasses renderer (built twice, as
 * libjni_glass_render_opengl_es2.so and libjni_glass_render_opengl_es3.so).
 * It is NOT the renderer: the real one is not in the tree and is not rebuilt.
 * com.eldelia.opengl.render.TopRenderLibrary declares no native methods and
 * only loads one of these libraries, so this is an empty library with a
 * JNI_OnLoad that lets System.loadLibrary succeed.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
