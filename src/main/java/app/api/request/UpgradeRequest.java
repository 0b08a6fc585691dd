/*
 * Pairs the JSON converter with an LzyResponse that carries Upgrade.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.Upgrade;

import app.net.callback.JsonResponseConverter;

public class UpgradeRequest extends JsonResponseConverter<LzyResponse<Upgrade>> {

}
