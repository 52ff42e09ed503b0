/*
 * Wraps a WebView in a scrollable page with an optional fixed-height header above it. initView
 * inflates a layout whose PDScrollView holds a LinearLayout; the header, detached from any
 * previous parent, goes in first and then the PDWebLayout whose inner WebView the public methods
 * forward to. onInterceptTouchEvent takes over downward drags once the scroll view is at its top.
 * onScrollChanged classifies each scroll of this view as reaching the end of the web content,
 * being at the top, or neither, and reports it to the single listener.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class NewWebView extends RelativeLayout {

    private Context mContext;
    private WebView webView;
    private PDWebLayout pdWebLayout;
    /**
     * Minimum vertical travel in pixels, taken from ViewConfiguration in the constructor, before a
     * drag counts as movement.
     */
    int mTouchSlop;
    /**
     * Y of the last down event, or of the last move that passed the slop without being
     * intercepted; dy is measured from it.
     */
    float mLastDownY;
    private PDScrollView mScrollView;
    private OnScrollChangeListener mOnScrollChangeListener;

    /**
     * Receives this view's own scroll offsets unchanged; onScrollChanged picks exactly one of the
     * three callbacks for each scroll change.
     */
    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
    }

    public NewWebView(Context context) {
        this(context, null);
    }

    public NewWebView(Context context, View headerView) {
        super(context);
        this.mContext = context;
        initView(headerView);
        mTouchSlop = ViewConfiguration.getTouchSlop();
    }

    private void initView(View headerView) {
        View rootView = ImageUtil.inflate(R.layout.cb, null);
        pdWebLayout = new PDWebLayout(mContext);
        webView = pdWebLayout.getRealWebView();
        mScrollView = rootView.findViewById(R.id.me);
        LinearLayout scrollChild = rootView.findViewById(R.id.md);
        if (headerView != null) {
            // A view can have only one parent, so the header is detached from any previous one
            // first; otherwise addView would throw.
            ViewGroup parent = (ViewGroup) headerView.getParent();
            if (parent != null) {
                parent.removeView(headerView);
            }
            scrollChild.addView(headerView);
            // This runs after addView, which gives the header default layout params if it had
            // none, so getLayoutParams is not null here; the header is held at 212dp above the web
            // content.
            headerView.getLayoutParams().height = DPIUtil.dip2px(212);
        }
        // The web layout fills the scroll child's width and height below the header.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pdWebLayout.setLayoutParams(layoutParams);
        scrollChild.addView(pdWebLayout);
        addView(rootView);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    public PDScrollView getScrollView() {
        return mScrollView;
    }

    /**
     * Returns null when there is no inner WebView, so callers must check the result.
     */
    public WebSettings getSettings() {
        if (webView != null) {
            return webView.getSettings();
        }
        return null;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The baseline moves once a move event that is not taken passes the touch slop, so
                // only the latest step decides the direction.
                final float dy = ev.getY() - mLastDownY;
                // Take over downward drags once the scroll view is at its top
                if (dy > mTouchSlop && mScrollView.getScrollY() <= 0) {
                    // Returning true hands the rest of the gesture to this view instead of the web
                    // content. With a slop of 8, a down at y=100 and a move to y=110 give dy=10,
                    // so the drag is taken if scrollY is 0.
                    return true;
                }
                // Otherwise any step past the slop in either direction resets the baseline; with
                // scrollY 50, the same move makes 110 the new baseline.
                if (Math.abs(dy) > mTouchSlop) {
                    mLastDownY = ev.getY();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content height is in CSS pixels, so multiplying by the scale converts it to screen
        // pixels for comparison with the visible bottom edge.
        float contentHeight = webView.getContentHeight() * webView.getScale();
        float drawContentHeight = webView.getHeight() + webView.getScrollY();
        float internal = Math.abs(contentHeight - drawContentHeight);
        // Anything within one pixel counts as the end: content 1000 at scale 2 gives 2000, and
        // height 800 plus scrollY 1200 also gives 2000, a difference of 0.
        if (internal < 1.0f) {
            // The listener is used without a null check, so setOnScrollChangeListener must be
            // called before this view scrolls.
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else {
            // The top is judged by the outer scroll view's offset, not by the web view's own
            // scroll.
            if (mScrollView.getScrollY() == 0) {
                mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
            } else {
                mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }

    public void setWebChromeClient(WebChromeClient client) {
        if (webView != null) {
            webView.setWebChromeClient(client);
        }
    }

    public void setWebViewClient(WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

}
