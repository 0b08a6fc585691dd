/*
 * Relays new video dimensions, width then height, to the current client listener, with the
 * AndroidPlayer singleton as the event source.
 */
package app.view;

import android.media.MediaPlayer;

public class SysVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final AndroidPlayer player;

    public SysVideoSizeListener(AndroidPlayer player){
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        VideoPlayer.VideoSizeListener listener = this.player.onVideoSizeChangedListener;
        if(null != listener)
            listener.onVideoSizeChanged(AndroidPlayer.instance, width, height);
    }
}
