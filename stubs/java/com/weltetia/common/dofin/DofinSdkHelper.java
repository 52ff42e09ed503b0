// Stand-in for the host SDK's finance (white-bar credit) web page: logs the navigation.
package com.weltetia.common.dofin;

import android.app.Activity;
import android.util.Log;

public class DofinSdkHelper {
    public static void startDofinWebview(Activity activity, String url) {
        Log.i("DofinSdkHelper", "open host page: white-bar credit, url=" + url);
    }
}
