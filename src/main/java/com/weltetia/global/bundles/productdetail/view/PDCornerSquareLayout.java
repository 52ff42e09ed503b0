/*
 * Clips the drawing of its children to a rounded rectangle the size of the view, rebuilt on every
 * draw from the radius given to setRadius. A radius of 0, the default, gives square corners.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * A square frame (its height is its width) whose children are clipped to rounded corners.
 */
public class PDCornerSquareLayout extends FrameLayout {
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private int radius;

    public PDCornerSquareLayout(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height follows the width: exactly
        // 300px wide gives 300px tall, whatever height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on each pass, so a new size or radius takes effect, and save and
        // restore keep the clip limited to the children.
        clip.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
