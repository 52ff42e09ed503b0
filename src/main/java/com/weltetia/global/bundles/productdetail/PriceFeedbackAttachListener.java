package com.weltetia.global.bundles.productdetail;

import android.view.View;

import com.weltetia.common.BaseActivity;

/**
 * Finishes the activity as soon as the watched view is detached from its window.
 */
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
        ((BaseActivity) activity).finish();
    }
}
