/*
 * Wraps native AES and device routines reached through MyApplication.sJniApi, converting between
 * Java strings and Base64 text with NO_WRAP. A flag copied from Configs.isAccount at class load
 * picks the key bytes and decides whether the account-bound native variants run. In that mode,
 * setAccount must be called before encrypt or decrypt, since both call account.getBytes(). The
 * request services call encrypt and getDevice with the same token, and decrypt turns Base64
 * response text back into a string.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.privavel.base.MyApplication;
import com.privavel.util.Configs;
import com.privavel.util.Logger;

public class CryptoUtil {
    public static final boolean isAccount = Configs.isAccount;
    // Encoded account credentials, set by setAccount() and used in account mode
    public static String account;
    public static Logger logger = Logger.getInstance();
    /**
     * Chosen once at class initialisation from isAccount, so the key cannot change while the class
     * stays loaded.
     */
    public static byte[] key = isAccount? "ACCOUNT_KEY_PLACEHOLDER".getBytes() : "DEVICE_KEY_PLACEHOLDER".getBytes();

    public static String decrypt(String orgMsg) {
        if(!TextUtils.isEmpty(orgMsg)) {
            int size = orgMsg.length();
            // Texts of 1024 chars or more are logged by size in whole K, e.g. 3000 chars log as
            // 2K.
            if(size < 1024)
                logger.logInfo("getDecryptOrg: size:"+size+"B "+orgMsg);
            else
                logger.logInfo("getDecryptOrg: size:"+size/1024+"K ");
        }
        else
        {
            logger.logInfo("getDecryptOrg: is null");
            // An empty string is only logged, then decodes to an empty byte array that still
            // reaches the native call; only null returns early with an empty string.
            if(orgMsg == null)
                return "";
        }
        byte[] retg = Base64.decode(orgMsg.getBytes(),Base64.NO_WRAP);

        byte[] decrypt;
        if(isAccount) {
            decrypt = MyApplication.sJniApi.decodeAESbyAccount(account.getBytes(), key, retg);
        }
        else
        {
            decrypt = MyApplication.sJniApi.decodeAES(key, retg);
        }
        String rets;
        try {
            // If the native call returns null, new String throws, and the catch turns that into an
            // empty result.
            rets = new String(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
            rets="";
        }

        if(!TextUtils.isEmpty(rets)) {
            int size = rets.length();
            if(size < 1024)
                logger.logInfo("getDecrypt: size:"+size+"B "+rets);
            else
                logger.logInfo("getDecrypt: size:"+size/1024+"K "+rets.substring(0, 1024));
        }
        else
        {
            logger.logInfo("getDecrypt: is null");
        }

        return rets;
    }

    public static  String getDevice(String pad)
    {
        byte[] dev_org;
        if(isAccount) {
            dev_org = MyApplication.sJniApi.get_devbyAccount(null, pad.getBytes());
        }
        else
        {
            dev_org = MyApplication.sJniApi.get_dev(null, pad.getBytes());
        }
        String  dev = Base64.encodeToString(dev_org,Base64.NO_WRAP);
        logger.logInfo("");
        return dev;
    }

    public static String encrypt(String content, String token)
    {
        byte[] encryp_o;
        if(isAccount) {
            encryp_o = MyApplication.sJniApi.encodeAESbyAccount(account.getBytes(), key, token.getBytes(), content.getBytes());
        }
        else
        {
            encryp_o = MyApplication.sJniApi.encodeAES(key, token.getBytes(), content.getBytes());
        }
        String encrypt = Base64.encodeToString(encryp_o,Base64.NO_WRAP);
        logger.logInfo("");
        return encrypt;
    }

    public static void setAccount(String f_account, String f_pass)
    {
        // Account and password are joined with an underscore before the native routine encodes
        // them, e.g. "u" and "p" become "u_p".
        byte[] account_org = MyApplication.sJniApi.get_account(null, (f_account+"_"+f_pass).getBytes());
        String account_s = Base64.encodeToString(account_org,Base64.NO_WRAP);
        logger.logInfo("");
        account =account_s;
    }

    public static String encodeByAes(String key, String str)
    {
        byte[] encode_a = MyApplication.sJniApi.testencodeByAES(key.getBytes(), str.getBytes());
        return  Base64.encodeToString(encode_a,Base64.NO_WRAP);
    }

    public static String decodeByAes(String key, String str)
    {
        String decode_s = "";
        // Null or empty input skips decoding and returns an empty string.
        if(!TextUtils.isEmpty(str)) {
            byte[] decode = Base64.decode(str.getBytes(), Base64.NO_WRAP);
            byte[] decode_a = MyApplication.sJniApi.testdecodeByAES(key.getBytes(), decode);
            decode_s = new String(decode_a);
        }

        return decode_s;
    }
}
