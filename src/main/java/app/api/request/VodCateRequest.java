package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.VodCateData;

import app.net.LzyConverter;

public class VodCateRequest extends LzyConverter<LzyResponse<VodCateData>> {

}
