/*
 * Turns an account-info HTTP response into its AccountInfo payload for an RxJava map step. When
 * the account is active, it also stores the credentials and expiry locally before passing the
 * object on.
 */
package app.domain;

import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.base.MyApplication;
import com.privavel.bean.http.AccountInfo;
import com.privavel.util.SharedPreferencesUtils;

import app.crypto.CryptoUtil;
import app.util.helper.HttpRequestHelper;
import io.reactivex.functions.Function;

public class AccountInfoMapper implements Function<Response<LzyResponse<AccountInfo>>, AccountInfo> {

    public final AuthRequester owner;

    public AccountInfoMapper(AuthRequester requester) {
        this.owner = requester;
    }

    @Override
    public AccountInfo apply(Response<LzyResponse<AccountInfo>> response) throws Exception {
        // Logs the response through the owner's logger and unwraps the body envelope; the
        // envelope's data field is the payload.
        LzyResponse<AccountInfo> lzyResponse = (LzyResponse<AccountInfo>) HttpRequestHelper.logResponseAndGetBody(response, HttpRequestHelper.newBuilder("apply isFromCache:"), " isSuccessful:", this.owner.logger);
        AccountInfo info = lzyResponse.data;
        if (info != null) {
            // Only status 1 persists anything: the username and password go into CryptoUtil, and
            // the resulting CryptoUtil.account is what gets saved.
            if (1 == info.getStatus()) {
                CryptoUtil.setAccount(info.getUsername(), info.getPwd());
                SharedPreferencesUtils.saveAccount(MyApplication.instance, CryptoUtil.account);
                // An expiry time is kept only when no valid days remain; with vdays above 0, an
                // empty string is stored instead.
                if (info.getVdays() <= 0) {
                    SharedPreferencesUtils.saveExpiredTime(MyApplication.instance, info.getExpiredTime());
                } else {
                    SharedPreferencesUtils.saveExpiredTime(MyApplication.instance, "");
                }
            }
            // The envelope's msg is copied onto the payload so that AccountObserver can put it in
            // the string it reports.
            info.setMsg(response.body().msg);
        }
        return info;
    }
}
