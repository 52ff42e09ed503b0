/*
 * Shows a group-buy detail page as a vertical list of floors. onStart calls requestDetail, which
 * hands the intent extras to the presenter; loaded data is applied in showApolloData and failures
 * in showError, both PurchaseDetailView callbacks. The floor matching floorId is parsed into
 * ShareData, which drives a one-time group popup and the share, tower, product, spec-change and
 * order actions in handleShareAction. A spec change goes through SkuSelectDialog and
 * ChangeInfoCallback to confirmSpec, and showPayInfo opens order filling. The activity also shows
 * or hides the back-to-top button as the list scrolls, and keeps the message red dot updated while
 * started.
 */
package com.weltetia.global.bundles.productdetail;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.JumpHelper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreRecyclerView;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkFillOrderHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.common.entity.settlement.global.ShareBuyParamInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.messagecenter.view.MessageRedObserver;
import com.weltetia.common.messagecenter.view.NewMessagRedManager;
import com.weltetia.common.messagecenter.view.NewMessageRedInfo;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.common.utils.JumpMessageActivityUtil;
import com.weltetia.common.widget.CommonNavigator;
import com.weltetia.common.widget.NavigatorHolder;
import com.weltetia.global.bundles.productdetail.action.ActionHandler;
import com.weltetia.global.bundles.productdetail.action.PurchaseDetailPresenter;
import com.weltetia.global.bundles.productdetail.action.PurchaseDetailView;
import com.weltetia.global.bundles.productdetail.action.floor.FloorTemplateCreatorFactory;
import com.weltetia.global.bundles.productdetail.action.floor.PurchaseFloorManager;
import com.weltetia.global.bundles.productdetail.action.floor.adapter.ExtraFloorAdapter;
import com.weltetia.global.bundles.productdetail.action.extra.RecommendFloorsManager;
import com.weltetia.global.bundles.productdetail.ui.share.ShareDialogFactory;
import com.weltetia.global.bundles.productdetail.action.bpconfig.ProductTemplateEntity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.purchase.entity.ShareData;
import com.weltetia.global.bundles.productdetail.purchase.minskudetail.SkuSelectDialog;
import com.weltetia.global.bundles.productdetail.purchase.model.entity.ApolloData;
import com.weltetia.global.bundles.productdetail.purchase.model.entity.Floor;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroupWithNPS;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.platform.floor.FloorLinearLayoutManager;
import com.weltetia.sdk.platform.floor.entity.BaseFloorData;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;
import com.weltetia.sdk.platform.floor.utils.FloorTools;

import java.util.ArrayList;
import java.util.Map;

/**
 * 拼好货详情页
 **/
public class PurchaseDetailActivity extends MvpBaseActivity<PurchaseDetailPresenter, BaseNavigator> implements PurchaseDetailView, MessageRedObserver {
    /**
     * Created once in onCreate and given to both BaseFloorData and PurchaseDeeplinkHandler, so the
     * adapter and the action handler refer to the same floor set.
     */
    private String floorKey;
    /**
     * Id of the floor whose data becomes ShareData; set in the constructor to one of two values
     * depending on whether the ngw_host beta setting is on.
     */
    private final String floorId;
    private View backTopView;
    LinearLayout errorView;
    PullToRefreshLoadMoreRecyclerView refreshView;
    RecyclerView recyclerView;
    private ExtraFloorAdapter floorAdapter;
    private NavigatorHolder navigatorHolder;
    private ArrayList<BaseTemplateEntity> floors = new ArrayList<>();
    private ActionHandler eventHandler;
    /**
     * elapsedRealtime of the last showApolloData call, passed to every share dialog this class
     * creates.
     */
    private long dataLoadTime;
    /**
     * Scroll offset tracked for the back-to-top logic; scrollToTop resets it to 0.
     */
    int scrollY;
    boolean loadingEnabled = true;
    /**
     * Cleared in showApolloData when a pull refresh completes.
     */
    boolean refreshing = false;
    RecommendFloorsManager recommendManager;
    /**
     * Starts true and becomes false after the first automatic group popup, so later reloads in the
     * same instance don't show it again; handleShareAction also checks it to blank the pay title.
     */
    private boolean groupPopupEnabled = true; //是否允许拼团信息弹窗

    public PurchaseDetailActivity() {
        floorId = HostConfig.getInstance().isUseBeta("ngw_host") ? "flo_143" : "flo_116";
    }

