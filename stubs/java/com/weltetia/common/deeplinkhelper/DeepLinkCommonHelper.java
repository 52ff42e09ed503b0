// Stand-in for the host SDK's links to the web page and the cart page: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class DeepLinkCommonHelper {
    public static void startWebActivity(Context context, Bundle bundle, boolean newTask) {
        Log.i("DeepLinkCommonHelper", "open host page: web, extras=" + bundle);
    }

    public static void startShoppingCartActivity(Context context, Bundle bundle, boolean newTask) {
        Log.i("DeepLinkCommonHelper", "open host page: cart, extras=" + bundle);
    }
}
