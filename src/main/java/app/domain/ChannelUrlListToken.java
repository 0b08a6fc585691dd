/*
 * Gson type token that lets a JSON array be parsed into a List of ChannelUrlItem.
 */
package app.domain;

import com.google.gson.reflect.TypeToken;
import com.privavel.bean.ChannelUrlItem;

import java.util.List;

public class ChannelUrlListToken extends TypeToken<List<ChannelUrlItem>> {
}
