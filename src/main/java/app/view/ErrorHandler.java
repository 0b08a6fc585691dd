/*
 * Logs what and extra, and sets both the VideoView's current and target state to error. It then
 * returns the client listener's answer, or false when there is none.
 */
package app.view;

public class ErrorHandler implements VideoPlayer.ErrorListener {
    public final VideoView player;

    public ErrorHandler(VideoView player) {
        this.player = player;
    }

    @Override
    public boolean onError(VideoPlayer mp, int what, int extra) {
        player.logger.log("onError:" + what + " " + extra);
        player.playbackState = VideoView.STATE_ERROR;
        player.targetState = VideoView.STATE_ERROR;
        if (player.errorListener != null) {
            return player.errorListener.onError(mp, what, extra);
        }
        return false;
    }
}
