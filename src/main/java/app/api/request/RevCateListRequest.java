/*
 * Pairs the JSON converter with an LzyResponse that carries a list of RevCate.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.RevCate;

import java.util.List;

import app.net.callback.JsonResponseConverter;

public class RevCateListRequest extends JsonResponseConverter<LzyResponse<List<RevCate>>> {


}
