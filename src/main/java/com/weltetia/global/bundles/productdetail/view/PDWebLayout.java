/*
 * A vertical container holding one web view, chosen at construction by the remote config value
 * "downgrade" under "PDWebviewDownGrade": "0", also the default, selects PDJDWebView, and any
 * other value selects PDWebView. mRealWebView points at the underlying WebView in both cases, so
 * the settings and callers of getRealWebView work the same either way, and getConstrainContent
 * returns whichever wrapper was added. setHeadView keeps an optional header above the web view.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.common.utils.WebViewHelper;

public class PDWebLayout extends LinearLayout{

    private PDWebView  mWebView;
    private WebView mRealWebView;
    private PDJDWebView pdjdWebView;
    /**
     * Fixed at construction; switching web views needs a new layout.
     */
    private final boolean useJdWebview;
    private static final String TAG = "PDWebLayout";
    public PDWebLayout(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        useJdWebview = "0".equals(JDMobileConfigUtils.getConfig("PDWebviewDownGrade", "downgrade", "0"));
        if(useJdWebview){
            pdjdWebView = new PDJDWebView(context);
            mRealWebView = pdjdWebView.getWebView();
            pdjdWebView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(pdjdWebView);
        }else {
            mWebView = new PDWebView(context);
            mRealWebView = mWebView;
            mWebView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(mWebView);
        }
        initWebViewSetting();
    }

    private void initWebViewSetting() {
        // The settings are applied to the underlying WebView, which both wrappers expose.
        WebSettings pdWebSettings = mRealWebView.getSettings();
        pdWebSettings.setJavaScriptEnabled(true);//设置js可用
        pdWebSettings.setSupportZoom(false);
        pdWebSettings.setBuiltInZoomControls(false);
        pdWebSettings.setDisplayZoomControls(false);
        pdWebSettings.setUseWideViewPort(true);
        pdWebSettings.setLoadWithOverviewMode(true);
        pdWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebViewHelper.initUserAgent(mRealWebView);
    }

    public ConstrainContent getConstrainContent(){
        if(useJdWebview){
            return pdjdWebView;
        }else{
            return mWebView;
        }
    }

    public WebView getRealWebView(){
        return mRealWebView;
    }

    private View mHeaderView;
    public void setHeadView(View view){
        // Setting the same view again does nothing; a new header replaces the old one at index 0,
        // above the web view.
        if(mHeaderView != view) {
            if(mHeaderView != null){
                removeView(mHeaderView);
            }
            mHeaderView = view;
            addView(mHeaderView,0);
        }
    }

}
