/*
 * Click listener that dismisses the dialog given at construction when any view it is attached to
 * is clicked. The clicked view is not used.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public DialogDismissListener(final JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        JDDialog dialog = this.dialog;
        String action = PDInfoPriceFloor.ACTION;
        dialog.dismiss();
    }

    public final JDDialog dialog;
}
