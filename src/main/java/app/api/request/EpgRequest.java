/*
 * Pairs LzyResponseConverter with EpgInfo; ApiClient.getEpgInfo uses it.
 */
package app.api.request;

import com.privavel.bean.EpgInfo;

import app.net.callback.LzyResponseConverter;

public class EpgRequest extends LzyResponseConverter<EpgInfo> {
}
