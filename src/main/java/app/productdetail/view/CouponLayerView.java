/*
 * UI contract for a coupon layer: binds a list of coupon entities, refreshes one item by index,
 * and shows a toast with a duration.
 */
package app.productdetail.view;

import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface CouponLayerView extends IBaseUI {
    void bindData2LayerView(List<PdCouponEntity> coupons);

    void refreshCurItemView(int i);

    void showToast(String msg, byte duration);
}
