/*
 * Shows a product's detail content as a row of tabs, each backed by its own web page, with an
 * optional video header on the first tab. showData shows a placeholder and schedules
 * initTabCompomentRunnable for when the view is attached. That runnable either requests the tab
 * list at once or parks the request in pendingJob while the page is scrolling; onEventMainThread
 * runs the parked job once scrolling stops. The response is posted to showContent(JDJSONArray),
 * which rebuilds the tab views and web layouts in matching order, and showContent(int) switches
 * between them. isDestroy, set in onDestroyView, stops every asynchronous stage from touching
 * views after teardown.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.constants.JumpHelper;
import app.event.TaggedEvent;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.comment.entity.VideoInfo;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.PDHostLinksEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.fragment.ProductDetailInfoPage;
import com.weltetia.global.bundles.productdetail.util.VideoPlaybackManager;
import com.weltetia.global.bundles.productdetail.view.ConstrainContent;
import com.weltetia.global.bundles.productdetail.view.PDWebLayout;
import com.weltetia.global.bundles.productdetail.view.TopVideoImageView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 图文详情楼层
 */
public class PDInfoPageFloor extends BaseFloor {
    /**
     * Holds one PDWebLayout per tab, in the same order as mRadioContainer's children;
     * showContent(int) relies on the two sharing an index.
     */
    private RelativeLayout mWebViewContainer;
    private LinearLayout mRadioContainer;
    private LinearLayout topLayout;
    /**
     * Footer holding the see-all link. It is shown only when the visible tab's content is taller
     * than that layout's maximum height.
     */
    private RelativeLayout footLayout;
    private final static String TAG = "PDInfoPageFloor";
    private static final int RADIO_BUTTON_ID_OFFSET = 2000;
    private static final int TAB_CONTENT_ID_OFFSET = 3000;
    /**
     * Assigned in onCreatedView by casting the context. It supplies the HTTP pool, string
     * resources and activity starts.
     */
    private BaseActivity mActivity;
    private TextView mSeeAll;
    private ImageView emptyView;
    /**
     * Created lazily on the first tab that has a video, then reused across rebuilds and released
     * in onDestroyView.
     */
    private TopVideoImageView topVideoImageView;


    /**
     * Http request
     */
    private Runnable initTabCompomentRunnable = new Runnable() {

        @Override
        public void run() {
            // The runnable can fire after the floor has been torn down, so it does nothing once
            // isDestroy is set.
            if (isDestroy) {
                return;
            }
            // A new deferred job replaces any job already waiting, so only the most recent request
            // runs when scrolling ends.
            if (mProduct != null && mProduct.mScrolleState == 2) {//用户正在滚动页面，就延迟initTabComponents()
                pendingJob = new Runnable() {
                    @Override
                    public void run() {
                        initTabComponents();
                    }
                };
            } else {
                initTabComponents();
            }
        }

    };
    private static final String CLASSNAME = "com.weltetia.global.bundles.productdetail.ProductDetailActivity"; //for PD.on function report
    private static final String FUNCTION_ID = "emTab";
    private Runnable pendingJob = null;//执行因senser没有执行滚动而延迟的job
    private boolean isDestroy = false; //视图销毁后不再处理回调
    /**
     * Index of the selected tab. It survives a rebuild of the tabs, so a reload reselects the same
     * position. It defaults to the first tab.
     */
    private int mCurrentIndex = 0;

    public PDInfoPageFloor(Context context, ProductDetailEntity productEntity, int layoutId, ViewGroup vg) {
        super(context, productEntity, layoutId, vg);
    }

    @Override
    protected boolean setLeftAndRightMargin() {
        return false;
    }

    @Override
    protected int getFloorPaddingBottom() {
        return DPIUtil.dip2px(16);
    }

    @Override
    public void onEventMainThread(TaggedEvent taggedEvent) {
        super.onEventMainThread(taggedEvent);
        // Only the scroll-check event matters here, and only a scroll state of 0 releases the
        // deferred job.
        if (TextUtils.equals("pd_PdInfoFragment_check_scroll_state", taggedEvent.key)) {
            if (mProduct != null && mProduct.mScrolleState == 0) {
                runPendingJob();//组件执行延迟job
            }
        }
    }

