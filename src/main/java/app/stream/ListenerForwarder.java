/*
 * Relays each of the five stream callbacks unchanged to the listener that
 * StreamManager.getListener returns for the target manager. An event is dropped when that lookup
 * yields null. The listener is looked up again on every call, so a listener set or cleared on the
 * manager after this forwarder is built takes effect at once.
 */
package app.stream;

public class ListenerForwarder implements StreamEventListener {
    public final StreamManager target;

    public ListenerForwarder(StreamManager target) {
        this.target = target;
    }

    @Override
    public void onStreamInfo(int channelId, String eventType, String message) {
        if (StreamManager.getListener(target) != null) {
            StreamManager.getListener(target).onStreamInfo(channelId, eventType, message);
        }
    }

    @Override
    public void onStreamStart(int channelId, String playUrl) {
        if (StreamManager.getListener(target) != null) {
            StreamManager.getListener(target).onStreamStart(channelId, playUrl);
        }
    }

    @Override
    public void onDownloadSpeedUpdate(int channelId, String message) {
        if (StreamManager.getListener(target) != null) {
            StreamManager.getListener(target).onDownloadSpeedUpdate(channelId, message);
        }
    }

    @Override
    public void onStreamError(int channelId, String eventType, String message, String playUrl) {
        if (StreamManager.getListener(target) != null) {
            StreamManager.getListener(target).onStreamError(channelId, eventType, message, playUrl);
        }
    }

    @Override
    public void onStreamBufferingUpdate(int channelId, String message) {
        if (StreamManager.getListener(target) != null) {
            StreamManager.getListener(target).onStreamBufferingUpdate(channelId, message);
        }
    }
}
