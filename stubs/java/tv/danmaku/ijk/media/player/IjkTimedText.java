// Stand-in for ijkplayer's IjkTimedText, written from app.view.TimedTextAdapter: a subtitle text
// and the area it is shown in.
package tv.danmaku.ijk.media.player;

import android.graphics.Rect;

public final class IjkTimedText {
    private final Rect bounds;
    private final String text;

    public IjkTimedText(Rect bounds, String text) {
        this.bounds = bounds;
        this.text = text;
    }

    public Rect getBounds() {
        return bounds;
    }

    public String getText() {
        return text;
    }
}
