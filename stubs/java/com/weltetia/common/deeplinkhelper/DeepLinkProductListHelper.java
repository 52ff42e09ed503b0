// Stand-in for the host SDK's links to the product list and search pages: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class DeepLinkProductListHelper {
    public static void startProductListActivity(Context context, Bundle bundle) {
        Log.i("DeepLinkProductListHelper", "open host page: product list, extras=" + bundle);
    }

    public static void startSearchActivity(Context context, Bundle bundle) {
        Log.i("DeepLinkProductListHelper", "open host page: search, extras=" + bundle);
    }
}
