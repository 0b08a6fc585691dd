/*
 * A Scroller that uses a quintic ease-out curve by default and can be switched so every
 * startScroll completes at once with a duration of 0.
 */
package com.privavel.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MScroller extends Scroller {
    // Quintic ease-out
    public static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Maps t to (t-1)^5 + 1: 0 gives 0, 1 gives 1, and 0.5 gives 1 - 0.03125 = 0.96875, so
            // most of the distance is covered early.
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };
    public boolean noDuration = false;

    public MScroller(Context context) {
        super(context, sInterpolator);
    }

    public MScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // When set, the caller's duration is replaced by 0 and the scroll jumps straight to its
        // end.
        if (noDuration)
            super.startScroll(startX, startY, dx, dy, 0);
        else
            super.startScroll(startX, startY, dx, dy, duration);
    }
}
