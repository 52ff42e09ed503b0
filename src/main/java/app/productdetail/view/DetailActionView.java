/*
 * UI contract a presenter calls to put product-detail results on screen: received coupons,
 * promotion skins, card cart counts, an address, selected items, smart coupons and prescription
 * counts. It also has callbacks for load errors, address changes and dismissing the address
 * dialog. EmptyDetailActionView implements it with methods that do nothing.
 */
package app.productdetail.view;

import com.jd.lib.productdetail.core.entitys.PDAddressEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntityNew;
import com.jd.lib.productdetail.core.entitys.ecard.PDECardCartNumEntity;
import com.jd.lib.productdetail.core.entitys.prescription.PDPrescriptionListCount;
import com.jd.lib.productdetail.core.entitys.skin.PDLargePromotionSkinsEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.SmartCoupon;

public interface DetailActionView extends IBaseUI {
    void showReceivedCoupon(PDCouponReceiveEntityNew couponReceiveEntityNew);

    void onLoadError();

    void showPromotionSkins(PDLargePromotionSkinsEntity resSkinMap);

    void updateECardCount(PDECardCartNumEntity entity);

    void showAddress(PDAddressEntity addressEntity);

    void showItems(Object[] selectedSkuData);

    void showSmartCoupon(SmartCoupon smartCoupon);

    void showAllProductDetail();

    void dismissAddressDialog();

    /**
     * A notification only: it carries no data, unlike showAddress, which receives an address
     * entity.
     */
    void onAddressChanged();

    void showPrescriptionCount(PDPrescriptionListCount prescriptionListCount);
}
