/*
 * Sends a coupon click to the activity's presenter: first the coupon's info, when it has any, then
 * the coupon itself.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

import com.weltetia.common.entity.SmartCoupon;

class CouponClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final SmartCoupon coupon;
    CouponClickListener(ProductDetailActivity activity, SmartCoupon coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // A coupon without info skips only the info call; onCouponClicked still runs for every
        // click.
        if (coupon.couponInfo != null) {
            activity.getPresenter().onCouponInfoClicked(coupon.couponInfo);
        }
        activity.getPresenter().onCouponClicked(coupon);
    }
}
