/*
 * Answers address-selection callbacks for the product detail activity. onUpdated cancels its
 * animations. onResult, unless the activity is destroyed, logs the result type, reports an address
 * change and dismisses the bottom dialog if it is showing.
 */
package com.weltetia.global.bundles.productdetail;

import com.weltetia.common.utils.AddressUtil;
import com.weltetia.global.bundles.productdetail.util.AddressSelectionHelper;
import com.weltetia.sdk.log.Log;

class ProductUpdateListener implements AddressSelectionHelper.AddressCallback {
    ProductUpdateListener(ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    final ProductDetailActivity activity;

    @Override
    public void onUpdated() {
        activity.cancelAnimations();
    }

    @Override
    public void onResult(int type, long result) {
        // Returning early keeps a result that arrives after destruction from reaching the dialog
        // or the address state.
        if (activity.destroyed) {
            return;
        }
        Log.d(ProductDetailActivity.TAG, "ProductDetailUpdateUIListener resultCode -->> " + type);
        AddressUtil.onAddressChanged();

        if (activity.bottomDialog != null && activity.bottomDialog.isShowing()) {
            activity.bottomDialog.dismiss();
        }
    }
}
