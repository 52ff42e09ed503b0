// Stand-in for the host SDK's link to the customer-service chat page: logs the navigation.
package com.weltetia.common.deeplinkhelper.imhelper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class DeeplinkDongDongHelper {
    private static final DeeplinkDongDongHelper INSTANCE = new DeeplinkDongDongHelper();

    public static DeeplinkDongDongHelper getInstance() {
        return INSTANCE;
    }

    public void startDongDong(Context context, Bundle bundle) {
        Log.i("DeeplinkDongDongHelper", "open host page: chat, " + bundle);
    }
}
