/*
 * UI contract that shows shop-hot data along with an untyped event object.
 */
package app.productdetail.view;

import com.jd.lib.productdetail.core.entitys.PDShopHotEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface ShopHotView extends IBaseUI {
    void showShopHot(PDShopHotEntity shopHotEntity, Object baseEvent);
}
