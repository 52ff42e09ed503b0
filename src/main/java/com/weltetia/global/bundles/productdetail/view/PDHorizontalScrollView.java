/*
 * A horizontal scroll view that passes each scroll-position change to one optional listener, with
 * the new and old offsets. The superclass handles the scroll first.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class PDHorizontalScrollView extends HorizontalScrollView {
    // 滑动监听
    private ScrollViewListener scrollViewListener = null;

    public PDHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PDHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int leftOld, int tOld) {
        super.onScrollChanged(l, t, leftOld, tOld);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, leftOld, tOld);
        }
    }

    /**
     * Only one listener is kept. A new one replaces the old, and passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged(PDHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);

    }
}
