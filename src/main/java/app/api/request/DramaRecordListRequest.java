/*
 * Pairs the JSON converter with an LzyResponse that carries a list of DramaInfo.
 */
package app.api.request;

import com.lanvelor.model.DramaInfo;
import com.lzy.model.LzyResponse;

import java.util.List;

import app.net.callback.JsonResponseConverter;

public class DramaRecordListRequest extends JsonResponseConverter<LzyResponse<List<DramaInfo>>> {

}
