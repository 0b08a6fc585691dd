package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.Token;

import app.net.ObjectConverter;

public class TokenNoCacheRequest extends ObjectConverter<LzyResponse<Token>> {

}
