/*
 * Reports the WebView's content height to a listener once the height has stopped changing for 1.1
 * s. onDraw posts a delayed message for each new height, and the handler calls the listener only
 * if that height is still the latest. destroy drops pending messages and the listener.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.weltetia.corelib.utils.Log;

/**
 * PDWebView
 */
public class PDSystemWebView extends WebView {
    // debug log tag
    private static final String TAG = "PDWebView";


    private int lastContentHeight = 0;// 上一次contentHeight

    // 上次高度回调handler
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Stale messages are dropped: heights 500 then 800 within 1.1 s post two messages, and
            // only the one carrying 800 fires.
            if ((msg.arg1 == lastContentHeight) && (onContentChangeListener != null)) {
                onContentChangeListener.onContentChange(lastContentHeight);
            }
        }

    };


    /**
     * 构造方法
     * @param context
     */
    public PDSystemWebView(Context context) {
        super(context);
    }


    @Override
    public void destroy() {
        super.destroy();

        // Cleared so that a queued message cannot reach the listener after destroy.
        handler.removeCallbacksAndMessages(null);
        onContentChangeListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Checked on every draw, so only a changed height schedules a message.
        if (getContentHeight() != lastContentHeight) {
            lastContentHeight = getContentHeight();
            Message msg = handler.obtainMessage();
            msg.arg1 = lastContentHeight;
            handler.sendMessageDelayed(msg, 1100L);

            if (Log.D) Log.d(TAG, "onDraw====" + lastContentHeight);
        }

    }

    private onContentChangeListener onContentChangeListener = null;

    /**
     * 设置高度变化监听器
     * @param listener
     */
    public void setOnContentChangeListener(onContentChangeListener listener) {
        onContentChangeListener = listener;
    }


    /**
     * 高度变化回调接口
     */
    public interface onContentChangeListener
    {

        public void onContentChange(int lastContentHeight);
    }
}
