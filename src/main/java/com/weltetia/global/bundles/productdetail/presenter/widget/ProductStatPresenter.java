/*
 * Builds and sends a business coupon request from the fields of a product detail entity, and skips
 * one such request after a lucky coupon receive event. loadStats reads basic, shop, price and
 * stock info, with defaults for anything missing, and queues a BizCouponProtocol on the activity's
 * HTTP group. onEventMainThread(DataEvent) sets the couponReceived flag, which the next loadStats
 * clears instead of sending a request. Attaching registers this presenter on the shared event bus
 * and detaching unregisters it; onAttach and onDetach switch the detached flag that stops event
 * handling.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntityNew;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.fragment.CountdownHolder;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import app.productdetail.view.DetailUI;
import app.event.DataEvent;
import app.event.TaggedEvent;
import app.productdetail.shophot.BizCouponProtocol;
import app.productdetail.shophot.ProductDetailProtocol;

public class ProductStatPresenter extends BasePresenter<DetailUI> {

    private boolean detached;
    /**
     * Set when a lucky coupon receive result has code 999. The next loadStats call consumes it and
     * returns without sending a request.
     */
    private boolean couponReceived = false;

    private Activity activity;
    private ProductDetailEntity productDetail;

    /**
     * Kept across calls: a loadStats with a null floor update reuses the key from the last
     * non-null one, or null if there has been none.
     */
    private String eventKey;

    public ProductStatPresenter(Activity activity, ProductDetailEntity productDetail) {
        this.activity = activity;
        this.productDetail = productDetail;
    }

    /**
     * Does the same as attachUI: it attaches the view and registers on the bus at most once.
     */
    public void attachView(DetailUI ui) {
        super.attachUI(ui);
        if (!EventBusHolder.getEventBus().isRegistered(this)) {
            EventBusHolder.getEventBus().register(this);
        }
    }

    @Override
    public void attachUI(DetailUI ui) {
        super.attachUI(ui);
        if (!EventBusHolder.getEventBus().isRegistered(this)) {
            EventBusHolder.getEventBus().register(this);
        }
    }

    @Override
    public void detachUI(DetailUI ui) {
        super.detachUI(ui);
        EventBusHolder.getEventBus().unregister(this);
    }

    public void loadStats(CountdownHolder.FloorUpdate floorUpdate) {
        try {
            // The flag suppresses exactly one load; the call after it sends normally again.
            if (couponReceived) {
                couponReceived = false;
                return;
            }
            if (floorUpdate != null) {
                eventKey = floorUpdate.getManageKey();
            }

            if (productDetail == null) {
                return;
            }
            // These defaults are sent when the matching part of the entity is missing. For
            // example, an entity without mShopInfo sends an empty venderKey.
            String categoryIds = "";
            String brandId = "";
            String venderId = "";
            boolean isPop = false;
            boolean isOpPop = false;
            String venderKey = "";
            String jPrice = "";
            boolean productYuShow = false;
            boolean isPinGou = false;
            boolean isCanBuy = false;
            int stockStatus = 0;

            boolean isDeleted = productDetail.isOffShelf();
            productYuShow = productDetail.isYuShow();
            isPinGou = productDetail.isPinGou();
            isCanBuy = productDetail.isCanBuy();

            if (productDetail.mBasicInfo != null) {
                isPop = productDetail.mBasicInfo.isPop;
                isOpPop = productDetail.mBasicInfo.isOp;
                categoryIds = productDetail.mBasicInfo.strCategoryIds;
                brandId = productDetail.mBasicInfo.brandId;
                venderId = productDetail.mBasicInfo.venderId;
            }

            if (productDetail.mShopInfo != null) {
                venderKey = productDetail.mShopInfo.venderType;
            }
            if (productDetail.mPriceInfo != null && productDetail.mPriceInfo.jdPrice != null) {
                jPrice = productDetail.mPriceInfo.jdPrice.value;
            }
            if (productDetail.stockInfo != null) {
                // stockStatus is a string. A value like "33" is sent as 33, and a value that
                // ProductDetailUtils.isNotEmptyValue rejects becomes 0. A non-numeric value throws
                // NumberFormatException, which the outer catch logs, so no request is sent.
                stockStatus = ProductDetailUtils.isNotEmptyValue(productDetail.stockInfo.stockStatus) ? Integer.parseInt(productDetail.stockInfo.stockStatus) : 0;
            }

            ProductDetailProtocol productDetailProtocol = new BizCouponProtocol(eventKey, floorUpdate);
            productDetailProtocol.setArgs(productDetail.skuId, productDetail.name,
                    isPop, isOpPop, categoryIds, brandId, venderId,
                    venderKey, jPrice, isDeleted, stockStatus, productYuShow, isPinGou, isCanBuy);

            // The activity must be a BaseActivity; a failed cast is caught below and no request
            // goes out. With no HTTP group, the setting is built and then dropped.
            HttpGroup httpGroup = ((BaseActivity) activity).getHttpGroupWithNPSGroup();
            HttpSetting httpSetting = productDetailProtocol.buildSetting();
            if (httpGroup != null) {
                httpGroup.add(httpSetting);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same steps as detachUI: the base detach, then unregistering from the bus.
     */
    public void detachView(DetailUI ui) {
        super.detachUI(ui);
        EventBusHolder.getEventBus().unregister(this);
    }

    protected void setDetached() {
        detached = true;
    }

    @Override
    protected void onAttach(DetailUI view) {
        detached = false;
        onAttachHook();
    }

    @Override
    protected void onDetach(DetailUI view) {
        setDetached();
    }

    protected void onAttachHook() {

    }

    @Override
    protected DetailUI createNullObject() {
        return null;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    public void onEventMainThread(TaggedEvent event) {
        if (event == null || detached) {
            return;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    public void onEventMainThread(DataEvent event) {
        if (event == null || detached) {
            return;
        }

        try {
            // Matched by key only; the tag is not checked, so a lucky coupon result tagged for any
            // product sets the flag.
            if (TextUtils.equals("detail_lucky_coupon_receive_key", event.key)) {
                PDCouponReceiveEntityNew receiveResult = (PDCouponReceiveEntityNew) event.data;
                // Only code 999 sets the flag. A null result or any other code leaves it
                // unchanged, and data of another type throws ClassCastException, which the catch
                // logs.
                if (receiveResult != null && receiveResult.resultCode == 999) {
                    couponReceived = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuspend() {

    }

}
