/*
 * Drives a coupon layer for one product: it requests the coupon list, opens a coupon detail page,
 * sends receive requests for single coupons, and reacts to DataEvents tagged with the product's
 * manage key. Requests go through the hosting activity's HTTP group, so the context passed in must
 * be a BaseActivity. receiveCoupon stores the coupon and its list position, and the control-key
 * branch later reads them to start PDTakeCouponActivity. The event handler acts only while a UI is
 * attached and the detached flag, switched by onAttach and onDetach, is false.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponControlEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntityNew;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.global.bundles.productdetail.PDTakeCouponActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.fragment.CountdownHolder;
import app.productdetail.view.CouponLayerView;
import app.constants.JumpHelper;
import app.event.DataEvent;
import app.productdetail.shophot.CouponProtocol;
import app.productdetail.shophot.CouponReceiveRequest;
import app.productdetail.shophot.ProductDetailProtocol;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.language.LanguageController;

import java.util.List;

public class CouponPresenter extends BasePresenter<CouponLayerView> {

    /**
     * True between onDetach and the next onAttach; onEventMainThread returns early while it is
     * set.
     */
    private boolean detached;
    private Context context;
    private ProductDetailEntity productDetail;
    private int position;
    /**
     * Like position, this is set by receiveCoupon and read only when a detail_coupon_control_key
     * event starts PDTakeCouponActivity. That activity therefore receives the coupon most recently
     * sent for receiving.
     */
    private PdCouponEntity coupon;

    public CouponPresenter(Context context, ProductDetailEntity productDetail) {
        this.context = context;
        this.productDetail = productDetail;
    }

    @Override
    public void attachUI(CouponLayerView ui) {
        super.attachUI(ui);
        if (!EventBusHolder.getEventBus().isRegistered(this)) {
            EventBusHolder.getEventBus().register(this);
        }
    }

    @Override
    public void detachUI(CouponLayerView ui) {
        super.detachUI(ui);
        EventBusHolder.getEventBus().unregister(this);
    }

    public void requestCoupons() {
        String eventKey = productDetail.mManageKey;
        // The floor update supplies the manage key the protocol is built with, and all five of its
        // status fields are set to 1 before the request is built.
        CountdownHolder.FloorUpdate floorUpdate = new CountdownHolder.FloorUpdate(eventKey, productDetail.skuId);
        floorUpdate.priceFeedbackStatus = 1;
        floorUpdate.questionStatus = 1;
        floorUpdate.commentStatus = 1;
        floorUpdate.shopStatus = 1;
        floorUpdate.webDetailStatus = 1;
        CouponProtocol protocol = new CouponProtocol(floorUpdate.getManageKey(), floorUpdate);
        protocol.setArgs(productDetail.skuId);
        protocol.notifyUser = true;

        HttpGroup httpGroup = ((BaseActivity) context).getHttpGroupWithNPSGroup();
        HttpSetting httpSetting = protocol.buildSetting();
        // When there is no HTTP group, the setting is built but the request is silently dropped.
        if (httpGroup != null) {
            httpGroup.add(httpSetting);
        }
    }

    public void showCouponDialog(PdCouponEntity pdCouponEntity) {
        // Both values become strings by concatenation, and the threshold text is chosen by whether
        // the quota string reads "0". For quota 100 and discount 10, R.string.e6 is formatted with
        // "100" and "10". For quota 0, only "10" goes into R.string.e7.
        String ticketPrice = pdCouponEntity.discount + "";
        String priceLimit = pdCouponEntity.quota + "";
        String subTitle;
        if (!TextUtils.isEmpty(priceLimit) && !priceLimit.trim().equals("0")) {
            subTitle = String.format(context.getString(R.string.e6), priceLimit, ticketPrice);
        } else {
            subTitle = String.format(context.getString(R.string.e7), ticketPrice);
        }
        String couponInfo = context.getResources().getString(R.string.gp) + subTitle;
        // A style 3 coupon replaces the whole prefixed text with discountDetailDesc.
        if(pdCouponEntity.couponStyle == 3){
            couponInfo = pdCouponEntity.discountDetailDesc;
        }
        // The store id is passed only for an O2O product with store info; otherwise an empty store
        // id is sent.
        if (productDetail.isO2OProduct() && productDetail.mO2oStoreInfo != null) {
            JumpHelper.openCouponInfo(context, 13, couponInfo, pdCouponEntity.batchId + "", productDetail.mO2oStoreInfo.storeId);
        } else {
            JumpHelper.openCouponInfo(context, 13, couponInfo, pdCouponEntity.batchId + "", "");
        }
    }

    protected void setDetached() {
        detached = true;
    }

    protected void onAttachHook() {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected CouponLayerView createNullObject() {
        return null;
    }

    public void receiveCoupon(PdCouponEntity entry, int position) {
        this.coupon = entry;
        this.position = position;
        // The request keeps the list position and is tagged with the product's manage key, which
        // is the same key onEventMainThread filters on.
        ProductDetailProtocol cardCouponReceive = new CouponReceiveRequest(position, productDetail.mManageKey);
        cardCouponReceive.setArgs(entry.roleId + "", entry.encryptedKey, entry.batchId, entry.couponType, entry.couponStyle, entry.couponKind, entry.newuser);
        ((BaseActivity) context).addHttpGroupWithNPSSetting(cardCouponReceive.buildSetting());
    }

    @Override
    protected void onAttach(CouponLayerView view) {
        detached = false;
        onAttachHook();
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onDetach(CouponLayerView view) {
        setDetached();
    }

    public void onEventMainThread(DataEvent event) {
        // getUI() is checked here because every branch below that touches the view calls it with
        // no further null check.
        if (event == null || detached || getUI() == null) {
            return;
        }

        // Events tagged with any other manage key are ignored.
        if (!TextUtils.equals(event.tag, productDetail.mManageKey)) {
            return;
        }

        switch (event.key) {
            case "detail_coupon_list_key":
                // The list is taken from pair.first. The unchecked cast cannot verify element
                // types, and any exception from the cast or from binding is swallowed.
                if (event.data instanceof Pair<?, ?> && ((Pair) event.data).first instanceof List<?>) {
                    try {
                        List<PdCouponEntity> list = (List<PdCouponEntity>) ((Pair) event.data).first;
                        if (list != null) {
                            getUI().bindData2LayerView(list);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case "detail_coupon_receive_error_key":
                // The message is read from index 1 of the array. Errors with an operation at
                // index 0 belong to the captcha page (PDTakeCouponActivity), which shows them.
                Object[] dataArray = (Object[]) event.data;
                if (dataArray != null && dataArray[1] != null && TextUtils.isEmpty((String) dataArray[0])) {
                    String msg = dataArray[1].toString();
                    getUI().showToast(msg, (byte) 1);
                }
                break;
            case "detail_coupon_receive_key":
                // This key is expected to carry a non-null PDCouponReceiveEntityNew, because its
                // fields are read directly.
                PDCouponReceiveEntityNew receiveResult = (PDCouponReceiveEntityNew) event.data;
                // subCode is checked before resultCode, so a result with subCode 4 shows the bind
                // message and opens the bind page whatever its resultCode is. The current app
                // language code is appended as a query parameter.
                if (4 == receiveResult.subCode) {//未绑定手机号时跳转到手机号绑定页
                    String message = context.getString(R.string.bo);
                    ToastUtils.showToastInCenter(context, (byte) 1, message, 0);
                    String url = "https://info.shop.example/m/modifyMMobile/bind?returnUrl=app_productDetail&language="
                            + LanguageController.getAppLanguageCode();
                    JumpHelper.openWebPage(context, null, url);
                } else if (receiveResult.resultCode == 999) {
                    String message = context.getString(R.string.bn);
                    ToastUtils.showToastInCenter(context, (byte) 2, message, 0);
                    getUI().refreshCurItemView(receiveResult.position);
                } else {
                    ToastUtils.showToastInCenter(context, (byte) 2, receiveResult.resultMsg, 0);
                }
                break;
            case "detail_coupon_control_key":
                PDCouponControlEntity couponControlEntity = (PDCouponControlEntity) event.data;
                // A control entity whose result is true ends handling here. A false result or a
                // null entity both open the captcha page with the coupon and position that
                // receiveCoupon saved.
                if (couponControlEntity != null && couponControlEntity.result) {
                    break;
                }
                PdCouponEntity couponEntry = coupon;
                Intent intent = new Intent(context, PDTakeCouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("couponEntry", couponEntry);
                bundle.putInt("position", position);
                bundle.putString("skuId", productDetail.skuId);
                // The manage key is passed as eventKey, the same key this handler filters on.
                bundle.putString("eventKey", productDetail.mManageKey);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "detail_coupon_control_error_key":
                // The data is cast straight to String, so this key must carry a String message or
                // null.
                String errorMsg = (String) event.data;
                getUI().showToast(errorMsg, (byte) 1);
                break;
            default:
                break;
        }
    }

}
