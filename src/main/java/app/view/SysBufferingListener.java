/*
 * Relays the buffering percentage to the client listener, read at event time from the wrapped
 * AndroidPlayer; with no listener the event is dropped.
 */
package app.view;

import android.media.MediaPlayer;

public class SysBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final AndroidPlayer player;

    public SysBufferingListener(AndroidPlayer player){
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        VideoPlayer.BufferingUpdateListener listener = this.player.onBufferingUpdateListener;
        if(null != listener)
            listener.onBufferingUpdate(AndroidPlayer.instance,percent);
    }
}
