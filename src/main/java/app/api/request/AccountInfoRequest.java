/*
 * Pairs the JSON converter with an LzyResponse that carries AccountInfo.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.AccountInfo;

import app.net.callback.JsonResponseConverter;

public class AccountInfoRequest extends JsonResponseConverter<LzyResponse<AccountInfo>> {

}
