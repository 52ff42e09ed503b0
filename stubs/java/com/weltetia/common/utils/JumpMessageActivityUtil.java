// Stand-in for the host SDK's jump to the message center: logs the jump.
package com.weltetia.common.utils;

import android.app.Activity;
import android.util.Log;

public class JumpMessageActivityUtil {

    public static void jumpToMessageCenter(Activity activity) {
        Log.i("JumpMessageActivityUtil", "open host page: message center, from " + activity.getClass().getSimpleName());
    }
}
