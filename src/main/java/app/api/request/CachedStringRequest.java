/*
 * Pairs LzyResponseConverter with String; ApiClient.getCachedString uses it.
 */
package app.api.request;

import app.net.callback.LzyResponseConverter;

public class CachedStringRequest extends LzyResponseConverter<String> {

}
