// Stand-in for the host SDK's unified icon set: an icon code names one of the host's drawables (host_icon_CODE);
// other codes resolve to nothing, so callers show their fallback.
package com.weltetia.common.unification.uniconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.weltetia.jdsdk.JdSdk;

/**
 * The host maps icon codes to icons downloaded from its config service; here its few icons come with its resources.
 */
public class UnIconConfigHelper {
    public static Drawable getDrawable(String iconCode) {
        Context context = JdSdk.getInstance().getApplicationContext();
        int id = context.getResources().getIdentifier("host_icon_" + iconCode, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }

    public static Bitmap getBitmap(String iconCode) {
        return null;
    }

    /** The image URI of the icon for a drawee view; null for an unknown code. */
    public static String getPath4DraweeView(String iconCode) {
        return null;
    }
}
