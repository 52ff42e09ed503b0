/*
 * Interface for the sku detail screen: show a ware's info, refresh it, and queue a Runnable
 * through post.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.global.bundles.productdetail.purchase.entity.WareInfo;

public interface SkuDetailView extends IBaseUI {
    void showWareInfo(WareInfo wareInfo);
    void refresh();
    void post(Runnable runnable);
}
