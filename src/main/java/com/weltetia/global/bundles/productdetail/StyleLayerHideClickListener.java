/*
 * Passes the click to the activity's hiddenStyleLayer method, which does all the work. The clicked
 * view is ignored.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

class StyleLayerHideClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    StyleLayerHideClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hiddenStyleLayer();
    }
}
