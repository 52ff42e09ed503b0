/*
 * Builds Firebase analytics payloads for a product detail page through TrackUtil, using the
 * application context from JdSdk for every call.
 */
package com.weltetia.global.bundles.productdetail.track;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.weltetia.common.utils.TrackUtil;
import com.weltetia.jdsdk.JdSdk;

public class ProductTracker {
    public static Context getAppContext() {
        return JdSdk.getInstance().getApplication().getApplicationContext();
    }

    /**
     * Returns 0.0 for any text Double.parseDouble rejects, including null, so a bad price never
     * throws; e.g. "12.50" gives 12.5 and "abc" gives 0.0.
     */
    public static double parsePrice(String price) {
        double value = 0.0;
        try {
            value =Double.parseDouble(price);
        } catch (Exception ignore) {}
        return value;
    }

    /**
     * Sends two events: a view_item with the parsed price, then a screenView. data.mPriceInfo.jdPrice and
     * data.mBasicInfo must be non-null.
     */
    public static void trackViewItem(@NonNull ProductDetailEntity data) {
        double value = parsePrice(data.mPriceInfo.jdPrice.value);
        // The currency is always sent as THB, whatever the entity holds.
        TrackUtil.FirebaseParam firebaseParam = new TrackUtil.FirebaseParam.Builder()
                .setItemId(data.skuId)
                .setItemName(data.mBasicInfo.name)
                .setCurrency("THB")
                .setPrice(value)
                .build();
        TrackUtil.firebaseViewItemTrack(getAppContext(), firebaseParam);
        Bundle mbundle = new Bundle();
        mbundle.putString("screenName", "Product Detail Screen");
        TrackUtil.firebaseTrack(getAppContext(), "screenView", mbundle);
    }
}
