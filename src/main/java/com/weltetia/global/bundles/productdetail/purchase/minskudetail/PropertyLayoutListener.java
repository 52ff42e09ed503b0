/*
 * Callback for a SkuPropertyLayout that keeps the SkuSelectDialog it was created for.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

class PropertyLayoutListener implements SkuPropertyLayout.PropertyCallback {
    final SkuSelectDialog dialog;

    PropertyLayoutListener(SkuSelectDialog dialog) {
        this.dialog = dialog;
    }

}
