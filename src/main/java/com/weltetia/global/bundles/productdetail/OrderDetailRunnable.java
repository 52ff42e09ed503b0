/*
 * Deferred task that opens the order-detail screen for the share data's order id, using the
 * purchase activity as the launch context. The share data must be non-null when the task runs.
 */
package com.weltetia.global.bundles.productdetail;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.global.bundles.productdetail.purchase.entity.ShareData;

class OrderDetailRunnable implements Runnable {
    OrderDetailRunnable(PurchaseDetailActivity purchaseDetailActivity, ShareData shareData) {
        activity = purchaseDetailActivity;
        this.shareData = shareData;
    }

    final PurchaseDetailActivity activity;
    final ShareData shareData;

    @Override
    public void run() {
        DeepLinkOrderCenterHelper.startOrderDetail(activity, shareData.orderId);
    }
}
