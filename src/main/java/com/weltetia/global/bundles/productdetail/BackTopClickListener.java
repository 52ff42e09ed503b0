package com.weltetia.global.bundles.productdetail;

import android.view.View;

class BackTopClickListener implements View.OnClickListener {
    BackTopClickListener(PurchaseDetailActivity purchaseDetailActivity) {
        from = purchaseDetailActivity;
    }

    final PurchaseDetailActivity from;

    @Override
    public void onClick(View v) {
        if (from.recyclerView != null) {
            // Stops any running fling first so it cannot keep moving the list after the jump.
            from.recyclerView.stopScroll();
        }
        PurchaseDetailActivity.scrollToTop(from);
    }
}
