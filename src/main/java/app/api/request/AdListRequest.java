/*
 * Pairs the JSON converter with an LzyResponse that carries a list of AdBean.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.AdBean;

import java.util.List;

import app.net.callback.JsonResponseConverter;

public class AdListRequest extends JsonResponseConverter<LzyResponse<List<AdBean>>> {

}
