// Stand-in for the host SDK's link to the order form: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.util.Log;

import com.weltetia.common.entity.settlement.global.ShareBuyParamInfo;

public class DeepLinkFillOrderHelper {
    public static void startFillOrder(Context context, String id, int count, ShareBuyParamInfo params, int orderType, int from) {
        Log.i("DeepLinkFillOrderHelper", "open host page: order form, id=" + id + " count=" + count + " type=" + orderType
                + " from=" + from + " shareBuy={" + params + "}");
    }
}
