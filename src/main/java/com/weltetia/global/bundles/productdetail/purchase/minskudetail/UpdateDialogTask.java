/*
 * Runnable that refreshes the dialog from newly loaded ware info. Availability is marked for the
 * current selectedSkuId first, so the entities handed to showFilters already carry their flags,
 * and image and price are bound in between.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import com.weltetia.global.bundles.productdetail.purchase.entity.WareInfo;

class UpdateDialogTask implements Runnable {
    final SkuSelectDialog dialog;
    final WareInfo info;

    UpdateDialogTask(SkuSelectDialog dialog, WareInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void run() {
        dialog.presenter.updateSkuAvailability(dialog.selectedSkuId, info.getFilterEntities());
        SkuSelectDialog.bindWareInfo(dialog, info);
        dialog.showFilters(info.getFilterEntities());
    }
}
