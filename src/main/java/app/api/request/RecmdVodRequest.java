/*
 * Pairs the JSON converter with an LzyResponse that carries VodRecmdDataResp.
 */
package app.api.request;

import com.lanvelor.model.VodRecmdDataResp;
import com.lzy.model.LzyResponse;

import app.net.callback.JsonResponseConverter;

public class RecmdVodRequest extends JsonResponseConverter<LzyResponse<VodRecmdDataResp>> {

}
