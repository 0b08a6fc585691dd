/*
 * Converts native timed-text cues into the bounds-and-string form of the owner's listener, passing
 * IjkPlayer.instance; a null cue becomes null bounds and null text, and nothing is sent when no
 * listener is set.
 */
package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class TimedTextAdapter implements IMediaPlayer.OnTimedTextListener {

    public final IjkPlayer owner;


    public TimedTextAdapter(IjkPlayer player) {
        this.owner = player;
    }
    
    public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        if (this.owner.onTimedTextListener != null) {
            if (text != null) {
                this.owner.onTimedTextListener.onTimedText(IjkPlayer.instance, text.getBounds(), text.getText());
            } else {
                this.owner.onTimedTextListener.onTimedText(IjkPlayer.instance, null, null);
            }
        }
    }
}
