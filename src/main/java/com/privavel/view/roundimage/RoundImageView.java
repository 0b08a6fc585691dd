/*
 * Supplies rounded-rectangle shapes to HoverImageView, with a corner radius read from the
 * RoundImageView styleable or a default of 10. The bound path covers the whole view, and the
 * border path is inset by half the border width on each side.
 */
package com.privavel.view.roundimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.noname.R;

public class RoundImageView extends HoverImageView {

    /**
     * Corner radius in pixels; it stays at 10 with the one-argument constructor, which skips
     * setup.
     */
    public float radius = 10.0f;

    public RoundImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setup(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    public void setup(AttributeSet attrs) {

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        // Index 1 of the styleable array is read as a dimension; if that attribute is absent, the
        // current radius is kept.
        radius = ta.getDimension(1, radius);

        ta.recycle();
    }

    @Override
    public void buildBorderPath(Path path) {

        path.reset();

        float offset = getBorderWidth() * 0.5f;

        int w = getWidth();
        int h = getHeight();

        // The radius is capped at half the shorter side: a 60 by 40 view with radius 30 uses 20,
        // which gives fully rounded ends.
        float r = Math.min(radius, Math.min(w, h) * 0.5f);

        // With border width 4 on a 60 by 40 view, the rect runs from (2, 2) to (58, 38).
        RectF rect = new RectF(offset, offset, w - offset, h - offset);

        path.addRoundRect(rect, r, r, Path.Direction.CW);
    }

    @Override
    public void buildBoundPath(Path path) {

        path.reset();

        int w = getWidth();
        int h = getHeight();

        float r = Math.min(radius, Math.min(w, h) * 0.5f);

        RectF rect = new RectF(0, 0, w, h);

        path.addRoundRect(rect, r, r, Path.Direction.CW);
    }
}
