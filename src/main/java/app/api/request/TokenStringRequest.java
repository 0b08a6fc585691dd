package app.api.request;

import com.lzy.model.LzyResponse;

import app.net.LzyConverter;

public class TokenStringRequest extends LzyConverter<LzyResponse<String>> {

}
