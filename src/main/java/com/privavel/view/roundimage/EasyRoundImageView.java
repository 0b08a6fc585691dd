/*
 * Sets a 4dp corner radius at construction and rebuilds the clip path on every draw, so a change
 * of size needs no extra handling.
 */
package com.privavel.view.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture (and background) is drawn with rounded corners.
 */
public class EasyRoundImageView extends ImageView {

    public float radius;
    public Path path = new Path();
    public RectF rect = new RectF();

    public EasyRoundImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        // 4 dp in pixels: 8 at density 2.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public EasyRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRoundImageView(Context context) {
        this(context, null);
    }

    /**
     * draw rather than onDraw is overridden so the background is clipped too.
     */
    @Override
    public void draw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Save and restore keep the clip from affecting whatever the parent draws after this view.
        int count = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
