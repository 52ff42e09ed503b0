package com.weltetia.global.bundles.productdetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AddCartEndListener extends AnimatorListenerAdapter {
    AddCartEndListener(ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    final ProductDetailActivity activity;

    /**
     * The flying label has reached the cart: it is hidden and set back to full size for the next
     * add, then the surprise box may show (by the remote weight).
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.addCartTextView.setVisibility(View.GONE);
        activity.addCartTextView.setScaleX(1f);
        activity.addCartTextView.setScaleY(1f);
        ProductDetailActivity.showSurpriseBox(activity);
    }
}
