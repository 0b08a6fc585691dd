/*
 * Pairs the JSON converter with an LzyResponse that carries VoddetailsData.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.VoddetailsData;

import app.net.callback.JsonResponseConverter;

public class VodDetailRequest extends JsonResponseConverter<LzyResponse<VoddetailsData>> {

}
