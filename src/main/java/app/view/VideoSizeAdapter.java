/*
 * Forwards native video size changes to the owner's listener with IjkPlayer.instance, passing only
 * width and height; the sample aspect ratio numerator and denominator are dropped, and nothing is
 * sent without a listener.
 */
package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoSizeAdapter implements IMediaPlayer.OnVideoSizeChangedListener {

    public final IjkPlayer owner;

    public VideoSizeAdapter(IjkPlayer player) {
        this.owner = player;
    }

    public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width,
                                   int height, int sarNum, int sarDen) {
        if (this.owner.onVideoSizeChangedListener != null)
            this.owner.onVideoSizeChangedListener.onVideoSizeChanged(IjkPlayer.instance, width, height);
    }
}
