package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.GlobalConfig;

import app.net.LzyConverter;

public class GlobalConfigRequest extends LzyConverter<LzyResponse<GlobalConfig>> {

}
