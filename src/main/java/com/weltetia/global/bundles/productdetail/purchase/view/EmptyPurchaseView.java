/*
 * No-op implementation of PurchaseDetailView in which every callback does nothing, so the Runnable
 * given to postToUi is never run and no progress, error, pay info or data is ever shown.
 */
package com.weltetia.global.bundles.productdetail.purchase.view;

import com.weltetia.common.entity.settlement.global.ShareBuyParamInfo;
import com.weltetia.global.bundles.productdetail.action.PurchaseDetailView;
import com.weltetia.global.bundles.productdetail.purchase.model.entity.ApolloData;

public class EmptyPurchaseView implements PurchaseDetailView {
    @Override
    public void postToUi(Runnable runnable) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Always reports false, so this view is never treated as retained.
     */
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showError() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showPayInfo(String name, int count, ShareBuyParamInfo shareBuyParamInfo) {

    }

    public void showToast(String msg) {

    }

    @Override
    public void showApolloData(ApolloData data) {

    }
}
