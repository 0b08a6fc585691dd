package app.api.request;

import com.lanvelor.model.VodRecmdDataResp;
import com.lzy.model.LzyResponse;

import app.net.LzyConverter;

public class RecmdVodRequest extends LzyConverter<LzyResponse<VodRecmdDataResp>> {

}
