package app.api.request;

import com.lzy.model.LzyResponse;

import app.net.ObjectConverter;

public class SignedStringRequest extends ObjectConverter<LzyResponse<String>> {

}
