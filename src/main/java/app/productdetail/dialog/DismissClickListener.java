/*
 * Click handler that dismisses the ActionDialog it was given; it is wired to that dialog's close
 * button.
 */
package app.productdetail.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ActionDialog dialog;

    DismissClickListener(ActionDialog actionDialog) {
        dialog = actionDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
