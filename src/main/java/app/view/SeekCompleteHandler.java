/*
 * Relays the end of a seek to the VideoView's seekCompleteListener if one is set; otherwise it
 * does nothing.
 */
package app.view;

public class SeekCompleteHandler implements VideoPlayer.SeekCompleteListener {
    public final VideoView player;

    public SeekCompleteHandler(VideoView player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(VideoPlayer mp) {
        if (player.seekCompleteListener != null) {
            player.seekCompleteListener.onSeekComplete(mp);
        }
    }
}
