/*
 * Passes info events on to the VideoView's infoListener and returns its result; without a listener
 * it returns false.
 */
package app.view;

public class InfoHandler implements VideoPlayer.InfoListener {
    public final VideoView player;

    public InfoHandler(VideoView player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(VideoPlayer mp, int what, int extra) {
        if (player.infoListener != null) {
            return player.infoListener.onInfo(mp, what, extra);
        }
        return false;
    }
}
