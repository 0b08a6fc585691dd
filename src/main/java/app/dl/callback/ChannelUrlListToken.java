/*
 * Gson type token that captures the generic List<ChannelUrlItem> type, so deserialized lists keep
 * their element type.
 */
package app.dl.callback;

import com.google.gson.reflect.TypeToken;
import com.privavel.bean.ChannelUrlItem;
import com.privavel.service.DLService;

import java.util.List;

public class ChannelUrlListToken extends TypeToken<List<ChannelUrlItem>> {
    public ChannelUrlListToken(DLService client) {
    }
}
