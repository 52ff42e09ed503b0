// Stand-in for the host SDK's link to the order detail page: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.util.Log;

public class DeepLinkOrderCenterHelper {
    public static void startOrderDetail(Context context, String orderId) {
        Log.i("DeepLinkOrderCenterHelper", "open host page: order detail, orderId=" + orderId);
    }
}
