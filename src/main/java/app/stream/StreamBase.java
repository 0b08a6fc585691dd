/*
 * Holds the state that every stream type shares and maps named events onto listener callbacks.
 * Subclasses fill channelId, context and, where they use them, the credential and broker fields.
 */
package app.stream;

import android.content.Context;

import app.config.PlayerConfig;

public class StreamBase implements StreamTarget {

    public int channelId;
    public StreamEventListener listener;
    public Context context;
    public int streamType;
    public String username;
    public String password;
    public String mkBroker;
    public String domainSuffix;
    public String authUrl;



    {
        PlayerConfig config = PlayerConfig.DEFAULT;
    }

    public void dispatchEvent(String eventName, String action, String statusCode, String message) {
        dispatchEventWithUrl(eventName, action, statusCode, message, "");
    }

    /**
     * Nothing is sent while listener is null. onError, onBuffer, onDownloadRate and onStart each
     * go to their matching method, and every event then also produces an onStreamInfo summary. An
     * unmatched name such as "onInfo" gets only the summary. For example, channel 3, action
     * "start" and an empty message give "tag:3 event:start result: playUrl:".
     */
    public void dispatchEventWithUrl(String eventName, String action, String statusCode, String message, String playUrl) {
        if (listener != null) {
            if ("onError".equals(eventName)) {
                listener.onStreamError(channelId, statusCode, message, playUrl);
            } else if ("onBuffer".equals(eventName)) {
                listener.onStreamBufferingUpdate(channelId, message);
            } else if ("onDownloadRate".equals(eventName)) {
                listener.onDownloadSpeedUpdate(channelId, message);
            } else if ("onStart".equals(eventName)) {
                listener.onStreamStart(channelId, message);
            }
            listener.onStreamInfo(channelId, statusCode, "tag:" + channelId + " event:" + action + " result:" + message + " playUrl:" + playUrl);
        }
    }
}
