/*
 * Forwards the player's completion to the VideoView's completionListener when one is set; it does
 * nothing else.
 */
package app.view;

public class CompletionHandler implements VideoPlayer.CompletionListener {
    public final VideoView player;

    public CompletionHandler(VideoView player) {
        this.player = player;
    }

    @Override
    public void onCompletion(VideoPlayer mp) {
        if (player.completionListener != null) {
            player.completionListener.onCompletion(mp);
        }
    }
}
