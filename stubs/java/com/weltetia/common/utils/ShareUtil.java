// Stand-in for the host SDK's share entry: opening the share sheet or panel logs one line naming it and what is shared.
package com.weltetia.common.utils;

import android.app.Activity;
import android.util.Log;

import com.weltetia.common.entity.ShareInfo;

public class ShareUtil {

    private static final String TAG = "ShareUtil";

    public static void open(Activity activity, ShareInfo shareInfo) {
        Log.i(TAG, "open host page: share sheet, from " + activity.getClass().getSimpleName() + ": " + shareInfo);
    }

    public static void panel(Activity activity, ShareInfo shareInfo) {
        Log.i(TAG, "open host page: share panel, from " + activity.getClass().getSimpleName() + ": " + shareInfo);
    }
}
