package com.privavel.view.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of the shaped image views: the image is clipped to the bound path the subclass builds, and
 * while the view is focused, pressed or hovered the border path is drawn over it. Both paths are
 * rebuilt whenever the size changes.
 */
public abstract class HoverImageView extends ImageView {

    public Path boundPath = new Path();
    public Path borderPath = new Path();
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float borderWidth;

    public HoverImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        init();
    }

    public HoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoverImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        borderWidth = 2 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public abstract void buildBorderPath(Path path);

    public abstract void buildBoundPath(Path path);

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildBoundPath(boundPath);
        buildBorderPath(borderPath);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(boundPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
        if (isFocused() || isPressed() || isHovered()) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
