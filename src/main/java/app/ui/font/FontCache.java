/*
 * Loads typefaces from the assets' fonts/ folder and keeps each loaded one in the static fontCache
 * under its name.
 */
package app.ui.font;

import android.support.v4.util.SimpleArrayMap;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {
    public static final SimpleArrayMap<String, Typeface> fontCache = new SimpleArrayMap<>();
    
    public static Typeface getTypeface(Context context, String fontname) {
	    // Locking across check, load and store means only one caller loads a given name at a time.
	    synchronized (fontCache) {
	        if (fontCache.containsKey(fontname)) {
	            return fontCache.get(fontname);
	        } else
	            try {
	                Typeface tf = Typeface.createFromAsset(
	                        context.getAssets(),
	                        String.format("fonts/%s", fontname));
	                fontCache.put(fontname, tf);
	                return tf;
	            } catch (RuntimeException e) {
	                // Nothing is stored on failure, so each later call for that name tries the
	                // asset again.
	                return null;
	            }
	    }
	}
}
