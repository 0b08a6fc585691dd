/*
 * Stands in for the app's backend server: the crypto scheme of the aijni native library, in Java,
 * so the server reads what app.crypto.CryptoUtil sends and writes what it decrypts.
 * KDF(parts...) = first 16 bytes of SHA-256 over the concatenated parts; enc = random 16-byte IV ||
 * AES-128-CBC/PKCS#7; dec reads the IV from the front and gives null when it fails.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendCrypto {
    /** CryptoUtil.key in account mode and in device mode. */
    static final byte[] ACCOUNT_KEY = bytes("ACCOUNT_KEY_PLACEHOLDER");
    static final byte[] DEVICE_KEY = bytes("DEVICE_KEY_PLACEHOLDER");
    /** The keys of get_account and of get_dev / get_devbyAccount. */
    static final byte[] ACCOUNT_KDF = kdf(bytes("aijni-account"));
    static final byte[] DEV_KDF = kdf(bytes("aijni-dev"));

    private static final SecureRandom RANDOM = new SecureRandom();

    private BackendCrypto() {
    }

    public static byte[] bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] kdf(byte[]... parts) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            for (byte[] p : parts) sha.update(p);
            return Arrays.copyOf(sha.digest(), 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] enc(byte[] data, byte[] key) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = c.doFinal(data);
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] dec(byte[] data, byte[] key) {
        if (data == null || data.length < 32 || data.length % 16 != 0) return null;
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return c.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            return null;
        }
    }

    /** Base64 (no wrap, as android.util.Base64 flag 2 writes it) text decrypted with key, or null. */
    public static String open(String base64, byte[] key) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            byte[] plain = dec(Base64.getDecoder().decode(base64.trim()), key);
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String seal(String text, byte[] key) {
        return Base64.getEncoder().encodeToString(enc(bytes(text), key));
    }
}
