package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class InfoAdapter implements IMediaPlayer.OnInfoListener {  

    public final PlayerWrapper owner;


    public InfoAdapter(PlayerWrapper player) {
        this.owner = player;
    }


    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (owner.infoListener != null)
            owner.infoListener.onInfo(PlayerWrapper.instance, what, extra);
        return false;
    }
}
