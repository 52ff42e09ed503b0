package com.weltetia.global.bundles.productdetail.presenter.widget;

import com.weltetia.cleanmvp.ui.MvpBaseActivity;

/**
 * Finishes the presenter's activity when run. activity.activity must be an MvpBaseActivity or the
 * cast throws.
 */
class FinishActivityTask implements Runnable {
    final ProductDetailPresenter activity;

    FinishActivityTask(ProductDetailPresenter activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((MvpBaseActivity) activity.activity).finish();
    }
}
