package app.crypto;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.privavel.base.MyApplication;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    @Test
    public void encryptedTextComesBackThroughTheNativeScheme() throws Exception {
        MyApplication.initJniApi();
        CryptoUtil.setAccount("user", "secret");
        String text = "cpuid=0123456789abcdef&page=1";
        // decrypt derives its key without the token, so an empty token goes round
        assertEquals(text, CryptoUtil.decrypt(CryptoUtil.encrypt(text, "")));
        assertEquals(text, CryptoUtil.decodeByAes("k", CryptoUtil.encodeByAes("k", text)));

        // with a token: AES-128-CBC, IV in front, key = SHA-256(key [+ account] + token)[0..16]
        byte[] data = Base64.decode(CryptoUtil.encrypt(text, "tok"), Base64.NO_WRAP);
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(CryptoUtil.key);
        if (CryptoUtil.isAccount) {
            sha.update(CryptoUtil.account.getBytes());
        }
        sha.update("tok".getBytes());
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sha.digest(), 0, 16, "AES"), new IvParameterSpec(data, 0, 16));
        assertEquals(text, new String(aes.doFinal(data, 16, data.length - 16)));
    }
}
