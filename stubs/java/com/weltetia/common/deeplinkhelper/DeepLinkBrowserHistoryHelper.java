// Stand-in for the host SDK's link to the browsing-history page: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class DeepLinkBrowserHistoryHelper {
    public static void startBrowserHistoryActivity(Context context, Bundle bundle) {
        Log.i("DeepLinkBrowserHistoryHelper", "open host page: browsing history, extras=" + bundle);
    }
}
