/*
 * Wraps ViewPager so it never intercepts touch events, leaving them with its children, and passes
 * scrollTo to the parent only while scrollEnabled is true.
 */
package com.jd.lib.productdetail.core.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不拦截触摸事件的 ViewPager
 */
public class PDTabViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public PDTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always false, so the pager never takes a gesture away from a child.
        return false;
    }

}
