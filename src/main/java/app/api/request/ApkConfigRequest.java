/*
 * Pairs LzyResponseConverter with String; ApiClient.getApkConfig uses it.
 */
package app.api.request;

import app.net.callback.LzyResponseConverter;

public class ApkConfigRequest extends LzyResponseConverter<String> {

}
