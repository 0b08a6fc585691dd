package app.stream;

public class ListenerForwarder implements StreamEventListener {
    public final ListenerHost target;

    public ListenerForwarder(ListenerHost target) {
        this.target = target;
    }

    @Override
    public void onStreamInfo(int channelId, String eventType, String message) {
        if (ListenerHost.getListener(target) != null) {
            ListenerHost.getListener(target).onStreamInfo(channelId, eventType, message);
        }
    }

    @Override
    public void onStreamStart(int channelId, String playUrl) {
        if (ListenerHost.getListener(target) != null) {
            ListenerHost.getListener(target).onStreamStart(channelId, playUrl);
        }
    }

    @Override
    public void onDownloadSpeedUpdate(int channelId, String message) {
        if (ListenerHost.getListener(target) != null) {
            ListenerHost.getListener(target).onDownloadSpeedUpdate(channelId, message);
        }
    }

    @Override
    public void onStreamError(int channelId, String eventType, String message, String playUrl) {
        if (ListenerHost.getListener(target) != null) {
            ListenerHost.getListener(target).onStreamError(channelId, eventType, message, playUrl);
        }
    }

    @Override
    public void onStreamBufferingUpdate(int channelId, String message) {
        if (ListenerHost.getListener(target) != null) {
            ListenerHost.getListener(target).onStreamBufferingUpdate(channelId, message);
        }
    }
}
