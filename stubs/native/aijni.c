/*
 * Stand-in for the native library "aijni" behind com.ai.jni.JniApi (loaded after "crypto",
 * Debian's OpenSSL libcrypto, which does the AES and SHA-256 work here).
 *
 * Scheme (the backend stand-in implements the same in Java):
 *   KDF(parts...) = first 16 bytes of SHA-256 over the concatenated byte strings
 *   enc(data, k)  = 16-byte random IV || AES-128-CBC(data) with PKCS#7 padding, key k, that IV
 *   dec(data, k)  = AES-128-CBC decryption of data[16..] with the IV data[0..16]; NULL when it fails
 *
 * Natives, with their arguments in the order app.crypto.CryptoUtil passes them
 * (key = CryptoUtil.key, account = the bytes of CryptoUtil.account, a Base64 text):
 *   get_account(_, data)                        = enc(data, KDF("aijni-account"))
 *   get_dev(_, pad), get_devbyAccount(_, pad)   = enc(pad, KDF("aijni-dev"))
 *   encodeAES(key, token, content)              = enc(content, KDF(key, token))
 *   decodeAES(key, data)                        = dec(data, KDF(key))
 *   encodeAESbyAccount(account, key, token, content) = enc(content, KDF(key, account, token))
 *   decodeAESbyAccount(account, key, data)      = dec(data, KDF(key, account))
 *   testencodeByAES(key, data), testdecodeByAES(key, data) = enc / dec(data, KDF(key))
 * A null byte[] counts as an empty one. The other natives of JniApi are not called and have no body.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rand.h>

typedef struct {
    unsigned char *p;
    int n;
} buf;

static buf get(JNIEnv *env, jbyteArray a)
{
    buf b = { NULL, 0 };
    if (a != NULL) {
        b.n = (*env)->GetArrayLength(env, a);
    }
    b.p = malloc(b.n + 1);
    if (b.n > 0) {
        (*env)->GetByteArrayRegion(env, a, 0, b.n, (jbyte *) b.p);
    }
    return b;
}

static buf str(const char *s)
{
    buf b = { (unsigned char *) strdup(s), (int) strlen(s) };
    return b;
}

static void kdf(const buf *parts, int count, unsigned char key[16])
{
    unsigned char md[EVP_MAX_MD_SIZE];
    unsigned int mdlen = 0;
    EVP_MD_CTX *ctx = EVP_MD_CTX_new();
    EVP_DigestInit_ex(ctx, EVP_sha256(), NULL);
    for (int i = 0; i < count; i++) {
        EVP_DigestUpdate(ctx, parts[i].p, parts[i].n);
    }
    EVP_DigestFinal_ex(ctx, md, &mdlen);
    EVP_MD_CTX_free(ctx);
    memcpy(key, md, 16);
}

static jbyteArray result(JNIEnv *env, const unsigned char *p, int n)
{
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out != NULL && n > 0) {
        (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) p);
    }
    return out;
}

static jbyteArray enc(JNIEnv *env, buf data, const unsigned char key[16])
{
    unsigned char *out = malloc(16 + data.n + 16);
    int len = 0, fin = 0, ok;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    ok = RAND_bytes(out, 16) == 1
        && EVP_EncryptInit_ex(ctx, EVP_aes_128_cbc(), NULL, key, out) == 1
        && EVP_EncryptUpdate(ctx, out + 16, &len, data.p, data.n) == 1
        && EVP_EncryptFinal_ex(ctx, out + 16 + len, &fin) == 1;
    EVP_CIPHER_CTX_free(ctx);
    jbyteArray r = ok ? result(env, out, 16 + len + fin) : NULL;
    free(out);
    return r;
}

static jbyteArray dec(JNIEnv *env, buf data, const unsigned char key[16])
{
    if (data.n < 32 || data.n % 16 != 0) {
        return NULL;
    }
    unsigned char *out = malloc(data.n);
    int len = 0, fin = 0, ok;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    ok = EVP_DecryptInit_ex(ctx, EVP_aes_128_cbc(), NULL, key, data.p) == 1
        && EVP_DecryptUpdate(ctx, out, &len, data.p + 16, data.n - 16) == 1
        && EVP_DecryptFinal_ex(ctx, out + len, &fin) == 1;
    EVP_CIPHER_CTX_free(ctx);
    jbyteArray r = ok ? result(env, out, len + fin) : NULL;
    free(out);
    return r;
}

/* enc (encrypt != 0) or dec of data with KDF(parts...); frees data and parts */
static jbyteArray run(JNIEnv *env, int encrypt, buf data, buf *parts, int count)
{
    unsigned char key[16];
    kdf(parts, count, key);
    jbyteArray r = encrypt ? enc(env, data, key) : dec(env, data, key);
    for (int i = 0; i < count; i++) {
        free(parts[i].p);
    }
    free(data.p);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_get_1account(JNIEnv *env, jobject self,
        jbyteArray unused, jbyteArray data)
{
    buf k[] = { str("aijni-account") };
    return run(env, 1, get(env, data), k, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_get_1dev(JNIEnv *env, jobject self,
        jbyteArray unused, jbyteArray pad)
{
    buf k[] = { str("aijni-dev") };
    return run(env, 1, get(env, pad), k, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_get_1devbyAccount(JNIEnv *env, jobject self,
        jbyteArray unused, jbyteArray pad)
{
    buf k[] = { str("aijni-dev") };
    return run(env, 1, get(env, pad), k, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_encodeAES(JNIEnv *env, jobject self,
        jbyteArray key, jbyteArray token, jbyteArray content)
{
    buf k[] = { get(env, key), get(env, token) };
    return run(env, 1, get(env, content), k, 2);
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_decodeAES(JNIEnv *env, jobject self,
        jbyteArray key, jbyteArray data)
{
    buf k[] = { get(env, key) };
    return run(env, 0, get(env, data), k, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_encodeAESbyAccount(JNIEnv *env, jobject self,
        jbyteArray account, jbyteArray key, jbyteArray token, jbyteArray content)
{
    buf k[] = { get(env, key), get(env, account), get(env, token) };
    return run(env, 1, get(env, content), k, 3);
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_decodeAESbyAccount(JNIEnv *env, jobject self,
        jbyteArray account, jbyteArray key, jbyteArray data)
{
    buf k[] = { get(env, key), get(env, account) };
    return run(env, 0, get(env, data), k, 2);
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_testencodeByAES(JNIEnv *env, jobject self,
        jbyteArray key, jbyteArray data)
{
    buf k[] = { get(env, key) };
    return run(env, 1, get(env, data), k, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_ai_jni_JniApi_testdecodeByAES(JNIEnv *env, jobject self,
        jbyteArray key, jbyteArray data)
{
    buf k[] = { get(env, key) };
    return run(env, 0, get(env, data), k, 1);
}
