/*
 * Click listener that dismisses the dialog it was constructed with, whatever view was clicked. The
 * clicked view is ignored.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

public final class DialogCloseListener implements View.OnClickListener {
    public final JDDialog dialog;

    public DialogCloseListener(final JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        JDDialog dialog = this.dialog;
        String action = PDInfoPriceFloor.ACTION;
        dialog.dismiss();
    }
}
