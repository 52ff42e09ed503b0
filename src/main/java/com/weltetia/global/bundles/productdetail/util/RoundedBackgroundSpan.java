/*
 * Draws a text range on a rounded, filled rectangle whose height is stretched to fixedHeight.
 * getSize stores measuredWidth and draw reads it, so the layout has to measure the span before it
 * draws it.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private int backgroundColor;
    private int padding;
    private int measuredWidth;
    private int fixedHeight;
    private int textColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int padding, int fixedHeight) {
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.textColor = textColor;
        this.fixedHeight = fixedHeight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 设置背景颜色
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);  //去掉锯齿

        float textHeight = paint.descent() - paint.ascent();
        // h is the height the rectangle needs beyond the font's ascent-to-descent height. The
        // rectangle grows upward by h plus 10, and the text moves up by h/2. Example: fixedHeight
        // 60 and a text height of 40 give h 20, so the text is drawn 10 above y.
        float h = this.fixedHeight - textHeight;

        // 创建 RectF 对象
        RectF rectF = new RectF(x,
                y + paint.ascent() - h - 10,
                x + measuredWidth + 10,
                y + paint.descent() + 10);

        // 绘制圆角矩形
        canvas.drawRoundRect(rectF, padding, padding, paint);

        // 设置文字颜色
        paint.setColor(textColor);
        // The text starts one padding in from the rectangle's left edge, and padding is also the
        // corner radius.
        canvas.drawText(text, start, end, x + padding, y - h / 2, paint);
    }

    /**
     * The width is the text width plus padding on both sides, for example 50 + 2×8 = 66. fm is not
     * changed, so the line height still comes from the font.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 计算文本宽度加两侧内边距
        measuredWidth = (int) (paint.measureText(text, start, end) + padding * 2);
        return measuredWidth;
    }
}
