/*
 * Draws a price card background: a rounded rectangle with an 8 dp corner radius and a red
 * one-pixel outline. Two white circles with red outlines sit on the card's corners, giving a
 * ticket-like notch look. When isUp is true, the fill is a solid light color and the circles sit
 * on the top corners. Otherwise the fill is a vertical gradient and the circles sit on the bottom
 * corners. All shapes share one Paint, which is reconfigured before each shape.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetia.jdsdk.utils.DPIUtil;

public class PDHandPriceDrawable extends Drawable {
    private Paint mPaint;
    private boolean isUp;

    public PDHandPriceDrawable(boolean isUp) {
        this.isUp = isUp;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        Rect rect = getBounds();
        RectF rectF = new RectF(rect);
        int startColor = Color.parseColor("#1FFA2C19");
        int endColor = Color.parseColor("#1FFA2C19");
        int color = Color.parseColor("#FEF0EE");
        Shader shader = new LinearGradient(0f, 0f, 0f, rect.height(), startColor, endColor, Shader.TileMode.CLAMP);
        if (isUp) {
            mPaint.setColor(color);
        } else {
            // While a shader is set, the fill's color comes from the gradient rather than from the
            // solid color set next.
            mPaint.setShader(shader);
            mPaint.setColor(Color.WHITE);
        }
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, DPIUtil.dip2px(8f), DPIUtil.dip2px(8f), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        // The shader is cleared so the outline and circles use plain colors, and so the next draw
        // with isUp true starts without a leftover gradient.
        mPaint.setShader(null);
        mPaint.setColor(Color.parseColor("#FA2C19"));
        canvas.drawRoundRect(rectF, DPIUtil.dip2px(8f), DPIUtil.dip2px(8f), mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setShader(null);
        if (isUp) {
            // Each circle is centered exactly on a bounds corner with a 6 dp radius, so only its
            // quarter inside the bounds overlaps the card.
            canvas.drawCircle(0, 0, DPIUtil.dip2px(6f), mPaint);
            canvas.drawCircle(rect.width(), 0, DPIUtil.dip2px(6f), mPaint);
        } else {
            canvas.drawCircle(0, rect.height(), DPIUtil.dip2px(6f), mPaint);
            canvas.drawCircle(rect.width(), rect.height(), DPIUtil.dip2px(6f), mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.parseColor("#FA2C19"));
        mPaint.setShader(null);
        if (isUp) {
            canvas.drawCircle(0, 0, DPIUtil.dip2px(6f), mPaint);
            canvas.drawCircle(rect.width(), 0, DPIUtil.dip2px(6f), mPaint);
        } else {
            canvas.drawCircle(0, rect.height(), DPIUtil.dip2px(6f), mPaint);
            canvas.drawCircle(rect.width(), rect.height(), DPIUtil.dip2px(6f), mPaint);
        }

        mPaint.setXfermode(null);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // The filter stays on the shared Paint and applies to every shape, since draw never clears
        // it.
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
