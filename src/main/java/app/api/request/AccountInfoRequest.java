package app.api.request;

import com.lzy.model.LzyResponse;
import com.privavel.bean.http.AccountInfo;

import app.net.LzyConverter;

public class AccountInfoRequest extends LzyConverter<LzyResponse<AccountInfo>> {

}
