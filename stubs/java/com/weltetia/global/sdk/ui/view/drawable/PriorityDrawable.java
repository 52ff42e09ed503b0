// Stand-in for the host SDK's tag drawable: a text drawn over a background, as wide as text plus padding and of a fixed height.
package com.weltetia.global.sdk.ui.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PriorityDrawable extends Drawable {

    private final String text;
    private final Drawable background;
    private final Rect padding;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PriorityDrawable(String text, float textSizePx, Drawable background, Rect padding, int height) {
        this.text = text == null ? "" : text;
        this.background = background;
        this.padding = padding;
        this.height = height;
        paint.setTextSize(textSizePx);
        paint.setColor(0xFFE4393C);
    }

    @Override
    public int getIntrinsicWidth() {
        int width = text.isEmpty() ? 0 : (int) Math.ceil(paint.measureText(text)) + padding.left + padding.right;
        return background == null ? width : Math.max(width, background.getIntrinsicWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        }
        float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, bounds.left + padding.left, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
