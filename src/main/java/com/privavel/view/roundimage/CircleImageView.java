/*
 * Supplies circular shapes to HoverImageView: a bound circle that fills the shorter side of the
 * view, and a border circle set in by half the border width. Both are rebuilt from the current
 * size whenever they are requested.
 */
package com.privavel.view.roundimage;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public class CircleImageView extends HoverImageView {

    public CircleImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setup();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CircleImageView(Context context) {
        super(context);
        setup();
    }

    public void setup() {

    }

    @Override
    public void buildBorderPath(Path path) {

        path.reset();

        float offset = getBorderWidth() * 0.5f;

        int w = getWidth();
        int h = getHeight();

        // Example: a 100 by 80 view with border width 4 gives a centre at (50, 40) and a radius of
        // 40 - 2 = 38.
        float radius = Math.min(w, h) * 0.5f - offset;

        path.addCircle(w * 0.5f, h * 0.5f, radius, Path.Direction.CW);
    }

    @Override
    public void buildBoundPath(Path path) {

        path.reset();

        int w = getWidth();
        int h = getHeight();

        float radius = Math.min(w, h) * 0.5f;

        path.addCircle(w * 0.5f, h * 0.5f, radius, Path.Direction.CW);
    }
}
