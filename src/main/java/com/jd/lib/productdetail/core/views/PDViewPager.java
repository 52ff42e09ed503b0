/*
 * ViewPager whose swipes can be switched off and which, by default, sizes itself to the tallest
 * attached page. Both flags are plain fields read on each touch event or measure pass, so a change
 * takes effect on the next one.
 */
package com.jd.lib.productdetail.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off, and which can take the height of its tallest page
 * (resetHeight, on by default) instead of needing a fixed height.
 */
public class PDViewPager extends ViewPager {
    private boolean canScroll = true;
    private boolean resetHeight = true;

    public PDViewPager(Context context) {
        super(context);
    }

    public PDViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void needResetHeight(boolean resetHeight) {
        this.resetHeight = resetHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With canScroll false, touches are neither intercepted from children nor handled here, so
        // swiping does nothing.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (resetHeight) {
            int height = 0;
            // Each attached child is measured with unbounded height; pages 120 and 300 tall give
            // an exact height of 300.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only zero-height ones, the parent's own height spec is kept.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
