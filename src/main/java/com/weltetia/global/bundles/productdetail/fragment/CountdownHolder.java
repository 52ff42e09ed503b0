/*
 * Runs a product-detail page fragment that shows the product as a vertical RecyclerView of floors,
 * with a title bar that fades in on scroll, a tab indicator that follows the visible section, a
 * back-to-top button, recommendation paging and a group-buy tip with a live countdown. refreshAll
 * rebuilds the floors and then starts price-feedback, comment, question-answer, shop-hot and stats
 * requests that all share one FloorUpdate. Each callback fills its own slot and calls
 * handleFloorUpdate, which builds floors only after every gated slot has left 0 and the SKU still
 * matches. Bus events are acted on only when their tag equals the product's manage key.
 * setProductDetail must run before the view is created, and a destroyed flag turns late callbacks
 * into no-ops.
 */
package com.weltetia.global.bundles.productdetail.fragment;

import app.productdetail.view.DetailUI;
import app.productdetail.view.PairView;
import app.productdetail.view.QuestionAnswerView;
import app.productdetail.view.ShopHotView;
import app.productdetail.view.StatusView;
import app.event.DataEvent;
import app.event.SimpleEvent;
import app.event.TaggedEvent;
import app.productdetail.recommend.RecommendFloorsManager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.PDShopHotEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentInfo;
import com.jd.lib.productdetail.core.entitys.questionanswer.PDQuestionAnswerEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.AtmosphereMainData;
import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;
import com.jd.lib.productdetail.core.floor.FloorRecycleViewAdapter;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.JDFlipPageLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.amon.globalsdk.util.countdown.CountdownTask;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.bottom.MainContentHolder;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.floor.FloorBuilder;
import com.weltetia.global.bundles.productdetail.presenter.LinerLayoutControlManager;
import com.weltetia.global.bundles.productdetail.presenter.widget.CommentPresenter;
import com.weltetia.global.bundles.productdetail.presenter.widget.PriceFeedbackPresenter;
import com.weltetia.global.bundles.productdetail.presenter.widget.ProductStatPresenter;
import com.weltetia.global.bundles.productdetail.presenter.widget.QuestionAnswerPresenter;
import com.weltetia.global.bundles.productdetail.presenter.widget.ShopHotPresenter;
import com.weltetia.global.bundles.productdetail.util.AtmosphereBanner;
import com.weltetia.global.bundles.productdetail.util.VideoPlaybackManager;
import com.weltetia.global.bundles.productdetail.view.NavBarSkinWrapper;
import com.weltetia.global.bundles.productdetail.view.PdTopIndicatorLayout;
import com.weltetia.global.bundles.productdetail.view.ScrollEnableRecyclerView;
import com.weltetia.global.sdk.ui.title.theme.ThemeTitleHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the view for several presenters: its own price-feedback presenter plus the comment,
 * shop-hot, question-answer and stats presenters it creates lazily. It is also a flip page, a
 * detail module on the per-product event holder, and a subscriber on the default EventBus.
 */
public class CountdownHolder extends MvpBaseFragment<PriceFeedbackPresenter, BaseNavigator> implements JDFlipPageLayout.IFlipPage, EventBusHolder.DetailModule, StatusView, PairView, DetailUI, ShopHotView, QuestionAnswerView, ShellLifecycle {
    private View contentView;

    private ProductDetailEntity productDetail;

    private FloorBuilder floorBuilder;

    private ScrollEnableRecyclerView recyclerView;
    private FloorRecycleViewAdapter floorAdapter;
    private LinerLayoutControlManager layoutManager;
    private CommentPresenter commentPresenter;
    private ShopHotPresenter shopHotPresenter;
    private QuestionAnswerPresenter questionAnswerPresenter;
    private ProductStatPresenter productStatPresenter;

    /**
     * Deepest downward scroll reached so far, in pixels. onScrolled raises it and
     * getPageCountAndReset reads it and then clears it.
     */
    private int scrollOffsetAccum;

    /**
     * Stored by setPreDrawViewGroup and passed to the floor adapter when the view is created, so
     * it has to be set before onCreateView to reach the adapter.
     */
    private ViewGroup preDrawGroup;
    private PdTopIndicatorLayout indicatorLayout;
    RecommendFloorsManager recommendManager;
    private ShareBuyTipHolder shareBuyTipHolder;

    private AtmosphereBanner shareBuyView;

    private View backToTopView;
    /**
     * Running vertical offset of the list. It is 0 at the top and becomes negative as content
     * scrolls up, because onScrolled subtracts each dy. While the first item is visible it is
     * resynced to that item's top.
     */
    private int scrollY = 0;
    public String tabKey;

    /**
     * Set in onDestroy. Presenter callbacks, scroll listeners, posted runnables and bus handlers
     * check it so that results arriving after teardown change nothing.
     */
    private boolean destroyed = false;

    private SimpleDraweeView titleImage;

    public RelativeLayout titleBar;
    public SimpleDraweeView titleBarIcon;
    public NavBarSkinWrapper navBarWrapper;

    /**
     * The last value passed to updateJoinGroupTip, kept so refreshAll can show the tip again after
     * a rebuild.
     */
    private boolean joinGroupFlag = false;
    /**
     * Set on every scroll when the list is near its end, and read when scrolling goes idle to
     * decide whether the recommend manager loads its next page.
     */
    private boolean loadMoreEnabled = true;
    private SourceEntity source = new SourceEntity("unknown", null);
    private MainContentHolder floorCallback;
    /**
     * Adapter position of the first item of type 59, or a negative value when there is none. It is
     * refreshed on each scroll and decides whether the join-group tip is shown.
     */
    private int firstTabPosition = -1;

    /**
     * Turns the deepest scroll into a count of screens viewed, rounding up and counting the first
     * screen. For example, with a screen height of 1920 and 2500 px scrolled: 2500/1920 = 1, the
     * remainder 580 adds 1, and the first screen adds 1, giving 3. The accumulator is then
     * cleared, so the next count starts from zero.
     */
    public int getPageCountAndReset() {
        int pageCount = scrollOffsetAccum / DPIUtil.getHeight() + (scrollOffsetAccum % DPIUtil.getHeight() > 0 ? 1 : 0) + 1;
        scrollOffsetAccum = 0;
        return pageCount;
    }

