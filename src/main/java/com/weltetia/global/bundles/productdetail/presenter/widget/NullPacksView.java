/*
 * A PromotionPackView that ignores every call, returned by PacksPresenter.createNullObject. Its
 * constructor discards the presenter, and isRetain returns false.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import com.weltetia.common.entity.Pack;
import com.weltetia.global.bundles.productdetail.view.PDProductPacksItemView;
import app.productdetail.view.PromotionPackView;

import java.util.List;

class NullPacksView implements PromotionPackView {

    NullPacksView(PacksPresenter presenter) {

    }

    @Override
    public void showPackEntries(List list) {

    }

    @Override
    public void applyItem(Object object) {
        // The cast is the only work done here. An argument of any other type throws
        // ClassCastException, while null passes through.
        PDProductPacksItemView item = (PDProductPacksItemView)object;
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

    public void showToast(String message) {

    }

    @Override
    public void showPack(Pack pack, String fromJson) {

    }

    @Override
    public void clearPacks() {

    }

}
