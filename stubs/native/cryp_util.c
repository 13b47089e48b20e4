/*
 * Stand-in for libcryp_util, loaded by mivero.com.commonutils.Library. It is
 * NOT the resource package reader: it only keeps the two paths that
 * Library.init hands over (setCommonRes, setSVRPath). The asset common.res is
 * never opened, read or decoded here.
 */
#include <jni.h>
#include <pthread.h>

#include "stub_strings.h"

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static char *g_common_res_path;
static char *g_svr_path;

JNIEXPORT void JNICALL Java_mivero_com_commonutils_Library_setCommonRes(JNIEnv *env, jclass cls,
                                                                         jstring path)
{
    (void) cls;
    stub_store_jstring(env, &g_lock, &g_common_res_path, path);
}

JNIEXPORT void JNICALL Java_mivero_com_commonutils_Library_setSVRPath(JNIEnv *env, jclass cls,
                                                                       jstring path)
{
    (void) cls;
    stub_store_jstring(env, &g_lock, &g_svr_path, path);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
