package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BufferingUpdateAdapter implements IMediaPlayer.OnBufferingUpdateListener {   

    public final PlayerWrapper owner;


    public BufferingUpdateAdapter(PlayerWrapper player) {
        this.owner = player;
    }

    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (this.owner.bufferingUpdateListener != null)
            ((ForwardingStateCallback) this.owner.bufferingUpdateListener).onBufferingUpdate(PlayerWrapper.instance, percent);
    }
}
