package com.weltetia.global.bundles.productdetail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CouponInputWatcher implements TextWatcher {
    CouponInputWatcher(PDTakeCouponActivity pdTakeCouponActivity) {
        from = pdTakeCouponActivity;
    }

    final PDTakeCouponActivity from;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads codeInput rather than s; empty text disables confirm, while text made only of
        // spaces still enables it.
        String inputContent = from.codeInput.getText().toString();

        from.confirmButton.setEnabled(!TextUtils.isEmpty(inputContent));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
