/*
 * Bridges native buffering-progress callbacks to the owner's client listener, passing the static
 * IjkPlayer.instance instead of the native player, and does nothing when no listener is set.
 */
package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BufferingUpdateAdapter implements IMediaPlayer.OnBufferingUpdateListener {   

    public final IjkPlayer owner;


    public BufferingUpdateAdapter(IjkPlayer player) {
        this.owner = player;
    }

    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (this.owner.onBufferingUpdateListener != null)
            this.owner.onBufferingUpdateListener.onBufferingUpdate(IjkPlayer.instance, percent);
    }
}
