/*
 * UI contract for pack pricing: hides the style layer, loads a price from a pack key and value,
 * and refreshes a pack product with extra Bundle data.
 */
package app.productdetail.view;

import android.os.Bundle;

import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackSuitPriceEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface PackPriceView extends IBaseUI {
    void hiddenStyleLayer();

    void loadPackPrice(String packKey, String packValue);

    void refreshPackProduct(PDPackSuitPriceEntity entity, Bundle extras);
}
