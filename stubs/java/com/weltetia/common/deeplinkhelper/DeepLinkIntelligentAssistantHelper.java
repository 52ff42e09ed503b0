// Stand-in for the host SDK's link to the assistant page (restock notice): logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.util.Log;

public class DeepLinkIntelligentAssistantHelper {
    public static void arrivalGoodsStartIntelligentAssistantActivity(Context context, byte success) {
        Log.i("DeepLinkIntelligentAssistantHelper", "open host page: assistant, arrival notice success=" + success);
    }
}
