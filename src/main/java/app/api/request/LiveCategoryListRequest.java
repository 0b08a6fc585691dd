/*
 * Pairs the JSON converter with an LzyResponse that carries a list of LiveCategory entries.
 */
package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.LiveCategory;

import java.util.List;

import app.net.callback.JsonResponseConverter;

public class LiveCategoryListRequest extends JsonResponseConverter<LzyResponse<List<LiveCategory>>> {

}
