package com.weltetia.global.bundles.productdetail;

import android.animation.Animator;

import com.weltetia.cleanmvp.ui.MvpBaseActivity;

class AddCartAnimatorListener implements Animator.AnimatorListener {
    AddCartAnimatorListener(ProductDetailActivity productDetailActivity) {
        from = productDetailActivity;
    }

    final ProductDetailActivity from;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * The add-cart view stays for addCartDisplayTime before finishing. A cancelled Animator also
     * reaches onAnimationEnd, so the finish is scheduled then too.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((MvpBaseActivity) from).post(new Runnable() {
            @Override
            public void run() {
                ProductDetailActivity.finishAddCartAnimation(from);
            }
        }, from.addCartDisplayTime);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
