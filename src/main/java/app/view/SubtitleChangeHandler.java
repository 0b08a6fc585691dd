package app.view;

import app.subtitle.SubtitleEvents;

public class SubtitleChangeHandler implements SubtitleEvents.SubtitleChangeListener {
    public final VideoView player;

    public SubtitleChangeHandler(VideoView player) {
        this.player = player;
    }

    // An external subtitle line reaches the client like a timed text, without bounds
    @Override
    public void onSubtitleChanged(String text) {
        if (player.timedTextListener != null) {
            player.timedTextListener.onTimedText(player.PlayerEngine, null, text);
        }
    }
}
