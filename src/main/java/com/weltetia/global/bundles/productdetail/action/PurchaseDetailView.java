/*
 * The share-buy page's side of its presenter: the group floors or an error after loading, then the
 * order form or a message.
 */
package com.weltetia.global.bundles.productdetail.action;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.settlement.global.ShareBuyParamInfo;
import com.weltetia.global.bundles.productdetail.purchase.model.entity.ApolloData;

/**
 * The share-buy group page as its presenter sees it.
 */
public interface PurchaseDetailView extends IBaseUI {
    /**
     * The presenter's request callbacks wrap each of the other calls in a runnable passed here.
     */
    void postToUi(Runnable runnable);

    void showError();

    void showToast(String msg);

    void showPayInfo(String activityId, int count, ShareBuyParamInfo params);

    void showApolloData(ApolloData data);
}
