/*
 * Stand-in for libjni_common, the native half of
 * mivero.com.commonutils.util.NetworkLib. It is NOT the original: it holds no
 * endpoint, no key and no secret.
 *
 * - setClientInfo(context, packageName, ac) is the app's authorisation call;
 *   this stand-in keeps nothing from it and compares it with nothing, so no
 *   key can ever authorise (loadGlass in the texture stand-in answers 4).
 * - setPackageFileDir stores the path it is given.
 * - getUploadParams / getDownParams hand out an address built from the
 *   setting `seikoeyes.backend` (Java system property first, read through
 *   java.lang.System.getProperty, then the environment variable of that name),
 *   e.g. http://127.0.0.1:PORT, plus a path under it:
 *     upload:   {URL, Authorization, Magic, Content-Type, Time}
 *               URL = <backend>/app2-wap/glassUsage/upload
 *     download: {URL, Authorization, Magic, Time}
 *               URL = <backend>/app2-wap/glassUsage/download?glassId=<id>
 *   (indices as NetworkLib.uploadString and its download thread read them).
 *   Header values are plain placeholders that carry no secret. With no
 *   setting both return null; the Java callers catch the resulting exception
 *   inside their try blocks and report failure (-1 / onFailed).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#include "stub_strings.h"

#define BACKEND_SETTING "seikoeyes.backend"
#define UPLOAD_PATH "/app2-wap/glassUsage/upload"
#define DOWNLOAD_PATH "/app2-wap/glassUsage/download?glassId="

#define HEADER_AUTHORIZATION "none"
#define HEADER_MAGIC "stand-in"
#define HEADER_CONTENT_TYPE "application/json"

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static char *g_package_file_dir;

/* Returns a malloc'd copy of the backend base address without trailing '/', or NULL. */
static char *backend_base(JNIEnv *env)
{
    char *base = NULL;

    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    if (systemClass != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                "(Ljava/lang/String;)Ljava/lang/String;");
        if (getProperty != NULL) {
            jstring key = (*env)->NewStringUTF(env, BACKEND_SETTING);
            if (key != NULL) {
                jstring value = (jstring) (*env)->CallStaticObjectMethod(env, systemClass,
                                                                         getProperty, key);
                if ((*env)->ExceptionCheck(env)) {
                    (*env)->ExceptionClear(env);
                    value = NULL;
                }
                if (value != NULL) {
                    const char *utf = (*env)->GetStringUTFChars(env, value, NULL);
                    if (utf != NULL) {
                        base = strdup(utf);
                        (*env)->ReleaseStringUTFChars(env, value, utf);
                    }
                    (*env)->DeleteLocalRef(env, value);
                }
                (*env)->DeleteLocalRef(env, key);
            }
        }
        (*env)->DeleteLocalRef(env, systemClass);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }

    if (base == NULL || base[0] == '\0') {
        free(base);
        base = NULL;
        const char *fromEnv = getenv(BACKEND_SETTING);
        if (fromEnv != NULL && fromEnv[0] != '\0') {
            base = strdup(fromEnv);
        }
    }
    if (base != NULL) {
        size_t n = strlen(base);
        while (n > 0 && base[n - 1] == '/') {
            base[--n] = '\0';
        }
        if (n == 0) {
            free(base);
            base = NULL;
        }
    }
    return base;
}

/* Builds a String[] from count C strings; NULL on failure (a JNI exception stays pending). */
static jobjectArray string_array(JNIEnv *env, const char **values, int count)
{
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    if (stringClass == NULL) {
        return NULL;
    }
    jobjectArray array = (*env)->NewObjectArray(env, count, stringClass, NULL);
    (*env)->DeleteLocalRef(env, stringClass);
    if (array == NULL) {
        return NULL;
    }
    for (int i = 0; i < count; i++) {
        jstring s = (*env)->NewStringUTF(env, values[i]);
        if (s == NULL) {
            return NULL;
        }
        (*env)->SetObjectArrayElement(env, array, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return array;
}

JNIEXPORT jobjectArray JNICALL Java_mivero_com_commonutils_util_NetworkLib_getUploadParams(
        JNIEnv *env, jclass cls)
{
    (void) cls;
    char *base = backend_base(env);
    if (base == NULL) {
        return NULL;
    }
    size_t len = strlen(base) + sizeof(UPLOAD_PATH);
    char *url = malloc(len);
    if (url == NULL) {
        free(base);
        return NULL;
    }
    snprintf(url, len, "%s%s", base, UPLOAD_PATH);
    char now[32];
    snprintf(now, sizeof(now), "%ld", (long) time(NULL));

    const char *values[5] = {url, HEADER_AUTHORIZATION, HEADER_MAGIC, HEADER_CONTENT_TYPE, now};
    jobjectArray result = string_array(env, values, 5);
    free(url);
    free(base);
    return result;
}

JNIEXPORT jobjectArray JNICALL Java_mivero_com_commonutils_util_NetworkLib_getDownParams(
        JNIEnv *env, jclass cls, jstring glassId)
{
    (void) cls;
    char *base = backend_base(env);
    if (base == NULL) {
        return NULL;
    }
    const char *id = "";
    const char *utf = NULL;
    if (glassId != NULL) {
        utf = (*env)->GetStringUTFChars(env, glassId, NULL);
        if (utf != NULL) {
            id = utf;
        }
    }
    size_t len = strlen(base) + sizeof(DOWNLOAD_PATH) + strlen(id);
    char *url = malloc(len);
    if (url != NULL) {
        snprintf(url, len, "%s%s%s", base, DOWNLOAD_PATH, id);
    }
    if (utf != NULL) {
        (*env)->ReleaseStringUTFChars(env, glassId, utf);
    }
    free(base);
    if (url == NULL) {
        return NULL;
    }
    char now[32];
    snprintf(now, sizeof(now), "%ld", (long) time(NULL));

    const char *values[4] = {url, HEADER_AUTHORIZATION, HEADER_MAGIC, now};
    jobjectArray result = string_array(env, values, 4);
    free(url);
    return result;
}

JNIEXPORT void JNICALL Java_mivero_com_commonutils_util_NetworkLib_setClientInfo(
        JNIEnv *env, jclass cls, jobject context, jstring packageName, jstring ac)
{
    /* The licence stays in force: nothing is kept, nothing is compared. */
    (void) env;
    (void) cls;
    (void) context;
    (void) packageName;
    (void) ac;
}

JNIEXPORT void JNICALL Java_mivero_com_commonutils_util_NetworkLib_setPackageFileDir(
        JNIEnv *env, jclass cls, jstring fileDir)
{
    (void) cls;
    stub_store_jstring(env, &g_lock, &g_package_file_dir, fileDir);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
