package app.api.request;

import app.net.ObjectConverter;

public class CachedStringRequest extends ObjectConverter<String> {

}
