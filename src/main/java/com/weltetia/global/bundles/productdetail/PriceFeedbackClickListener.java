/*
 * On click, submits the price feedback through the activity's view model, whose feedback info the
 * text watchers fill in.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

class PriceFeedbackClickListener implements View.OnClickListener {
    PriceFeedbackClickListener(PDPriceFeedbackActivity pdPriceFeedbackActivity) {
        activity = pdPriceFeedbackActivity;
    }

    final PDPriceFeedbackActivity activity;

    @Override
    public void onClick(View v) {
        activity.viewModel.submit();
    }
}
