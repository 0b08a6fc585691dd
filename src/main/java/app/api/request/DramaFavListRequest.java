package app.api.request;

import com.lanvelor.model.DramaInfo;
import com.lzy.model.LzyResponse;

import java.util.List;

import app.net.LzyConverter;

public class DramaFavListRequest extends LzyConverter<LzyResponse<List<DramaInfo>>> {

}
