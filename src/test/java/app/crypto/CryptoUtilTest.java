package app.crypto;

import static org.junit.Assert.assertEquals;

import com.privavel.base.MyApplication;

import backend.BackendCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    @Test
    public void theAppAndTheBackendReadEachOthersText() {
        MyApplication.initJniApi();
        CryptoUtil.setAccount("user", "secret");
        String text = "cpuid=0123456789abcdef&page=1";
        byte[] account = CryptoUtil.isAccount ? CryptoUtil.account.getBytes() : new byte[0];

        // a request: sealed with the key, the account and the request's token
        String sealed = CryptoUtil.encrypt(text, "tok");
        assertEquals(text, BackendCrypto.open(sealed, BackendCrypto.kdf(CryptoUtil.key, account, "tok".getBytes())));
        // an answer: sealed with the key and the account only
        assertEquals(text, CryptoUtil.decrypt(BackendCrypto.seal(text, BackendCrypto.kdf(CryptoUtil.key, account))));
        // the account credentials the backend reads back
        assertEquals("user_secret", BackendCrypto.open(CryptoUtil.account, BackendCrypto.kdf(BackendCrypto.bytes("aijni-account"))));
        assertEquals(text, CryptoUtil.decodeByAes("k", CryptoUtil.encodeByAes("k", text)));
    }
}
