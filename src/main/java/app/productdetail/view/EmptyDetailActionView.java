/*
 * Implements DetailActionView with methods that do nothing: every method has an empty body except
 * isRetain, which returns false. This lets it be passed wherever a DetailActionView is required
 * without anything being drawn.
 */
package app.productdetail.view;

import com.jd.lib.productdetail.core.entitys.PDAddressEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntityNew;
import com.jd.lib.productdetail.core.entitys.ecard.PDECardCartNumEntity;
import com.jd.lib.productdetail.core.entitys.prescription.PDPrescriptionListCount;
import com.jd.lib.productdetail.core.entitys.skin.PDLargePromotionSkinsEntity;
import com.weltetia.common.entity.SmartCoupon;

public class EmptyDetailActionView implements DetailActionView {

    @Override
    public void showReceivedCoupon(PDCouponReceiveEntityNew couponReceiveEntityNew) {
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void showPromotionSkins(PDLargePromotionSkinsEntity resSkinMap) {
    }

    @Override
    public void updateECardCount(PDECardCartNumEntity entity) {
    }

    /**
     * Marked as an override but not declared in DetailActionView, so hideProgress and showProgress
     * come from IBaseUI.
     */
    @Override
    public void hideProgress() {
    }

    /**
     * Always false for this implementation.
     */
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showAddress(PDAddressEntity addressEntity) {
    }

    @Override
    public void showItems(Object[] selectedSkuData) {
    }

    @Override
    public void showSmartCoupon(SmartCoupon smartCoupon) {
    }

    @Override
    public void showAllProductDetail() {
    }

    @Override
    public void dismissAddressDialog() {
    }

    @Override
    public void showProgress() {
    }

    public void showToast(String msg) {
    }

    @Override
    public void onAddressChanged() {
    }

    @Override
    public void showPrescriptionCount(PDPrescriptionListCount prescriptionListCount) {
    }
}
