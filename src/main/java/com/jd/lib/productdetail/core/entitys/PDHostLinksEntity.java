package com.jd.lib.productdetail.core.entitys;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells which links of the detail pages may be opened in the app's web page.
 */
public class PDHostLinksEntity {

    /** True for an http(s) URL with a host. */
    public static boolean isTrueURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && !TextUtils.isEmpty(uri.getHost());
    }
}
