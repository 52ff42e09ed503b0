/*
 * Click handler that sends the purchase page's list back to its top through the activity's static
 * scrollToTop.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

class BackTopClickListener implements View.OnClickListener {
    BackTopClickListener(PurchaseDetailActivity purchaseDetailActivity) {
        activity = purchaseDetailActivity;
    }

    final PurchaseDetailActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.recyclerView != null) {
            // Halts any fling still running before scrollToTop moves the list.
            activity.recyclerView.stopScroll();
        }
        PurchaseDetailActivity.scrollToTop(activity);
    }
}
