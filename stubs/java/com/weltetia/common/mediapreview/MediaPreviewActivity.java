// Stand-in for the host SDK's media preview page (view/delete picked images): logs the navigation.
package com.weltetia.common.mediapreview;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public class MediaPreviewActivity {
    public static void launchForReuslt(Activity activity, int requestCode, ArrayList<String> uris, int position) {
        Log.i("MediaPreviewActivity", "open host page: media preview, request=" + requestCode + " position=" + position + " uris=" + uris);
    }
}