    @Override
    protected int createLayout() {
        return R.layout.a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only if the base class has not set it yet; requestDetail reads its HTTP group on
        // every start.
        if (mHttpGroupWithNPS == null) {
            mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), getClass().getSimpleName(), "", false);
        }
        // When recommendations turn visible, the whole adapter is refreshed so the recommendation
        // content appears below the floors.
        recommendManager = new RecommendFloorsManager(this, new RecommendFloorsManager.RecommendCallback() {
            @Override
            public void onRecommendStateChanged(boolean visible) {
                if (visible && floorAdapter != null) {
                    floorAdapter.notifyDataSetChanged();
                }
            }
        });

        backTopView = findViewById(R.id.q5);
        backTopView.setOnClickListener(new BackTopClickListener(this));

        refreshView = findViewById(R.id.oo);
        // Pull refresh is off by default, though its listener is still registered.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshView.setOnRefreshListener(new PurchaseRefreshListener(this));
        recyclerView = refreshView.getRefreshableView();
        FloorLinearLayoutManager floorLinearLayoutManager = new FloorLinearLayoutManager(this);
        floorLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(floorLinearLayoutManager);

        floorKey = FloorTools.createKey();
        BaseFloorData baseFloorData = new BaseFloorData(floorKey, "PurchaseDetail");
        floorAdapter = new ExtraFloorAdapter(this, baseFloorData, recyclerView, recommendManager);
        floorAdapter.setFloorTemplateCreator(FloorTemplateCreatorFactory.createCreator());
        recyclerView.setAdapter(floorAdapter);
        refreshView.setExternalScrollListener(new PurchaseScrollListener(this));
        recyclerView.setOnTouchListener(new PurchaseTouchListener(this));

        // The error view reuses the common tip layout: network-error image and texts plus a reload
        // button handled by PurchaseSwitchClickListener.
        errorView = findViewById(R.id.oz);
        ImageView tipImage = errorView.findViewById(com.weltetia.common.R.id.jd_tip_image);
        TextView tipText1 = errorView.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
        TextView tipText2 = errorView.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
        Button button = errorView.findViewById(com.weltetia.common.R.id.jd_tip_button);
        tipImage.setImageResource(com.weltetia.common.R.drawable.y_03);
        tipText1.setText(getString(com.weltetia.common.R.string.listui_errview_neterror));
        tipText2.setText(getString(com.weltetia.common.R.string.listui_errview_checksetting));
        button.setText(getString(com.weltetia.common.R.string.listui_reloading));
        button.setOnClickListener(new PurchaseSwitchClickListener(this));

        PurchaseFloorManager.getInstance().init();
        eventHandler = new PurchaseDeeplinkHandler(this, this, floorKey);
        // Recommendations stay hidden while their data loads; showApolloData makes them visible
        // only after the main floors are in place.
        recommendManager.setVisible(false);
        recommendManager.loadData();

        // The navigator is attached to the window's decor view; its buttons go to home, cart,
        // search, message center or back.
        navigatorHolder = new NavigatorHolder(this, (ViewGroup) getWindow().getDecorView());
        navigatorHolder.setCloseBtnVisible(false);
        navigatorHolder.setNaviListener(new CommonNavigator.NaviClickAdaper() {
            public void onClickPopHome() {
                JumpUtil.execJumpByDes("HomePage", getThisActivity(), null);
            }

            public void onClickPopCart() {
                JumpUtil.execJumpByDes("goCart", getThisActivity(), null);
            }

            public void onClickPopSearch() {
                DeepLinkProductListHelper.startSearchActivity(getThisActivity(), null);
            }

            public void onClickPopMsg() {
                JumpMessageActivityUtil.jumpToMessageCenter(getThisActivity());
            }

            public void onClickTitleBack() {
                onTitleBack();
            }
        });
        String title = getString(R.string.gq);
        navigatorHolder.setTitleTextOrImg(title, null);
    }

    @Override
    protected PurchaseDetailPresenter createPresenter() {
        return new PurchaseDetailPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new BaseNavigator() {
        };
    }

    @Override
    public void postToUi(Runnable runnable) {
        post(runnable);
    }

    @Override
    public void showProgress() {
        //暂不显示进度框
    }

    /**
     * Left empty, matching showProgress.
     */
    @Override
    public void hideProgress() {
    }

    /**
     * Swaps the list out for the error view; the next showApolloData swaps them back.
     */
    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
    }

    public void showToast(String msg) {
        //不展示toast
    }

    /**
     * Rebuilds the floor list from scratch on every call. Each floor whose module id is bpConfig
     * becomes a ProductTemplateEntity with template id styleId_styleVersion, e.g. style 12 version
     * 3 gives "12_3"; floors with other module ids add nothing to the list.
     */
    @Override
    public void showApolloData(ApolloData data) {
        dataLoadTime = SystemClock.elapsedRealtime();
        errorView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);

        // Ends a running pull refresh so the indicator stops before the new floors are shown.
        if (refreshView != null && refreshView.getState() == PullToRefreshBase.State.REFRESHING) {
            refreshing = false;
            refreshView.onRefreshComplete();
        }

        // Cleared before the null check, so a null response or null floor list leaves the page
        // empty.
        floors.clear();
        if (data != null && data.floors != null) {
            ShareData shareData = null;
            for (Floor floor : data.floors) {
                BaseTemplateEntity baseTemplateEntity = null;
                if ("bpConfig".equals(floor.mId)) {
                    String bId = floor.bId;
                    baseTemplateEntity = new ProductTemplateEntity("bpConfig", bId);
                    baseTemplateEntity.mData = floor.data;
                    baseTemplateEntity.tId = floor.styleId + "_" + floor.styleVersion;
                    baseTemplateEntity.canUseDefaultBgColor = false;
                    baseTemplateEntity.wrapHeight = true;
                }
                if (baseTemplateEntity != null) {
                    baseTemplateEntity.addToFloor(true);
                    floors.add(baseTemplateEntity);
                }
                // Checked for every floor, whether or not it was rendered; if several floors
                // match, the last one parsed wins.
                if (floorId.equals(floor.floorId) && floor.data != null) {
                    shareData = JDJSONObject.toJavaObject(floor.data, ShareData.class);
                }
            }

            // The automatic popup needs share data with joinGroup set and groupStatus "0", and
            // appears at most once per activity instance.
            if (shareData != null && groupPopupEnabled && shareData.joinGroup && "0".equals(shareData.groupStatus)) {
                groupPopupEnabled = false;
                ShareDialogFactory.create(this, shareData, dataLoadTime);
            }
        }

        if (floorAdapter != null) {
            floorAdapter.showFloors(floors);
            floorAdapter.notifyDataSetChanged();
        }
        // Only now are recommendations shown, after the main floors.
        recommendManager.setVisible(true);
    }

    /**
     * Opens order filling in share-buy mode with the activity id, count and parameters given.
     */
    @Override
    public void showPayInfo(String activityId, int count, ShareBuyParamInfo params) {
        DeepLinkFillOrderHelper.startFillOrder(this, activityId, count, params, FillOrder.SHAREBUY, 0);
    }

    /**
     * Hides the back-to-top button while the offset is below one screen height and shows it from
     * there on. E.g. with a 1920 px screen, 1500 hides it and 2000 shows it. A change is posted
     * only when the current visibility differs.
     */
    final void updateBackTopVisibility(final int scrollY) {
        if (backTopView == null) {
            return;
        }
        if (scrollY < DPIUtil.getHeight()) {
            if (backTopView.getVisibility() == View.VISIBLE) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        backTopView.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (backTopView.getVisibility() == View.GONE) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        backTopView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Back-to-top action: hides the button, jumps the list to position 0 and resets the tracked
     * offset so later scroll tracking starts from zero.
     */
    static void scrollToTop(PurchaseDetailActivity activity) {
        activity.updateBackTopVisibility(0);
        if (activity.recyclerView != null) {
            activity.recyclerView.getLayoutManager().scrollToPosition(0);
        }
        activity.scrollY = 0;
    }

    /**
     * Reloads the detail using the intent extras as parameters; runs on every onStart and after
     * login from the spec-change flows.
     */
    final void requestDetail() {
        (getPresenter()).loadPurchaseDetail(mHttpGroupWithNPS.getHttpGroup(), this, (ViewGroup) getWindow().getDecorView(), getIntent().getExtras());
    }

    @Override
    public void onMessageRedReceived(Map<String, NewMessageRedInfo> map) {
        // Posted so the navigator is updated on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (map == null || !map.containsKey("messageRedInfo")) {
                    return;
                }
                NewMessageRedInfo base = map.get("messageRedInfo");
                if (base == null) {
                    return;
                }
                // The count is set only when the info asks for a 9 or 99 style number; otherwise
                // the red point is left unchanged.
                if (base.isShow9Number() || base.isShow99Number()) {
                    navigatorHolder.setMsgRedPointNum(base.num, base.isShow9Number());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, not just the first.
        JDMtaUtils.sendPagePv(JdSdk.getInstance().getApplication().getApplicationContext(), "PurchaseDetailActivity", "", "Sharebuy_ShareDetail", "");
    }

    /**
     * Each start reloads the detail and registers this activity for message red dots; onStop
     * removes the registration, so updates arrive only while started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        requestDetail();
        // The manager is obtained for the current user name before each static call; onStop
        // follows the same order.
        NewMessagRedManager.getInstance(LoginUserBase.getLoginUserName());
        NewMessagRedManager.registPersonalMessageObserver(this);
        // Messages are requested only for a logged-in user with an HTTP group present.
        if (LoginUserBase.hasLogin() && mHttpGroupWithNPS != null) {
            NewMessagRedManager.getInstance(LoginUserBase.getLoginUserName());
            NewMessagRedManager.requestMessage();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        NewMessagRedManager.getInstance(LoginUserBase.getLoginUserName());
        NewMessagRedManager.deregisterPersonalMessageObserver(this);
        if (recommendManager != null) {
            // Recommendation exposure data is sent whenever the page stops.
            recommendManager.sendExposure();
        }
    }

    public boolean isRetain() {
        return false;
    }

    /**
     * The action handler and adapter are released before the base class destroys the activity.
     */
    @Override
    protected void onDestroy() {
        if (eventHandler != null) {
            eventHandler.onDestroy();
        }
        if (floorAdapter != null) {
            floorAdapter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the given view inside a bottom dialog whose title and second text come from string
     * resources.
     */
    public void showServiceBottomDialog(View serviceView) {
        JDBottomDialog jdBottomDialog = new JDBottomDialog(this);
        jdBottomDialog.addContentWithTitleAndHeight(getString(R.string.bc), serviceView, getString(R.string.f6), false, true);
        jdBottomDialog.show();
    }

    /**
     * Dispatches a floor action code from "1" to "5"; an empty code or any other value does
     * nothing. Spec change and order detail need an account: without one, login runs first, then
     * the spec change only reloads the detail instead of reopening the dialog, while order detail
     * goes on through OrderDetailRunnable.
     */
    static void handleShareAction(final PurchaseDetailActivity activity, String actionCode, final ShareData shareData) {
        if (TextUtils.isEmpty(actionCode)) {
            return;
        }
        switch (actionCode) {
            case "1":  //分享
                // Once the automatic popup has been used, a manual share clears the pay title on
                // this ShareData object.
                if (!activity.groupPopupEnabled) {
                    shareData.shareFromPayTitle = "";
                }
                ShareDialogFactory.create(activity, shareData, activity.dataLoadTime);
                break;
            case "2":  //查塔
                JumpHelper.jumpToTower(activity, null, shareData.towerId);
                break;
            case "3":  //详情
                DeeplinkProductDetailHelper.startProductDetail(activity, shareData.skuId, new SourceEntity("purchase_detail", null));
                break;
            case "4":  //变规格
                if (LoginUserBase.hasLogin()) {
                    // The dialog is given its own callback so it can be dismissed from
                    // ChangeInfoCallback after a SKU is picked.
                    final SkuSelectDialog dialog = new SkuSelectDialog(activity, shareData.skuId);
                    dialog.setListener(new ChangeInfoCallback(activity, dialog, shareData));
                    dialog.show();
                }else{
                    LoginUserHelper.getInstance().executeLoginRunnable(activity,new RetryLoadRunnable(activity));
                }
                break;
            case "5":  //订单详情
                if (LoginUserBase.hasLogin()) {
                    DeepLinkOrderCenterHelper.startOrderDetail(activity, shareData.orderId);
                } else {
                    LoginUserHelper.getInstance().executeLoginRunnable(activity, new OrderDetailRunnable(activity, shareData));
                }
                break;
        }
    }

    /**
     * Asks the presenter for pay info for the selected SKU, activity and count, then reports a
     * spec-confirm event with the SKU.
     */
    static void confirmSpec(PurchaseDetailActivity activity, String skuId, String activityId, int count) {
        {
            activity.getPresenter().requestPayInfo(skuId, activityId, count, (ViewGroup) activity.getWindow().getDecorView());
            JDMtaUtils.sendCommonData(activity, "Sharebuy_DetailSpecConfirm", "", "", "", skuId, "", "", "Sharebuy_ShareDetail");
        }
    }
}
