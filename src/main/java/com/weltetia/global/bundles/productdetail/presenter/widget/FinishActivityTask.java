/*
 * Reads presenter.activity only when run, so the activity it finishes is whichever one the
 * presenter holds at that moment.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

/**
 * Finishes the presenter's activity when run.
 */
class FinishActivityTask implements Runnable {
    final ProductDetailPresenter presenter;

    FinishActivityTask(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.activity.finish();
    }
}
