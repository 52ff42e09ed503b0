/*
 * Handles a coupon click the same way as the plain coupon click listener, but first drops the
 * click when the activity's throttle check, given 500, reports it as throttled.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

import com.weltetia.common.entity.SmartCoupon;

class DebouncedCouponClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final SmartCoupon coupon;
    DebouncedCouponClickListener(ProductDetailActivity activity, SmartCoupon coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // A throttled click returns before either presenter call, so neither the info nor the
        // coupon is reported.
        if (activity.isClickThrottled(500)) return;
        if (coupon.couponInfo != null) {
            activity.getPresenter().onCouponInfoClicked(coupon.couponInfo);
        }
        activity.getPresenter().onCouponClicked(coupon);
    }
}
