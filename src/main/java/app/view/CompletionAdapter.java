package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CompletionAdapter implements IMediaPlayer.OnCompletionListener {   

    public final PlayerWrapper owner;


    public CompletionAdapter(PlayerWrapper player) {
        this.owner = player;
    }
    
    public void onCompletion(IMediaPlayer mp) {
        if (this.owner.completionListener != null)
            this.owner.completionListener.onCompletion(PlayerWrapper.instance);
    }
}
