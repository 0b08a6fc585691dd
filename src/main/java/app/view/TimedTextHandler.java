/*
 * Forwards each timed-text event from the VideoPlayer to the listener registered on the VideoView,
 * and drops the event when no listener is registered.
 */
package app.view;

import android.graphics.Rect;

public class TimedTextHandler implements VideoPlayer.TimedTextListener {
    public final VideoView player;

    public TimedTextHandler(VideoView player) {
        this.player = player;
    }

    @Override
    public void onTimedText(VideoPlayer mp, Rect bounds, String text) {
        if (player.timedTextListener != null) {
            player.timedTextListener.onTimedText(mp, bounds, text);
        }
    }
}
