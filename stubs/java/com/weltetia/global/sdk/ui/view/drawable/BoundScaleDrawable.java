// Stand-in for the host SDK's scaling drawable wrapper: keeps the aspect ratio and scales to a fixed height (or width).
package com.weltetia.global.sdk.ui.view.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class BoundScaleDrawable extends DrawableWrapper {

    private final boolean fixHeight;
    private final int size;

    /** fixHeight true: the height becomes size; false: the width becomes size. */
    public BoundScaleDrawable(Drawable drawable, boolean fixHeight, int size) {
        super(drawable);
        this.fixHeight = fixHeight;
        this.size = size;
    }

    private float scale() {
        int inner = fixHeight ? getDrawable().getIntrinsicHeight() : getDrawable().getIntrinsicWidth();
        return inner > 0 ? (float) size / inner : 1f;
    }

    @Override
    public int getIntrinsicWidth() {
        return fixHeight ? Math.round(getDrawable().getIntrinsicWidth() * scale()) : size;
    }

    @Override
    public int getIntrinsicHeight() {
        return fixHeight ? size : Math.round(getDrawable().getIntrinsicHeight() * scale());
    }
}
