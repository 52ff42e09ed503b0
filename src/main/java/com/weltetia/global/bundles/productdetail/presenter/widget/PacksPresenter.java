/*
 * Forwards pack data from the product detail page to a PromotionPackView: the pack list, the empty
 * state, a single item and a selected pack. The view comes from the constructor and is replaced on
 * each onAttach, and each forwarding method does nothing while it is null. onDetach does not clear
 * it, so calls made after detach still reach the last attached view.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.Pack;
import com.weltetia.global.bundles.productdetail.view.PDProductPacksItemView;
import app.productdetail.view.PromotionPackView;

import java.util.List;

public class PacksPresenter extends BasePresenter<PromotionPackView> {
    private PromotionPackView view;

    public PacksPresenter(PromotionPackView view){
        this.view = view;
    }

    public void showPacks(List<PdPromotionPackEntry> packs) {
        if (this.view != null) {
            view.showPackEntries(packs);
        }
    }
    public void showPacksEmpty() {
        if (this.view != null) {
            view.clearPacks();
        }
    }
    public void showPackItem(PDProductPacksItemView fromJson) {
        if (this.view != null) {
            view.applyItem(fromJson);
        }
    }

    @Override
    protected PromotionPackView createNullObject() {
        return new NullPacksView(this);
    }

    public void selectPack(Pack curData, String eventKey) {
        if(view != null){
            view.showPack(curData, eventKey);
        }
    }

    @Override
    protected void onAttach(PromotionPackView view) {
        this.view = view;
    }

    @Override
    protected void onDetach(PromotionPackView view) {
        onDetachHook();
    }

    /**
     * An empty hook that subclasses can override to run code on detach.
     */
    protected void onDetachHook() {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

}
