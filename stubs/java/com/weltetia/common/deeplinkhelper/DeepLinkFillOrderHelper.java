// Stand-in for the host SDK's link to the order form: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.util.Log;

import com.weltetia.common.entity.settlement.global.ShareBuyParamInfo;

import java.util.List;

public class DeepLinkFillOrderHelper {
    public static void startFillOrder(Context context, String id, int count, ShareBuyParamInfo params, int orderType, int from) {
        Log.i("DeepLinkFillOrderHelper", "open host page: order form, id=" + id + " count=" + count + " type=" + orderType
                + " from=" + from + " shareBuy={" + params + "}");
    }

    public static void startFillOrder(Context context, String id, int count, String deliveryId, List<String> giftIds,
                                      List<String> serviceIds, int orderType) {
        Log.i("DeepLinkFillOrderHelper", "open host page: order form, id=" + id + " count=" + count + " type=" + orderType
                + " deliveryId=" + deliveryId + " gifts=" + giftIds + " services=" + serviceIds);
    }
}
