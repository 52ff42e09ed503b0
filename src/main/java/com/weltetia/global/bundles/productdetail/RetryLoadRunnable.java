/*
 * Runs requestDetail on the activity; used after login in the spec-change flow.
 */
package com.weltetia.global.bundles.productdetail;

class RetryLoadRunnable implements Runnable {
    final PurchaseDetailActivity activity;

    RetryLoadRunnable(PurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestDetail();
    }
}
