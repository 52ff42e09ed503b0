/*
 * Closes the bottom coupon bar: it tells the presenter which coupon was closed, then hides the bar
 * with GONE so it takes no layout space.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

class HideSaleViewClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    HideSaleViewClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getPresenter().onCouponClosed(activity.currentCoupon);
        activity.luckyCouponBottomView.setVisibility(View.GONE);
    }
}
