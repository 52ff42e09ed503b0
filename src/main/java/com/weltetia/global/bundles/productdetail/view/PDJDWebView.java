/*
 * A web view that sizes itself to its page content, optionally capped at a maximum height, and
 * reports new content heights to a listener. Each measure pass first measures with the parent's
 * spec to learn the natural height, then measures again under the cap.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.widget.web.JDWebView;

/**
 * 自适应高度的webview
 */
public class PDJDWebView extends JDWebView implements ConstrainContent {
    private int lastContentHeight = 0;
    /**
     * Zero or less means no cap; the default -1 also lets every measured height pass the
     * comparison in onMeasure.
     */
    private int maxHeight = -1;
    private OnContentChangeListener onContentChangeListener;

    public PDJDWebView(Context context) {
        this(context, null);
    }

    public PDJDWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDJDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 一直不显示标题栏
        setTopBarGone(true);
        circleProgress.setVisibility(View.GONE);
        View webview = getWebView();
        // Walks from the inner web view up to, but not including, this view, making each level
        // fill width and wrap height so the page height reaches this view's measurement.
        do{
            ViewGroup.LayoutParams layoutParams = webview.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            webview.setLayoutParams(layoutParams);
            webview = (View) webview.getParent();
        }while (webview != this);
    }

    @Override
    public int getContentHeight() {
        return lastContentHeight;
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is stored only when it exceeds maxHeight, and stored even with no listener;
        // e.g. cap 300, last 0, measured 800 stores 800 and posts 800, while measured 200 stores
        // nothing.
        if (getMeasuredHeight() > maxHeight && lastContentHeight != (lastContentHeight = getMeasuredHeight()) && onContentChangeListener != null) {
            // Posting defers the callback until after the current layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    onContentChangeListener.onContentChange(lastContentHeight);
                }
            });
        }
        if (maxHeight > 0) {
            // AT_MOST lets a shorter page stay short while a taller one is limited to maxHeight.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout reruns onMeasure so the new cap takes effect.
        requestLayout();
    }

    @Override
    public void setOnContentChangeListener(OnContentChangeListener onContentChangeListener) {
        this.onContentChangeListener = onContentChangeListener;
    }
}
