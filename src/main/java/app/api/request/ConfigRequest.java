/*
 * Pairs the JSON converter with an LzyResponse that carries Config.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.Config;

import app.net.callback.JsonResponseConverter;

public class ConfigRequest extends JsonResponseConverter<LzyResponse<Config>> {

}
