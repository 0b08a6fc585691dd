package app.view;

public class PreparedHandler implements VideoPlayer.PreparedListener {
    public final VideoView player;

    public PreparedHandler(VideoView player) {
        this.player = player;
    }

    @Override
    public void onPrepared(VideoPlayer mp) {
        // From here on position, duration, seek and pause reach the player
        player.playbackState = VideoView.STATE_PREPARED;
        if (player.preparedListener != null) {
            player.preparedListener.onPrepared(mp);
        }
    }
}
