package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.RevCli;

import java.util.List;

import app.net.LzyConverter;

public class RevCliListRequest extends LzyConverter<LzyResponse<List<RevCli>>> {

}
