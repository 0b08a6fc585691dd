package app.stream;

/**
 * Events of a stream engine, tagged with the engine's channel id. An onStreamError with the OK code
 * carries the address the player opens.
 */
public interface StreamEventListener {
    void onStreamInfo(int channelId, String eventType, String message);

    void onStreamStart(int channelId, String playUrl);

    void onDownloadSpeedUpdate(int channelId, String message);

    void onStreamError(int channelId, String eventType, String message, String playUrl);

    void onStreamBufferingUpdate(int channelId, String message);
}
