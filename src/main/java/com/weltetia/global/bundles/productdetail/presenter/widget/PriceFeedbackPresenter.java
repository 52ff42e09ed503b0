/*
 * Fetches price feedback rules for a sku and shows them on a StatusView, and switches that view
 * between its empty, refreshed and hidden states. loadPriceFeedback sends the
 * getPriceFeedbackIndex request; in the main-thread callback it maps the JSON to
 * PriceFeedbackRules and then calls showMessage. The view is known only between onAttach and
 * onDetach. Any call made outside that window is dropped, and so is a reply that arrives after
 * detach.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.global.bundles.productdetail.fragment.CountdownHolder;
import com.weltetia.global.bundles.productdetail.util.network.ApiRequest;
import com.weltetia.global.bundles.productdetail.util.network.MainThreadCallback;
import app.productdetail.view.StatusView;
import com.weltetia.global.bundles.productdetail.viewmodel.data.PriceFeedbackRules;

public class PriceFeedbackPresenter extends BasePresenter<StatusView> {
    /**
     * Null until onAttach, since no constructor sets it.
     */
    private StatusView view;

    public void loadPriceFeedback(String skuId, CountdownHolder.FloorUpdate floorUpdate) {
        ApiRequest request = new ApiRequest("getPriceFeedbackIndex");
        request.addParam("sku", skuId);
        request.execute(new MainThreadCallback() {
            @Override
            public void onResult(boolean success, JDJSONObject json) {
                // A failed call, a null body, a body that maps to null, or one with no result
                // object each end here without touching the view.
                if (!success || json == null) {
                    return;
                }
                PriceFeedbackRules feedbackStr = json.toJavaObject(PriceFeedbackRules.class);
                if(feedbackStr == null || feedbackStr.getResult() == null){
                    return;
                }
                PriceFeedbackRules.Result result = feedbackStr.getResult();
                // The field is read when the reply arrives, not when the request was sent, so
                // detaching in between skips the update.
                if(view != null){
                    view.showMessage(result.isCanSave(), result.getItemText(),floorUpdate);
                }
            }
        });
    }

    public void showLoading(){
        if(view != null){
            view.showEmpty();
        }
    }

    public void showResult(){
        if(view != null){
            view.refreshAll();
        }
    }

    public void showError() {
        if(view != null){
            view.hideContent();
        }
    }

    /**
     * Called by the detail page once a product, or a new address, has loaded: the old floors stay
     * hidden until refreshData rebuilds them.
     */
    public void onProductDetailShown() {
        showLoading();
    }

    /**
     * Behaves the same as onProductDetailShown: the view is set back to its empty state.
     */
    public void onAddressChanged() {
        showLoading();
    }

    public void refreshData() {
        showResult();
    }

    @Override
    protected void onAttach(StatusView view) {
        // onDetach clears this reference, so later calls no longer reach this view.
        this.view = view;
    }

    @Override
    protected void onDetach(StatusView view) {
        this.view = null;
        onDetachHook();
    }

    protected void onDetachHook() {

    }

    @Override
    protected StatusView createNullObject() {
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

}
