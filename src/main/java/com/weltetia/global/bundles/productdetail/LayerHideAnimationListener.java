/*
 * When the animation it listens to ends, collapses and hides the lucky-coupon view, resets the
 * activity's fly-away animation set and clears the view's animation. It then shows or hides the
 * bottom coupon bar depending on whether the activity marked the animation as cancelled.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;
import android.view.animation.Animation;

class LayerHideAnimationListener implements Animation.AnimationListener {
    final ProductDetailActivity activity;

    LayerHideAnimationListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.luckyCouponView.layout(0, 0, 0, 0);
        activity.luckyCouponView.setVisibility(View.GONE);
        activity.couponFlyAwaySet.reset();
        activity.luckyCouponView.clearAnimation();
        // After a cancelled run the bottom bar ends hidden instead of revealed, so neither coupon
        // view stays on screen.
        if (!activity.animationCancelled) {
            activity.luckyCouponBottomView.setVisibility(View.VISIBLE);
        } else {
            activity.luckyCouponBottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
