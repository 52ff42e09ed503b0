/*
 * Retry click for a PDBaseActivity: shows the content container again, hides the tip layout, then
 * asks the activity to refresh its data.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

class ShowContentListener implements View.OnClickListener {
    final PDBaseActivity activity;

    ShowContentListener(PDBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentContainer.setVisibility(View.VISIBLE);
        activity.tipLayout.setVisibility(View.GONE);
        activity.refreshData();
    }
}
