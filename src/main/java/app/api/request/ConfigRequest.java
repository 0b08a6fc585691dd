package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.Config;

import app.net.LzyConverter;

public class ConfigRequest extends LzyConverter<LzyResponse<Config>> {

}
