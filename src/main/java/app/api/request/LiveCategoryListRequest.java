package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.LiveCategory;

import java.util.List;

import app.net.LzyConverter;

public class LiveCategoryListRequest extends LzyConverter<LzyResponse<List<LiveCategory>>> {

}
