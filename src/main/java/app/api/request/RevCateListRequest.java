package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.RevCate;

import java.util.List;

import app.net.LzyConverter;

public class RevCateListRequest extends LzyConverter<LzyResponse<List<RevCate>>> {


}
