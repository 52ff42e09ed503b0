/*
 * Runs the product detail screen. It asks the presenter to load a SKU and shows a loading or error
 * state until the presenter calls back. It then passes the loaded entity to three view holders:
 * the tab content, the bottom purchase bar and the feedback popup. Those holders and other views
 * talk to this class through a shared event bus, and each event is tagged with a manage key that
 * onCreate creates and stores on the product entity. One reused bottom dialog shows the bottom
 * layers (style, coupon, address, installment and others), with content picked by the event key.
 * The class also animates a coupon banner, a weighted random surprise-box image and an add-to-cart
 * badge arc; event registration follows onResume and onPause.
 */
package com.weltetia.global.bundles.productdetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.entitys.PDAddressEntity;
import com.jd.lib.productdetail.core.entitys.PDSkuNoticeEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntityNew;
import com.jd.lib.productdetail.core.entitys.ecard.PDECardCartNumEntity;
import com.jd.lib.productdetail.core.entitys.prescription.PDPrescriptionListCount;
import com.jd.lib.productdetail.core.entitys.skin.PDLargePromotionSkinsEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStyleDataEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.jd.lib.productdetail.core.entitys.style.PDWarePriceEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkIntelligentAssistantHelper;
import com.weltetia.common.entity.SmartCoupon;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.common.ui.PDLuckyCouponView;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.AppsFlyerTrackUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.common.utils.TrackUtil;
import com.weltetia.global.bundles.productdetail.bottom.FeedbackViewHolder;
import com.weltetia.global.bundles.productdetail.bottom.MainBottomHolder;
import com.weltetia.global.bundles.productdetail.bottom.MainContentHolder;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.widget.ProductDetailPresenter;
import com.weltetia.global.bundles.productdetail.purchase.entity.AddCartAnimEntity;
import com.weltetia.global.bundles.productdetail.track.ProductTracker;
import com.weltetia.global.bundles.productdetail.util.AddressSelectionHelper;
import com.weltetia.global.bundles.productdetail.util.LoadStateViewSwitcher;
import com.weltetia.global.bundles.productdetail.util.LoadStateViewSwitcher.LoadState;
import com.weltetia.global.bundles.productdetail.util.VideoPlaybackManager;
import com.weltetia.global.bundles.productdetail.view.PDBottomLayerView;
import com.weltetia.global.bundles.productdetail.view.PDLuckyCouponViewBottom;
import com.weltetia.global.bundles.productdetail.view.PDPromotionLayerView;
import com.weltetia.global.bundles.productdetail.view.PDStyleInfoView;
import com.weltetia.global.bundles.productdetail.view.PDTagsLayerView;
import com.weltetia.global.sdk.ui.title.theme.IThemeChangeListener;
import com.weltetia.global.sdk.ui.title.theme.ThemeTitleHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.language.LanguageController;
import com.weltetia.sdk.log.Log;
import com.weltetia.sdk.perfmonitor.PerfMonitor;

import app.constants.JumpHelper;
import app.productdetail.dialog.ActionDialog;
import app.event.DataEvent;
import app.event.SimpleEvent;
import app.event.TaggedEvent;
import app.productdetail.view.DetailActionView;
import app.productdetail.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DetailActionView is the contract the presenter calls back through: showAllProductDetail,
 * onLoadError, showSmartCoupon, showReceivedCoupon and the address callbacks. The class also
 * serves data queries (getData) and refresh commands (refreshView) by string key.
 */
