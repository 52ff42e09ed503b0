/*
 * Finishes the price-feedback activity once the watched view is detached from its window.
 * Attaching does nothing.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;


class PriceFeedbackAttachListener implements View.OnAttachStateChangeListener {
    PriceFeedbackAttachListener(PDPriceFeedbackActivity pdPriceFeedbackActivity) {
        activity = pdPriceFeedbackActivity;
    }

    final PDPriceFeedbackActivity activity;

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        activity.finish();
    }
}
