/*
 * Implements SkuDetailView with methods that have no effect. SkuPresenter.createNullObject returns
 * it, and the presenter argument is not kept.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import com.weltetia.global.bundles.productdetail.purchase.entity.WareInfo;

class NullSkuView implements SkuDetailView {
    NullSkuView(SkuPresenter skuPresenter) {
    }

    @Override
    public void post(Runnable run) {

    }

    @Override
    public void showWareInfo(WareInfo wareInfo) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void refresh() {

    }

    public void showToast(String toast) {

    }

    /**
     * Reports false, the same as SkuSelectDialog.isRetain.
     */
    public boolean isRetain() {
        return false;
    }
}
