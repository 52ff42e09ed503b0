/*
 * Choice-dialog click handler: stores the tapped index in MainActivity and copies the saved id at
 * that index into its input field, then closes the dialog.
 */
package com.weltetia.global.bundles.productdetail;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ChoiceDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedIndex = which;
        activity.productIdInput.setText(activity.savedIds[which]);
        dialog.dismiss();
    }
}
