/*
 * Shows a product's detail tabs as a row of tab views above a stack of web views, one web view per
 * tab, with only the selected one visible. The tab list is fetched once the view exists and a
 * product detail has been set, in either order. A network callback hands the list to populateTabs
 * on the UI thread. populateTabs builds each tab and its web view and then selects the first tab.
 * Tab i and its web view share position i in their containers and carry ids 2000+i and 3000+i.
 * selectTab and isFlipToTop look web views up by that position, and highlightTab matches tabs by
 * id. The destroyed flag makes late network callbacks and posted work do nothing after onDestroy,
 * which destroys the web views and nulls the containers.
 */
package com.weltetia.global.bundles.productdetail.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.constants.JumpHelper;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.comment.entity.VideoInfo;
import com.jd.lib.productdetail.core.entitys.PDHostLinksEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.common.widget.JDFlipPageLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.VideoPlaybackManager;
import com.weltetia.global.bundles.productdetail.view.NewWebView;
import com.weltetia.global.bundles.productdetail.view.PDScrollView;
import com.weltetia.global.bundles.productdetail.view.TopVideoImageView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 商品详情页的详情标签页，每个标签加载一个网页
 */
public class ProductDetailInfoPage extends Fragment implements JDFlipPageLayout.IFlipPage, ShellLifecycle {

    private static final String TAG = "ProductDetailInfoPage";

    /**
     * Holds one web view per built tab, in tab order, so child i belongs to tab child i. onDestroy
     * sets it to null under the page's lock, which BottomPaddingTask also takes before reading it.
     */
    RelativeLayout contentContainer;
    /**
     * Host activity, captured in onCreate. It posts UI work, runs the tab request and starts
     * intents. onDestroy sets it to null only when a content container exists.
     */
    BaseActivity activity;
    private View rootView;
    private LinearLayout tabContainer;
    private ProductDetailEntity productDetail;
    /**
     * Visible only while the first tab is selected and its scroll view is scrolled past
     * DPIUtil.getHeight(). Clicking it scrolls that view back to the top.
     */
    View backToTopView;
    /**
     * Scroll view of the first tab's web view; only that tab gets back-to-top behaviour.
     */
    PDScrollView scrollView;
    /**
     * One instance is shared by every web view as the JavaScript object named AndriodPing.
     */
    EventSeries eventSeries = new EventSeries();
    /**
     * Index of the visible tab, or -1 when none is selected. selectTab skips work when asked for
     * this same index.
     */
    private int selectedIndex = -1;
    /**
     * Keeps requestTabs from issuing a second request. It is cleared only in onError, so after a
     * response arrives, even one with no tabs, later calls do nothing.
     */
    boolean loadingTabs = false;
    private String skuId;
    private String skuTag;
    private TopVideoImageView topVideoView;
    /**
     * Top padding for the root view: 50 dp converted to pixels in onCreate.
     */
    private int topPadding = 0;
    
