package com.weltetia.global.bundles.productdetail;

import android.animation.Animator;

import com.weltetia.cleanmvp.ui.MvpBaseActivity;

class SurpriseBoxShowListener implements Animator.AnimatorListener {
    SurpriseBoxShowListener(ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    final ProductDetailActivity activity;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * The surprise box stays for addCartDisplayTime before it hides. A cancelled Animator also
     * reaches onAnimationEnd, so the finish is scheduled then too.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((MvpBaseActivity) activity).post(new Runnable() {
            @Override
            public void run() {
                ProductDetailActivity.hideSurpriseBox(activity);
            }
        }, activity.addCartDisplayTime);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
