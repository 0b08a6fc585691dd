/*
 * Relays info events with their what and extra codes unchanged. Returning false tells MediaPlayer
 * the info was not handled here.
 */
package app.view;

import android.media.MediaPlayer;

/**
 * 播放器事件、状态、媒体文件信息回调
 */
public class SysInfoListener implements MediaPlayer.OnInfoListener {
    public final AndroidPlayer player;

    public SysInfoListener(AndroidPlayer player){
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        VideoPlayer.InfoListener listener = this.player.onInfoListener;
        if(null != listener)
            listener.onInfo(AndroidPlayer.instance, what, extra);
        return false;
    }
}
