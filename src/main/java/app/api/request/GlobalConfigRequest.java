/*
 * Pairs the JSON converter with an LzyResponse that carries GlobalConfig.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.GlobalConfig;

import app.net.callback.JsonResponseConverter;

public class GlobalConfigRequest extends JsonResponseConverter<LzyResponse<GlobalConfig>> {

}
