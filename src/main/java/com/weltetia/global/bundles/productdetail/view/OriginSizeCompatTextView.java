/*
 * Keeps the text size used in layout equal to the one last passed to setTextSize, in any unit.
 * Both setTextSize overrides record the resulting size in pixels, and onMeasure re-applies it
 * through the unit-aware override before every measure.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class OriginSizeCompatTextView extends AppCompatTextView {
    private float originTextSize;

    public OriginSizeCompatTextView(Context context) {
        super(context);
    }

    public OriginSizeCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OriginSizeCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Restore the last explicitly set size (stored in pixels) before measuring
        if (originTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originTextSize);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels, so 14sp is stored as 42 at a density scale of 3; the call
        // made from onMeasure stores that same value again.
        originTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        originTextSize = getTextSize();
    }
}
