package com.weltetia.global.bundles.productdetail.action;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.global.bundles.productdetail.action.network.DataCallback;
import com.weltetia.global.bundles.productdetail.action.network.HttpRequestHelper;
import com.weltetia.global.bundles.productdetail.purchase.entity.PayInfo;
import com.weltetia.global.bundles.productdetail.purchase.model.entity.ApolloData;
import com.weltetia.global.bundles.productdetail.purchase.view.EmptyPurchaseView;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the share-buy group page ("shareBuyDetail", its floors) and, after a spec is chosen, the
 * order data of the group ("shareBuyPayInfo") that opens the order form.
 */
public class PurchaseDetailPresenter extends BasePresenter<PurchaseDetailView> {
    /**
     * The page's request group, kept from the last loadPurchaseDetail for requestPayInfo.
     */
    private HttpGroup httpGroup;

    public PurchaseDetailPresenter() {
    }

    /**
     * The page's extras (orderId, or skuId, groupId and activityId) are the request's params. A
     * reply with code 0 shows the floors; any other reply or a failure shows the error view.
     */
    public void loadPurchaseDetail(HttpGroup httpGroup, Activity activity, ViewGroup layout, Bundle extras) {
        this.httpGroup = httpGroup;
        Map<String, Object> params = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    params.put(key, value);
                }
            }
        }
        HttpRequestHelper.sendRequest(httpGroup, new DataCallback<ApolloData>() {
            @Override
            public void onSuccess(final ApolloData result) {
                getUI().postToUi(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.code == 0) {
                            getUI().showApolloData(result);
                        } else {
                            getUI().showError();
                        }
                    }
                });
            }

            @Override
            public void onError() {
                getUI().postToUi(new Runnable() {
                    @Override
                    public void run() {
                        getUI().showError();
                    }
                });
            }
        }, layout, "shareBuyDetail", params);
    }

    /**
     * A successful reply opens the share-buy order form with its data; otherwise its message is
     * shown.
     */
    public void requestPayInfo(final String skuId, final String activityId, final int count, ViewGroup layout) {
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", skuId);
        params.put("activityId", activityId);
        params.put("count", count);
        HttpRequestHelper.sendRequest(httpGroup, new DataCallback<PayInfo>() {
            @Override
            public void onSuccess(final PayInfo result) {
                getUI().postToUi(new Runnable() {
                    @Override
                    public void run() {
                        if (result.success && result.data != null) {
                            getUI().showPayInfo(activityId, count, result.data);
                        } else {
                            getUI().showToast(result.msg);
                        }
                    }
                });
            }

            @Override
            public void onError() {
                // Nothing opens; the user may confirm the spec again.
            }
        }, layout, "shareBuyPayInfo", params);
    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyPurchaseView();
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
