/*
 * Passes a click to the activity's onTitleBack method and ignores which view was clicked.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    TitleBackClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBack();
    }
}
