/*
 * Native method declarations, all implemented in the aijni library. The Java side holds no state:
 * every input and result travels as a byte array, String, int or array of these. Nothing here can
 * be called until the static initializer below has loaded both libraries.
 */
package com.ai.jni;

public class JniApi {
    public native byte[] get_account(byte[] accnoe, byte[] time);

    public native byte[] get_dev(byte[] dev, byte[] time);

    public native byte[] get_devbyAccount(byte[] dev, byte[] time);

    public native byte[][] init_dev(int indexfile);

    public native String unimplementedStringFromJNI();

    public native String md5(byte[] input);

    public native byte[] encodeRSAPubKey(byte[] input);

    public native byte[] decodeRSAPubKey(byte[] input);

    public native byte[] encodeAES(byte[] input, byte[] pubkey, byte[] iv);

    public native byte[] decodeAES(byte[] input, byte[] priKey);

    public native byte[] encodeAESbyAccount(byte[] input, byte[] account, byte[] pubkey, byte[] iv);

    public native byte[] decodeAESbyAccount(byte[] input, byte[] account, byte[] priKey);

    public native byte[] testsignByRSAPubKey(byte[] input);

    public native int testverifyByRSAPubKey(byte[] input);

    public native byte[] testxOr(byte[] input);

    public native byte[] testcrypt(byte[] input, long offset, int flag);

    public native byte[] testsignByRSAPrivateKey(byte[] input, byte[] key);

    public native int testverifyByRSAPubKey(byte[] sign, byte[] data, byte[] key);

    public native byte[] testencodeByRSAPubKey(byte[] input, byte[] pubkey);

    public native byte[] testdecodeByRSAPubKey(byte[] input, byte[] pubkey);

    public native byte[] testdecodeByRSAPrivateKey(byte[] input, byte[] key);

    public native byte[] testencodeByRSAPrivateKey(byte[] input, byte[] key);


    public native String[] testgetStrings(int len, String pre);

    public native byte[] testencodeByAES(byte[] input, byte[] key);
    public native byte[] testdecodeByAES(byte[] input, byte[] key);
    public native String teststringFromJNI();

    static {
        // crypto is loaded before aijni. Unlike the other loaders shown, this one catches nothing,
        // so a missing library makes class initialization fail, and later uses of JniApi throw
        // NoClassDefFoundError.
        System.loadLibrary("crypto");
        System.loadLibrary("aijni");
    }
}
