/*
 * Subclassing TypeToken keeps the generic List<ChannelUrlItem> type available to Gson at runtime.
 */
package app.dl.callback;

import com.google.gson.reflect.TypeToken;
import com.privavel.bean.ChannelUrlItem;

import java.util.List;

public class ChannelUrlListTypeToken extends TypeToken<List<ChannelUrlItem>>{}
