/*
 * Pairs LzyResponseConverter with LzyResponse<String>; ApiClient.postSignedRequest uses it.
 */
package app.api.request;

import com.lzy.model.LzyResponse;

import app.net.callback.LzyResponseConverter;

public class SignedStringRequest extends LzyResponseConverter<LzyResponse<String>> {

}
