/*
 * Copies the price field's text into the view model's feedback info on every change. The before
 * and after callbacks do nothing.
 */
package com.weltetia.global.bundles.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {
    PriceTextWatcher(PDPriceFeedbackActivity pdPriceFeedbackActivity) {
        activity = pdPriceFeedbackActivity;
    }

    final PDPriceFeedbackActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole text after the change, not only the inserted part.
        activity.viewModel.feedbackInfo.setPriceText(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
