/*
 * Stand-in for the native glasses texture library of
 * mivero.com.dynamicglassvr.DynamicGlassTexture (built twice, as
 * libjni_dynamic_glass_texture_es2.so and libjni_dynamic_glass_texture_es3.so).
 * It is NOT the renderer, nor a face tracker: nothing is drawn or detected.
 *
 * - A native object is a handle: allocNativeGlassTexture returns a malloc'd
 *   struct as a jlong, freeNativeGlassTexture frees it. A zero handle is
 *   ignored everywhere.
 * - Setters store their values in the struct; drawing does nothing.
 * - loadGlass always answers 4 ("authorisation failed"): the licence stays in
 *   force and this stand-in holds no key and accepts none.
 * - takeScreenShot returns a plain android.graphics.Bitmap (ARGB_8888) of the
 *   size given by setGlassWindowSize, filled with one colour; NULL while no
 *   size is set (the Java callers check for null).
 * - The face-detection loop and the camera frame feed accept and drop frames;
 *   setFocusLength stores; getFps returns 0.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define LOAD_GLASS_AUTH_FAILED 4
#define SCREENSHOT_COLOR ((jint) 0xFF808080) /* opaque mid grey */

typedef struct {
    int rendering;
    jint width;
    jint height;
    jobject window;          /* global ref to the Surface, or NULL */
    char *env_path;
    char *cache_dir;
    float nose_pad_pos;
    float model_scale;
    float pose[6];           /* qR, qI, qJ, qK, dx, dy */
    float face_dis;
    float hover_scale;
    float model_scale_rate;
    float feather_distance;
    float contrast;
    float vertical_angle;
} GlassTexture;

/* Camera state shared by all handles (the Java methods are static). */
static volatile int g_face_detection_running;
static volatile long g_frames_dropped;
static jint g_focus_width;
static jint g_focus_height;
static float g_focus_length;

#define CLASS_FN(name) Java_mivero_com_dynamicglassvr_DynamicGlassTexture_##name

static GlassTexture *from_handle(jlong handle)
{
    return (GlassTexture *) (intptr_t) handle;
}

/* A setter that stores its one float argument in one field of the handle's struct. */
#define FLOAT_SETTER(name, field) \
    JNIEXPORT void JNICALL CLASS_FN(name)(JNIEnv *env, jclass cls, jlong handle, jfloat value) \
    { \
        (void) env; \
        (void) cls; \
        GlassTexture *t = from_handle(handle); \
        if (t != NULL) { \
            t->field = value; \
        } \
    }

static char *dup_jstring(JNIEnv *env, jstring s)
{
    if (s == NULL) {
        return NULL;
    }
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    if (utf == NULL) {
        return NULL;
    }
    char *copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

JNIEXPORT jlong JNICALL CLASS_FN(allocNativeGlassTexture)(JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    GlassTexture *t = calloc(1, sizeof(GlassTexture));
    if (t == NULL) {
        return 0;
    }
    t->nose_pad_pos = 0.2f;
    t->model_scale = 0.5f;
    t->pose[0] = 1.0f;
    return (jlong) (intptr_t) t;
}

JNIEXPORT void JNICALL CLASS_FN(freeNativeGlassTexture)(JNIEnv *env, jclass cls, jlong handle)
{
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t == NULL) {
        return;
    }
    if (t->window != NULL) {
        (*env)->DeleteGlobalRef(env, t->window);
    }
    free(t->env_path);
    free(t->cache_dir);
    free(t);
}

JNIEXPORT void JNICALL CLASS_FN(startGlassRender)(JNIEnv *env, jclass cls, jlong handle)
{
    (void) env;
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t != NULL) {
        t->rendering = 1;
    }
}

JNIEXPORT void JNICALL CLASS_FN(stopGlassRender)(JNIEnv *env, jclass cls, jlong handle)
{
    (void) env;
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t != NULL) {
        t->rendering = 0;
    }
}

JNIEXPORT void JNICALL CLASS_FN(setGlassWindowSize)(JNIEnv *env, jclass cls, jlong handle,
                                                     jint width, jint height)
{
    (void) env;
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t != NULL) {
        t->width = width;
        t->height = height;
    }
}

JNIEXPORT void JNICALL CLASS_FN(setGlassNativeWindow)(JNIEnv *env, jclass cls, jlong handle,
                                                       jobject surface)
{
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t == NULL) {
        return;
    }
    if (t->window != NULL) {
        (*env)->DeleteGlobalRef(env, t->window);
        t->window = NULL;
    }
    if (surface != NULL) {
        t->window = (*env)->NewGlobalRef(env, surface);
    }
}

JNIEXPORT jint JNICALL CLASS_FN(loadGlass)(JNIEnv *env, jclass cls, jlong handle, jstring absPath)
{
    (void) env;
    (void) cls;
    (void) handle;
    (void) absPath;
    /* No key is held and none is accepted: every model load is refused. */
    return LOAD_GLASS_AUTH_FAILED;
}

