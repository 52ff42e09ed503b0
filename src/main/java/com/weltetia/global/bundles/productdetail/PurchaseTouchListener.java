package com.weltetia.global.bundles.productdetail;

import android.view.MotionEvent;
import android.view.View;

class PurchaseTouchListener implements View.OnTouchListener {

    PurchaseTouchListener(PurchaseDetailActivity purchaseDetailActivity) {
        from = purchaseDetailActivity;
    }

    final PurchaseDetailActivity from;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so touches are swallowed while refreshing.
        return from.refreshing;
    }
}
