package app.view;

/**
 * Common interface of the media player implementations.
 */
public interface VideoPlayer
{
    Object getNativePlayer();

    int getCurrentPosition();

    int getDuration();

    int getVideoHeight();

    int getVideoWidth();

    boolean isPlaying();

    void seekTo(int msec) throws IllegalStateException;

    void setOnBufferingUpdateListener(BufferingUpdateListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnInfoListener(InfoListener listener);

    void setOnPreparedListener(PreparedListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void setOnTimedTextListener(TimedTextListener listener);

    void setOnVideoSizeChangedListener(VideoSizeListener listener);

    void start() throws IllegalStateException;

    /**
     * Callback invoked when the media source is ready for playback.
     */
    interface PreparedListener {
        void onPrepared(VideoPlayer player);
    }

    /**
     * Callback invoked when information about the media or its playback is available.
     */
    interface InfoListener {
        boolean onInfo(VideoPlayer player, int what, int extra);
    }

    /**
     * Callback invoked with a timed text cue: its bounds and text, both null when there is none.
     */
    interface TimedTextListener {
        void onTimedText(VideoPlayer player, android.graphics.Rect bounds, String text);
    }

    /**
     * Callback invoked with the buffering percentage.
     */
    interface BufferingUpdateListener {
        void onBufferingUpdate(VideoPlayer player, int percent);
    }

    /**
     * Callback invoked when playback has reached the end of the media.
     */
    interface CompletionListener {
        void onCompletion(VideoPlayer player);
    }

    /**
     * Callback invoked when a seek operation has completed.
     */
    interface SeekCompleteListener {
        void onSeekComplete(VideoPlayer player);
    }

    /**
     * Callback invoked when an error occurs.
     */
    interface ErrorListener
    {
        boolean onError(VideoPlayer player, int what, int extra);
    }

    /**
     * Callback invoked when the video size becomes known or changes.
     */
    interface VideoSizeListener {
        void onVideoSizeChanged(VideoPlayer player, int width, int height);
    }
}
