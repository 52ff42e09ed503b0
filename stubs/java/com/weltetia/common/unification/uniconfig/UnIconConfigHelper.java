// Stand-in for the host SDK's unified icon set, which maps icon codes to icons it downloads from its
// config service. This host has no such service, so no code resolves: callers get null and show their fallback.
package com.weltetia.common.unification.uniconfig;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class UnIconConfigHelper {
    public static Drawable getDrawable(String iconCode) {
        return null;
    }

    public static Bitmap getBitmap(String iconCode) {
        return null;
    }

    /** The image URI of the icon for a drawee view; null for an unknown code. */
    public static String getPath4DraweeView(String iconCode) {
        return null;
    }
}
