/*
 * A ScrollView that forwards each scroll-position change to one optional listener, passing itself
 * along with the new and old offsets. The listener is held in one field and replaced by each set
 * call. With no listener set, scrolling behaves as in a plain ScrollView.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView
 */
public class PDScrollView extends ScrollView {
    public interface ScrollViewListener {
        void onScrollChanged(PDScrollView pdScrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener = null;

    public PDScrollView(Context context) {
        super(context);
    }

    public PDScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is delegated unchanged to ScrollView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The listener is called after ScrollView has updated its own state, so it sees the new
        // offsets.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }


    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
