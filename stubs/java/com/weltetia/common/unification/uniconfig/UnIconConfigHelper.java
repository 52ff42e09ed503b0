// Stand-in for the host SDK's unified icon set: no icon code resolves here, so callers show their fallback.
package com.weltetia.common.unification.uniconfig;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The host maps icon codes to icons downloaded from its config service, which this host lacks.
 */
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
