package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ErrorAdapter implements IMediaPlayer.OnErrorListener {    

    public final PlayerWrapper owner;


    public ErrorAdapter(PlayerWrapper player) {
        this.owner = player;
    }
  
    public boolean onError(IMediaPlayer mediaPlayer, int framework_err, int impl_err) {
        PlayerWrapper.prepared = false;
        if (this.owner.errorListener != null)
            this.owner.errorListener.onError(PlayerWrapper.instance, framework_err, impl_err);
        return false;
    }
}
