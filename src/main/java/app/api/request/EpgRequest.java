package app.api.request;

import com.privavel.bean.EpgInfo;

import app.net.ObjectConverter;

public class EpgRequest extends ObjectConverter<EpgInfo> {
}
