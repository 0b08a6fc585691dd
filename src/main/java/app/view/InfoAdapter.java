/*
 * Forwards native info events to the owner's info listener with IjkPlayer.instance, and always
 * returns false whatever that listener answers.
 */
package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class InfoAdapter implements IMediaPlayer.OnInfoListener {  

    public final IjkPlayer owner;


    public InfoAdapter(IjkPlayer player) {
        this.owner = player;
    }


    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (owner.onInfoListener != null)
            owner.onInfoListener.onInfo(IjkPlayer.instance, what, extra);
        return false;
    }
}
