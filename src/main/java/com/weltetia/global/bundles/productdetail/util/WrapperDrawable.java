/*
 * Hands drawing, bounds, state, size, alpha, colour filter and opacity to the wrapped drawable. It
 * also registers itself as that drawable's callback, so invalidations and scheduled frames coming
 * from it reach whatever hosts the wrapper.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that hands everything to the drawable it wraps, so a subclass can change one step
 * (clip the canvas, say) and keep the rest.
 */
public class WrapperDrawable extends Drawable implements Drawable.Callback {
    private final Drawable drawable;

    public WrapperDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Without this callback, an animated wrapped drawable's invalidate and scheduling calls
        // would not reach the view that draws the wrapper.
        drawable.setCallback(this);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The wrapper's bounds overwrite any bounds set on the wrapped drawable beforehand.
        drawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns the wrapped drawable's answer, so a redraw follows only when its appearance
        // changed.
        return drawable.setState(state);
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // who is not checked, since in this code only the wrapped drawable registers this
        // callback.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
