// Stand-in for the host SDK's link to the review photo viewer: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class DeepLinkEvaluateCenterHelper {
    public static void startCommentPhotoActivity(Context context, Bundle bundle) {
        Log.i("DeepLinkEvaluateCenterHelper", "open host page: review photos, commentId=" + bundle.getString("commentId")
                + " picIndex=" + bundle.get("picIndex") + " extras=" + bundle);
    }
}
