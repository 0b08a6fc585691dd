/*
 * Stand-in for the native library "forcetv", the P2P engine behind com.drarilin.android.ForceTV.
 *
 * The engine is started on the port the Java side passes (ForceTV.port, 9906 unless a caller sets
 * that static field first) with a memory buffer of memBufferLen bytes. Its local HTTP interface on
 * 127.0.0.1:<port> (/cmd.xml?cmd=..., /api?func=..., /<fid>) is answered by the backend stand-in,
 * so this library only keeps the engine's state: start and startWithLog return 0 once the engine
 * runs (also when it already runs on that port), -1 for a port or buffer length out of range or
 * while it runs on another port; stop returns 0 when it stopped a running engine, -1 otherwise.
 * startWithLog appends one line to the log file named by logPath (a NUL-terminated path, "" for
 * none).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static int running_port = 0;
static int buffer_len = 0;

static jint start(int port, int memBufferLen)
{
    if (port <= 0 || port > 65535 || memBufferLen <= 0) {
        return -1;
    }
    if (running_port != 0) {
        return running_port == port ? 0 : -1;
    }
    running_port = port;
    buffer_len = memBufferLen;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_drarilin_android_ForceTV_start(JNIEnv *env, jobject self,
        jint port, jint memBufferLen)
{
    return start(port, memBufferLen);
}

JNIEXPORT jint JNICALL Java_com_drarilin_android_ForceTV_startWithLog(JNIEnv *env, jobject self,
        jint port, jint memBufferLen, jbyteArray logPath)
{
    jint ret = start(port, memBufferLen);
    char path[4096] = "";
    if (logPath != NULL) {
        jsize n = (*env)->GetArrayLength(env, logPath);
        if (n > (jsize) sizeof(path) - 1) {
            n = sizeof(path) - 1;
        }
        (*env)->GetByteArrayRegion(env, logPath, 0, n, (jbyte *) path);
        path[n] = 0;
    }
    if (path[0] != 0) {
        FILE *f = fopen(path, "a");
        if (f != NULL) {
            fprintf(f, "forcetv start port=%d buffer=%d ret=%d\n", port, memBufferLen, ret);
            fclose(f);
        }
    }
    return ret;
}

JNIEXPORT jint JNICALL Java_com_drarilin_android_ForceTV_stop(JNIEnv *env, jobject self)
{
    if (running_port == 0) {
        return -1;
    }
    running_port = 0;
    buffer_len = 0;
    return 0;
}
