/*
 * On pull-to-refresh, marks the purchase activity as refreshing and requests its detail data
 * again. PurchaseTouchListener returns this same flag, so touches on its view are consumed while
 * the flag is true.
 */
package com.weltetia.global.bundles.productdetail;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PurchaseRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    PurchaseRefreshListener(PurchaseDetailActivity purchaseDetailActivity) {
        activity = purchaseDetailActivity;
    }

    final PurchaseDetailActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.refreshing = true;
        activity.requestDetail();
    }
}
