package app.api.request;

import app.net.ObjectConverter;

public class ApkConfigRequest extends ObjectConverter<String> {

}
