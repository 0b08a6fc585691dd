/*
 * Pairs the JSON converter with an LzyResponse that carries a String.
 */
package app.api.request;

import com.lzy.model.LzyResponse;

import app.net.callback.JsonResponseConverter;

public class PlainStringRequest extends JsonResponseConverter<LzyResponse<String>> {

}
