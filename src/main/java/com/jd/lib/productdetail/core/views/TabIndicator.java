package com.jd.lib.productdetail.core.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar under the selected tab of a tab row. It slides from one tab to another; with
 * needChangeWidth it takes the width of the tab it points at, otherwise a fixed 20dp centred
 * under it.
 */
public class TabIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private boolean needChangeWidth;
    private float barLeft;
    private float barWidth;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setNeedChangeWidth(boolean needChangeWidth) {
        this.needChangeWidth = needChangeWidth;
    }

    public void setTabSelectColor(int color) {
        paint.setColor(color);
    }

    /**
     * Moves the bar from the tab "from" to the tab "to". Mode 0 slides over 200 ms; any other mode
     * jumps.
     */
    public void onTabSelected(View from, View to, short mode) {
        final float[] start = place(from == null ? to : from);
        final float[] end = place(to);
        if (mode != 0) {
            barLeft = end[0];
            barWidth = end[1];
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                barLeft = start[0] + (end[0] - start[0]) * f;
                barWidth = start[1] + (end[1] - start[1]) * f;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Left edge and width of the bar under the tab, in this view's coordinates.
     */
    private float[] place(View tab) {
        int[] tabLoc = new int[2];
        int[] myLoc = new int[2];
        tab.getLocationInWindow(tabLoc);
        getLocationInWindow(myLoc);
        float left = tabLoc[0] - myLoc[0];
        float width = tab.getWidth();
        if (!needChangeWidth) {
            float fixed = 20 * getResources().getDisplayMetrics().density;
            left += (width - fixed) / 2;
            width = fixed;
        }
        return new float[]{left, width};
    }

    /**
     * Without a fixed height the bar is 2dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = Math.round(2 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barWidth <= 0) {
            return;
        }
        float radius = getHeight() / 2f;
        bar.set(barLeft, 0, barLeft + barWidth, getHeight());
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
