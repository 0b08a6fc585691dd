/*
 * Holds the state shared by both backends: the eight client listener fields that event relays read
 * directly, audio and video track lists, and playerType. Its setters just store a listener. Its
 * getters return neutral values (0, false, null) until a subclass overrides them. Both backends
 * override the getters and return -1 rather than 0 when not ready.
 */
package app.view;

import java.util.ArrayList;

public abstract class BasePlayer implements VideoPlayer {

    /**
     * Public so relay classes can read them when an event arrives. A null field means that kind of
     * event is dropped.
     */
    public CompletionListener onCompletionListener;
    public ErrorListener onErrorListener;
    public InfoListener onInfoListener;
    public PreparedListener onPreparedListener;
    public SeekCompleteListener onSeekCompleteListener;
    public BufferingUpdateListener onBufferingUpdateListener;
    public VideoSizeListener onVideoSizeChangedListener;
    public TimedTextListener onTimedTextListener;
    /**
     * Handed out as is by the getters below, so callers may receive null.
     */
    public ArrayList<TrackInfo> audioTracks;
    public ArrayList<TrackInfo> videoTracks;

    /**
     * Each backend's open() overwrites this with its decodeMode argument.
     */
    public int playerType;

    public ArrayList<TrackInfo> getVideoTracks() {
        return videoTracks;
    }

    public ArrayList<TrackInfo> getAudioTracks() {
        return audioTracks;
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnTimedTextListener(TimedTextListener listener) {
        this.onTimedTextListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    /**
     * Returns null unless a subclass exposes its underlying player.
     */
    @Override
    public Object getNativePlayer() {
        return null;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * Default no-ops; both backends replace them with calls gated on their prepared flag.
     */
    @Override
    public void seekTo(int msec) throws IllegalStateException { }

    @Override
    public void start() throws IllegalStateException { }
}
