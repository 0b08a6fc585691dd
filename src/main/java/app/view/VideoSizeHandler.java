/*
 * Forwards each video size change from the VideoPlayer to the VideoView's registered size
 * listener, and skips the call while no listener is set.
 */
package app.view;

public class VideoSizeHandler implements VideoPlayer.VideoSizeListener {
    public final VideoView player;

    public VideoSizeHandler(VideoView player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer mp, int width, int height) {
        if (player.videoSizeListener != null) {
            player.videoSizeListener.onVideoSizeChanged(mp, width, height);
        }
    }
}
