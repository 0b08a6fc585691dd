/*
 * Relays playback completion to whichever completion listener the wrapped AndroidPlayer holds at
 * that moment, passing the AndroidPlayer singleton as source.
 */
package app.view;

import android.media.MediaPlayer;

public class SysCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AndroidPlayer player;

    public SysCompletionListener(AndroidPlayer player){
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VideoPlayer.CompletionListener listener = this.player.onCompletionListener;
        if(null != listener)
            listener.onCompletion(AndroidPlayer.instance);
    }
}
