package app.api.request;

import com.lzy.model.LzyResponse;

import app.net.LzyConverter;

public class PlainStringRequest extends LzyConverter<LzyResponse<String>> {

}