    /**
     * 分类点击
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Tab views carry the id 2000 plus their position among the tabs, so subtracting 2000
            // gives the index that selectTab expects. For example, id 2002 selects index 2. highlightTab
            // takes the raw id.
            selectTab(id - 2000);
            highlightTab(id);
        }
    };
    /**
     * Set first in onDestroy and checked by the network callback, the posted populate step and the
     * handler.
     */
    boolean destroyed = false;
    /**
     * Message code whose pending messages onDestroy removes from the handler.
     */
    private int tabMessageWhat = 1;
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (destroyed) {
                return;
            }
        }
    };
    /**
     * Set once onCreateView has built the containers, so setProductDetail may start the tab
     * request.
     */
    private boolean viewCreated = false;

    /**
     * Fetches the tab list for skuId under function id emTab from the ware host. A non-empty
     * tabInfo array is handed to populateTabs through activity.post. Does nothing while
     * loadingTabs is set.
     */
    private void requestTabs() {
        if (!loadingTabs) {
            loadingTabs = true;
            // Reset so the selectTab(0) after a rebuild is not skipped as a repeat of the old
            // selection.
            selectedIndex = -1;
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("emTab");
            httpSetting.setOnTouchEvent(true);
            httpSetting.setHost(Configuration.getWareHost());
            // Concatenating with an empty string turns a null skuId into the text "null" instead
            // of throwing.
            httpSetting.putJsonParam("wareId", "" + skuId);
            httpSetting.setUseFastJsonParser(true);
            httpSetting.setListener(new HttpGroup.OnAllListener() {
                @Override
                public void onEnd(final HttpResponse httpResponse) {
                    if (destroyed) {
                        return;
                    }
                    try {
                        final JDJSONArray array = httpResponse.getFastJsonObject().optJSONArray("tabInfo");
                        // A missing or empty tabInfo leaves any existing tabs untouched and
                        // loadingTabs still set.
                        if (array == null) {
                            return;
                        }
                        if (array.size() <= 0) {
                            return;
                        }
                        // View changes are posted to the activity. destroyed is tested again
                        // because onDestroy can run between this callback and the posted runnable.
                        activity.post(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    return;
                                }
                                populateTabs(array);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(HttpError httpError) {
                    // Clearing the flag lets a later setProductDetail or view creation retry the
                    // request.
                    loadingTabs = false;
                }

                @Override
                public void onProgress(int i, int i2) {

                }

                @Override
                public void onStart() {
                }
            });
            try {
                // A failure while queuing is swallowed and leaves loadingTabs set, so no retry
                // follows.
                activity.getHttpGroupaAsynPool().add(httpSetting);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 刷新
     * @param array
     */
    private void populateTabs(JDJSONArray array) {
        //判断手机型号，Coolpad8690和Coolpad8691两款手机在给contentContainer添加view的时候就加载数据，其他机型通过post延后加载
        boolean isSpecialPhone = false;
        // Spaces are stripped from the model name before matching, so a model reported with spaces
        // still matches. On the two matched models each web view starts loading before it is added
        // to the container. On any other device the load is posted until after the add.
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            model = model.replace(" ", "").intern();
            // 如果当前的设备是Coolpad8690和Coolpad8691，不做延时加载加载webview里面加载的内容
            isSpecialPhone = model.contains("Coolpad8690") || model.contains("Coolpad8691");
        }
        if (Log.D) {
            Log.d(TAG, "current phone mode = " + model);
            Log.d(TAG, "current phone is coolpad fx = " + isSpecialPhone);
        }
        // Both containers are emptied so a rebuild starts again at index 0 and tab and web view
        // positions stay aligned.
        int length = array.size();
        JDJSONObject tmp;
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }
        if (contentContainer != null) {
            contentContainer.removeAllViews();
        }
        for (int i = 0; i < length; ++i) {
            tmp = array.optJSONObject(i);
            if (tmp == null) {
                continue;
            }
            // index is the count of tabs added so far, not the position in the JSON array.
            // Skipped entries use up no index.
            int index = tabContainer.getChildCount();

            String url = "";
            String tabName = "";
            // englishName only decides whether an entry is kept. An entry needs a non-empty
            // englishName and mUrl. The label shown is tabName, or a string resource when tabName
            // is empty. An entry with tabName and mUrl but no englishName is skipped.
            tabName = tmp.optString("englishName");
            String name = tmp.optString("tabName");
            String u = tmp.optString("mUrl");
            if (tabName != null && !"".equals(tabName) && u != null && !"".equals(u)) {
                url = u;
                if (name != null && !"".equals(name)) {
                    tabName = name;
                } else {
                    tabName = activity.getString(R.string.ck);
                }

                TextView tab;
                View rootView = ImageUtil.inflate(activity, R.layout.a2, null);
                tab = (TextView) rootView.findViewById(R.id.ap);

                tab.setText(tabName);

                // The click listener and highlightTab match on this id. The tag holds the label
                // that selectTab sends with its click event.
                rootView.setId(2000 + index);
                rootView.setTag(tabName);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -1);
                lp.weight = 1;
                lp.gravity = Gravity.CENTER;
                tabContainer.addView(rootView, lp);

                NewWebView webView;
                // Only the first tab's web view gets the top video view and the back-to-top
                // wiring. The video view shows the first detail video. It is hidden when the list
                // is null or empty, or when its first entry is null.
                if (index == 0) {
                    // 第一个标签页顶部显示视频
                    List<VideoInfo> videoInfos = this.productDetail.detailVideoInfos;
                    if (videoInfos != null && videoInfos.size() > 0) {//如果有视频
                        VideoInfo videoInfo = videoInfos.get(0);
                        if (videoInfo != null) {
                            topVideoView.showVideoOnDetail(videoInfo, this.productDetail.skuId,false);
                            topVideoView.setListener((BaseActivity) getActivity(),videoInfo);
                        } else {
                            topVideoView.setVisibility(View.GONE);
                        }
                    } else {
                        topVideoView.setVisibility(View.GONE);
                    }
                    // The first web view is built with the shared top video view, and its scroll
                    // view is kept in the scrollView field for selectTab and the back-to-top
                    // button.
                    webView = new NewWebView(this.getContext(), topVideoView);
                    scrollView = webView.getScrollView();
                    if (scrollView != null) {
                        scrollView.setScrollViewListener(new PDScrollView.ScrollViewListener() {
                            @Override
                            public void onScrollChanged(PDScrollView scrollView, int x, int y, int oldx, int oldy) {
                                // The threshold is DPIUtil.getHeight(). If that returns 1920, the
                                // button appears once scrollY reaches 1921 and hides again at 1920
                                // or below.
                                boolean showToTop = scrollView.getScrollY() > DPIUtil.getHeight() ? true : false;
                                int visibility = showToTop ? View.VISIBLE : View.GONE;
                                backToTopView.setVisibility(visibility);
                            }
                        });
                        backToTopView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollView.scrollTo(0, 0);
                            }
                        });
                    }
                } else {
                    webView = new NewWebView(this.getContext());
                }
                webView.setOnScrollChangeListener(new NewWebView.OnScrollChangeListener() {
                    @Override
                    public void onPageTop(int l, int t, int oldl, int oldt) {

                    }

                    @Override
                    public void onPageEnd(int l, int t, int oldl, int oldt) {
                    }

                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    }
                });

                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                // After a page finishes, the width is fixed at DPIUtil.getWidth()
                                // and the height changes to wrap content, so the web view sizes to
                                // the page. The change is posted, so it runs after this callback
                                // returns.
                                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                layoutParams.width = DPIUtil.getWidth();
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                view.setLayoutParams(layoutParams);
                            }
                        });
                    }

                    @Override
                    public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
                        // While a page loads, the view is held at the fixed width and height from
                        // DPIUtil. onPageFinished later relaxes the height.
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = DPIUtil.getWidth();
                        layoutParams.height = DPIUtil.getHeight();
                        view.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                        // Cancelling aborts the load on any certificate error instead of
                        // proceeding.
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView wView, String url) {
                        // Every navigation returns true, so no link ever loads inside the web
                        // view. The scheme is lowercased before the prefix test, so mixed-case
                        // schemes starting with openjdthai also go to the system as a VIEW intent.
                        // Other URLs that pass PDHostLinksEntity.isTrueURL open through
                        // JumpHelper, and the rest are dropped.
                        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
                        if (uri != null) {
                            boolean isInternal = uri.getScheme().toLowerCase().startsWith("openjdthai");
                            if (isInternal) {
                                //处理app唤醒
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                activity.startActivityNoException(intent);
                            } else {
                                if (PDHostLinksEntity.isTrueURL(url)) {
                                    JumpHelper.openUrl(activity, null, url);
                                }
                            }
                        }
                        return true;
                    }

                });
                // Page scripts call the shared eventSeries under the name AndriodPing to pass
                // values into JDMtaUtils.
                webView.addJavascriptInterface(eventSeries, "AndriodPing");
                // Scroll bars are turned off on both the outer scroll view and the inner web view.
                webView.getScrollView().setVerticalScrollBarEnabled(false);
                webView.getScrollView().setHorizontalScrollBarEnabled(false);

                webView.getWebView().setVerticalScrollBarEnabled(false);
                webView.getWebView().setHorizontalScrollBarEnabled(false);

                // Ids 3000+index tag the web views, but other code in this class finds them by
                // child position, not by id.
                webView.setId(3000 + index);

                final String finalUrl = url;

                if (contentContainer != null) {
                    if (isSpecialPhone) {
                        webView.loadUrl(finalUrl);
                        // 参数：宽、高
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.getHeight());
                        contentContainer.addView(webView, layoutParams);
                    } else {

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.getHeight());
                        contentContainer.addView(webView, layoutParams);
                        // The load is posted so it starts only after the web view has been added
                        // to the container.
                        contentContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(finalUrl);
                            }
                        });
                    }
                }
                // The click listener is attached last, once the web view at the same position
                // exists.
                rootView.setOnClickListener(tabClickListener);
            }
        }
        // After a rebuild the first tab, id 2000, is highlighted and shown.
        highlightTab(2000);
        selectTab(0);
    }

    /**
     * Takes a view id, not an index, so callers pass 2000 plus the tab position. The matching
     * tab's label gets #F0250F and every other label gets #333333. A tab whose looked-up child is
     * not a TextView is skipped.
     */
    private void highlightTab(int childTabId) {
        if (tabContainer == null) {
            return;
        }
        int tabCount = tabContainer.getChildCount();
        View tab;
        for (int i = 0; i < tabCount; ++i) {
            tab = tabContainer.getChildAt(i);
            View child = tab.findViewById(R.id.ap);
            if (!(child instanceof TextView)) {
                continue;

            }
            if (tab.getId() == childTabId) {
                ((TextView) child).setTextColor(Color.parseColor("#F0250F"));
            } else {
                ((TextView) child).setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Shows the web view at index, hides the others, marks the matching tab selected and logs a
     * click carrying that tab's label. Repeating the current index only updates the video state
     * and back-to-top visibility. Any exception, such as an index with no child, is swallowed.
     */
    private void selectTab(int index) {
        // Called before the repeat check, so the video manager is told of every selection, repeats
        // included.
        VideoPlaybackManager.setOtherPageState(index);
        // Back-to-top is hidden on every tab but the first. On the first it shows only when
        // scrolled past DPIUtil.getHeight().
        if (scrollView != null && index == 0) {
            boolean showToTop = scrollView.getScrollY() > DPIUtil.getHeight() ? true : false;
            int visibility = showToTop ? View.VISIBLE : View.GONE;
            backToTopView.setVisibility(visibility);
        } else {
            backToTopView.setVisibility(View.GONE);
        }
        try {
            if (selectedIndex != index) {
                if (contentContainer == null) {
                    return;
                }
                // The loop runs over the tab count and uses the same i in the content container,
                // so both containers must hold the same number of children in the same order.
                for (int i = 0; i < tabContainer.getChildCount(); ++i) {
                    tabContainer.getChildAt(i).setSelected(false);
                    contentContainer.getChildAt(i).setVisibility(View.GONE);
                }
                tabContainer.getChildAt(index).setSelected(true);
                contentContainer.getChildAt(index).setVisibility(View.VISIBLE);

                PDHelper.onClick("Productdetail_DetailsSubtab", (String) tabContainer.getChildAt(index).getTag(),
                        "com.jd.lib.productdetail.ProductDetailInfoPage", skuId, skuTag, null);

                // Recorded only after the views switch, so if an exception cuts this short the old
                // index stays and the next call retries.
                selectedIndex = index;
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isFlipToTop() {
        // Counts as at the top unless the selected web view's scroll view is scrolled down. With
        // selectedIndex -1, getChildAt returns null, so the page also counts as at the top.
        boolean top = true;
        if (contentContainer != null) {
            NewWebView wView = (NewWebView) contentContainer.getChildAt(selectedIndex);
            if (wView != null && wView.getScrollView().getScrollY() > 0) {
                top = false;
            }
        }
        return top;
    }

    @Override
    public boolean isFlipToBottom() {
        // Never holds back a flip at the bottom.
        return true;
    }

    public void setProductDetail(ProductDetailEntity detail) {
        // A null detail keeps the previous one but still starts a request once the view exists.
        // Before onCreateView, onCreateView starts the request itself.
        if (detail != null) {
            productDetail = detail;
        }
        if(viewCreated) {
            requestTabs();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.D) {
            Log.d(TAG, "Fragment oncreate");
        }
        // getArguments() must be non-null, because skuId and skuTag are read from it without a
        // check.
        activity = (BaseActivity) getActivity();
        skuId = getArguments().getString("skuId");

        skuTag = getArguments().getString("skuTag");
        topPadding = DPIUtil.dip2px(50);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Log.D) {
            Log.d(TAG, "Fragment onCreateView");
        }
        // With saved state the base implementation's result is returned, so no containers are
        // built and no tabs are requested.
        if (savedInstanceState != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // A view built earlier is reused as is. A running animation is cancelled and the parent's
        // pending transition is ended so the view can be attached again.
        if (rootView != null) {
            if (rootView.getAnimation() != null) {
                rootView.getAnimation().cancel();
                if (rootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) rootView.getParent()).endViewTransition(rootView);
                }
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.a1, null);
        rootView.findViewById(R.id.ct).setVisibility(View.VISIBLE);

        tabContainer = (LinearLayout) rootView.findViewById(R.id.ao);
        contentContainer = (RelativeLayout) rootView.findViewById(R.id.aq);
        backToTopView = rootView.findViewById(R.id.q6);
        // Created in code rather than inflated, and handed to the first tab's web view in
        // populateTabs.
        topVideoView = new TopVideoImageView(activity);
        rootView.setPadding(0, topPadding, 0, 0);
        // Set before requestTabs is called here, so a later setProductDetail also treats the view
        // as ready.
        viewCreated = true;
        if (productDetail != null) {
            requestTabs();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
        if(topVideoView != null){
            topVideoView.upLoadCompleteMta(1);
            topVideoView.release();
        }
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }
        if (handler != null) {
            handler.removeMessages(tabMessageWhat);
        }
        tabContainer = null;
        if (contentContainer != null) {
            try {
                // Every child is cast to NewWebView. A failed cast or destroy stops the loop, and
                // the catch lets child removal and field clearing go on.
                int size = contentContainer.getChildCount();
                View v;
                for (int i = 0; i < size; i++) {
                    v = contentContainer.getChildAt(i);
                    NewWebView web = (NewWebView) v;
                    if (web != null) {
                        web.getSettings().setBuiltInZoomControls(true);
                        web.setVisibility(View.GONE);
                        web.removeAllViews();
                        web.destroy();
                    }
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            contentContainer.removeAllViews();
            activity = null;
        }
        // Nulled under the page's lock, the same lock BottomPaddingTask holds while it checks and
        // pads the container.
        synchronized (this) {
            contentContainer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Log.D) {
            Log.d(TAG, "onPause");
        }
        // Posted to the activity. It asks every web view to run two page script functions.
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (contentContainer != null) {
                    int count = contentContainer.getChildCount();
                    View child;
                    for (int i = 0; i < count; i++) {
                        child = contentContainer.getChildAt(i);
                        // Each child is cast to NewWebView, which is the type populateTabs adds.
                        NewWebView view = (NewWebView) child;
                        if (view != null) {
                            view.loadUrl("javascript:MPing.EventSeries.androidSeries()");
                            view.loadUrl("javascript:getAndroidUnionSeries()");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Log.D) {
            Log.d(TAG, "onResume");
        }
        // Update the sequence in each WebView's user agent.
        activity.post(new Runnable() {
            @Override
            public void run() {
                // Runs after onResume returns and covers every web view currently in the
                // container.
                if (contentContainer != null) {
                    int count = contentContainer.getChildCount();
                    View child;
                    for (int i = 0; i < count; i++) {
                        child = contentContainer.getChildAt(i);
                        WebView view = (WebView) child;
                        if (view != null) {
                            WebViewHelper.updateSeqInUA(view);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void restore() {

    }

    @Override
    public void recycle() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Sends a page view each time the fragment becomes visible. The sku is empty when no
            // product detail is set yet.
            JDMtaUtils.sendPagePv(activity, "", productDetail == null ? "" : productDetail.skuId, "Productdetail_Productinfo", "");
        }
    }

    /**
     * js调用
     */
    public final class EventSeries {

        /**
         * 单页面js取值
         */
        @JavascriptInterface
        public void setSeries(String content) {
            if (Log.D) {
                Log.d(TAG, "EventSeries");
                Log.d(TAG, "setSeries:" + content);
            }
            // Called from page JavaScript on a WebView background thread, not the UI thread.
            // Passes the content and the host activity to JDMtaUtils.
            JDMtaUtils.setMtaContent(getActivity(), content);
        }

        /**
         * 联盟js取值
         */
        @JavascriptInterface
        public void setSeriesUnion(String content) {
            if (Log.D) {
                Log.d(TAG, "setSeriesUnion");
                Log.d(TAG, "setSeriesUnion:" + content);
            }
            // Passes the union content to JDMtaUtils without an activity.
            JDMtaUtils.setMtaContentUnion(content);
        }
    }

    /**
     * Scroll callback taking the new and old positions. It is separate from
     * NewWebView.OnScrollChangeListener, which populateTabs uses.
     */
    public interface OnScrollChangeListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
        public void onPageTop(int l, int t, int oldl, int oldt);
    }

    /**
     * Sets the content container's bottom padding to paddingBottom and resets the other three
     * sides to zero. It locks the page first and does nothing once onDestroy has nulled the
     * container.
     */
    static class BottomPaddingTask implements Runnable {
        final ProductDetailInfoPage page;
        final int paddingBottom;
        BottomPaddingTask(ProductDetailInfoPage page, int paddingBottom) {
            this.page = page;
            this.paddingBottom = paddingBottom;
        }

        @Override
        public void run() {
            synchronized (this.page) {
                if (this.page.contentContainer == null) {
                    return;
                }
                this.page.contentContainer.setPadding(0, 0, 0, this.paddingBottom);
            }
        }
    }
}
