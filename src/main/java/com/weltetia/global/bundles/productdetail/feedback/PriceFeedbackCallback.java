/*
 * Handles the server reply to a price feedback save and turns it into a toast and a new submitting
 * value on the shared view model. A reply counts as accepted only when the call succeeds, the JSON
 * is present and resultCode equals "0". Any other resultCode shows the server's resultMsg, and a
 * failed call or null JSON goes through fail().
 */
package com.weltetia.global.bundles.productdetail.feedback;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.event.SingleEvent;
import com.weltetia.global.bundles.productdetail.util.network.ResponseCallback;
import com.weltetia.global.bundles.productdetail.viewmodel.data.ToastInfo;

class PriceFeedbackCallback implements ResponseCallback {
    final PriceFeedbackViewModel viewModel;

    PriceFeedbackCallback(PriceFeedbackViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(boolean success, JDJSONObject jsonObject) {
        if (success) {
            if (jsonObject != null) {
                String resultCode = jsonObject.optString("resultCode");
                if (TextUtils.equals(resultCode, "0")) {
                    String string = getStringRes(R.string.c2);
                    viewModel.toastInfo.postValue(new SingleEvent<>(new ToastInfo(1, string)));
                } else {
                    String resultMsg = jsonObject.optString("resultMsg");
                    // An empty or missing resultMsg falls back to the R.string.c1 text, so the
                    // toast never shows blank.
                    if (TextUtils.isEmpty(resultMsg)) {
                        resultMsg = getStringRes(R.string.c1);
                    }
                    viewModel.toastInfo.postValue(new SingleEvent<>(new ToastInfo(2, resultMsg)));
                }
                // Both answered branches post false; only fail() posts true.
                viewModel.submitting.postValue(false);
            } else {
                fail();
            }

        } else {
            fail();
        }
    }

    private void fail() {
        PriceFeedbackViewModel.showToast(this.viewModel, getStringRes(R.string.c1));
        viewModel.submitting.postValue(true);
    }

    private String getStringRes(int resId) {
        return this.viewModel.getStringRes(resId);
    }
}
