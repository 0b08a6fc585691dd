/*
 * Relays native seek-complete callbacks to the owner's listener, when one is set, with the static
 * IjkPlayer.instance as the reported player.
 */
package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SeekCompleteAdapter implements IMediaPlayer.OnSeekCompleteListener {    

    public final IjkPlayer owner;


    public SeekCompleteAdapter(IjkPlayer player) {
        this.owner = player;
    }

    public void onSeekComplete(IMediaPlayer mp) {
        if (this.owner.onSeekCompleteListener != null)
            this.owner.onSeekCompleteListener.onSeekComplete(IjkPlayer.instance);
    }
}
