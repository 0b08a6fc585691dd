/*
 * Pairs LzyResponseConverter with LzyResponse<Token>; ApiClient.getTokenNoCache uses it.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.Token;

import app.net.callback.LzyResponseConverter;

public class TokenNoCacheRequest extends LzyResponseConverter<LzyResponse<Token>> {

}
