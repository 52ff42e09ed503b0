// Stand-in for the host SDK's AppsFlyer tracking: each event logs one line with its parameters.
package com.weltetia.common.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerTrackUtil {

    private static final String TAG = "AppsFlyerTrackUtil";

    public static void afContentView(Context context, AppsFlyerAddToCartEntity entity) {
        Log.i(TAG, "appsflyer af_content_view " + entity);
    }

    public static void afAddToCart(Context context, AppsFlyerAddToCartEntity entity) {
        Log.i(TAG, "appsflyer af_add_to_cart " + entity);
    }

    public static void appsflyerTrack(Context context, String event, Map<String, String> params) {
        Log.i(TAG, "appsflyer " + event + " " + params);
    }

    /** The product of an AppsFlyer content-view or add-to-cart event. */
    public static class AppsFlyerAddToCartEntity {
        public String skuId;
        public int quantity;
        public String price;

        @Override
        public String toString() {
            return "{skuId=" + skuId + ", quantity=" + quantity + ", price=" + price + "}";
        }
    }
}
