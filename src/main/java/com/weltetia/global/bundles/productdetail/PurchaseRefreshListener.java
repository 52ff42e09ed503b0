package com.weltetia.global.bundles.productdetail;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PurchaseRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    PurchaseRefreshListener(PurchaseDetailActivity purchaseDetailActivity) {
        from = purchaseDetailActivity;
    }

    final PurchaseDetailActivity from;

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Set before the request; PurchaseTouchListener consumes touches while this flag is true.
        from.refreshing = true;
        from.requestDetail();
    }
}
