package com.weltetia.global.bundles.productdetail;

import android.view.View;

/**
 * Submit handler; submission is left entirely to the view model.
 */
class PriceFeedbackClickListener implements View.OnClickListener {
    PriceFeedbackClickListener(PDPriceFeedbackActivity pdPriceFeedbackActivity) {
        from = pdPriceFeedbackActivity;
    }

    final PDPriceFeedbackActivity from;

    @Override
    public void onClick(View v) {
        from.viewModel.submit();
    }
}
