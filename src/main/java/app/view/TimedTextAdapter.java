package app.view;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class TimedTextAdapter implements IMediaPlayer.OnTimedTextListener {

    public final PlayerWrapper owner;


    public TimedTextAdapter(PlayerWrapper player) {
        this.owner = player;
    }
    
    public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        if (this.owner.timedTextListener != null) {
            if (text != null) {
                ((TimedTextHandler) this.owner.timedTextListener).onTimedText(PlayerWrapper.instance, text.getBounds(), text.getText());
            } else {
                ((TimedTextHandler) this.owner.timedTextListener).onTimedText(PlayerWrapper.instance, null, null);
            }
        }
    }
}
