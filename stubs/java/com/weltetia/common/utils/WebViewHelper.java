// Stand-in for the host SDK's web view helper: marks the user agent as the app's, with a sequence number
// that is renewed on each update.
package com.weltetia.common.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper {

    private static final String APP_MARK = " jdapp;android;seq/";

    private static int seq;

    public static void initUserAgent(WebView webView) {
        setSeq(webView.getSettings(), nextSeq());
    }

    public static void updateSeqInUA(WebView webView) {
        setSeq(webView.getSettings(), nextSeq());
    }

    private static synchronized int nextSeq() {
        return ++seq;
    }

    private static void setSeq(WebSettings settings, int value) {
        String ua = settings.getUserAgentString();
        if (ua == null) {
            ua = "";
        }
        int mark = ua.indexOf(APP_MARK);
        if (mark >= 0) {
            ua = ua.substring(0, mark);
        }
        settings.setUserAgentString(ua + APP_MARK + value);
    }
}
