package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.Upgrade;

import app.net.LzyConverter;

public class UpgradeRequest extends LzyConverter<LzyResponse<Upgrade>> {

}