public class ProductDetailActivity extends
        MvpBaseActivity<ProductDetailPresenter, Object>
        implements DetailActionView, EventBusHolder.DetailModule,
        MainContentHolder.TabSwitchListener {

    static final String TAG = ProductDetailActivity.class.getSimpleName();

    /**
     * The fully qualified class name also serves as the page name passed to click tracking and to
     * the page-id lookup in onCreate.
     */
    public static final String className = ProductDetailActivity.class.getName();
    public static final String PAGE_NAME = className;

    @Override
    protected int createLayout() {
        return R.layout.d;
    }

    /**
     * Set while a back press is being handled, so a second press is swallowed until the reset
     * posted in dispatchKeyEvent runs.
     */
    private boolean keyDispatching = false;
    /**
     * Becomes true only at the end of the main setup in onCreate, after the first switchSku. Until
     * then dispatchKeyEvent skips its custom back handling and falls through to the framework.
     */
    private boolean initialized = false;
    /**
     * Set as the first step of onDestroy. After that, key dispatch, refreshView, onAddressChanged
     * and all three onEventMainThread handlers return at once.
     */
    boolean destroyed = false;
    /**
     * Per-page event holder created in onCreate. Its manage key is copied onto productEntity and
     * attached to every tagged event this page posts, and onDestroy releases it by that key.
     */
    EventBusHolder eventBus = null;

    private Context appContext;

    /**
     * Switches between the loading view, the error view and no overlay (LoadState.NONE). It is
     * created in onCreate only after switchSku has already started the first load.
     */
    LoadStateViewSwitcher stateViewManager;

    private MainContentHolder tabController;
    private MainBottomHolder addCartController;
    private FeedbackViewHolder popupController;
    private JDDrawerLayout drawerLayout;
    /**
     * Holders that receive onViewDestroy from onDestroy. The tab holder is destroyed there
     * separately and removed from this list first, so it is not destroyed twice.
     */
    private ArrayList<BaseViewHolder> lifecycleComponents;

    ImageView surpriseBoxView;

    /**
     * A single dialog reused for every bottom layer. It is built on the first SimpleEvent, and its
     * title, buttons, height and dismiss listener are reset on each later event.
     */
    ActionDialog bottomDialog;
    /**
     * Key of the layer last shown in bottomDialog. The back-key checks and the dismiss-layer event
     * compare against it, so a stale value can route back to the address helper.
     */
    private String currentLayerTag;

    /**
     * Inflated on first need by ensureStyleView and then kept. getData reads its selected
     * properties, and the style layer, the refreshStyleData event and showAllProductDetail rebind
     * it.
     */
    private PDStyleInfoView styleInfoView;
    /**
     * The same object as presenter.productEntity (assigned in onCreate), so data the presenter
     * loads is visible here without handing it over.
     */
    ProductDetailEntity productEntity;
    private String landPageId;

    private AddressSelectionHelper addressHelper;

    private PDBottomLayerView bottomLayerView;

    private IThemeChangeListener themeListenerTop;
    private IThemeChangeListener themeListenerShop;
    private DrawerLockListener drawerListener;

    /**
     * Chance out of 100 that showSurpriseBox proceeds, read from remote config. With the default
     * -1 every roll from 0 to 99 is greater, so the box never shows; with 30, rolls 0 through 30
     * pass.
     */
    private int addCartHighWeight;
    /**
     * Config value in seconds converted to milliseconds, for example "3" becomes 3000. A
     * non-numeric value falls back to 3000.
     */
    int addCartDisplayTime;

    /**
     * While this is 0, showAllProductDetail and onResume repost the group-success tip event with
     * state 0. setSuccessGroupTipState changes it.
     */
    private int successGroupTipState = 0;
    /**
     * Static, so every instance of this screen shares it. The add-to-cart arc is computed from
     * whatever point it holds, which is (0,0) unless written elsewhere, since this class never
     * writes it.
     */
    public static int[] screenLocation = new int[2];

    /**
     * Candidate surprise-box images, each with a weight string. Filled once from remote config at
     * the end of onCreate and walked in order by showSurpriseBox.
     */
    private ArrayList<AddCartAnimEntity> addCartAnimList = new ArrayList<>(8);

    /**
     * Banner slide-in, built on first use and reused. Its listener is replaced on every
     * showSmartCoupon call.
     */
    private Animation couponInAnimation;
    /**
     * Banner slide-up and fade, built on first use in hideLuckyCoupon and reused after reset.
     */
    private AnimationSet couponOutAnimationSet;
    /**
     * Banner fly-away set, built on first use in playCouponFlyAnimation. cancelAnimations cancels
     * and resets it.
     */
    AnimationSet couponFlyAwaySet;
    /**
     * Slide-in from the right for the bottom coupon strip, built on first use in showBottomCoupon.
     */
    private Animation bottomCouponAnimation;
    /**
     * Timer that hides the banner on its own. It is cancelled and nulled both by cancelAnimations
     * and when a scroll hides the banner.
     */
    CountDownTimer autoHideTimer;

    /**
     * Badge that travels along the add-to-cart arc in the add-to-cart callback.
     */
    TextView addCartTextView;
    /**
     * Top banner used when showType is 1.
     */
    PDLuckyCouponView luckyCouponView;
    /**
     * Bottom strip used when showType is 2, or shown after the banner slides away.
     */
    PDLuckyCouponViewBottom luckyCouponBottomView;
    /**
     * Coupon last passed to showSmartCoupon. showReceivedCoupon reports success or failure against
     * it.
     */
    SmartCoupon currentCoupon;
    /**
     * True from the start of hideLuckyCoupon until its animation ends, so scroll events during the
     * slide-out do not start it again.
     */
    private boolean isCouponAnimating = false;
    // 添加一个防止双击的变量
    protected long lastClickTime = 0;
    /**
     * True after cancelAnimations and false again when showSmartCoupon starts a new coupon.
     */
    boolean animationCancelled = false;

    /**
     * Custom back handling that tries the open overlays in a fixed order and lets the first match
     * consume the press. Every other key, and a back press nothing consumed, goes to the
     * framework.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // After onDestroy every key event is reported as handled and dropped.
        if (destroyed) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && initialized) {
            Log.d(TAG, "mOnKeyDispach = " + keyDispatching);
            // Debounce: a back press that arrives before the 500 ms reset is swallowed.
            if (keyDispatching) {
                return true;
            }
            Log.d(TAG, "mOnKeyDispach1 = " + keyDispatching);
            boolean result = false;
            // A visible feedback popup is closed first, ahead of any dialog or layer.
            if (popupController != null && popupController.popupWindow != null && popupController.popupWindow.isShowing()) {
                keyDispatching = true;
                popupController.togglePopup();
                result = true;
            } else if (bottomDialog != null && bottomDialog.isShowing() && TextUtils.equals("action_event_layer_address", currentLayerTag)) {
                Log.d(TAG, "dispatchKeyEvent = ");
                if (addressHelper != null) {
                    keyDispatching = true;
                    addressHelper.handleBack();
                    result = true;
                }
            } else if (null != bottomLayerView && bottomLayerView.getAlpha() != 0
                    && bottomLayerView.getVisibility() == View.VISIBLE) {
                hiddenStyleLayer();
                keyDispatching = true;
                result = true;
            } else if (tabController.handleBack()) {
                keyDispatching = true;
                result = true;
            }
            // The reset is posted on every back key-down. The flag only blocks a later press when
            // one of the branches above set it.
            post(new Runnable() {
                @Override
                public void run() {
                    keyDispatching = false;
                }
            }, 500);
            if (result) {
                return true;
            }
        }
        // If the framework dispatch throws, a back key finishes the activity anyway and the event
        // is reported as unhandled.
        try {
            return super.dispatchKeyEvent(event);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            return false;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return new ProductDetailPresenter();
    }

    /**
     * Calls the initNavigator hook, which is empty here, and returns no navigator.
     */
    @Override
    protected BaseNavigator createNavigator() {
        initNavigator();
        return null;
    }

    protected void initNavigator() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ProductDetailPresenter getPresenter() {
        return super.getPresenter();
    }

    @Override
    public String getActionName() {
        return "pd_ProductDetailActivity";
    }

    /**
     * Answers string-keyed queries from other modules. Unknown keys return null, so callers must
     * not unbox the result blindly.
     */
    @Override
    public Object getData(String key) {
        if ("pd_action_event_get_tab_name".equals(key)) {
            return tabController.getTitle();
        } else if ("pd_action_event_get_style_select".equals(key)) {
            // 当前没有选择商品属性时，默认返回true
            if (styleInfoView == null || styleInfoView.mSelectedProperty == null || bottomLayerView == null || bottomLayerView.getVisibility() != View.VISIBLE) {
                // No selection context, such as the style layer not being visible, counts as a
                // valid selection.
                return true;
            }
            // Only the first property with status 0 is reported. For properties [color status 1,
            // size status 0, edition status 0], the toast names only "size " and the call returns
            // false.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < styleInfoView.mSelectedProperty.size(); i++) {
                PDStylePropertyEntity entity = styleInfoView.mSelectedProperty.get(i);
                if (entity != null && entity.status == 0) {
                    sb.append(entity.title);
                    sb.append(" ");
                    break;
                }
            }
            if (sb.length() != 0) {
                ToastUtils.showToastInCenter(getString(R.string.ci) + sb.toString());
                return false;
            } else {
                return true;
            }
        }
        return null;
    }

    public boolean isRetain() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Presenter callback after a SKU has loaded. It hides the state overlay and then fans the
     * fresh entity out to the title, style view, bottom bar, main fragment and dialogs.
     */
    @Override
    public void showAllProductDetail() {
        productEntity.resetDataAfterChangeSku();
        stateViewManager.showState(LoadState.NONE);
        // The title shows the small version of the first image, and only when the image list is
        // non-empty.
        if (tabController != null && productEntity != null && productEntity.imageList != null && productEntity.imageList.size() > 0) {
            tabController.setTitleContent(productEntity.imageList.get(0).small);
        }
        // A pending real-name certification is handled once. A URL opens only for a logged-in
        // user, a missing URL shows the entity's toast text, and the flag is cleared either way so
        // the next refresh does not repeat it.
        if (productEntity.isRNCertify) {
            if (productEntity.mRNCertify != null && !TextUtils.isEmpty(productEntity.mRNCertify.url)) {
                if (LoginUserBase.hasLogin()) {
                    JumpHelper.openUrl(appContext, null, productEntity.mRNCertify.url);
                }
            } else {
                ToastUtils.showToastInCenter(productEntity.mIdAuthToast);
            }
            productEntity.isRNCertify = false;
        }
        ensureStyleView();
        if (tabController.mainFragment != null) {
            tabController.mainFragment.getPresenter().onProductDetailShown();
        }
        // 刷新已选中资赠列表
        ArrayList<String> checkedGifts = new ArrayList<>();
        // Takes the first checked gift from each pool. Pool A with [x unchecked, y checked, z
        // checked] gives y only, a pool with none checked adds nothing, and null pools or null
        // gifts are skipped.
        ArrayList<GiftPool> giftPoolList = productEntity.giftPoolsList;
        if (giftPoolList != null && !giftPoolList.isEmpty()) {
            for (GiftPool gp : giftPoolList) {
                if (gp != null && gp.getGifts() != null && !gp.getGifts().isEmpty()) {
                    for (CartResponseSku gift : gp.getGifts()) {
                        if (gift != null && gift.isChecked()) {
                            checkedGifts.add(gift.getSkuId());
                            break;
                        }
                    }
                }
            }
        }
        // Replaces the earlier selection. The installment fill-order jump later sends this list.
        productEntity.giftPoolIdsSelect = checkedGifts;

        Log.d(TAG, "showAllProductDetail = ");
        // A failure inside the bottom bar refresh is caught so the remaining updates below still
        // run.
        try {
            addCartController.refresh();
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        addCartController.updateCartCount(false);
        tabController.mainFragment.getPresenter().refreshData();
        // 地址是否修改
        if (productEntity.mBasicInfo.isOldAddress) {
            // Posting the address layer key is handled by onEventMainThread(SimpleEvent) on this
            // page, which opens the address switcher. This only works while the bus registration
            // from onResume is active.
            EventBusHolder.getEventBus().post(new SimpleEvent("action_event_layer_address", null));
        }
        // 适配新成团提示
        if (popupController != null && successGroupTipState == 0) {
            // The tip is re-requested with state 0 only when the feedback holder exists and the
            // tip state is still 0.
            EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_event_show_success_group_tip", 0, productEntity.mManageKey));
        }
        // Any open bottom dialog triggers the style view refresh, not only the style layer, so the
        // style view always has current entity data.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            if (styleInfoView != null) {
                styleInfoView.refresh(productEntity);
            }
        }
        // Marks this render point for the performance monitor once the loaded page has been bound.
        PerfMonitor.getInstance().onRender(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onLoadError() {
        // Presenter callback for a failed load. The error view's reload button (wired in onCreate)
        // calls reloadSku for another attempt.
        stateViewManager.showState(LoadState.ERROR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode = " + requestCode);
        Log.d(TAG, "resultCode = " + resultCode);
        if (requestCode == 36) {
            if (resultCode == RESULT_OK && data != null) {
                data.getBooleanExtra("to_comment_photo_fragment", false);
            }
        } else if (requestCode == 38) {
            if (resultCode == RESULT_OK && data != null) {
                // Result from the big-image viewer: the image index to return to (-1 when absent),
                // whether to open the info tab, and an exposure count stored on this page's holder
                // (default 1).
                int toIndex = data.getIntExtra("to_image_index", -1);
                boolean intentToPageInfo = data.getBooleanExtra("go_to_page_info", false);
                EventBusHolder.getInstance(productEntity.mManageKey).bigImageIndexExpo = data.getIntExtra("bigImageIndexExpo", 1);
                // The index is posted as a tagged event for whichever view positions the main
                // image, rather than applied here.
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_after_go_to_big_image_location", toIndex, productEntity.mManageKey));
                // Tab index 2 is the same index the toInfoPage command posts in refreshView.
                if (intentToPageInfo && tabController != null) {
                    tabController.selectTab(2);
                    // The flag is cleared on the returned intent after the tab switch.
                    data.putExtra("go_to_page_info", false);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Presenter callback after a coupon claim. A null entity is ignored, and any exception from
     * toasts, tracking or reload is caught and printed.
     */
    @Override
    public void showReceivedCoupon(PDCouponReceiveEntityNew entity) {
        if (entity == null) {
            return;
        }
        try {
            // subCode 4 shows a toast and opens a phone-binding web page carrying a return marker
            // and the app language code. It returns before the coupon animations are cancelled.
            if (4 == entity.subCode) {
                ToastUtils.showToastInCenter(this, (byte) 1, getString(R.string.bo), Toast.LENGTH_SHORT);
                JumpHelper.openUrl(this, null, "https://info.shop.example/m/modifyMMobile/bind?returnUrl=app_productDetail" + "&language=" + LanguageController.getAppLanguageCode());
                return;
            }
            // Both coupon views are hidden and their timers and animations stopped before the
            // result is shown.
            cancelAnimations();
            // 领取成功
            if (entity.resultCode == 999) {
                // resultCode 999 is the success path: it tracks success, shows a long toast and
                // reloads the same SKU through refreshProductPage. Any other code tracks the
                // failure code and shows the server message.
                getPresenter().trackCouponSuccess(currentCoupon);
                ToastUtils.showToastInCenter(this, R.drawable.lib_pd_get_coupon_success,
                        getString(R.string.bn), Toast.LENGTH_LONG);
                refreshProductPage();
            } else {
                getPresenter().trackCouponFail(currentCoupon, entity.resultCode);
                ToastUtils.showToastInCenter(this, (byte) 2, entity.resultMsg, Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry used by listeners and runnables holding an activity reference; it always
     * reloads without the columned reset.
     */
    static void reloadSku(ProductDetailActivity activity, String skuId) {
        activity.switchSku(skuId, false);
    }

    /**
     * Starts loading a SKU. isColumned also marks the entity with a personas value and sends the
     * tab holder back to its first state at the top of the scroll. The page stays interactive
     * while the presenter loads.
     */
    final void switchSku(String skuId, boolean isColumned) {
        productEntity.skuId = skuId;
        if (isColumned) {
            productEntity.personas = "personas";
        }
        if (isColumned && tabController != null) {
            tabController.resetTab();
            tabController.mainFragment.scrollToTop();
        }
        // Clearing isLoaded makes onResume skip view tracking until the new SKU has loaded.
        productEntity.isLoaded = false;
        getPresenter().loadSku(skuId);
        // The bottom bar stays visible but its buttons are disabled while loading;
        // showAllProductDetail later refreshes the same controller.
        addCartController.setBottomBarVisible(true);
        addCartController.disableButtons();
        hideSoftInput();
    }

    /**
     * Closes the style layer only when it is visible. It also hides the keyboard, dismisses the
     * style view's popup and unsubscribes the style view from the bus; styleInfoView re-registers
     * when the style layer opens.
     */
    final void hiddenStyleLayer() {
        if (null != bottomLayerView && bottomLayerView.getVisibility() == View.VISIBLE) {
            bottomLayerView.hiddenLayer();
            hideSoftInput();
            if (null != styleInfoView) {
                styleInfoView.dismissPopupWindow();
                styleInfoView.unregisterEventBus();
            }
        }
    }

    /**
     * The style view is inflated without a parent, since it is placed into bottomDialog as content
     * later.
     */
    private void ensureStyleView() {
        if (null == styleInfoView) {
            styleInfoView = (PDStyleInfoView) LayoutInflater.from(this).inflate(R.layout.cn, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video is paused here and restarted in onResume, so playback follows foreground state.
        VideoPlaybackManager.pauseCurrentVideo();
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onPause();
        }
        // Unregistering means events posted while this screen is paused are not delivered to it.
        // onResume registers again.
        EventBusHolder.getEventBus().unregister(this);
        // Paired with the observer registration in onResume.
        PersonalMessageManager.deregisterPersonalMessageObserver(popupController);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets the current video when the activity comes back from the stopped state, before
        // onResume restarts it.
        VideoPlaybackManager.resetCurrentVideo();
    }

    /**
     * Resumes video and the network group, reports view tracking for a loaded SKU, refreshes the
     * cart count and re-registers on the event bus. It does this before calling super, then
     * reconnects message observers and may re-request the group tip.
     */
    @Override
    protected void onResume() {
        VideoPlaybackManager.restartCurrentVideo();
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onResume();
        }

        try {
            // Tracking runs on every resume with a loaded SKU, so returning to the page counts
            // again. An exception from missing entity parts is caught so the rest of onResume
            // still runs.
            if ((productEntity.isLoaded)) {
                trackAppsFlyerAddToCart();
                trackFacebookViewContent();
                ProductTracker.trackViewItem(productEntity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != addCartController) {
            addCartController.updateCartCount(false);
        }
        // The check avoids a second registration if onPause did not run in between.
        if (!EventBusHolder.getEventBus().isRegistered(this)) {
            EventBusHolder.getEventBus().register(this);
        }
        super.onResume();
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.registPersonalMessageObserver(popupController);
        // The last-read notice time is updated to now only for a logged-in user.
        if (LoginUserBase.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), getPresenter().getHttpGroup());
        }
        if (successGroupTipState == 0 && productEntity != null) {
            EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_event_show_success_group_tip", 0, productEntity.mManageKey));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "outState = " + outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation and other configuration changes are forwarded as a tagged event, so holders
        // scoped to this page can relayout.
        EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_event_configuration_change", newConfig, productEntity.mManageKey));
    }

    @Override
    public void onBackPressed() {
        // While the style layer is visible, back closes it instead of leaving the page.
        if (null != bottomLayerView
                && bottomLayerView.getVisibility() == View.VISIBLE) {
            hiddenStyleLayer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters. Parameters are parsed first, then the presenter is attached and its
     * entity shared, then the manage key is created and stored on the entity before any holder is
     * built. The first load starts before the state overlay exists, and initialized is set once
     * the holders exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, even if a view takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle extras = getIntent().getExtras();
        // initParams returning true means the extras are unusable, so the activity closes without
        // building any views.
        if (getPresenter().initParams(extras)) {
            finish();
            return;
        }
        appContext = getBaseContext();
        String pageId = PDHelper.getPageId(className);
        setPageId(pageId);
        getPresenter().attachView(this);
        ProductDetailPresenter presenter = getPresenter();
        // An entity already held by the presenter is reused; a new one is created only when there
        // is none.
        if (presenter.productEntity == null) {
            presenter.productEntity = new ProductDetailEntity();
        }
        productEntity = presenter.productEntity;
        landPageId = getIntent().getStringExtra("param_landPageId");
        Log.d(TAG, " -->> sourcePV : " + landPageId);
        // 初始化nps回流
        getPresenter().setHttpGroupNps(this, ProductDetailActivity.class.getSimpleName(), getPresenter().productEntity.skuId, false);
        mHttpGroupWithNPS = getPresenter().getHttpGroupWithNps();
        // The manage key is unique to this page instance, so two detail pages on the back stack
        // can filter out each other's data events.
        eventBus = EventBusHolder.getInstance(PDTracker.createManageKey());
        eventBus.bindModule(this);
        productEntity.mManageKey = eventBus.getManageKey();
        bottomLayerView = (PDBottomLayerView) findViewById(R.id.at);
        // Tapping the layer's background hides the style layer.
        bottomLayerView.setOnClickListener(new StyleLayerHideClickListener(this));
        drawerLayout = (JDDrawerLayout) findViewById(R.id.d2);
        View feedbackView = findViewById(R.id.or);
        // The tab holder starts on the tab requested through the entity's toTab value.
        tabController = new MainContentHolder(this, drawerLayout, productEntity, productEntity.toTab);
        tabController.setTabSwitchListener(this);
        setTitleBack((ImageView) this.findViewById(R.id.rk));
        // The drawer starts locked closed; the listener unlocks it only while it is open.
        drawerListener = new DrawerLockListener();
        drawerLayout.addDrawerListener(drawerListener);
        Log.i(TAG, "hasLogin = " + LoginUserBase.hasLogin());
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        addCartController = new MainBottomHolder(this, findViewById(R.id.op), productEntity);
        popupController = new FeedbackViewHolder(this, feedbackView, productEntity);
        // Initial capacity 2 just grows to hold the three holders. All three are added after
        // construction so onDestroy can reach them.
        lifecycleComponents = new ArrayList<>(2);
        lifecycleComponents.add(addCartController);
        lifecycleComponents.add(popupController);
        lifecycleComponents.add(tabController);
        // 加入购物车按钮动画元素
        surpriseBoxView = findViewById(R.id.dm);
        addCartTextView = findViewById(R.id.rs);
        luckyCouponView = findViewById(R.id.a9);
        luckyCouponBottomView = findViewById(R.id.a8);
        addCartController.updateCartCount(false);
        // First load of the SKU parsed from the intent. It runs before initialized is set and
        // before the state overlay exists.
        switchSku(productEntity.skuId, false);
        initialized = true;
        Activity activity = getThisActivity();
        TrackUtil.firebaseUTMTracking(activity, activity.getIntent(), "Product Detail Screen");
        // The overlay starts in the loading state. The loading view shows the entity's default
        // image with a back button, and the error view gets back and reload buttons.
        stateViewManager = LoadStateViewSwitcher.create(this);
        stateViewManager.showState(LoadState.LOADING);
        View loadingView = stateViewManager.getStateView(LoadState.LOADING);
        if (loadingView != null) {
            ImageView back = (ImageView) loadingView.findViewById(R.id.fp);
            if (back != null) {
                back.setOnClickListener(new TitleBackClickListener(this));
            }
            SimpleDraweeView picture = loadingView.findViewById(R.id.fl);
            JDImageUtils.displayImage(productEntity.defaultImage, picture);
        }
        View errorView = stateViewManager.getStateView(LoadState.ERROR);
        if (errorView != null) {
            ImageView back = (ImageView) errorView.findViewById(R.id.fp);
            if (back != null) {
                back.setOnClickListener(new TitleBackClickListener(this));
            }
            View reload = errorView.findViewById(R.id.fk);
            // Reload goes through ReloadSkuClickListener, which holds this activity.
            reload.setOnClickListener(new ReloadSkuClickListener(this));
        }
        registerTitleThemeChangeEvent();

        // Remote config for the surprise box. Values that fail to parse fall back to -1 (never
        // show) and 3000 ms.
        String highWeight = JDMobileConfigUtils.getConfig("productDetail", "addCartAnimHighWeight", "-1");
        try {
            addCartHighWeight = Integer.parseInt(highWeight);
        } catch (Exception e) {
            //ignore
            addCartHighWeight = -1;
        }

        String displayTime = JDMobileConfigUtils.getConfig("productDetail", "addCartAnimHighDisplayTime", "3");
        try {
            addCartDisplayTime = Integer.parseInt(displayTime) * 1000;
        } catch (Exception e) {
            //ignore
            addCartDisplayTime = 3 * 1000;
        }
        // The image list is parsed from a JSON array in config; a null result leaves the list
        // empty, so showSurpriseBox finds nothing to select.
        List<AddCartAnimEntity> addCartAnims = JDJSON.parseArray(JDMobileConfigUtils.getConfig("productDetail", "addCartAnimHighImage", ""), AddCartAnimEntity.class);

        if (addCartAnims != null) {
            addCartAnimList.addAll(addCartAnims);
        }

    }

    /**
     * Listens to two title-theme slots and re-posts each change as a tagged event carrying this
     * page's manage key and a fresh placeholder object. Holders of this page then react without
     * registering with the theme helper themselves.
     */
    public void registerTitleThemeChangeEvent() {
        themeListenerTop = new IThemeChangeListener() {
            @Override
            public void onThemeChange(boolean hasNavBarSkin, String navBarSkinLabelCode) {
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_theme_effect_top", new Object(), productEntity.mManageKey));
            }
        };
        themeListenerShop = new IThemeChangeListener() {
            @Override
            public void onThemeChange(boolean hasNavBarSkin, String navBarSkinLabelCode) {
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_theme_effect_shop", new Object(), productEntity.mManageKey));
            }
        };
        ThemeTitleHelper.setThemeTitleChangeListener("DETAIL", themeListenerTop);
        ThemeTitleHelper.setThemeTitleChangeListener("DETAIL_SHOP_FLOOR", themeListenerShop);
    }

    /**
     * Removes both listeners registered above; called from onDestroy so the theme helper stops
     * holding this activity.
     */
    public void unRegisterTitleThemeChangeEvent() {
        if (themeListenerTop != null) {
            ThemeTitleHelper.removeThemeTitleChangeListener(themeListenerTop);
        }
        if (themeListenerShop != null) {
            ThemeTitleHelper.removeThemeTitleChangeListener(themeListenerShop);
        }
    }

    /**
     * Teardown order: set the destroyed flag, send back-navigation and photo exposure tracking,
     * release the event holder, destroy the holders and helpers, then clear video and theme
     * listeners before super.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        try {
            String pageName = className;
            String skuId = productEntity.skuId;
            PDHelper.onClick("Productdetail_BacktoPreviousPage", null, pageName, skuId, productEntity.getSkuTag(), productEntity.getShopId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dismissing the popup before the window goes away avoids leaking its window.
        if (popupController != null && popupController.popupWindow != null) {
            popupController.popupWindow.dismiss();
        }
        Log.d(TAG, TAG + " onDestroy start! = ");
        // Exposure tracking for the main and big photos is sent just before the holder is
        // released, because the release drops this page's key.
        if (eventBus != null) {
            String params = ProductDetailUtils.buildMtaParams(productEntity, false);
            PDHelper.onClick("Productdetail_MainPhotoExpo", params, className, productEntity.skuId);
            String bigParams = ProductDetailUtils.buildMtaParams(productEntity, true);
            PDHelper.onClick("Productdetail_BigPhotoExpo", bigParams, className, productEntity.skuId);
            EventBusHolder.release(eventBus.getManageKey());
        }
        // The tab holder is destroyed first and taken out of the list so the loop below does not
        // destroy it a second time.
        if (tabController != null) {
            tabController.onViewDestroy();
            if (lifecycleComponents != null) {
                lifecycleComponents.remove(tabController);
            }
        }
        // The fields are nulled here; callbacks that can still fire check these fields for null.
        tabController = null;
        addCartController = null;
        popupController = null;
        if (null != lifecycleComponents && !lifecycleComponents.isEmpty()) {
            for (BaseViewHolder holder : lifecycleComponents) {
                holder.onViewDestroy();
            }
            lifecycleComponents.clear();
        }
        if (addressHelper != null) {
            addressHelper.destroyHelper();
        }
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(drawerListener);
        }
        if (styleInfoView != null) {
            styleInfoView.destroy();
        }
        Log.d(TAG, "Activity ON onDestroy");
        VideoPlaybackManager.clearCurrentVideo();
        unRegisterTitleThemeChangeEvent();
        super.onDestroy();
    }

    /**
     * Title back goes to the tab holder first, then the base class when this page was opened via
     * isFromNF, and otherwise finishes.
     */
    @Override
    public void onTitleBack() {
        if (tabController != null && tabController.handleBack()) {
            return;
        }
        if (super.isFromNF) {
            super.onTitleBack();
            return;
        }
        finish();
    }

    /**
     * Handles data events only for this page's manage key; events with a null payload or another
     * page's key are dropped.
     */
    public void onEventMainThread(DataEvent event) {
        if (destroyed) {
            return;
        }
        if (event == null || event.data == null
                || !TextUtils.equals(event.tag, productEntity.mManageKey)) {
            return;
        }
        //到货提醒返回
        if (TextUtils.equals("detail_skunotice_key", event.key)) {
            PDSkuNoticeEntity entity = (PDSkuNoticeEntity) event.data;
            String msg = entity.msg;
            boolean success = false;
            byte type = 1;
            // Code "0" is success, and the toast type is then 2 when entity.success is set, else
            // 1. Any other code keeps type 1 and replaces the message with a fixed string.
            if (!TextUtils.isEmpty(entity.code) && Integer.parseInt(entity.code) == 0) {
                success = true;
                type = entity.success ? (byte) 2 : (byte) 1;
            } else {
                msg = getString(R.string.br);
            }
            // Stored preference "A" sends the result to the assistant screen as 1 or 0. Any other
            // value, including the default "B", shows a toast.
            if ("A".equals(CommonUtil.getJdSharedPreferences().getString("productDetail_productArrival", "B"))) {
                DeepLinkIntelligentAssistantHelper.arrivalGoodsStartIntelligentAssistantActivity(this, (byte) (success ? 1 : 0));
            } else {
                ToastUtils.showToastInCenter(appContext, type, msg, Toast.LENGTH_SHORT);
            }
        } else if (TextUtils.equals("detail_style_wareprice_key", event.key)) {
            PDWarePriceEntity entity = (PDWarePriceEntity) event.data;
            // The price result is re-posted as a tagged event so the info view of this page can
            // refresh its price.
            EventBusHolder.getEventBus().post(new TaggedEvent("pd_PDInfomationView_refreshPrice", entity.treatyPrice, productEntity.mManageKey));
        }
    }

    /**
     * Returns true when called again within throttleTime ms, without moving the last time. With
     * lastClickTime 10000 and throttle 500, a call at 10300 returns true; one at 10600 returns
     * false and stores 10600.
     */
    protected boolean isClickThrottled(int throttleTime) {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < throttleTime) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    /**
     * Stores the state and always posts the tip event: 0 for state 0, and 1 for any other state.
     */
    public void setSuccessGroupTipState(int successGroupTipState) {
        this.successGroupTipState = successGroupTipState;
        if (successGroupTipState == 0) {
            EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_event_show_success_group_tip", 0, productEntity.mManageKey));
        } else {
            EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_event_show_success_group_tip", 1, productEntity.mManageKey));
        }
    }

    /**
     * Runs commands from other modules by string key; unknown keys do nothing.
     */
    @Override
    public void refreshView(String key, Bundle bundle) {
        Log.d(TAG, "action = " + key);
        if (destroyed) {
            return;
        }
        if ("pd_ProductDetailActivity_toInfoPage".equals(key)) {
            // The big-image flag is read from the bundle but only the tab switch below acts.
            boolean isShowBigImage = false;
            if (null != bundle) {
                isShowBigImage = bundle.getBoolean("key", false);
            }
            if (tabController != null && productEntity != null) {
                //发消息滚定位
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_change_title_tab", 2, productEntity.mManageKey));
            }
        } else if ("pd_ProductDetailActivity_tocCommentPage".equals(key)) {
            // The comment column and SKU are read here, but the command only asks for a tab
            // switch.
            int toColumn = bundle.getInt("key", 0);
            String skuID = bundle.getString("key2", "0");
            try {
                if (tabController != null && productEntity != null) {
                    //发消息滚定位
                    EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_change_title_tab", 1, productEntity.mManageKey));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("pd_PDTopViewrefreshProduct".equals(key)) {
            // Reloads the current SKU without resetting tabs.
            switchSku(productEntity.skuId, false);
        } else if ("pd_ProductDetailActivity_toFinish".equals(key)) {
            finish();
        } else if ("pd_ProductDetailActivity_toChangeAddCarBtn".equals(key)) {
            if (addCartController != null) {
               addCartController.refresh();
            }
        } else if ("pd_action_event_loc_to_add_cart".equals(key)) {
            // Adding to cart runs only after login; executeLoginRunnable either runs it now or
            // after a login flow.
            LoginUserHelper.getInstance().executeLoginRunnable(this, new Runnable() {
                @Override
                public void run() {
                    if (addCartController != null) {
                        addCartController.addToCart();
                    }
                }
            });
        } else if ("pd_action_event_to_service".equals(key)) {
            super.getPresenter().openChat(true);
        }
    }

    /**
     * Address change: reset the entity's address data, notify the address utility, close any
     * bottom dialog, then refresh the main fragment, bottom bar and navigation bar.
     */
    @Override
    public void onAddressChanged() {
        if (destroyed) {
            return;
        }
        productEntity.resetDataAfterChangeAddress();
        AddressUtil.onAddressChanged();
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        tabController.mainFragment.getPresenter().onAddressChanged();
        addCartController.refresh();
        tabController.mainFragment.getPresenter().refreshData();
        if (tabController.mainFragment != null) {
            if (tabController.mainFragment.navBarWrapper != null) {
                tabController.mainFragment.navBarWrapper.restore();
            }
        }
    }

    @Override
    public void showAddress(PDAddressEntity entity) {
    }

    @Override
    public void dismissAddressDialog() {
        // Closes the dialog after the address utility is notified, without refreshing page data.
        AddressUtil.onAddressChanged();
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void showPromotionSkins(PDLargePromotionSkinsEntity entity) {

    }

    @Override
    public void updateECardCount(PDECardCartNumEntity entity) {

    }

    @Override
    public void showPrescriptionCount(PDPrescriptionListCount entity) {
    }

    /**
     * Shows a coupon. showType 1 slides the top banner in and arms an auto-hide after the slide.
     * showType 2 shows only the bottom strip, and any other type shows nothing but is still
     * tracked as exposed.
     */
    @Override
    public void showSmartCoupon(SmartCoupon coupon) {
        if (coupon == null) {
            return;
        }
        try {
            animationCancelled = false;
            currentCoupon = coupon;
            if (luckyCouponBottomView != null) {
                // The bottom strip's close and tap handlers are attached for every type, since the
                // strip may appear later after the banner slides away.
                luckyCouponBottomView.setCouponCloseClickListener(new HideSaleViewClickListener(ProductDetailActivity.this));
                luckyCouponBottomView.setCouponClickListener(new CouponClickListener(ProductDetailActivity.this, coupon));
            }

            int showType = coupon.showType;
            if (showType == 1) {
                if (luckyCouponView != null) {
                    luckyCouponView.setData(coupon);
                    luckyCouponView.setCouponButtonText(getResources().getString(R.string.bl));
                    luckyCouponView.setCouponClickListener(new DebouncedCouponClickListener(ProductDetailActivity.this, coupon));
                }
                // Auto-hide delay in ms: closeTime 5 gives 5000, and zero or negative keeps 3000.
                int showDelay = 3000;
                int closeTime = coupon.closeTime;
                if (closeTime > 0) {
                    showDelay = closeTime * 1000;
                }
                if (couponInAnimation == null) {
                    // Slides from one parent height above to the resting position over 1000 ms.
                    couponInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                            TranslateAnimation.RELATIVE_TO_PARENT, -1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
                    couponInAnimation.setDuration(1000);
                }
                luckyCouponView.setVisibility(View.VISIBLE);
                luckyCouponView.startAnimation(couponInAnimation);

                // The listener is attached after startAnimation, but callbacks come from later
                // draw passes, so it still sees the end of this run.
                couponInAnimation.setAnimationListener(new CountdownAnimationListener(ProductDetailActivity.this, showDelay));
            } else if (showType == 2) {
                luckyCouponView.setVisibility(View.GONE);
                luckyCouponBottomView.setVisibility(View.VISIBLE);
            }
            getPresenter().trackCouponExpose(coupon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a view-content event to an external tracker with the first category id, product id and
     * price label. It throws if the category array is empty; the caller in onResume catches that.
     */
    private void trackFacebookViewContent() {
        Bundle params = new Bundle();
        params.putString("ContentType", productEntity.mBasicInfo.categoryIds[0]);
        params.putString("ContentID", String.valueOf(productEntity.getId()));
        params.putString("Currency", productEntity.priceLabel);
        TrackUtil.facebokTrack(this, "Viewed Content", params);
    }

    /**
     * Sends a content-view event with id, quantity and price; a null entity sends nothing.
     */
    private void trackAppsFlyerAddToCart() {
        if (productEntity == null) {
            return;
        }
        AppsFlyerTrackUtil.AppsFlyerAddToCartEntity appsflyerAddToCartEntity = new AppsFlyerTrackUtil.AppsFlyerAddToCartEntity();
        appsflyerAddToCartEntity.skuId = productEntity.getId() + "";
        appsflyerAddToCartEntity.quantity = productEntity.number;
        appsflyerAddToCartEntity.price = productEntity.mPriceInfo.jdPrice.value;
        AppsFlyerTrackUtil.afContentView(this, appsflyerAddToCartEntity);
    }

    /**
     * Builds the page parameters as JSON, for example {"skuid":"100","storeid":"NULL"} when there
     * is no store id. It returns an empty string when there is no entity or JSON fails.
     */
    public String getPageParam() {
        if (productEntity == null) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("skuid", productEntity.skuId);
            if (getPresenter().productEntity != null && !TextUtils.isEmpty(getPresenter().productEntity.o2oStoreID)) {
                jsonObject.put("storeid", getPresenter().productEntity.o2oStoreID);
            } else {
                jsonObject.put("storeid", "NULL");
            }

            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Shows the second array element as a toast after clearing coupon animations. A null array or
     * null element shows nothing, and an array shorter than two throws into the catch.
     */
    @Override
    public void showItems(Object[] objects) {
        try {
            cancelAnimations();
            if (objects == null || objects[1] == null) {
                return;
            }
            ToastUtils.showToastInCenter(this, (byte) 1, objects[1].toString(), Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops all coupon motion: it marks the cancel flag, kills the auto-hide timer, cancels and
     * resets the slide-in and fly-away animations, and hides both coupon views.
     */
    final void cancelAnimations() {
        try {
            animationCancelled = true;
            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer = null;
            }
            if (couponInAnimation != null) {
                couponInAnimation.cancel();
                couponInAnimation.reset();
            }

            if (couponFlyAwaySet != null) {
                couponFlyAwaySet.cancel();
                couponFlyAwaySet.reset();
            }
            luckyCouponView.setVisibility(View.GONE);
            luckyCouponBottomView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a reload of the same SKU by posting the refresh-page event.
     * onEventMainThread(TaggedEvent) then cancels animations and calls switchSku.
     */
    private void refreshProductPage() {
        if (getPresenter().productEntity == null
                || !ProductDetailUtils.isNotEmptyValue(getPresenter().productEntity.skuId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key", getPresenter().productEntity.skuId);
        EventBusHolder.getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_refreshPage", bundle, getPresenter().productEntity.mManageKey));
    }

    /**
     * Slides the banner up one parent height while fading it over 1000 ms. When done it hides the
     * banner and brings in the bottom strip; it does nothing unless the banner is visible.
     */
    private void hideLuckyCoupon() {
        if (luckyCouponView == null || luckyCouponView.getVisibility() != View.VISIBLE) {
            return;
        }
        isCouponAnimating = true;
        if (couponOutAnimationSet == null) {
            couponOutAnimationSet = new AnimationSet(false);

            TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, -1);
            translate.setDuration(1000);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(1000);


            couponOutAnimationSet.addAnimation(translate);
            couponOutAnimationSet.addAnimation(alpha);
        }
        luckyCouponView.startAnimation(couponOutAnimationSet);
        couponOutAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The banner's bounds are collapsed and it is set to gone, so the finished
                // animation leaves no visible frame.
                luckyCouponView.layout(0, 0, 0, 0);
                isCouponAnimating = false;
                luckyCouponView.setVisibility(View.GONE);
                // Hand-off: the bottom strip appears only after the banner has fully left.
                ProductDetailActivity.showBottomCoupon(ProductDetailActivity.this);
                couponOutAnimationSet.reset();
                luckyCouponView.clearAnimation();
            }

        });
    }

    /**
     * First roll: it proceeds only when a 0–99 draw is at most addCartHighWeight. Then it picks an
     * image by cumulative weight: weights [20, 50] with draw 15 pick the first, 60 the second, and
     * 85 nothing.
     */
    static void showSurpriseBox(ProductDetailActivity activity) {
        Random random = new Random();
        if (random.nextInt(100) > activity.addCartHighWeight) {
            return;
        }
        // 按权重随机选择一个素材
        int target = random.nextInt(100);
        int weightSum = 0;
        AddCartAnimEntity selected = null;
        for (AddCartAnimEntity entity : activity.addCartAnimList) {
            int weight = 0;
            try {
                // A weight that does not parse counts as 0 but still takes part in the cumulative
                // check.
                weight = Integer.parseInt(entity.weight);
            } catch (Exception e) {
                //ignore
            }
            weightSum += weight;
            if (target <= weightSum) {
                selected = entity;
                break;
            }
        }
        if (selected == null) {
            return;
        }
        // The image comes from icon config by id; a missing drawable or view stops before any
        // exposure is tracked.
        Drawable drawable = UnIconConfigHelper.getDrawable(selected.imageId);
        if (activity.surpriseBoxView == null || drawable == null) {
            return;
        }
        activity.surpriseBoxView.setImageDrawable(drawable);
        activity.surpriseBoxView.setVisibility(View.VISIBLE);
        activity.surpriseBoxView.setOnClickListener(new SurpriseBoxClickListener(activity, selected));
        // Exposure tracking sends the material id, a fixed path id "0" and the SKU, with an empty
        // SKU when there is no entity.
        JDJSONObject params = new JDJSONObject();
        params.put("material_id", selected.imageId);
        params.put("path_id", "0");
        params.put("sku_id", (activity.productEntity == null ? "" : activity.productEntity.skuId));
        PDTracker.sendJsonEvent("Productdetail_MainPage_SurpriseBoxExpo", params.toJSONString());
        if (activity.surpriseBoxView == null) {
            return;
        }
        // Pop-in over 300 ms: it scales from 0 to full size while rising 80 dp into place.
        activity.surpriseBoxView.setAlpha(1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.surpriseBoxView, ImageView.SCALE_X, 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.surpriseBoxView, ImageView.SCALE_Y, 0f, 1f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(activity.surpriseBoxView, ImageView.TRANSLATION_Y, DPIUtil.dip2px(80f), 0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(scaleX, scaleY, translateY);
        set.addListener(new SurpriseBoxShowListener(activity));
        set.start();
    }

    /**
     * Fade-out over 500 ms while growing to 110 %; only runs when the box is visible.
     */
    static void hideSurpriseBox(ProductDetailActivity activity) {
        if (activity.surpriseBoxView == null || activity.surpriseBoxView.getVisibility() != View.VISIBLE) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.surpriseBoxView, ImageView.SCALE_X, 1f, 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.surpriseBoxView, ImageView.SCALE_Y, 1f, 1.1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.surpriseBoxView, ImageView.ALPHA, 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(scaleX, scaleY, alpha);
        set.addListener(new SurpriseBoxHideListener(activity));
        set.start();
    }

    /**
     * Drops the banner 1.5 parent heights while fading and shrinking, with acceleration, over 1000
     * ms; only runs while the banner is visible.
     */
    static void playCouponFlyAnimation(ProductDetailActivity activity) {
        if (activity.luckyCouponView == null || activity.luckyCouponView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (activity.couponFlyAwaySet == null) {
            activity.couponFlyAwaySet = new AnimationSet(false);

            TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1.5f);
            translate.setDuration(1000);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(1000);
            // Shrinks to 16 % width and 40 % height around the view's bottom-right corner, so it
            // collapses toward that corner as it falls.
            ScaleAnimation scale = new ScaleAnimation(
                    1f, 0.16f,
                    1f, 0.4f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    1f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    1f
            );
            scale.setDuration(1000);
            activity.couponFlyAwaySet.addAnimation(translate);
            activity.couponFlyAwaySet.addAnimation(alpha);
            activity.couponFlyAwaySet.addAnimation(scale);
            activity.couponFlyAwaySet.setInterpolator(new AccelerateInterpolator());
        }
        activity.luckyCouponView.startAnimation(activity.couponFlyAwaySet);
        activity.couponFlyAwaySet.setAnimationListener(new LayerHideAnimationListener(activity));
    }

    /**
     * Slides the bottom strip in from one parent width to the right over 500 ms.
     */
    static void showBottomCoupon(ProductDetailActivity activity) {
        if (activity.luckyCouponBottomView != null) {
            if (activity.bottomCouponAnimation == null) {
                activity.bottomCouponAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_PARENT,
                        1, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0);
                activity.bottomCouponAnimation.setDuration(500);
            }
            activity.luckyCouponBottomView.setVisibility(View.VISIBLE);
            activity.luckyCouponBottomView.startAnimation(activity.bottomCouponAnimation);
        }
    }

    /**
     * Opens a bottom layer named by the event key. Each event resets the shared dialog, picks
     * height and background, fills title and content from event.data and shows it. The address key
     * is the exception: it hands over to the address helper and never shows this dialog.
     */
    public void onEventMainThread(SimpleEvent event) {
        if (destroyed) {
            return;
        }
        if (event == null) {
            return;
        }
        if (bottomDialog == null) {
            bottomDialog = new ActionDialog(this);
            // Back inside the dialog goes to the address helper only for the address layer and
            // when a click is allowed; otherwise the dialog handles back itself.
            bottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && PDHelper.canClick() && bottomDialog != null
                            && TextUtils.equals("action_event_layer_address", currentLayerTag) && addressHelper != null) {
                        addressHelper.handleBack();
                        return true;
                    }
                    return false;
                }
            });
        }
        currentLayerTag = event.key;
        bottomDialog.setHelpButtonVisible(false);
        bottomDialog.setCloseButtonVisible(true);
        bottomDialog.clearButtons();
        bottomDialog.setTitle(currentLayerTag);
        bottomDialog.setOnDismissListener(null);

        // These four layers take 80 % of the screen height, all others 65 %.
        if (currentLayerTag.equals("action_event_layer_coupon")
                || currentLayerTag.equals("action_event_layer_tags")
                || currentLayerTag.equals("action_event_layer_style")
                || currentLayerTag.equals("action_event_layout_packs")) {
            bottomDialog.setHeightRatio(0.80f);
        } else {
            bottomDialog.setHeightRatio(0.65f);
        }
        // The packs layer gets the gray background; every other key restores the default so an
        // earlier packs layer does not leave it gray.
        if (currentLayerTag.equals("action_event_layout_packs")) {
            if (bottomDialog.contentLayout != null) {
                bottomDialog.contentLayout.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_gray_bg);
            }
        } else {
            if (bottomDialog.contentLayout != null) {
                bottomDialog.contentLayout.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_bg);
            }
        }

        switch (currentLayerTag) {
            case "action_event_layer_service":
                bottomDialog.setMessage(getString(R.string.fe));
                bottomDialog.setContentView((ListView) event.data);
                bottomDialog.addButton(getString(R.string.f6), ActionDialog.ButtonStyle.BUTTON_RED, new ActionDialog.ClickListener() {
                    @Override
                    public void onClick(ActionDialog dialog) {
                        bottomDialog.dismiss();
                    }
                });
                break;
            case "action_event_layer_logistics_service":
                bottomDialog.setMessage(getString(R.string.bc));
                bottomDialog.setContentView((ListView) event.data);
                bottomDialog.addButton(getString(R.string.f6), ActionDialog.ButtonStyle.BUTTON_RED, new ActionDialog.ClickListener() {
                    @Override
                    public void onClick(ActionDialog dialog) {
                        bottomDialog.dismiss();
                    }
                });
                break;
            case "action_event_layer_address":
                // The address helper is created once per activity and reports changes through
                // ProductUpdateListener.
                if (addressHelper == null) {
                    synchronized (this) {
                        addressHelper = new AddressSelectionHelper(ProductDetailActivity.this);
                        addressHelper.setCallback(new ProductUpdateListener(ProductDetailActivity.this));
                    }
                }
                if (addressHelper != null) {
                    addressHelper.showAddressSwitchDialog(this);
                }
                // The address switcher shows its own dialog, so bottomDialog.show() below is
                // skipped.
                return;

            case "action_event_layer_promotion":
                PDPromotionLayerView promotionLayerView = (PDPromotionLayerView) event.data;
                // The promotion title falls back to a fixed string when the entity has none.
                String promotionTitle = productEntity.getPromotionTitle();
                if (TextUtils.isEmpty(promotionTitle)) {
                    promotionTitle = getString(R.string.eq);
                }
                bottomDialog.setMessage(promotionTitle);
                bottomDialog.setContentView(promotionLayerView);
                break;

            case "action_event_layer_tags":
                PDTagsLayerView tagsLayerView = (PDTagsLayerView) event.data;
                bottomDialog.setMessage(getString(R.string.dd));
                bottomDialog.setContentView(tagsLayerView);
                // The installment buy button is appended to the tags layer when installment banks
                // exist.
                showInstallmentDialog();
                break;

            case "action_event_layer_style":
                // 初始化统计
                String[] categoryIds = productEntity.mBasicInfo.categoryIds;
                String categoryId = null;
                // The third category id is tracked when present. SKU "100" with ids [1, 2, 3]
                // sends "100_3", and with fewer ids "100_null".
                if (null != categoryIds && categoryIds.length > 2) {
                    categoryId = categoryIds[2];
                }
                String skuID = productEntity.skuId;
                PDHelper.onClick("Productdetail_SpecificationExpo", "0", className, skuID + "_" + categoryId, productEntity.getSkuTag(), productEntity.getShopId());

                PDStyleDataEntity styleData = (PDStyleDataEntity) event.data;
                ensureStyleView();
                styleInfoView.bindData2View(productEntity, styleData);
                // The style view listens on the bus only while this layer is open; the dismiss
                // listener below and hiddenStyleLayer remove it again.
                styleInfoView.registerEventBus();
                bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the style layer asks the comment list to refresh its adapter.
                        EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_comment_notify_adapter_refersh", null, productEntity.mManageKey));
                        styleInfoView.unregisterEventBus();
                    }
                });
                bottomDialog.setMessage(null);
                bottomDialog.setContentView(styleInfoView);
                // The style view supplies the two action buttons, which can be rebuilt later
                // through the refresh-buttons event.
                bottomDialog.addButtonView(styleInfoView.getLeftBtnParam());
                bottomDialog.addButtonView(styleInfoView.getRightBtnParam());
                break;

            case "action_event_layer_coupon":
                PDTagsLayerView couponsLayerView = (PDTagsLayerView) event.data;
                bottomDialog.setMessage(getString(R.string.e1));
                bottomDialog.setContentView(couponsLayerView);
                break;
            case "action_event_layout_packs":
                RecyclerView packsView = (RecyclerView) event.data;
                bottomDialog.setMessage(getString(R.string.cd));
                bottomDialog.setContentView(packsView);
                break;

            case "action_event_layer_installment":
                ListView installmentView = (ListView) event.data;
                bottomDialog.setMessage(getString(R.string.er));
                bottomDialog.setContentView(installmentView);
                showInstallmentDialog();
                break;
            case "action_event_layer_evoucher":
                ScrollView scrollLayerView = (ScrollView) event.data;
                bottomDialog.setMessage(getString(R.string.bu));
                bottomDialog.setContentView(scrollLayerView);
                break;
            case "action_event_layer_jdbeans":
                ListView beansView = (ListView) event.data;
                bottomDialog.setMessage(getString(R.string.et));
                bottomDialog.setContentView(beansView);
                break;
        }
        // Keys not matched above still show the dialog with the reset title and buttons.
        bottomDialog.show();
    }


    /**
     * Handles tagged events from all holders and views. Events with a null payload are dropped,
     * and each key either acts directly or forwards to a holder.
     */
    public void onEventMainThread(TaggedEvent event) {
        if (destroyed) {
            return;
        }
        if (event == null || event.data == null) {
            return;
        }
        switch (event.key) {
            case "pd_action_comment_praise": {
                @SuppressWarnings("unchecked")
                Pair<String, String> pair = (Pair<String, String>) event.data;
                ProductDetailPresenter presenter = super.getPresenter();
                // The payload pair carries the two comment identifiers the presenter needs.
                presenter.praiseComment(this, pair.first, pair.second);
                break;
            }
            case "pd_action_event_to_recommend_Button":
                if (addCartController != null) {
                    addCartController.showRecommendButton();
                }
                break;
            case "pd_ProductDetailActivity_dismiss_layer": {
                // The style key also closes the slide-in style layer. The dialog itself closes
                // only when it shows the same layer key.
                if ("action_event_layer_style".equals(event.data)) {
                    hiddenStyleLayer();
                }
                if (bottomDialog != null && TextUtils.equals(currentLayerTag, (String) event.data)) bottomDialog.dismiss();
                break;
            }
            case "pd_action_event_refresh_style_bottom_dialog_buttons":
                // The buttons are rebuilt only while the dialog is showing the style layer.
                if (bottomDialog != null && bottomDialog.isShowing() && styleInfoView != null
                        && "action_event_layer_style".equals(bottomDialog.getTitle())) {
                    bottomDialog.clearButtons();
                    bottomDialog.addButtonView(styleInfoView.getLeftBtnParam());
                    bottomDialog.addButtonView(styleInfoView.getRightBtnParam());
                }
                break;
            case "pd_action_login_and_refresh":
                // Reloads the current SKU and cancels the recommendation load. It runs right away
                // for a logged-in user, otherwise after login.
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        reloadSku(ProductDetailActivity.this, productEntity.skuId);
                        if (tabController != null && tabController.mainFragment != null) {
                            tabController.mainFragment.cancelRecommendLoad();
                        }
                    }
                };
                if (!LoginUserBase.hasLogin()) {
                    LoginUserHelper.getInstance().executeLoginRunnable(this, runnable);
                } else {
                    runnable.run();
                }
                break;
            case "pd_PdInfoFragment_check_scroll_state":
                //lisenter scrollview,perform layer animation
                if (luckyCouponView == null || luckyCouponView.getVisibility() != View.VISIBLE
                        || isCouponAnimating || isClickThrottled(500)) {
                    return;
                }
                try {
                    // 列表开始滚动时，取消定时并隐藏优惠券
                    if (autoHideTimer != null) {
                        autoHideTimer.cancel();
                        autoHideTimer = null;
                    }
                    hideLuckyCoupon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "pd_ProductDetailActivity_refreshStyleData":
                // New style data is bound only when its type matches the type the style view
                // already shows.
                if (styleInfoView != null && styleInfoView.getType() == ((PDStyleDataEntity) event.data).type) {
                    styleInfoView.bindData2View(productEntity, (PDStyleDataEntity) event.data);
                }
                break;
            case "pd_action_change_title_tab":
                if (tabController != null && event.data != null && event.data instanceof Integer) {
                    tabController.selectTab((Integer) event.data);
                }
                break;
            case "pd_action_event_to_recommend_like":
                // If the style layer is open it is closed; otherwise the similar-products click is
                // tracked. Either way the recommendations open.
                if (null != bottomLayerView && bottomLayerView.getVisibility() == View.VISIBLE) {
                    hiddenStyleLayer();
                } else {
                    PDHelper.onClick("Productdetail_ViewSimilarProducts", null, className, productEntity.skuId, productEntity.getSkuTag(), productEntity.getShopId());
                }
                tabController.showRecommend();
                break;
            case "pd_ProductDetailActivity_refreshPage": {
                Bundle bundle = (Bundle) event.data;
                String skuid = bundle.getString("key", "");
                // An empty SKU in the bundle is ignored; otherwise coupon animations stop and the
                // SKU reloads.
                if (!TextUtils.isEmpty(skuid)) {
                    cancelAnimations();
                    switchSku(skuid, false);
                }
                break;
            }
            case "pd_action_event_on_addcar_callback": {
                // A simple add also returns a result flag to the caller; all adds close open
                // layers and refresh the cart count with true.
                boolean isSimpleAdd = (Boolean) event.data;
                if (isSimpleAdd) {
                    Intent intent = new Intent();
                    intent.putExtra("addCart", true);
                    this.setResult(RESULT_OK, intent);
                }
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                hiddenStyleLayer();
                addCartController.updateCartCount(true);

                // 加入购物车动画
                double x = screenLocation[0] + DPIUtil.dip2px(80), y = screenLocation[1] - DPIUtil.dip2px(30), endx = screenLocation[0], ey = y - DPIUtil.dip2px(150);
                // The badge follows a cubic arc. With screenLocation (100, 1000) and 1 px per dp
                // it starts at (180, 970), uses controls (180, 820) and (100, 820), and ends at
                // (100, 970): it rises and moves left 80.
                float[] pos = new float[2];

                Path path = new Path();
                path.moveTo((float) x, (float) y);
                path.cubicTo((float) x, (float) ey, (float) endx, (float) ey, (float) endx, (float) y);
                final PathMeasure pathMeasure = new PathMeasure(path, false);
                addCartTextView.setVisibility(View.VISIBLE);
                // The value animator walks the path length from 0 to its end, and the update
                // listener maps that distance to a point, while the badge shrinks to half over 500
                // ms.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
                valueAnimator.addUpdateListener(new PathAnimatorUpdateListener(this, pathMeasure, pos));
                ObjectAnimator scalUpX = ObjectAnimator.ofFloat(addCartTextView, TextView.SCALE_X, 1F, 0.5F);
                ObjectAnimator scalUpY = ObjectAnimator.ofFloat(addCartTextView, TextView.SCALE_Y, 1F, 0.5F);
                AnimatorSet setAll = new AnimatorSet();
                setAll.setDuration(500);
                setAll.setInterpolator(new LinearInterpolator());
                setAll.playTogether(valueAnimator, scalUpX, scalUpY);
                setAll.addListener(new AddCartEndListener(this));
                setAll.start();
                break;
            }
            case "pd_PDTopImageView_report_cdn_data":
                Log.d(TAG, "report cdn fail data!");
                // A CDN failure reported by the top image view is forwarded with report type "2",
                // the SKU and the message.
                getPresenter().getEngine().reportCDNData("2", productEntity.skuId, (String) event.data);
                break;
        }
    }

    /**
     * Adds one red button to bottomDialog, only when installment is enabled and at least one bank
     * exists. It is a close button when the product cannot be bought; otherwise it needs login and
     * opens order filling for quantity 1 with the selected gifts.
     */
    private void showInstallmentDialog() {
        if (productEntity != null && productEntity.showInstallment && productEntity.installment != null && productEntity.installment.banks != null && productEntity.installment.banks.size() > 0) {
            if (!productEntity.isCanBuy()) {
                bottomDialog.addButton(getString(R.string.f6), ActionDialog.ButtonStyle.BUTTON_RED, new ActionDialog.ClickListener() {
                    @Override
                    public void onClick(ActionDialog dialog) {
                        bottomDialog.dismiss();
                    }
                });
            } else {
                bottomDialog.addButton(getString(R.string.es), ActionDialog.ButtonStyle.BUTTON_RED, new ActionDialog.ClickListener() {
                    @Override
                    public void onClick(ActionDialog dialog) {
                        bottomDialog.dismiss();
                        LoginUserHelper.getInstance().executeLoginRunnable(ProductDetailActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                PDTracker.sendEvent("Productdetail_MainPage_ImmediateInstallment", productEntity.skuId);
                                JumpHelper.toFillOrder(appContext, productEntity.skuId, 1, productEntity.deliveryId, productEntity.giftPoolIdsSelect, productEntity.yanbaoIdsSelect, FillOrder.NORMAL);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Keeps the drawer from opening by swipe: it unlocks only once the drawer is open, so it can
     * be swiped shut, and locks closed again after.
     */
    private class DrawerLockListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            Log.d(TAG, "onDrawerOpened view = ");
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            Log.d(TAG, "onDrawerClosed view = ");
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    }

    /**
     * Closes a drawer panel; errors from the drawer layout are caught and only printed when error
     * logging is on.
     */
    public void closeView(View view) {
        if (drawerLayout != null && view != null) {
            try {
                drawerLayout.closeDrawer(view);
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }
}
