package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoSizeAdapter implements IMediaPlayer.OnVideoSizeChangedListener {

    public final PlayerWrapper owner;

    public VideoSizeAdapter(PlayerWrapper player) {
        this.owner = player;
    }

    public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width,
                                   int height, int sarNum, int sarDen) {
        if (this.owner.videoSizeListener != null)
            this.owner.videoSizeListener.onVideoSizeChanged(PlayerWrapper.instance, width, height);
    }
}
