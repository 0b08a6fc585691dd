package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.Token;

import app.net.ObjectConverter;

public class TokenRequest extends ObjectConverter<LzyResponse<Token>> {

}
