/*
 * Computes the lowercase hexadecimal MD5 digest of a string. md5Hex creates its own MessageDigest
 * on each call instead of using the static messagedigest, so concurrent callers share no digest
 * state.
 */
package com.privavel.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description: MD5加密
 */
public class MD5Util {

    public static MessageDigest messagedigest = null;
    public static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
        }
    }

    /**
     * Returns 32 lowercase hex characters, or null only when MD5 is unavailable. The bytes come
     * from the platform default charset, and a null str throws NullPointerException, which is not
     * caught.
     */
    public static String md5Hex(String str) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < messageDigest.length; i++) {
                // Java bytes are signed, so -1 becomes 255, giving "ff". Values below 16 get a
                // leading zero (10 gives "0a"), keeping exactly two characters per byte.
                int result = messageDigest[i];
                if (result < 0) {
                    result += 256;
                }
                if (result < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(result));
            }
            return hexString.toString();
        }catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
