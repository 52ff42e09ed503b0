/*
 * Keeps the coupon confirm button enabled only while the code input holds at least one character,
 * checking again on every text change.
 */
package com.weltetia.global.bundles.productdetail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CouponInputWatcher implements TextWatcher {
    CouponInputWatcher(PDTakeCouponActivity pdTakeCouponActivity) {
        activity = pdTakeCouponActivity;
    }

    final PDTakeCouponActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity's code input is read directly instead of the s argument. An empty string
        // disables the button.
        String inputContent = activity.codeInput.getText().toString();

        activity.confirmButton.setEnabled(!TextUtils.isEmpty(inputContent));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
