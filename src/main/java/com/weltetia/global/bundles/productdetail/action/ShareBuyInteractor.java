package com.weltetia.global.bundles.productdetail.action;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.global.bundles.productdetail.action.network.DataCallback;
import com.weltetia.global.bundles.productdetail.action.network.HttpRequestHelper;
import com.weltetia.global.bundles.productdetail.purchase.entity.WareInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the share-buy data of the spec dialog: the group's skus with their prices and the colour
 * and size rows ("shareBuySkuList").
 */
public class ShareBuyInteractor {

    public interface WareCallback {
        void onSuccess(WareInfo wareInfo);

        void onError();
    }

    public void querySkuList(String skuId, final WareCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", skuId);
        // An anonymous DataCallback<WareInfo>, so HttpRequestHelper can read the reply type off it.
        HttpRequestHelper.sendRequest(HttpGroupUtils.getHttpGroupaAsynPool(), new DataCallback<WareInfo>() {
            @Override
            public void onSuccess(WareInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        }, null, "shareBuySkuList", params);
    }
}
