package app.subtitle;

/**
 * Callbacks of SubtitleRenderer.
 */
public class SubtitleEvents {

    /**
     * The line to show changed; text is null when no line applies at the position.
     */
    public interface SubtitleChangeListener {
        void onSubtitleChanged(String text);
    }

    /**
     * The subtitle file was read; count is the number of lines found, 0 when it could not be read.
     */
    public interface SubtitlePreparedListener {
        void onSubtitlePrepared(int count);
    }
}
