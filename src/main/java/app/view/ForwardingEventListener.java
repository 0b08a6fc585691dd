/*
 * Connects stream events to a VideoView by handing each one to the view's matching listener field
 * when that field is set. The error path also drives playback. It records each playUrl on the
 * view. When an event has an OK code and a non-empty url, it makes that url the data path and
 * opens the video.
 */
package app.view;

import android.text.TextUtils;

import app.config.StreamConstants;
import app.stream.StreamEventListener;

public class ForwardingEventListener implements StreamEventListener {
    public final VideoView player;

    public ForwardingEventListener(VideoView player) {
        this.player = player;
    }

    @Override
    public void onStreamInfo(int channelId, String eventType, String message) {
        VideoView.StreamInfoListener streamInfoListener = player.streamInfoListener;
        if (streamInfoListener != null) {
            streamInfoListener.onStreamInfo(channelId, eventType, message);
        }
    }

    @Override
    public void onStreamStart(int channelId, String playUrl) {
        VideoView.StreamStartListener startListener = player.streamStartListener;
        if (startListener != null) {
            startListener.onStreamStart(channelId, playUrl);
        }
    }

    @Override
    public void onDownloadSpeedUpdate(int channelId, String message) {
        VideoView.DownloadSpeedListener speedListener = player.downloadSpeedListener;
        if (speedListener != null) {
            speedListener.onDownloadSpeedUpdate(channelId, message);
        }
    }

    @Override
    public void onStreamError(int channelId, String eventType, String message, String playUrl) {
        // extraUrl is overwritten on every error event, even with an empty string.
        player.extraUrl = playUrl;
        // OK-coded events are how the stream classes deliver play urls. They are not real errors,
        // so they never reach the error listener.
        if (player.streamErrorListener != null && !eventType.equals(StreamConstants.Code.OK)) {
            player.streamErrorListener.onStreamError(channelId, eventType, message);
        }
        // An OK "error" event carries the play url: open it
        if (eventType.equals(StreamConstants.Code.OK) && !TextUtils.isEmpty(playUrl)) {
            player.dataPath = playUrl;
            player.openVideo();
        }
    }

    @Override
    public void onStreamBufferingUpdate(int channelId, String message) {
        VideoView.StreamBufferingListener bufferingListener = player.streamBufferingListener;
        if (bufferingListener != null) {
            bufferingListener.onStreamBufferingUpdate(channelId, message);
        }
    }
}
