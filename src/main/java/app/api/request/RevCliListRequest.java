/*
 * Pairs the JSON converter with an LzyResponse that carries a list of RevCli.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.RevCli;

import java.util.List;

import app.net.callback.JsonResponseConverter;

public class RevCliListRequest extends JsonResponseConverter<LzyResponse<List<RevCli>>> {

}
