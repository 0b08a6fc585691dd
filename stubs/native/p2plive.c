/*
 * Stand-in for the native library "p2plive", the live P2P engine behind
 * cn.tordarel.p2plive.P2PLiveModule.
 *
 * start(devPath, context) starts the engine (0; also when it already runs) on the port named by
 * the Java system property "hutv.engine.port", 9906 when the property is not set (-1 when it is
 * not a port). getHttpSrvPort returns the port of the running engine, -1 before start. The local
 * HTTP interface on 127.0.0.1:<port> (/geturl, /p2p_status, /p2p_stop) is answered by the backend
 * stand-in. parseCidFromDlbtUri reads the channel id of a "dlbt://live/<cid>" address (or of its
 * "cid=<cid>" parameter): a decimal number, -1 when the address has none or is not a dlbt:// one.
 * getDebugUnitNumStr is not called and has no body.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static int port = -1;

static int property_port(JNIEnv *env)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "hutv.engine.port"), (*env)->NewStringUTF(env, "9906"));
    const char *s = (*env)->GetStringUTFChars(env, value, NULL);
    char *end;
    long p = strtol(s, &end, 10);
    int ok = *s != 0 && *end == 0 && p > 0 && p <= 65535;
    (*env)->ReleaseStringUTFChars(env, value, s);
    return ok ? (int) p : -1;
}

JNIEXPORT jint JNICALL Java_cn_tordarel_p2plive_P2PLiveModule_start(JNIEnv *env, jobject self,
        jstring devPath, jobject context)
{
    if (port <= 0) {
        port = property_port(env);
    }
    return port > 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_cn_tordarel_p2plive_P2PLiveModule_getHttpSrvPort(JNIEnv *env, jobject self)
{
    return port;
}

JNIEXPORT jint JNICALL Java_cn_tordarel_p2plive_P2PLiveModule_parseCidFromDlbtUri(JNIEnv *env,
        jobject self, jstring url)
{
    if (url == NULL) {
        return -1;
    }
    const char *s = (*env)->GetStringUTFChars(env, url, NULL);
    const char *p = NULL;
    long cid = -1;
    if (strncmp(s, "dlbt://", 7) == 0) {
        p = strstr(s, "cid=");
        if (p != NULL) {
            p += 4;
        } else {
            const char *q = strchr(s, '?');
            const char *slash = NULL;
            for (const char *c = s + 7; *c != 0 && (q == NULL || c < q); c++) {
                if (*c == '/') {
                    slash = c;
                }
            }
            p = slash != NULL ? slash + 1 : NULL;
        }
    }
    if (p != NULL && *p >= '0' && *p <= '9') {
        char *end;
        cid = strtol(p, &end, 10);
        if ((*end != 0 && *end != '?' && *end != '&') || cid > 0x7fffffffL) {
            cid = -1;
        }
    }
    (*env)->ReleaseStringUTFChars(env, url, s);
    return (jint) cid;
}
