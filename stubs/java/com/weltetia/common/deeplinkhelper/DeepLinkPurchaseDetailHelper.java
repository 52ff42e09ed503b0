// Stand-in for the host SDK's link to the share-buy group page: opens this bundle's PurchaseDetailActivity with the ids as extras.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DeepLinkPurchaseDetailHelper {
    private static final String PAGE = "com.weltetia.global.bundles.productdetail.PurchaseDetailActivity";

    public static void startByOrderId(Context context, String orderId) {
        Intent intent = new Intent().setClassName(context, PAGE).putExtra("orderId", orderId);
        Log.i("DeepLinkPurchaseDetailHelper", "open share-buy page: orderId=" + orderId);
        context.startActivity(intent);
    }

    public static void startBySkuIdAndGroupIdActivityId(Context context, String skuId, String groupId, String activityId) {
        Intent intent = new Intent().setClassName(context, PAGE)
                .putExtra("skuId", skuId).putExtra("groupId", groupId).putExtra("activityId", activityId);
        Log.i("DeepLinkPurchaseDetailHelper", "open share-buy page: skuId=" + skuId + " groupId=" + groupId + " activityId=" + activityId);
        context.startActivity(intent);
    }
}