JNIEXPORT void JNICALL CLASS_FN(drawGlassFrame)(JNIEnv *env, jclass cls, jlong handle)
{
    (void) env;
    (void) cls;
    (void) handle;
}

JNIEXPORT void JNICALL CLASS_FN(setGlassEnvPath)(JNIEnv *env, jclass cls, jlong handle, jstring path)
{
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t != NULL) {
        free(t->env_path);
        t->env_path = dup_jstring(env, path);
    }
}

JNIEXPORT void JNICALL CLASS_FN(setGlsssCacheDir)(JNIEnv *env, jclass cls, jlong handle, jstring path)
{
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t != NULL) {
        free(t->cache_dir);
        t->cache_dir = dup_jstring(env, path);
    }
}

JNIEXPORT void JNICALL CLASS_FN(refreshFrameData)(JNIEnv *env, jclass cls, jbyteArray frame,
                                                   jfloat zoom, jint width, jint height,
                                                   jint rotation, jboolean mirror)
{
    (void) env;
    (void) cls;
    (void) frame;
    (void) zoom;
    (void) width;
    (void) height;
    (void) rotation;
    (void) mirror;
    g_frames_dropped++;
}

JNIEXPORT void JNICALL CLASS_FN(updateGlassPose)(JNIEnv *env, jclass cls, jlong handle,
                                                  jfloat qR, jfloat qI, jfloat qJ, jfloat qK,
                                                  jfloat dx, jfloat dy)
{
    (void) env;
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t != NULL) {
        t->pose[0] = qR;
        t->pose[1] = qI;
        t->pose[2] = qJ;
        t->pose[3] = qK;
        t->pose[4] = dx;
        t->pose[5] = dy;
    }
}

FLOAT_SETTER(setGlassNosePadPos, nose_pad_pos)

FLOAT_SETTER(setGlassModelScale, model_scale)

JNIEXPORT void JNICALL CLASS_FN(initGlassModelByFaceDis)(JNIEnv *env, jclass cls, jlong handle,
                                                          jfloat faceDis, jfloat nosePadPos,
                                                          jfloat hoverScale, jfloat modelScaleRate)
{
    (void) env;
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t != NULL) {
        t->face_dis = faceDis;
        t->nose_pad_pos = nosePadPos;
        t->hover_scale = hoverScale;
        t->model_scale_rate = modelScaleRate;
    }
}

JNIEXPORT jobject JNICALL CLASS_FN(takeScreenShot)(JNIEnv *env, jclass cls, jlong handle)
{
    (void) cls;
    GlassTexture *t = from_handle(handle);
    if (t == NULL || t->width <= 0 || t->height <= 0) {
        return NULL;
    }
    jclass bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
    if (bitmapClass == NULL) {
        return NULL;
    }
    jclass configClass = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    if (configClass == NULL) {
        return NULL;
    }
    jfieldID argbField = (*env)->GetStaticFieldID(env, configClass, "ARGB_8888",
                                                  "Landroid/graphics/Bitmap$Config;");
    if (argbField == NULL) {
        return NULL;
    }
    jobject argb = (*env)->GetStaticObjectField(env, configClass, argbField);
    jmethodID create = (*env)->GetStaticMethodID(env, bitmapClass, "createBitmap",
            "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    if (create == NULL) {
        return NULL;
    }
    jobject bitmap = (*env)->CallStaticObjectMethod(env, bitmapClass, create,
                                                    t->width, t->height, argb);
    if (bitmap == NULL || (*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jmethodID erase = (*env)->GetMethodID(env, bitmapClass, "eraseColor", "(I)V");
    if (erase == NULL) {
        return NULL;
    }
    (*env)->CallVoidMethod(env, bitmap, erase, SCREENSHOT_COLOR);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    (*env)->DeleteLocalRef(env, argb);
    (*env)->DeleteLocalRef(env, configClass);
    (*env)->DeleteLocalRef(env, bitmapClass);
    return bitmap;
}

JNIEXPORT void JNICALL CLASS_FN(setFocusLength)(JNIEnv *env, jclass cls, jint width, jint height,
                                                 jfloat focusLength)
{
    (void) env;
    (void) cls;
    g_focus_width = width;
    g_focus_height = height;
    g_focus_length = focusLength;
}

JNIEXPORT jfloat JNICALL CLASS_FN(getFps)(JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    return 0.0f;
}

FLOAT_SETTER(setGlassFeatherDistance, feather_distance)

FLOAT_SETTER(setGlassContrast, contrast)

FLOAT_SETTER(setGlassVerticalAngle, vertical_angle)

JNIEXPORT void JNICALL CLASS_FN(startFaceDetectionLoop)(JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    g_face_detection_running = 1;
}

JNIEXPORT void JNICALL CLASS_FN(stopFaceDectionLoop)(JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    g_face_detection_running = 0;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
