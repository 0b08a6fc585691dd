package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.VoddetailsData;

import app.net.LzyConverter;

public class VodDetailRequest extends LzyConverter<LzyResponse<VoddetailsData>> {

}
