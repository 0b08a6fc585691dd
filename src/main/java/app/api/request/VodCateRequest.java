/*
 * Pairs the JSON converter with an LzyResponse that carries VodCateData.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.VodCateData;

import app.net.callback.JsonResponseConverter;

public class VodCateRequest extends JsonResponseConverter<LzyResponse<VodCateData>> {

}
