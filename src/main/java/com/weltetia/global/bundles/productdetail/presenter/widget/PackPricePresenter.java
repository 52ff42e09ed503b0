/*
 * Connects a PackPriceView to the shared event bus and passes pack-price data on to it. attachUI
 * registers this presenter with the bus, while detachUI and release unregister it. onAttach keeps
 * the view and clears the detached flag, and onDetach sets that flag. A DataEvent gets through
 * only if its tag equals the manageKey given at construction and its key is the pack-price key.
 * The payload then goes to the view together with the public bundle. hideStyleLayer and
 * loadPackPrice forward to the kept view when there is one.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackSuitPriceEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import app.event.DataEvent;
import app.productdetail.view.PackPriceView;

public class PackPricePresenter extends BasePresenter<PackPriceView> {

    /**
     * Null until the first onAttach; hideStyleLayer, loadPackPrice and event delivery all do
     * nothing while it is null.
     */
    private PackPriceView ui;
    private boolean detached;
    private String manageKey;
    /**
     * Set by the caller and passed unchanged with every pack-price refresh; it is null if never
     * set.
     */
    public Bundle bundle;
    public PackPricePresenter(String manageKey) {
        this.manageKey = manageKey;
    }
    
    public void release(PackPriceView ui){
        super.detachUI(ui);
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void attachUI(IBaseUI baseView) {
        super.attachUI((PackPriceView) baseView);
        // The isRegistered check stops a repeated attach from registering this presenter twice.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }
    }

    public void hideStyleLayer(){
        if (ui != null){
            ui.hiddenStyleLayer();
        }
    }
    public void loadPackPrice(String skuId, String suitId) {
        if (ui != null) {
            ui.loadPackPrice(skuId, suitId);
        }
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    protected IBaseUI createNullObject() {
        return new NullPackPriceView(this);
    }

    protected void markDetached() {
        detached = true;
    }

    @Override
    public void detachUI(IBaseUI baseView) {
        super.detachUI((PackPriceView) baseView);
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    protected void onAttach(IBaseUI baseView) {
        ui = (PackPriceView) baseView;
        detached = false;
    }

    @Override
    protected void onDetach(IBaseUI baseView) {
        PackPriceView view = (PackPriceView) baseView;
        markDetached();
    }

    public void onEventMainThread(DataEvent data) {
        // detached is set in onDetach and cleared in onAttach, so DataEvents arriving while no view
        // is attached are ignored.
        if (detached)
            return;
        if (data.data != null) {
            if (TextUtils.equals(data.tag, manageKey)) {
                if (TextUtils.equals("detail_pack_price_key", data.key)) {
                    // The payload is cast without a check, so data sent under this key must be a
                    // PDPackSuitPriceEntity.
                    if (ui != null)
                        ui.refreshPackProduct((PDPackSuitPriceEntity) data.data, bundle);
                }
            }
        }
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }
}
