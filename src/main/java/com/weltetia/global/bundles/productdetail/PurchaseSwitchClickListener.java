/*
 * Retries loading on the purchase detail screen: it shows the refresh view, hides the error view
 * and asks the activity to request the detail again.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

class PurchaseSwitchClickListener implements View.OnClickListener {
    final PurchaseDetailActivity activity;
    PurchaseSwitchClickListener(PurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.requestDetail();
    }
}
