package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SeekCompleteAdapter implements IMediaPlayer.OnSeekCompleteListener {    

    public final PlayerWrapper owner;


    public SeekCompleteAdapter(PlayerWrapper player) {
        this.owner = player;
    }

    public void onSeekComplete(IMediaPlayer mp) {
        if (this.owner.seekCompleteListener != null)
            this.owner.seekCompleteListener.onSeekComplete(PlayerWrapper.instance);
    }
}
