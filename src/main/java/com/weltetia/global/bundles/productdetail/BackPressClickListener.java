/*
 * Turns a click on whatever view it is attached to into the activity's back-press handling, as if
 * the back key were pressed.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;


class BackPressClickListener implements View.OnClickListener {
    BackPressClickListener(PDBaseActivity pdBaseActivity) {
        activity = pdBaseActivity;
    }

    final PDBaseActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