    public int getScrollY() {
        return this.scrollY;
    }

    public void cancelRecommendLoad() {
        if (recommendManager != null) {
            recommendManager.reset();
        }
    }

    /**
     * Jumps to the last adapter position, or to 0 when the list is empty so the index never goes
     * negative. It then tells the recommend floor through the per-product holder to do its own
     * scroll-to-like handling. productDetail must already be set.
     */
    public void scrollToLike() {
        if (recyclerView != null && floorAdapter != null) {
            int total = floorAdapter.getItemCount();
            if (total > 0) {
                total = total - 1;
            }
            recyclerView.scrollToPosition(total);
        }
        EventBusHolder.getInstance(productDetail.mManageKey).dispatch("pd_PDRecommendFloor", "pd_PDRecommendFloor_SCROOR_TO_LIKE", null);
    }

    @Nullable
    protected BasePresenter createPresenter() {
        return new PriceFeedbackPresenter();
    }

    @Override
    public void onPageHide() {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void showTitleImage() {
        // Showing the image changes the title area, so the bottom holder's nav-scroll handling is
        // run again with the current scrollY to bring the bar back into step.
        titleImage.setVisibility(View.VISIBLE);
        floorCallback.onNavScroll(navBarWrapper, scrollY);
    }

    @Override
    public void hideTitleImage() {
        titleImage.setVisibility(View.GONE);
    }

    /**
     * An old saved address raises the address layer through the default bus. Recommendation state
     * is reset each time the page shows.
     */
    @Override
    public void onPageShow() {
        if (productDetail.mBasicInfo.isOldAddress) {
            EventBusHolder.getDefault().post(new SimpleEvent("action_event_layer_address", null));
        }
        if (recommendManager != null) {
            recommendManager.reset();
        }
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    private Handler handler = new Handler();

    /**
     * The refresh pipeline starts here. All floors are disabled and rebuilt, then one FloorUpdate
     * is made for the current manage key and SKU and passed to every async source, so their
     * results come together in that one object.
     */
    @Override
    public void refreshAll() {
        if (floorAdapter != null) {
            floorAdapter.disableAllFloor();
        }
        floorBuilder.buildAllFloor();
        recyclerView.setVisibility(View.VISIBLE);
        FloorUpdate floorUpdate = new FloorUpdate(productDetail.mManageKey, productDetail.skuId);
        // With reporting off, the price-feedback slot is marked done with no data (1) at once. The
        // handleFloorUpdate call then returns early, because the other slots are still 0.
        if (productDetail.reportSwitch) {
            getPresenter().loadPriceFeedback(productDetail.skuId, floorUpdate);
        } else {
            floorUpdate.priceFeedbackStatus = 1;
            handleFloorUpdate(floorUpdate);
        }
        requestFloorData(floorUpdate);

        // Presenters are created once, attached to this view, and reused by later refreshes.
        if (questionAnswerPresenter == null) {
            questionAnswerPresenter = new QuestionAnswerPresenter(getContext(), productDetail);
            questionAnswerPresenter.attachUI(this);
        }
        questionAnswerPresenter.requestQuestionAnswer(floorUpdate.getManageKey(), floorUpdate);

        if (shopHotPresenter == null) {
            shopHotPresenter = new ShopHotPresenter(getContext(), productDetail);
            shopHotPresenter.attachUI(this);
        }
        shopHotPresenter.requestShopHot(floorUpdate);
        // floorBuilder has already been used above, so this takes the first branch. Web detail
        // needs no request: its slot is set to 2 right away and a build is tried.
        if (floorBuilder != null) {
            floorUpdate.webDetailStatus = 2;
            handleFloorUpdate(floorUpdate);
        } else {
            floorUpdate.webDetailStatus = 1;
        }
        if (productStatPresenter == null) {
            productStatPresenter = new ProductStatPresenter(getActivity(), productDetail);
            productStatPresenter.attachView(this);
        }
        productStatPresenter.loadStats(floorUpdate);
        floorCallback.refreshHistory();
        // Shows the join-group tip again with the flag from before the refresh, because the floor
        // rebuild does not restore it.
        if (shareBuyTipHolder != null) {
            updateJoinGroupTip(joinGroupFlag);
        }
    }

    public View getRootView() {
        return contentView;
    }

    public void remove() {

    }

    @Override
    public String getActionName() {
        return "pd_PDInfoFragment";
    }

    @Override
    public void showProgress() {

    }

    /**
     * Maps an adapter position to the section that contains it by checking the later floors first.
     * Each floor position must be greater than 0 to count, so a position of 0 or a negative value
     * means the floor is not there. Example: evaluate at 5, web detail at 12, recommend at 30.
     * Position 15 gives eWebDetail, position 7 gives eEvaluate, and position 3 gives eMainImage.
     * Without a recommend floor, position 40 gives eWebDetail.
     */
    static String getFloorKeyByPosition(CountdownHolder fragment, int position) {
        String floorKey = "eEvaluate";
        int evalPosition = fragment.floorBuilder.getLocationPosition("eEvaluate");
        int webDetailPosition = fragment.floorBuilder.getLocationPosition("eWebDetail");
        int recommendPosition = fragment.floorBuilder.getLocationPosition("eRecommend");
        if (position >= recommendPosition && recommendPosition > 0) {

            floorKey = "eRecommend";
        } else if (position >= webDetailPosition && webDetailPosition > 0) {

            floorKey = "eWebDetail";
        } else if (position >= evalPosition && evalPosition > 0) {

            floorKey = "eEvaluate";
        } else {
            floorKey = "eMainImage";
        }
        return floorKey;
    }

    static void updateBackToTopVisibility(CountdownHolder fragment, String key) {
        Objects.requireNonNull(fragment);
        // The back-to-top button appears only in the two lower sections. Every other key hides it.
        if ("eWebDetail".equals(key) || "eRecommend".equals(key)) {
            fragment.backToTopView.setVisibility(View.VISIBLE);
        } else {
            fragment.backToTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Locks on the fragment while it reads the floor id under "key" and the caller action under
     * "key1". It does nothing when the floor builder has not been made yet.
     */
    static void hideFloorFromBundle(CountdownHolder fragment, Bundle bundle) {
        synchronized (fragment) {
            int floorId = bundle.getInt("key");
            String callerActionName = bundle.getString("key1");
            if (fragment.floorBuilder != null) {
                fragment.floorBuilder.hideFloor(floorId, callerActionName);
            }
        }
    }

    static EventBus getEventBus(CountdownHolder fragment) {
        Objects.requireNonNull(fragment);
        return EventBusHolder.getDefault();
    }

    /**
     * Besides scrolling, this resets the indicator to the main image and clears the parallax
     * translation that onScrolled puts on the first item. Without that reset, the header could
     * stay offset after the jump.
     */
    @RequiresApi(api = 11)
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (indicatorLayout != null)
                indicatorLayout.updateIndicator("eMainImage");
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(0);
            if (holder != null && holder.itemView != null) {
                holder.itemView.setTranslationY(0);
            }
        }
    }

    public void notifyPageStatus(boolean isCurrentPage) {
        // Reports 3 for the current page and 4 otherwise. onResume and onPause use 1 and 2 on the
        // same event key.
        EventBusHolder.getDefault().post(new TaggedEvent("pd_PdInfoFragment_notify_status", isCurrentPage ? 3 : 4, productDetail.mManageKey));
    }

    /**
     * Handles the comment result. The pair's second value must be the FloorUpdate from the
     * request, and its first value is the comment info. A missing or wrongly typed first value is
     * stored as null with status 1, and anything else gets status 2. A pair without a FloorUpdate
     * is ignored.
     */
    @Override
    public void applyPair(Pair data) {
        if (destroyed) {
            return;
        }
        if (data != null && data.second != null && data.second instanceof FloorUpdate) {
            FloorUpdate floorUpdate = (FloorUpdate) data.second;
            PdCommentInfo commentInfo = null;
            if (data.first != null && data.first instanceof PdCommentInfo) {
                commentInfo = (PdCommentInfo) data.first;
            }
            floorUpdate.commentInfo = commentInfo;
            if (floorUpdate.commentInfo == null) {
                floorUpdate.commentStatus = 1;
            } else {
                floorUpdate.commentStatus = 2;
            }
            handleFloorUpdate(floorUpdate);
        }

    }

    @Override
    public void showQuestionAnswer(PDQuestionAnswerEntity questionAnswer, Object attach) {
        if (destroyed) {
            return;
        }
        if (attach instanceof FloorUpdate) {

            FloorUpdate floorUpdate = (FloorUpdate) attach;
            floorUpdate.questionAnswer = questionAnswer;
            if (floorUpdate.questionAnswer == null) {
                floorUpdate.questionStatus = 1;
            } else {
                floorUpdate.questionStatus = 2;
            }
            handleFloorUpdate(floorUpdate);
        }
    }

    @Override
    public void showShopHot(PDShopHotEntity shopHotEntity, Object attach) {
        if (destroyed) {
            return;
        }
        if (attach instanceof FloorUpdate) {

            FloorUpdate floorUpdate = (FloorUpdate) attach;
            floorUpdate.shopHotEntity = shopHotEntity;
            if (floorUpdate.shopHotEntity == null) {
                floorUpdate.shopStatus = 1;
            } else {
                floorUpdate.shopStatus = 2;
            }
            handleFloorUpdate(floorUpdate);
        }
    }

    @Override
    public void showMessage(boolean success, String result, Object attach) {
        if (destroyed) {
            return;
        }

        if (attach instanceof FloorUpdate) {

            FloorUpdate floorUpdate = (FloorUpdate) attach;
            floorUpdate.priceFeedbackStatus = 2;
            floorUpdate.priceFeedbackSuccess = success;
            floorUpdate.priceFeedbackMessage = result;

            handleFloorUpdate(floorUpdate);
        }
    }

    /**
     * Loading: the list is kept out of sight until refreshAll shows the new floors.
     */
    @Override
    public void showEmpty() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideContent() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers on the per-product event holder keyed by the product's manage key. This must run
     * before onCreateView, which reads productDetail to build the adapter, the floor builder and
     * the recommend manager.
     */
    public void setProductDetail(ProductDetailEntity product) {
        this.productDetail = product;
        EventBusHolder.getInstance(product.mManageKey).register((EventBusHolder.DetailModule) this);
    }

    /**
     * Runs after each partial result, but builds only when all five gated slots are non-zero.
     * Status 0 means still pending, 1 means finished with nothing to show, and 2 means data is
     * present. The coupon slot is not part of the gate. Once the gate is open, each later call
     * rebuilds every floor whose status is 2.
     */
    private void handleFloorUpdate(FloorUpdate floorUpdate) {
        if (floorBuilder == null) {
            return;
        }
        if (floorUpdate == null) {
            return;
        }
        if (floorUpdate.priceFeedbackStatus == 0 || floorUpdate.webDetailStatus == 0
                || floorUpdate.commentStatus == 0 || floorUpdate.questionStatus == 0 || floorUpdate.shopStatus == 0) {
            //有任何楼层未加载完成，暂不加载
            return;
        }

        // Drops results that belong to a product no longer shown, for example a request still in
        // flight when the page switched to another SKU.
        if (!TextUtils.equals(productDetail.skuId, floorUpdate.skuId)) {
            //当前楼层请求的商品数据与详情页展示的商品数据已经不一致了
            return;
        }
        if (floorUpdate.priceFeedbackStatus == 2) {
            floorBuilder.buildPriceFeedback(floorUpdate.priceFeedbackSuccess, floorUpdate.priceFeedbackMessage);
        }


        if (floorUpdate.commentStatus == 2) {
            // Prescription and OTC products do not get the normal comment floors. For a
            // prescription product with a positive consultation count, only that count is
            // dispatched to the consultation floor. An OTC product gets nothing from this branch.
            if (productDetail.isPrescription() || productDetail.isOTCPOP()) {
                if (productDetail.isPrescription()) {
                    if (floorUpdate.commentInfo != null && floorUpdate.commentInfo.consultationCount > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key", floorUpdate.commentInfo.consultationCount);
                        EventBusHolder.getInstance(productDetail.mManageKey).dispatch("PDPrescriptonConsultationFloor", "EVENT_SHOW_COUNT",
                                bundle);
                    }
                }

            } else {
                // The comment info is stored on the product before the top image, comment and star
                // floors are rebuilt, since those rebuilds depend on it.
                if (floorUpdate.commentInfo != null) {
                    productDetail.pdCommentInfo = floorUpdate.commentInfo;
                    floorBuilder.buildTopImage();
                    floorBuilder.buildCommentView();
                    floorBuilder.buildStar();
                }
            }
        }
        if (floorUpdate.questionStatus == 2) {
            floorBuilder.buildQuestionAnswer(floorUpdate.questionAnswer);
        }
        //加载App促销券
        if (floorUpdate.couponStatus == 2) {
            productDetail.couponInfo = floorUpdate.couponList;
            // The built coupon floor, when one is returned, has isShow set to false.
            FloorEntity entity = floorBuilder.buildCoupon(true);
            if (entity != null) {
                entity.isShow = false;
            }
        }

        if (floorUpdate.shopStatus == 2) {
            // The shop-hot result is used only when the product has shop info. Otherwise that
            // status is ignored.
            ProductDetailEntity.ShopInfo shopInfo = productDetail.mShopInfo;
            if (shopInfo != null) {
                shopInfo.shopHotEntity = floorUpdate.shopHotEntity;
                FloorEntity floorEntity = floorBuilder.buildShopIm(floorUpdate.shopHotEntity);
                if (floorEntity != null) {
                    floorEntity.isShow = false;
                }
            }
        }
        if (floorUpdate.webDetailStatus == 2) {
            floorBuilder.buildWebDetail(true);
        }
        // Card status is refreshed and the whole adapter is invalidated once per pass, after all
        // the floor builds above.
        floorBuilder.updateFloorCardStatus();
        if (floorAdapter != null) {
            floorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the comment presenter once, bound to the hosting activity, and asks it to load
     * comment data for the given update. The reply arrives later through the view callbacks.
     */
    private void requestFloorData(FloorUpdate floorUpdate) {
        if (commentPresenter == null) {
            commentPresenter = new CommentPresenter((BaseActivity) getActivity(), this);
            commentPresenter.attachUI(this);
        }
        commentPresenter.loadO2oStats(productDetail, floorUpdate);
    }

    public void updateIndicator(String floorKey) {
        if (indicatorLayout != null) {
            indicatorLayout.updateIndicator(floorKey);
        }
    }

    public void showFirstTab(String first) {
        if (indicatorLayout != null) {
            indicatorLayout.showFirstTab(first);
        }
    }

    public void showOrHideRecommend(boolean showHaseRecommend) {
        if (indicatorLayout != null) {
            indicatorLayout.showOrHideRecommend(showHaseRecommend);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void refreshView(String action, Bundle bundle) {
        if ("pd_pdinfofragment_remove_floor".equals(action)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        hideFloorFromBundle(CountdownHolder.this, bundle);
                    }
                }
            }, 0);
        }
    }

    @Override
    public Object getData(String start_time) {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the view across stops and turns off the base page-view tracking. The registration
        // check prevents a second subscription to the default bus if onCreate runs again.
        this.needRemoveviewOnStop = false;
        this.isUseBasePV = false;
        if (!EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().register(this);
        }
        getPresenter().attachUI(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The view is built only once and cached in rootView. Later calls return the same tree.
        if (rootView == null) {
            // Blocks focus on the container's children during inflation.
            container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            contentView = inflater.inflate(R.layout.bk, container, false);
            // The nav bar wrapper is created with floorCallback, so setFloorCallback must be
            // called before the view is created.
            navBarWrapper = new NavBarSkinWrapper(getContext(), contentView, floorCallback);
            titleBar = (RelativeLayout) contentView.findViewById(R.id.o0);
            titleBarIcon = (SimpleDraweeView) contentView.findViewById(R.id.o1);

            applyThemeTitle();

            titleImage = (SimpleDraweeView) contentView.findViewById(R.id.rg);

            indicatorLayout = (PdTopIndicatorLayout) contentView.findViewById(R.id.nk);

            indicatorLayout.setOnIndicatorClickListener(new PdTopIndicatorLayout.OnIndicatorClickListener() {
                @Override
                public void onClick(int position) {
                    // Before the product has loaded, taps are ignored unless the page was opened
                    // on the comment or detail tab.
                    if (!productDetail.isLoaded && !(TextUtils.equals("tab_comment", tabKey) || TextUtils.equals("tab_detail", tabKey))) {
                    } else {
                        switch (position) {
                            case 0:
                                //点击“宝贝”
                                setScrollY(0);
                                scrollToTop();
                                updateIndicator("eMainImage");
                                PDHelper.onClick("Productdetail_ProductTab", null, ProductDetailActivity.PAGE_NAME, productDetail.skuId, productDetail.getSkuTag(), productDetail.getShopId());
                                break;
                            case 1:
                                //点击“评价”
                                EventBusHolder.getDefault().post(new TaggedEvent("pd_action_receiver_location_floor", "eEvaluate", productDetail.mManageKey));
                                PDHelper.onClick("Productdetail_ProcurementRanking", null, ProductDetailActivity.PAGE_NAME, productDetail.skuId, productDetail.getSkuTag(), productDetail.getShopId());
                                break;
                            case 2:

                                //点击“详情”
                                EventBusHolder.getDefault().post(new TaggedEvent("pd_action_receiver_location_floor", "eWebDetail", productDetail.mManageKey));
                                PDHelper.onClick("Productdetail_DetailTab", null, ProductDetailActivity.PAGE_NAME, productDetail.skuId, productDetail.getSkuTag(), productDetail.getShopId());
                                break;
                            case 3:
                                //点击“推荐”
                                EventBusHolder.getDefault().post(new TaggedEvent("pd_action_receiver_location_floor", "eRecommend", productDetail.mManageKey));
                                PDTracker.trackClick("Productdetail_recommend", productDetail.skuId);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

            recyclerView = (ScrollEnableRecyclerView) contentView.findViewById(R.id.fj);
            shareBuyTipHolder = new ShareBuyTipHolder(contentView.findViewById(R.id.mn));
            shareBuyView = new AtmosphereBanner(contentView.findViewById(R.id.fs));

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView ui, int newState) {
                    if (destroyed) {
                        return;
                    }
                    if (Log.D) {
                        Log.d("PDInfoFragment", "new state = " + newState);
                    }
                    if (productDetail != null) {
                        productDetail.mScrolleState = newState;
                    }
                    getEventBus(CountdownHolder.this).post(new TaggedEvent("pd_PdInfoFragment_check_scroll_state", newState, productDetail.mManageKey));
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (loadMoreEnabled) {
                            if (Log.D) {
                                Log.i("PDInfoFragment", " onScrollStateChanged ---> newState : " + newState);
                            }
                            recommendManager.loadData();
                        }
                    }
                }

                @RequiresApi(api = 11)
                @Override
                public void onScrolled(RecyclerView ui, int dx, int dy) {
                    // scrollY and the deepest-scroll value are updated before the destroyed check,
                    // so they keep counting even after teardown.
                    super.onScrolled(ui, dx, dy);
                    scrollY -= dy;
                    scrollOffsetAccum = Math.max(scrollOffsetAccum, -scrollY);
                    if (destroyed) {
                        return;
                    }
                    firstTabPosition = floorAdapter.getFirstPositionByType(59);
                    int measureHeight = ProductDetailUtils.measureHeight(titleBar);
                    // The adapter position the layout manager gives for the title bar's measured
                    // height. It is used as the row at the top of the content, below the bar.
                    int topHeight = layoutManager.findChildPosition(measureHeight);

                    // While the first item is still on screen, its top edge gives the exact
                    // offset. This undoes any drift from adding up dy values.
                    if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0 && ((LinearLayoutManager) layoutManager).getChildAt(0) != null) {
                        scrollY = ((LinearLayoutManager) layoutManager).getChildAt(0).getTop();
                    }

                    int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int visibleCount = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() - firstItem;
                    // Near-end test: few enough items remain from the first visible one. Example:
                    // 20 items, first visible 14, last visible 17. The visible span is 3, and 20 -
                    // 14 = 6 <= 6, so loading is enabled. With the first visible item at 10, 10 >
                    // 6 and loading is disabled.
                    if (((LinearLayoutManager) layoutManager).getItemCount() - firstItem <= visibleCount * 2) {
                        if (Log.D) {
                            Log.d("PDInfoFragment", " onScroll ---> loadRecommendData ");
                        }
                        loadMoreEnabled = true;
                    } else {
                        loadMoreEnabled = false;
                    }

                    if (productDetail != null) {
                        // The join-group tip is shown once the top row has passed the first item
                        // of type 59, and hidden above it or when there is no such item.
                        if (firstTabPosition >= 0 && topHeight > firstTabPosition) {
                            getEventBus(CountdownHolder.this).post(new TaggedEvent("pd_action_event_show_join_group_tip", Boolean.TRUE, productDetail.mManageKey));
                        } else {
                            getEventBus(CountdownHolder.this).post(new TaggedEvent("pd_action_event_show_join_group_tip", Boolean.FALSE, productDetail.mManageKey));
                        }
                    }

                    String floorKey = getFloorKeyByPosition(CountdownHolder.this, topHeight);
                    updateIndicator(floorKey);
                    updateBackToTopVisibility(CountdownHolder.this, floorKey);
                    if (floorCallback != null) {
                        floorCallback.onScroll(scrollY);
                        showTabLayout(scrollY);
                    }
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(0);
                    if (holder != null && holder.itemView != null) {
                        // Parallax: the first item moves at half the scroll speed. A top of -200
                        // gives a translation of 100.
                        holder.itemView.setTranslationY(-holder.itemView.getTop() * 0.5f);
                    }
                    VideoPlaybackManager.toggleCurrentVideo();
                }
            });

            // On every state change, the main fragment held by the bottom holder updates the
            // recommend tab. The adapter is refreshed only when recommendations exist. The first
            // time recommendations appear, the product's flag is set and the recommend button
            // event is posted once.
            recommendManager = new RecommendFloorsManager(thisActivity, new RecommendFloorsManager.StateListener() {
                @Override
                public void onStateChanged(boolean hasRecommend) {
                    if (Log.D) {
                        Log.d("PDInfoFragment", "RecommendFloorsManager--onSuccess---haseRecommend---" + recommendManager.hasRecommend());
                    }
                    CountdownHolder mainFragment = floorCallback.mainFragment;
                    if (mainFragment != null) {
                        mainFragment.showOrHideRecommend(hasRecommend);
                    }
                    if (hasRecommend && floorAdapter != null && recommendManager.hasRecommend()) {
                        floorAdapter.notifyDataSetChanged();
                    }
                    if (!productDetail.hasRecommend && recommendManager.hasRecommend()) {
                        productDetail.hasRecommend = true;
                        getEventBus(CountdownHolder.this).post(new TaggedEvent("pd_action_event_to_recommend_Button", "none", productDetail.mManageKey));
                    }
                }
            }, productDetail == null ? "" : productDetail.skuId);
            // The recommend manager must exist before the adapter, which takes it. The adapter
            // must exist before the floor builder, which takes the adapter.
            recommendManager.setVisible(true);
            recommendManager.loadData();
            floorAdapter = new FloorRecycleViewAdapter(getContext(), recommendManager, productDetail, recyclerView);
            floorAdapter.setPreDrawViewGroup(preDrawGroup);
            layoutManager = new LinerLayoutControlManager(getContext(), recyclerView);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setVerticalSnapPreference(LinearSmoothScroller.SNAP_TO_START);
            // The layout manager's scroll offset is set to the title bar's height, so snapping to
            // a floor does not hide it behind the bar.
            layoutManager.setScrollOffset(ProductDetailUtils.measureHeight(titleBar));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(floorAdapter);

            floorBuilder = new FloorBuilder(getContext(), productDetail, floorAdapter);
            // A missing product makes the activity finish. Otherwise, a quick basic build is done
            // only when the page opens on the main tab, and the full build waits for refreshAll.
            if (productDetail == null) {
                if (Log.D) {
                    Log.d("PDInfoFragment", "product is null do you setData ?");
                }
                getActivity().finish();
            } else if (TextUtils.isEmpty(productDetail.toTab) || TextUtils.equals(productDetail.toTab, "tab_main")) {
                if (floorBuilder != null) {
                    floorBuilder.buildSimpleFloor();
                }
            }
            backToTopView = contentView.findViewById(R.id.q5);
            backToTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    scrollToTop();
                    // The page count sent with the click also clears the deepest-scroll value, so
                    // the next back-to-top report counts from here.
                    PDHelper.onClick("Productdetail_BacktoTop", "" + getPageCountAndReset(), ProductDetailActivity.PAGE_NAME, productDetail.skuId);
                }
            });
            rootView = contentView;

        } else {
            // A cached view may still be running an exit animation from its last detach. The
            // animation is cancelled and the parent's view transition is ended so the same view
            // can be attached again.
            if (rootView.getAnimation() != null) {
                rootView.getAnimation().cancel();
                if (rootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) rootView.getParent()).endViewTransition(rootView);
                }
            }
        }

        return rootView;
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle container) {
        return super.onCreateViews(inflater, container);
    }

    /**
     * 根据滑动距离设置标题栏的透明度
     */
    private void showTabLayout(int destY) {

        if (titleBar == null) {
            return;
        }
        if (Log.D) {
            Log.d("PDInfoFragment", "showTabLayout===dy==" + destY);
        }
        float alpha = -destY * 1.f / DPIUtil.getWidth();
        if (alpha > 1) {
            alpha = 1;
        }

        titleBar.setAlpha(alpha);
        try {
            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            if (alpha > 0.1) {
                if (layoutParams != null && layoutParams.width != DPIUtil.getWidth()) {
                    layoutParams.width = DPIUtil.getWidth();
                    titleBar.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams != null && layoutParams.width != 0) {
                    layoutParams.width = 0;
                    titleBar.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (titleBarIcon != null) {
            titleBarIcon.setAlpha(alpha);
            titleBarIcon.setVisibility(alpha <= 0.1 ? View.GONE : View.VISIBLE);
        }
    }

    private void applyThemeTitle() {
        // The theme is applied only when the theme helper says the detail title is themed, and the
        // style must be LIGHT or DARK. Any other case falls back to a plain white background.
        if (navBarWrapper != null) {
            if (ThemeTitleHelper.isThemeTitleEffected("DETAIL")) {
                String colorStyle = ThemeTitleHelper.getThemeTitleColorStyle("DETAIL");
                String bgUrl = ThemeTitleHelper.getTitleBgUrl("DETAIL");
                if (TextUtils.equals(colorStyle, "LIGHT")) {
                    String skinName = "light";
                    navBarWrapper.changeTheme(skinName, bgUrl, ThemeTitleHelper.getDefaultOptions("DETAIL"));
                } else if (TextUtils.equals(colorStyle, "DARK")) {
                    String skinName = "dart";
                    navBarWrapper.changeTheme(skinName, bgUrl, ThemeTitleHelper.getDefaultOptions("DETAIL"));
                } else {
                    clearTheme();
                }
            } else {
                clearTheme();
            }
        }
    }

    private void clearTheme() {
        Drawable drawable = new ColorDrawable(Color.WHITE);
        navBarWrapper.clearTheme(drawable);
    }

    /**
     * Handles default-bus events for this product only. A null event, a destroyed fragment or a
     * tag that differs from the product's manage key stops here.
     */
    public void onEventMainThread(TaggedEvent event) {
        if (event == null) {
            return;
        }
        if (destroyed) {
            return;
        }
        if (!TextUtils.equals(event.tag, productDetail.mManageKey)) {
            return;
        }
        switch (event.key) {
            case "pd_action_notify_comment_floor_refresh":
                // Comment-only refresh: every other gated slot is marked done (1), so the comment
                // slot alone blocks the build. When it is filled, only the comment floors are
                // rebuilt.
                FloorUpdate floorUpdate = new FloorUpdate(productDetail.mManageKey, productDetail.skuId);
                floorUpdate.priceFeedbackStatus = 1;
                floorUpdate.questionStatus = 1;
                floorUpdate.couponStatus = 1;
                floorUpdate.shopStatus = 1;
                floorUpdate.webDetailStatus = 1;
                requestFloorData(floorUpdate);
                break;
            case "pd_action_event_show_success_group_tip":
                int state = (int) event.data;
                // Group-buy banner control: 0 starts it with the product's atmosphere data unless
                // it is already running, 1 stops it and 2 resets it.
                switch (state) {
                    case 0:
                        if (shareBuyView == null || shareBuyView.isRunning()) {
                            return;
                        }
                        if (productDetail != null && productDetail.shareBuyInfo != null) {
                            List<AtmosphereMainData> datas = productDetail.shareBuyInfo.atmosphereMainData;
                            if (datas != null) {
                                shareBuyView.setDataList(datas);
                                shareBuyView.start();
                            }
                        }
                        break;
                    case 1:
                        if (shareBuyView == null) {
                            return;
                        }
                        shareBuyView.stop(true);
                        break;
                    case 2:
                        if (shareBuyView == null) {
                            return;
                        }
                        shareBuyView.reset(true);
                        break;
                }
                break;
            case "pd_action_receiver_location_floor":
                Object locationObject = event.data;
                if (locationObject != null && locationObject instanceof String) {
                    // The floor key is turned into its adapter position and scrolled to smoothly.
                    // The tab indicator clicks rely on this.
                    int locationPosition = floorBuilder.getLocationPosition((String) locationObject);
                    recyclerView.smoothScrollToPosition(locationPosition);
                }
                break;
            case "pd_action_event_show_join_group_tip":
                updateJoinGroupTip((Boolean) event.data);
                break;
            case "pd_PDBusinessView_service":
                EventBusHolder.getInstance(productDetail.mManageKey).dispatch("pd_PDStyleInputView", "ACTION_EVENT_CLICK", null);
                break;
            case "pd_action_refresh_comment_when_refresh":
                // Only marks the comment refresh as needed. onResume does the actual reload, so a
                // refresh that arrives while the page is in the background waits until the page
                // resumes.
                refreshCommentPending = true;
                break;
            case "pd_action_comment_notify_adapter_refersh":
                if (floorAdapter != null) {
                    floorAdapter.forceFreshAllFloor();
                }
                break;
            case "pd_action_theme_effect_top":
                applyThemeTitle();
                break;
            default:
                break;
        }
    }

    /**
     * The flag is stored first, so refreshAll can replay it. When the product cannot be bought,
     * the tip is always hidden. Otherwise it binds the first recommended group when the flag is on
     * and groups exist.
     */
    public void updateJoinGroupTip(boolean show) {
        joinGroupFlag = show;
        if (productDetail == null || !productDetail.isCanBuy()) {
            if (shareBuyTipHolder != null) {
                //商品下架显示自动取消
                shareBuyTipHolder.hide();
                return;
            }
        }
        if (shareBuyTipHolder != null) {
            if (show && productDetail != null && productDetail.shareBuyInfo != null && productDetail.shareBuyInfo.recommendGroups != null && productDetail.shareBuyInfo.recommendGroups.size() > 0) {
                shareBuyTipHolder.bindGroups(productDetail.shareBuyInfo.recommendGroups.get(0), productDetail.getRequestFinishLocalRealtime(), productDetail);
            } else {
                shareBuyTipHolder.hide();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (productDetail != null) {
            EventBusHolder.getDefault().post(new TaggedEvent("pd_PdInfoFragment_notify_status", 2, productDetail.mManageKey));
        }
    }

    /**
     * Set by the comment refresh event and cleared in onResume once the reload has been issued.
     */
    private boolean refreshCommentPending = false;

    @Override
    public void onResume() {
        super.onResume();

        if (Log.D) {
            Log.d("PDInfoFragment", " onResume = ");
        }

        if (productDetail != null) {
            EventBusHolder.getDefault().post(new TaggedEvent("pd_PdInfoFragment_notify_status", 1, productDetail.mManageKey));
        }

        // The comment presenter is attached again on each resume.
        if (commentPresenter != null) {
            commentPresenter.attachUI(this);
        }

        // The pending flag is cleared only when a product is present. Without one, the reload
        // waits for a later resume.
        if (refreshCommentPending) {
            if (productDetail != null) {
                refreshCommentPending = false;
                FloorUpdate floorUpdate = new FloorUpdate(productDetail.mManageKey, productDetail.skuId);
                floorUpdate.priceFeedbackStatus = 1;
                floorUpdate.questionStatus = 1;
                floorUpdate.couponStatus = 1;
                floorUpdate.shopStatus = 1;
                floorUpdate.webDetailStatus = 1;
                requestFloorData(floorUpdate);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (Log.D) {
            Log.d("PDInfoFragment", " onStop = ");
        }
        // Recommendation exposure is sent when the page stops, and the group-buy banner is
        // stopped.
        if (recommendManager != null) {
            recommendManager.sendExposure();
        }
        if (shareBuyView != null) {
            shareBuyView.stop(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from the default bus first. Releasing the nav bar and tips comes next, and
        // after that destroyed is set so callbacks still in flight return early. Presenters and
        // the floor builder are then detached or released, and the list references are cleared.
        if (EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().unregister(this);
        }
        if (navBarWrapper != null) {
            navBarWrapper.onDestroy();
            navBarWrapper = null;
        }
        if (shareBuyTipHolder != null) {
            shareBuyTipHolder.hide();
        }
        if (shareBuyView != null) {
            shareBuyView.reset(true);
        }
        destroyed = true;
        if (Log.D) {
            Log.d("PDInfoFragment", "fRAGMENT ON onDestroy");
        }

        if (commentPresenter != null) {
            commentPresenter.detachView(this);
        }

        if (shopHotPresenter != null) {
            shopHotPresenter.detachUI(this);
        }

        if (questionAnswerPresenter != null) {

            questionAnswerPresenter.detachUI(this);
        }
        if (productStatPresenter != null) {

            productStatPresenter.detachView(this);
        }
        getPresenter().detachUI(this);

        if (floorBuilder != null) {
            floorBuilder.onDestroy();
        }
        recyclerView = null;
        preDrawGroup = null;
        if (floorAdapter != null) {
            floorAdapter.onDestroy();
            floorAdapter = null;
        }
    }

    /**
     * The tab switch already reports this page's status through notifyPageStatus, so there is
     * nothing to keep or release here.
     */
    @Override
    public void restore() {

    }

    @Override
    public void recycle() {

    }

    /**
     * Both flip checks report false.
     */
    public boolean isFlipToTop() {
        return false;
    }

    public boolean isFlipToBottom() {
        return false;
    }

    /**
     * Must be called before onCreateView to reach the adapter. Setting it later changes only the
     * field.
     */
    public void setPreDrawViewGroup(ViewGroup viewGroup) {
        this.preDrawGroup = viewGroup;
    }

    @Override
    public PriceFeedbackPresenter getPresenter() {
        return super.getPresenter();
    }

    public void setFloorCallback(MainContentHolder floorCallback) {
        this.floorCallback = floorCallback;
    }

    /**
     * titleImage is found in onCreateView, so this must be called after the view exists.
     */
    public void setTitleImage(final String titleImageUrl) {
        JDImageUtils.displayImage(titleImageUrl, titleImage, null);
        if (Log.D) {
            Log.d("PDInfoFragment", "setTitleViewContent==isImg==true");
        }

        titleImage.setVisibility(View.VISIBLE);
    }

    /**
     * Overrides the tracked offset. The indicator's first tab sets it to 0 before scrolling to the
     * top.
     */
    public void setScrollY(int destY) {
        scrollY = destY;
    }


    /**
     * 收到推荐数据后保存到商品数据，并通知推荐按钮
     */
    public void onEventMainThread(DataEvent event) {
        if (event == null || destroyed) {
            return;
        }
        if (TextUtils.equals(event.tag, productDetail.mManageKey)) {
            if (TextUtils.equals("detail_recommend_key", event.key)) {
                ArrayList list = (ArrayList) event.data;
                if (list != null && !list.isEmpty()) {
                    productDetail.recommendLikeList = list;
                    EventBusHolder.getDefault().post(new TaggedEvent("pd_action_event_to_recommend_Button", "none", productDetail.mManageKey));
                }
            }
        }
    }


    /**
     * Shared state for one refresh. Each status is 0 while pending, 1 when finished without data
     * and 2 when data is present, and the payload fields hold the results. The manage key and SKU
     * are fixed at construction so a late result can be matched against the product shown.
     */
    public static class FloorUpdate {
        public int priceFeedbackStatus = 0;
        public int commentStatus = 0;
        public int questionStatus = 0;
        public int couponStatus = 0;
        public int shopStatus = 0;
        public int webDetailStatus = 0;

        private String manageKey;
        private String skuId;

        public PdCommentInfo commentInfo;
        public PDQuestionAnswerEntity questionAnswer;
        public List<PdCouponEntity> couponList;
        public PDShopHotEntity shopHotEntity;
        public String priceFeedbackMessage;
        public boolean priceFeedbackSuccess;

        public FloorUpdate(String manageKey, String skuId) {
            this.manageKey = manageKey;
            this.skuId = skuId;
        }

        public String getManageKey() {
            return manageKey;
        }
    }

    /**
     * Controls the join-group tip view: avatar, remaining-member text, live countdown and join
     * button. A null root view leaves every view field null, and each method checks for that, so
     * the holder then does nothing.
     */
    static class ShareBuyTipHolder {
        private SimpleDraweeView avatarView;
        private TextView membersText;
        TextView countdownText;
        private TextView joinButton;
        private View rootView;
        ProductDetailEntity productDetail;
        private CountdownTask countdownTask;

        private JDDisplayImageOptions imageOptions = new JDDisplayImageOptions()
                .showImageForEmptyUri(R.drawable.lib_pd_defult_useravtor)
                .showImageOnFail(R.drawable.lib_pd_defult_useravtor)
                .showImageOnLoading(R.drawable.lib_pd_defult_useravtor);

        public ShareBuyTipHolder(View rootView) {
            if (rootView == null) {
                return;
            }
            this.rootView = rootView;
            // An empty click listener makes the tip take taps itself so they are not passed to the
            // views behind it.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            avatarView = rootView.findViewById(R.id.pr);
            membersText = rootView.findViewById(R.id.pt);
            TextView hintText = rootView.findViewById(R.id.pu);
            countdownText = rootView.findViewById(R.id.pv);
            joinButton = rootView.findViewById(R.id.ps);
            rootView.setVisibility(View.GONE);
        }

        public void hide() {
            // Stops the running countdown before hiding, so it does not keep updating a hidden
            // view.
            if (countdownTask != null) {
                countdownTask.stop();
            }
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
        }

        public void bindGroups(Groups data, long requestFinishLocalRealtime, ProductDetailEntity product) {
            productDetail = product;
            if (data == null) {
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                return;
            }

            // Remaining time in milliseconds. groupLeftTime is in seconds and is measured from
            // when the request finished, so the elapsed-realtime since then is subtracted.
            // Example: 60 s left, request finished at 10,000, now 25,000 gives 60,000 + 10,000 -
            // 25,000 = 45,000. A negative result hides the tip.
            final long countdown = data.groupLeftTime * 1000L + requestFinishLocalRealtime - SystemClock.elapsedRealtime();
            if (countdown < 0) {
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                return;
            }
            if (avatarView != null) {
                JDImageUtils.displayImage(data.ownerAvatar, avatarView, imageOptions);
            }
            if (membersText != null) {
                long leftMembers = data.leftMembers;
                // Formats the remaining-member string resource with the count. The highlight span
                // starts at the first place the count's digits appear in the formatted text and is
                // skipped when they do not appear.
                String template = String.format(JdSdk.getInstance().getApplicationContext().getString(R.string.ei), leftMembers);
                String highlightString = String.valueOf(leftMembers);
                int index = template.indexOf(highlightString);
                SpannableString highlight = new SpannableString(template);
                if (index >= 0) {
                    int end = index + highlightString.length() + 1;
                    highlight.setSpan(new ForegroundColorSpan(Color.parseColor("#E2231A")), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                membersText.setText(highlight);
            }
            if (countdownText != null) {
                // Any earlier task is stopped before a new one starts, so two tasks never write
                // the same text. A countdown of exactly 0 gets past the earlier check, shows its
                // formatted value and then hides the tip.
                if (countdownTask != null) {
                    countdownTask.stop();
                }
                countdownText.setText(ProductDetailUtils.formatDuration(countdown));
                if (countdown > 0) {
                    countdownTask = CountdownTask.create(countdown, 100L, new CountdownCallback(this)).start();
                } else {
                    hide();
                }
            }
            if (joinButton != null) {
                // A new listener is set for each bind, so the join button always acts on the group
                // bound last.
                joinButton.setOnClickListener(new SharebuyJoinClickListener(this, data));
            }
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

}
