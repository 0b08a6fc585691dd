/*
 * Relays subtitle cues by unpacking TimedText into its bounds and its text. A null TimedText is
 * forwarded as null bounds and null text, so clients must accept both being null.
 */
package app.view;

import android.media.MediaPlayer;
import android.media.TimedText;

public class SysTimedTextListener implements MediaPlayer.OnTimedTextListener {
    public final AndroidPlayer player;

    public SysTimedTextListener(AndroidPlayer player){
        this.player = player;
    }

    @Override
    public void onTimedText(MediaPlayer mp, TimedText text) {

        VideoPlayer.TimedTextListener listener = this.player.onTimedTextListener;
        if(null != listener){
            if (text != null) {
                listener.onTimedText(AndroidPlayer.instance, text.getBounds(), text.getText());
            } else {
                listener.onTimedText(AndroidPlayer.instance, null, null);
            }
        }
    }
}
