/*
 * When an animation on the activity's lucky-coupon view ends, clears that animation and starts a
 * countdown stored on the activity as autoHideTimer. When the countdown finishes, it plays the
 * coupon fly animation.
 */
package com.weltetia.global.bundles.productdetail;

import android.os.CountDownTimer;
import android.view.animation.Animation;

class CountdownAnimationListener implements Animation.AnimationListener {
    final ProductDetailActivity activity;
    final int duration;
    CountdownAnimationListener(ProductDetailActivity activity, int duration) {
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.luckyCouponView.clearAnimation();
        // Passed to CountDownTimer, duration is in milliseconds, so 3000 gives a delay of about
        // three seconds. The one-second ticks do nothing, and only onFinish acts.
        activity.autoHideTimer = new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                ProductDetailActivity.playCouponFlyAnimation(activity);
            }
        };
        activity.autoHideTimer.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
