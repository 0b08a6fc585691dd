/*
 * Forwards the native end-of-playback callback to the owner's completion listener, if one is set,
 * reporting the static IjkPlayer.instance rather than the native player.
 */
package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CompletionAdapter implements IMediaPlayer.OnCompletionListener {   

    public final IjkPlayer owner;


    public CompletionAdapter(IjkPlayer player) {
        this.owner = player;
    }
    
    public void onCompletion(IMediaPlayer mp) {
        if (this.owner.onCompletionListener != null)
            this.owner.onCompletionListener.onCompletion(IjkPlayer.instance);
    }
}
