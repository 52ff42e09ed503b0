/*
 * On each change, copies the feedback detail text into the view model and shows in the given
 * counter view how many of 5000 characters remain.
 */
package com.weltetia.global.bundles.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class DetailTextWatcher implements TextWatcher {
    DetailTextWatcher(PDPriceFeedbackActivity pdPriceFeedbackActivity, TextView textView) {
        activity = pdPriceFeedbackActivity;
        text = textView;
    }

    final PDPriceFeedbackActivity activity;
    final TextView text;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is copied, not only the changed range, so the model always holds
        // the full field.
        activity.viewModel.feedbackInfo.setDetailText(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = 0;

        if (s != null) {
            length = s.length();
        }

        // The counter shows 5000 minus the length. For example, 120 typed characters show 4880,
        // and a null Editable counts as zero and shows 5000.
        text.setText(String.valueOf(5000 - length));

    }
}
