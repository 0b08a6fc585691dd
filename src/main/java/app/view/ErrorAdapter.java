/*
 * Handles native player errors: clears the static IjkPlayer.prepared flag first, forwards both
 * codes to the owner's listener if present, and always returns false, ignoring the listener's
 * result.
 */
package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ErrorAdapter implements IMediaPlayer.OnErrorListener {    

    public final IjkPlayer owner;


    public ErrorAdapter(IjkPlayer player) {
        this.owner = player;
    }
  
    public boolean onError(IMediaPlayer mediaPlayer, int framework_err, int impl_err) {
        IjkPlayer.prepared = false;
        if (this.owner.onErrorListener != null)
            this.owner.onErrorListener.onError(IjkPlayer.instance, framework_err, impl_err);
        return false;
    }
}
