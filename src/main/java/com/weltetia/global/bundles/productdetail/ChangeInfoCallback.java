/*
 * Handles the result of the SKU selection dialog opened from the purchase detail page. It closes
 * the dialog first. For a logged-in user it then passes the chosen SKU, count and the share's
 * activity id to confirmSpec; otherwise it starts login and reloads the detail page afterwards.
 */
package com.weltetia.global.bundles.productdetail;

import android.util.Log;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.global.bundles.productdetail.purchase.entity.ShareData;
import com.weltetia.global.bundles.productdetail.purchase.minskudetail.SkuSelectDialog;

class ChangeInfoCallback implements SkuSelectDialog.OnSkuSelectedListener {
    final PurchaseDetailActivity activity;
    final SkuSelectDialog dialog;
    final ShareData shareData;

    ChangeInfoCallback(PurchaseDetailActivity activity, SkuSelectDialog dialog, ShareData shareData) {
        this.activity = activity;
        this.dialog = dialog;
        this.shareData = shareData;
    }

    @Override
    public void onSkuSelected(String skuId, int count) {
        // Dismissed before branching, so the dialog is gone on both paths, including when the
        // login flow takes over.
        dialog.dismiss();

        Log.d("PDChangeInfoDialog", "skuId=" + skuId + "current=" + count);
        if (LoginUserBase.hasLogin()) {
            PurchaseDetailActivity.confirmSpec(activity, skuId, shareData.activityId, count);
        } else {
            LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
                @Override
                public void run() {
                    activity.requestDetail();
                }
            });
        }
    }
}
