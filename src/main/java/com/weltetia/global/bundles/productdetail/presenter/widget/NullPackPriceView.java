/*
 * A PackPriceView that does nothing: every callback is empty, isRetain returns false, and the
 * constructor does not keep the presenter it is given. A presenter holding it can call any view
 * method with no effect.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import android.os.Bundle;

import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackSuitPriceEntity;
import app.productdetail.view.PackPriceView;

class NullPackPriceView implements PackPriceView {
    NullPackPriceView(PackPricePresenter presenter) {

    }

    public boolean isRetain() {
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public void showToast(String msg) {

    }

    @Override
    public void hiddenStyleLayer() {

    }

    @Override
    public void loadPackPrice(String jdPrice, String subtract) {

    }

    @Override
    public void refreshPackProduct(PDPackSuitPriceEntity detailData, Bundle bundle) {

    }
}
