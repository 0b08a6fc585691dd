/*
 * Pairs LzyResponseConverter with LzyResponse<Token>; ApiClient.getToken uses it.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.Token;

import app.net.callback.LzyResponseConverter;

public class TokenRequest extends LzyResponseConverter<LzyResponse<Token>> {

}
