/*
 * Relays the system prepared event: it sets AndroidPlayer.prepared before calling the client, so
 * the client's callback can already use start() and seekTo().
 */
package app.view;

import android.media.MediaPlayer;

public class SysPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AndroidPlayer player;

    public SysPreparedListener(AndroidPlayer player){
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        AndroidPlayer.prepared = true;
        VideoPlayer.PreparedListener listener = this.player.onPreparedListener;
        if(null != listener)
            listener.onPrepared(AndroidPlayer.instance);
    }
}
