/*
 * Puts the product page into its loading state, then reissues the sku switch for the product
 * already shown.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.global.bundles.productdetail.util.LoadStateViewSwitcher;

/**
 * Shows the loading state and requests the current sku again.
 */
class ReloadSkuClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ReloadSkuClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Loading is shown before switchSku is called. Passing the entity's own skuId refreshes
        // the current sku rather than moving to another one.
        activity.stateViewManager.showState(LoadStateViewSwitcher.LoadState.LOADING);
        activity.switchSku(activity.productEntity.skuId, false);
    }
}
