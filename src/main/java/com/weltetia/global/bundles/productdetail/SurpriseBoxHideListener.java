package com.weltetia.global.bundles.productdetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SurpriseBoxHideListener extends AnimatorListenerAdapter {
    SurpriseBoxHideListener(ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    final ProductDetailActivity activity;

    /**
     * The box has faded out: it is removed from the layout and set back to its normal size and
     * opacity, so the next show starts clean.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.surpriseBoxView.setVisibility(View.GONE);
        activity.surpriseBoxView.setScaleX(1f);
        activity.surpriseBoxView.setScaleY(1f);
        activity.surpriseBoxView.setAlpha(1f);
    }
}
