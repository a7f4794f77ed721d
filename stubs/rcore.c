/*
 * Stand-in for the native core library behind de.galdetix.coreware.util.RCore, which can't be had
 * here: the seven JNI functions that RCore declares, each worked out from the running system at
 * the call. Maven builds it into target/librcore.so; the caller loads it with
 * System.loadLibrary("rcore").
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/utsname.h>
#include <unistd.h>

static const char *const InfoNames[] = {"OSName", "OSRelease", "Machine", "HostName", "ProcessId"};
#define INFO_N ((jint)(sizeof InfoNames / sizeof InfoNames[0]))

/* The i-th general info value, read from the system now; NULL for an index out of range. */
static jstring infoValue(JNIEnv *env, jint i)
{
    struct utsname uts;
    char pid[24];
    if (i < 0 || i >= INFO_N || uname(&uts) != 0)
        return NULL;
    snprintf(pid, sizeof pid, "%ld", (long)getpid());
    const char *values[] = {uts.sysname, uts.release, uts.machine, uts.nodename, pid};
    return (*env)->NewStringUTF(env, values[i]);
}

/* A duration in milliseconds as days, hours, minutes and seconds, from the largest unit that is
 * not zero down to the unit of index last (3 seconds, 2 minutes). */
static jstring duration(JNIEnv *env, jlong msec, int last)
{
    long long sec = msec / 1000;
    long long parts[] = {sec / 86400, sec / 3600 % 24, sec / 60 % 60, sec % 60};
    char text[96];
    int i = 0, len = 0;
    while (i < last && parts[i] == 0)
        i++;
    for (; i <= last; i++)
        len += snprintf(text + len, sizeof text - len, "%s%lld%c", len ? " " : "", parts[i], "dhms"[i]);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jstring JNICALL Java_de_galdetix_coreware_util_RCore_RGenInfo_1Get(JNIEnv *env, jclass cls, jstring key)
{
    const char *name = (*env)->GetStringUTFChars(env, key, NULL);
    jint i = 0;
    while (i < INFO_N && strcmp(InfoNames[i], name) != 0)
        i++;
    (*env)->ReleaseStringUTFChars(env, key, name);
    return infoValue(env, i);
}

JNIEXPORT jint JNICALL Java_de_galdetix_coreware_util_RCore_RGenInfo_1GetN(JNIEnv *env, jclass cls)
{
    return INFO_N;
}

JNIEXPORT jstring JNICALL Java_de_galdetix_coreware_util_RCore_RGenInfo_1GetIthName(JNIEnv *env, jclass cls, jint i)
{
    return (i < 0 || i >= INFO_N) ? NULL : (*env)->NewStringUTF(env, InfoNames[i]);
}

JNIEXPORT jstring JNICALL Java_de_galdetix_coreware_util_RCore_RGenInfo_1GetIthValue(JNIEnv *env, jclass cls, jint i)
{
    return infoValue(env, i);
}

JNIEXPORT jstring JNICALL Java_de_galdetix_coreware_util_RCore_RGenInfo_1GetOSEnvVar(JNIEnv *env, jclass cls, jstring key)
{
    const char *name = (*env)->GetStringUTFChars(env, key, NULL);
    const char *value = getenv(name);
    (*env)->ReleaseStringUTFChars(env, key, name);
    return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}

JNIEXPORT jstring JNICALL Java_de_galdetix_coreware_util_RCore_RStrBuf_1CatShortenDurationInSec(JNIEnv *env, jclass cls, jlong msec)
{
    return duration(env, msec, 3);
}

JNIEXPORT jstring JNICALL Java_de_galdetix_coreware_util_RCore_RStrBuf_1CatShortenDurationInMin(JNIEnv *env, jclass cls, jlong msec)
{
    return duration(env, msec, 2);
}
