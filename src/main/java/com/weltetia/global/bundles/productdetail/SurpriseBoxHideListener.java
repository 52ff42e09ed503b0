package com.weltetia.global.bundles.productdetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SurpriseBoxHideListener extends AnimatorListenerAdapter {
    SurpriseBoxHideListener(ProductDetailActivity productDetailActivity) {
        from = productDetailActivity;
    }

    final ProductDetailActivity from;

    /**
     * The box has faded out: it is removed from the layout and set back to its normal size and
     * opacity, so the next show starts clean.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        from.surpriseBoxView.setVisibility(View.GONE);
        from.surpriseBoxView.setScaleX(1f);
        from.surpriseBoxView.setScaleY(1f);
        from.surpriseBoxView.setAlpha(1f);
    }
}
