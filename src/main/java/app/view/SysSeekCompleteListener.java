/*
 * Relays seek completion to the current client listener, reporting the static AndroidPlayer
 * singleton rather than the wrapped field.
 */
package app.view;

import android.media.MediaPlayer;

public class SysSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final AndroidPlayer player;

    public SysSeekCompleteListener(AndroidPlayer player){
        this.player = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        VideoPlayer.SeekCompleteListener listener = this.player.onSeekCompleteListener;
        if(null != listener)
            listener.onSeekComplete(AndroidPlayer.instance);
    }
}
