/*
 * Draws an ImageSpan's drawable shifted vertically so that it is centred on the text line instead
 * of sitting on the baseline.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 自定义ImageSpan,图片居中
 */

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        try {
            Drawable b = getDrawable();
            // fontHeight is twice the midpoint between the ascent and descent lines around
            // baseline y. Halving it and subtracting half the image height gives the image's top.
            // Example: y 40, ascent -30 and descent 8 give 58, so a 20-pixel image is drawn from
            // 29 - 10 = 19.
            int fontHeight = paint.getFontMetricsInt().descent + y + y + paint.getFontMetricsInt().ascent;
            int imageHeight = b.getBounds().bottom;
            int transY = fontHeight / 2 - imageHeight / 2;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
