/*
 * Callback for a tap on a share cell, given that cell's scene tag.
 */
package com.weltetia.global.bundles.productdetail.ui.share.list;

import android.content.Context;

public interface ShareListener {

    void onShare(Context context, String what);
}