    /**
     * Clearing the field after running guarantees each deferred job runs at most once.
     */
    private void runPendingJob() {
        if (pendingJob != null) {
            pendingJob.run();
            pendingJob = null;//执行因senser没有执行滚动而延迟的job
        }
    }

    /**
     * Each call resets the header and footer and shows the placeholder again before scheduling the
     * tab request.
     */
    @Override
    public void showData(FloorEntity data) {
        topLayout.setVisibility(View.VISIBLE);
        footLayout.setVisibility(View.GONE);
        mSeeAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getEventBus().post(new TaggedEvent("pd_action_change_title_tab", 2, mProduct.mManageKey));
                PDTracker.sendClick("Productdetail_seemoredetail", mProduct.skuId);

            }
        });
        showOrHideWebDefault(true);
        // Removing the runnable before rescheduling it keeps repeated showData calls from queuing
        // duplicate requests.
        removeRunnable(initTabCompomentRunnable);
        runOnAttachToWindow(initTabCompomentRunnable);

    }


    /**
     * Requires mRootView, which onCreatedView inflates, so onCreatedView must run first.
     */
    @Override
    protected void initView() {
        mRadioContainer = (LinearLayout) mRootView.findViewById(R.id.ao);
        mWebViewContainer = (RelativeLayout) mRootView.findViewById(R.id.aq);
        topLayout = (LinearLayout) mRootView.findViewById(R.id.oh);
        footLayout = (RelativeLayout) mRootView.findViewById(R.id.of);
        mSeeAll = (TextView) mRootView.findViewById(R.id.og);
        emptyView = (ImageView) mRootView.findViewById(R.id.fy);
        topLayout.setVisibility(View.VISIBLE);
        footLayout.setVisibility(View.GONE);
        mSeeAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getEventBus().post(new TaggedEvent("pd_action_change_title_tab", 2, mProduct.mManageKey));
                PDTracker.sendClick("Productdetail_seemoredetail", mProduct.skuId);

            }
        });
    }


    /**
     * Send http request for the tab list
     */
    private void initTabComponents() {
        showOrHideWebDefault(true);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(FUNCTION_ID);
        setting.setOnTouchEvent(true);
        setting.setHost(Configuration.getWareHost());
        setting.putJsonParam("wareId", mProduct.skuId + "");
        setting.setUseFastJsonParser(true);
        setting.setListener(new HttpGroup.OnAllListener() {

            @Override
            public void onEnd(HttpResponse response) {
                // A response that arrives after teardown is ignored.
                if (isDestroy) {
                    return;
                }
                try {
                    final JDJSONArray radioButtonData = response.getFastJsonObject().optJSONArray("tabInfo");
                    // A missing or empty tabInfo array returns without rendering. The placeholder
                    // shown at the start of the request stays visible.
                    if (radioButtonData == null) {
                        return;
                    }
                    if (radioButtonData.size() <= 0) {
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // This is checked again because the floor can be destroyed between
                            // posting the runnable and running it.
                            if (isDestroy) {
                                return;
                            }
                            showContent(radioButtonData);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors are not handled, so a failed request leaves the placeholder in place.
            @Override
            public void onError(HttpError error) {
            }

            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onStart() {
            }

        });

        // A failure to enqueue the request is only printed, and only in debug builds.
        try {
            mActivity.getHttpGroupaAsynPool().add(setting);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used only to choose the first tab's height cap. It requires a non-empty list whose first
     * entry is non-null.
     */
    private boolean haveVideo() {
        boolean hasVideo = false;
        if (mProduct != null) {
            List<VideoInfo> detailVideoInfos = mProduct.detailVideoInfos;
            // True only while the first video entry is non-null.
            if (detailVideoInfos != null && detailVideoInfos.size() > 0
                    && mProduct.detailVideoInfos.get(0) != null) {
                hasVideo = true;
            }
        }
        return hasVideo;
    }

    /**
     * hasVideo starts true and becomes false only when a product exists and its video list is null
     * or empty. A null first entry therefore still counts as a video here; the head view is added,
     * and showVideo then hides it.
     */
    private PDWebLayout initTabContent(final int index) {
        boolean hasVideo = true;
        if (mProduct != null && (mProduct.detailVideoInfos == null || mProduct.detailVideoInfos.size() <= 0)) {
            hasVideo = false;
        }
        return initTabContent(index, hasVideo);
    }


    /**
     * Only the first tab can carry the video header.
     */
    private PDWebLayout initTabContent(final int index, boolean haveVideo) {

        PDWebLayout pdWebLayout = new PDWebLayout(getContext());
        if (index == 0) { //图文详情第一页才有视频
            if (haveVideo) {//有视频
                if (topVideoImageView == null) {
                    topVideoImageView = new TopVideoImageView(getContext());
                }
                // A view can have only one parent. The reused video view may still sit in a web
                // layout from an earlier rebuild, so it is detached first.
                if (topVideoImageView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) topVideoImageView.getParent()).removeView(topVideoImageView);
                }
                pdWebLayout.setHeadView(topVideoImageView);
                showVideo(mProduct);
            }
        }

        // Exposes mEventSeries to page scripts under the name AndriodPing, spelled exactly as the
        // pages must use it.
        pdWebLayout.getRealWebView().addJavascriptInterface(mEventSeries, "AndriodPing");

        pdWebLayout.getRealWebView().setWebChromeClient(new WebChromeClient());
        pdWebLayout.getRealWebView().setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                // Returning true for every URL means the WebView never navigates on its own. URLs
                // with the custom scheme prefix become an ACTION_VIEW intent, URLs that pass
                // isTrueURL open through JumpHelper, and anything else is dropped.
                if (!TextUtils.isEmpty(uri)) {//重定向网页时调用
                    Uri url = Uri.parse(uri);
                    if (url != null) {
                        if (url.getScheme().toLowerCase().startsWith("openjdthai")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(url);
                            mActivity.startActivityNoException(intent);
                        } else if (PDHostLinksEntity.isTrueURL(uri)) {
                            JumpHelper.openUrl(mActivity, null, uri);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // When loading starts, the page is given a full-screen size, and the placeholder
                // is swapped for the content container.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = DPIUtil.getWidth();
                lp.height = DPIUtil.getHeight();
                view.setLayoutParams(lp);

                showOrHideWebDefault(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Posting this reset waits until the view has finished its current work. Switching
                // the height to WRAP_CONTENT then lets the layout measure the page's own content
                // height.
                view.post(new Runnable() {

                    @Override
                    public void run() {
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        lp.width = DPIUtil.getWidth();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setLayoutParams(lp);
                    }
                });
            }

        });

        return pdWebLayout;
    }

    private String mergerUrl(String url) {
        return url;
    }

    /**
     * Matches each tab by its container child id. For example, a checkedId of 2001 makes the
     * second tab bold with colour b4, and every other tab normal with colour q. Children without a
     * TextView at R.id.ap are skipped.
     */
    private void setRadioContainerColor(int checkedId) {
        if (mRadioContainer == null) {
            return;
        }
        int childCount = mRadioContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mRadioContainer.getChildAt(i);
            View childButton = childAt.findViewById(R.id.ap);
            if (!(childButton instanceof TextView)) {
                continue;
            }
            if (childAt.getId() == checkedId) {
                TextView child = (TextView) childButton;
                child.setTextColor(getResources().getColor(R.color.b4));
                Typeface defaultFromStyle = Typeface.defaultFromStyle(Typeface.BOLD);
                child.setTypeface(defaultFromStyle);
            } else {
                TextView child = (TextView) childButton;
                child.setTextColor(getResources().getColor(R.color.q));
                Typeface defaultFromStyle = Typeface.defaultFromStyle(Typeface.NORMAL);
                child.setTypeface(defaultFromStyle);
            }
        }
    }

    /**
     * Both containers are cleared before rebuilding, and the old WebViews are destroyed, so the
     * tab views and content layouts stay paired by index.
     */
    private void showContent(JDJSONArray result) {
        int size = result.size();
        if (mRadioContainer != null) {
            mRadioContainer.removeAllViews();
        }
        if (mWebViewContainer != null) {
            destroyTabContents();
            mWebViewContainer.removeAllViews();
        }
        // The device-model check runs once per rebuild rather than once per tab.
        boolean coolpadFx = isCoolpadFx();  //coolpad Fx resolve webview bug
        for (int i = 0; i < size; i++) {
            JDJSONObject jsonObject = result.optJSONObject(i);
            if (jsonObject != null) {
                final String priority = jsonObject.optString("englishName");
                String tabName = jsonObject.optString("tabName");
                final String mUrl = jsonObject.optString("mUrl");
                // An entry needs both englishName and mUrl to become a tab. An empty tabName falls
                // back to a default string resource.
                if (priority == null || "".equals(priority)) {
                    continue;
                }
                if (mUrl == null || "".equals(mUrl)) {//url为空时，直接跳过
                    continue;
                }
                if (tabName == null || "".equals(tabName)) {
                    tabName = mActivity.getString(R.string.ck);
                }
                View view = ImageUtil.inflate(mActivity, R.layout.a2, null);
                ((TextView) view.findViewById(R.id.ap)).setText(tabName);
                // Position comes from the current child count, not from the loop index, so skipped
                // entries leave no gaps. For example, if entries 0 and 2 are valid and entry 1 has
                // no URL, the tabs get ids 2000 and 2001 and the content layouts get 3000 and
                // 3001.
                int position = mRadioContainer.getChildCount();
                // Tab views get ids 2000 + position and content layouts 3000 + position, so the two
                // id ranges never collide. The click handler recovers position by subtracting the offset.
                view.setId(position + RADIO_BUTTON_ID_OFFSET);
                view.setTag(tabName);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                lp.gravity = Gravity.CENTER;
                mRadioContainer.addView(view, lp);
                final PDWebLayout pdWebLayout = initTabContent(position);
                pdWebLayout.getRealWebView().setVerticalScrollBarEnabled(false);
                pdWebLayout.getRealWebView().setHorizontalScrollBarEnabled(false);
                pdWebLayout.setId(position + TAB_CONTENT_ID_OFFSET);
                //set maxHeight, prevent high memory
                pdWebLayout.getConstrainContent().setMaxHeight(position == 0 && haveVideo() ?
                    DPIUtil.getHeight() * 3 - DPIUtil.dip2px(212) : DPIUtil.getHeight() * 3);

                // The cap is three screen heights, minus 212dp on the first tab when haveVideo()
                // is true. On a 2000px-tall screen at density 3, that gives 6000 or 5364. This
                // listener can only show the footer, and only for the visible layout; hiding it is
                // left to showContent(int).
                pdWebLayout.getConstrainContent().setOnContentChangeListener(new ConstrainContent.OnContentChangeListener() {
                    @Override
                    public void onContentChange(int height) {
                        if (pdWebLayout.getVisibility() == View.VISIBLE) {
                            if (height > pdWebLayout.getConstrainContent().getMaxHeight()) {
                                footLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                if (mWebViewContainer != null) {
                    // On the two matched device models, the URL is loaded before the layout is
                    // attached. Everywhere else, the layout is attached first and loadUrl is
                    // posted so that it runs afterwards.
                    if (coolpadFx) {
                        pdWebLayout.getRealWebView().loadUrl(mergerUrl(mUrl));
                        mWebViewContainer.addView(pdWebLayout, new RelativeLayout.LayoutParams(DPIUtil.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        mWebViewContainer.addView(pdWebLayout, new RelativeLayout.LayoutParams(DPIUtil.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
                        mWebViewContainer.post(new Runnable() {

                            @Override
                            public void run() {
                                pdWebLayout.getRealWebView().loadUrl(mergerUrl(mUrl));
                            }
                        });
                    }
                }
                // The tab index is recovered from the clicked view's id, so the ids set above must
                // stay unchanged.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int id = v.getId();

                        showContent(id - RADIO_BUTTON_ID_OFFSET);
                        setRadioContainerColor(id);
                        if (Log.D) {
                            Log.d(TAG, "tab onclick===" + (id - RADIO_BUTTON_ID_OFFSET));
                        }
                    }
                });
            }
        }
        // After a rebuild, the previously selected index is restored, or the first tab on the
        // first load.
        setRadioContainerColor(mCurrentIndex + RADIO_BUTTON_ID_OFFSET);
        showContent(mCurrentIndex);
    }

    /**
     * Hides every content layout, then shows the one at index. The footer is set from that
     * layout's current content height, and a click is reported with the tab name stored in the
     * tab's tag. mCurrentIndex is updated last, so an exception caught below leaves the previous
     * selection recorded.
     */
    private void showContent(int index) {
        VideoPlaybackManager.setOtherPageState(index);
        try {
            if (mWebViewContainer != null) {
                for (int i = 0; i < mRadioContainer.getChildCount(); i++) {
                    mRadioContainer.getChildAt(i).setSelected(false);
                    mWebViewContainer.getChildAt(i).setVisibility(View.GONE);
                }
                mRadioContainer.getChildAt(index).setSelected(true);
                View childAt = mWebViewContainer.getChildAt(index);
                childAt.setVisibility(View.VISIBLE);
                if (childAt instanceof PDWebLayout) {
                    PDWebLayout pdWebLayout = (PDWebLayout) childAt;
                    int contentHeight = pdWebLayout.getConstrainContent().getContentHeight();
                    if (contentHeight > pdWebLayout.getConstrainContent().getMaxHeight()) {
                        footLayout.setVisibility(View.VISIBLE);
                    } else {
                        footLayout.setVisibility(View.GONE);
                    }
                }
                String tabName = (String) mRadioContainer.getChildAt(index).getTag();
                PDHelper.onClick("Productdetail_DetailsSubtab", tabName, CLASSNAME, mProduct.skuId, mProduct.getSkuTag(),
                        null);
                mCurrentIndex = index;
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }


    /**
     * true shows the placeholder image and hides the web container, and false does the reverse. It
     * is called with true at showData and at request time, and with false when a page starts
     * loading.
     */
    private void showOrHideWebDefault(boolean showProgress) {
        if (showProgress) {
            emptyView.setVisibility(View.VISIBLE);
            mWebViewContainer.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mWebViewContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Strips spaces from Build.MODEL and checks whether it contains either of two specific model
     * strings. The result selects the load-before-attach order in showContent.
     */
    private boolean isCoolpadFx() {

        String mdodel = Build.MODEL;
        boolean coolpadFx = false;
        if (!TextUtils.isEmpty(mdodel)) {
            mdodel = mdodel.replace(" ", "").intern();
            if (mdodel.contains("Coolpad8690") || mdodel.contains("Coolpad8691")) {
                coolpadFx = true;
            }
        }
        if (Log.D) {
            Log.d(TAG, "current phone mode = " + mdodel);
            Log.d(TAG, "current phone is coolpad fx = " + coolpadFx);
        }
        return coolpadFx;
    }

    /**
     * The context is cast to BaseActivity, so this floor can only be hosted by such an activity.
     */
    @Override
    protected void onCreatedView() {
        mActivity = (BaseActivity) mContext;
        mRootView = (ViewGroup) ImageUtil.inflate(mContext, R.layout.a1, null);
    }

    /**
     * 当界面销毁的时候调用
     */
    @Override
    protected void onDestroyView() {
        // Setting isDestroy makes any pending runnable, HTTP callback or posted render return
        // early.
        if (topVideoImageView != null) {
            topVideoImageView.release();
        }
        isDestroy = true;
        if (mWebViewContainer != null) {
            destroyTabContents();
        }
    }

    /**
     * Walking backwards keeps removal from shifting the indices of children not yet visited. Each
     * WebView is destroyed after it has been detached from the container.
     */
    private void destroyTabContents() {
        for (int i = mWebViewContainer.getChildCount() - 1; i >= 0; i--) {
            View child = mWebViewContainer.getChildAt(i);
            mWebViewContainer.removeViewAt(i);
            if (child instanceof PDWebLayout) {
                ((PDWebLayout) child).getRealWebView().destroy();
            }
        }
    }


    /**
     * Shows the first video entry with a listener bound to the activity. The header is hidden when
     * the list is empty or its first entry is null.
     */
    private void showVideo(ProductDetailEntity entity) {
        if (topVideoImageView != null) {
            if (entity.detailVideoInfos != null
                && entity.detailVideoInfos.size() > 0) {
                VideoInfo info = entity.detailVideoInfos.get(0);
                if (info != null) {
                    topVideoImageView.showVideoOnDetail(info, entity.skuId, true);
                    topVideoImageView.setListener(mActivity, info);
                } else {
                    topVideoImageView.setVisibility(View.GONE);
                }
            } else {
                topVideoImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The object handed to every tab's WebView as its script interface. It is built as an
     * inner-class instance of a new ProductDetailInfoPage.
     */
    ProductDetailInfoPage.EventSeries mEventSeries = new ProductDetailInfoPage().new EventSeries();


}
