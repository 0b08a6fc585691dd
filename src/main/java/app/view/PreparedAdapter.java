package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PreparedAdapter implements IMediaPlayer.OnPreparedListener {

    public final PlayerWrapper owner;

    public PreparedAdapter(PlayerWrapper player) {
        this.owner = player;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        PlayerWrapper.prepared = true;
        if (this.owner.preparedListener != null) {
            this.owner.preparedListener.onPrepared(PlayerWrapper.instance);
        }
    }
}
