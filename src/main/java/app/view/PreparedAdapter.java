/*
 * On native preparation, sets the static IjkPlayer.prepared flag first, so it already holds when
 * the owner's listener, if any, is notified with IjkPlayer.instance.
 */
package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PreparedAdapter implements IMediaPlayer.OnPreparedListener {

    public final IjkPlayer owner;

    public PreparedAdapter(IjkPlayer player) {
        this.owner = player;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        IjkPlayer.prepared = true;
        if (this.owner.onPreparedListener != null) {
            this.owner.onPreparedListener.onPrepared(IjkPlayer.instance);
        }
    }
}
