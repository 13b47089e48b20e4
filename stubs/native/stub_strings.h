/*
 * Part of the native stand-ins (stubs/native): a tiny helper shared by the
 * stand-in libraries to keep a copy of a Java string under a lock.
 */
#ifndef SEIKOEYES_STUB_STRINGS_H
#define SEIKOEYES_STUB_STRINGS_H

#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

/* Replaces *slot with a copy of s (NULL when s is NULL). */
static void stub_store_jstring(JNIEnv *env, pthread_mutex_t *lock, char **slot, jstring s)
{
    char *copy = NULL;
    if (s != NULL) {
        const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
        if (utf != NULL) {
            copy = strdup(utf);
            (*env)->ReleaseStringUTFChars(env, s, utf);
        }
    }
    pthread_mutex_lock(lock);
    free(*slot);
    *slot = copy;
    pthread_mutex_unlock(lock);
}

#endif
