/*
 * Exposes the icon and text of a Content value; toString returns the text as a String, or "(no
 * content)" when the text is null.
 */
package app.ui.notice;

import android.graphics.drawable.Drawable;

public class NoticeInfo {
    // assigned once, at construction
    private Content shortInfo = new Content();

    public Drawable getIcon() {
        if (shortInfo.icon != null) {
            return shortInfo.icon;
        }
    	return null;
    }

    @Override
    public String toString() {
        return (shortInfo.text != null ? shortInfo.text.toString() : "(no content)");
    }

    /**
     * Mutable holder of display fields with public access and no checks.
     */
    public static class Content {
        public CharSequence text;
        public int textColor;
        public int textSize;
        public Drawable icon;
    }
}
