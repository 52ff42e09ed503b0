/*
 * Consumes every touch on its view while the activity's refreshing flag is true. Otherwise it
 * returns false, so normal touch handling continues.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.MotionEvent;
import android.view.View;

class PurchaseTouchListener implements View.OnTouchListener {

    PurchaseTouchListener(PurchaseDetailActivity purchaseDetailActivity) {
        activity = purchaseDetailActivity;
    }

    final PurchaseDetailActivity activity;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.refreshing;
    }
}
