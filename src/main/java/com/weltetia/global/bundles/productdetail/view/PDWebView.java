/*
 * A WebView that records its full measured height and can cap the height it takes. onMeasure
 * measures twice: first without the cap to learn the content height, then again limited to
 * maxHeight when that is positive. getContentHeight returns the recorded height instead of the
 * WebView's own value.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class PDWebView extends WebView implements ConstrainContent {

    private final static String TAG = "PDWebView";

    public PDWebView(Context context) {
        super(context);
    }

    private int lastContentHeight = 0;
    private int maxHeight = -1;
    private OnContentChangeListener onContentChangeListener = null;

    @Override
    public int getContentHeight() {
        return lastContentHeight;
    }

    @Override
    public void setMaxHeight(int height) {
        maxHeight = height;
        requestLayout();
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public void setOnContentChangeListener(OnContentChangeListener listener) {
        onContentChangeListener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        onContentChangeListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The default maxHeight of -1 makes every new height count; with maxHeight 500, a
        // measurement of 800 is recorded and reported, while 300 is not.
        if (getMeasuredHeight() > maxHeight && lastContentHeight != getMeasuredHeight()) {
            lastContentHeight = getMeasuredHeight();
            if (onContentChangeListener != null) {
                // The callback is posted so the listener runs after this layout pass instead of
                // inside onMeasure.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // the listener is cleared by destroy() before this may run
                        if (onContentChangeListener != null) {
                            onContentChangeListener.onContentChange(lastContentHeight);
                        }
                    }
                });

            }
        }

        // The cap becomes an AT_MOST spec, so with maxHeight 500 the view takes at most 500
        // pixels.
        if (maxHeight > 0) {
            //最高
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight , View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
