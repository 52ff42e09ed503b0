// Stand-in for the host SDK's link to a local (O2O) store page: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.util.Log;

public class DeepLinkO2OShopHelper {
    public static void goToO2OShop(Context context, String venderId, String storeId) {
        Log.i("DeepLinkO2OShopHelper", "open host page: O2O shop, venderId=" + venderId + " storeId=" + storeId);
    }
}
