/*
 * Stand-in for the native library "p2ptrans", the download/share engine behind
 * cn.tordarel.p2ptrans.Module.
 *
 * run(cfg) starts the engine and returns the port of its local HTTP interface: the Java system
 * property "hutv.engine.port", 9906 when it is not set, -1 when it is not a port. The engine keeps
 * running; a second run returns the same port. That interface on 127.0.0.1:<port> is answered by
 * the backend stand-in. setLogLevel keeps the level and returns the previous one (0 at first).
 */
#include <jni.h>
#include <stdlib.h>

static int port = -1;
static int log_level = 0;

JNIEXPORT jint JNICALL Java_cn_tordarel_p2ptrans_Module_setLogLevel(JNIEnv *env, jobject self,
        jint logLevel)
{
    int previous = log_level;
    log_level = logLevel;
    return previous;
}

JNIEXPORT jint JNICALL Java_cn_tordarel_p2ptrans_Module_run(JNIEnv *env, jobject self, jstring cfg)
{
    if (port > 0) {
        return port;
    }
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "hutv.engine.port"), (*env)->NewStringUTF(env, "9906"));
    const char *s = (*env)->GetStringUTFChars(env, value, NULL);
    char *end;
    long p = strtol(s, &end, 10);
    if (*s != 0 && *end == 0 && p > 0 && p <= 65535) {
        port = (int) p;
    }
    (*env)->ReleaseStringUTFChars(env, value, s);
    return port;
}
