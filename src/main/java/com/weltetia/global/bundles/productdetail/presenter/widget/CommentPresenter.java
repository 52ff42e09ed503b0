/*
 * Requests O2O statistics for a product page and passes the resulting pair to a PairView.
 * loadO2oStats keeps the product entity and queues the request on the activity's HTTP group.
 * onEventMainThread then hands DataEvents that match the product's manage key to the view.
 * Attaching registers the presenter on the shared event bus and detaching unregisters it, while
 * onAttach and onDetach switch the detached flag that silences the event handler.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import android.text.TextUtils;
import android.util.Pair;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.global.bundles.productdetail.fragment.CountdownHolder;
import app.productdetail.view.PairView;
import app.event.DataEvent;
import com.weltetia.global.bundles.productdetail.app.protocol.O2oStatsProtocol;
import app.productdetail.shophot.ProductDetailProtocol;

public class CommentPresenter extends BasePresenter<PairView> {

    private BaseActivity activity;

    private PairView view;
    /**
     * Set by onDetach and cleared by onAttach; while it is true, onEventMainThread drops every
     * DataEvent.
     */
    private boolean detached;
    /**
     * Null until loadO2oStats runs, and onEventMainThread ignores all events while it is null.
     */
    private ProductDetailEntity productDetail;

    public CommentPresenter(BaseActivity activity, PairView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void attachUI(PairView uiView) {
        super.attachUI(uiView);
        // The isRegistered check keeps repeated attach calls from registering this presenter on
        // the bus twice.
        if (!EventBusHolder.getEventBus().isRegistered(this)) {
            EventBusHolder.getEventBus().register(this);
        }
    }

    public void detachView(PairView uiView) {
        super.detachUI(uiView);
        EventBusHolder.getEventBus().unregister(this);
    }

    public void loadO2oStats(ProductDetailEntity entity, CountdownHolder.FloorUpdate floorUpdate) {
        this.productDetail = entity;
        ProductDetailProtocol productDetailProtocol = new O2oStatsProtocol(floorUpdate.getManageKey(), floorUpdate);

        // An O2O product with store info sends the store id along with the sku; any other product,
        // including an O2O product with no store info, sends only the sku.
        if (productDetail.isO2OProduct() && null != productDetail.mO2oStoreInfo) {
            productDetailProtocol.setArgs(productDetail.skuId, productDetail.mO2oStoreInfo.storeId);
        } else {
            productDetailProtocol.setArgs(productDetail.skuId);
        }

        activity.addHttpGroupWithNPSSetting(productDetailProtocol.buildSetting());
    }

    protected void setDetached() {
        detached = true;
    }

    public void detachUI(PairView view) {
        super.detachUI(view);
        EventBusHolder.getEventBus().unregister(this);
    }

    @Override
    protected void onAttach(PairView view) {
        this.view = view;
        detached = false;
    }

    @Override
    protected void onDetach(PairView view) {
        setDetached();
    }

    @Override
    protected PairView createNullObject() {
        return null;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onSuspend() {

    }

    public void onEventMainThread(DataEvent event) {
        if (event == null || detached) {
            return;
        }
        if (productDetail != null && TextUtils.equals(event.tag, productDetail.mManageKey)) {
            if (TextUtils.equals("detail_comment_key", event.key)) {
                if (view != null) {
                    // Data that is not a Pair is passed on as null rather than skipped, so the
                    // view has to accept a null pair.
                    view.applyPair(event.data instanceof Pair<?, ?> ? (Pair<?, ?>) event.data : null);
                }
            }
        }
    }
}
