/*
 * Clears AndroidPlayer.prepared so gated calls stop, then relays what and extra. Returning false
 * makes MediaPlayer also invoke its completion listener, as Android documents.
 */
package app.view;

import android.media.MediaPlayer;

public class SysErrorListener implements MediaPlayer.OnErrorListener {
    public final AndroidPlayer player;

    public SysErrorListener(AndroidPlayer player){
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AndroidPlayer.prepared = false;
        VideoPlayer.ErrorListener listener = this.player.onErrorListener;
        if(null != listener)
            listener.onError(AndroidPlayer.instance, what, extra);
        return false;
    }
}
