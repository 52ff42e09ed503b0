package com.weltetia.global.bundles.productdetail.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Ticket-shaped background of a coupon tag: a light fill with a red outline and a semicircle
 * notch cut in the middle of the left and right edges. New-user coupons are drawn in gold.
 */
public class PDCouponDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int lineColor;
    private final int fillColor;
    private int alpha = 255;

    public PDCouponDrawable(boolean newuser) {
        lineColor = newuser ? Color.parseColor("#E5A250") : Color.parseColor("#FA2C19");
        fillColor = newuser ? Color.parseColor("#FFF7EC") : Color.parseColor("#FEF0EE");
        paint.setStrokeWidth(1);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        float notch = Math.min(DPIUtil.dip2px(3f), rect.height() / 2f);
        float corner = DPIUtil.dip2px(2f);
        // The rounded card minus the two notches, as one outline so fill and stroke match.
        path.reset();
        path.addRoundRect(new RectF(rect), corner, corner, Path.Direction.CW);
        Path notches = new Path();
        notches.addCircle(rect.left, rect.exactCenterY(), notch, Path.Direction.CW);
        notches.addCircle(rect.right, rect.exactCenterY(), notch, Path.Direction.CW);
        path.op(notches, Path.Op.DIFFERENCE);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        paint.setAlpha(alpha * Color.alpha(fillColor) / 255);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setAlpha(alpha);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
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
