package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.AdBean;

import java.util.List;

import app.net.LzyConverter;

public class AdListRequest extends LzyConverter<LzyResponse<List<AdBean>>> {

}
