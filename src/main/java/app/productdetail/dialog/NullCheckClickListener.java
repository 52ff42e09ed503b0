package app.productdetail.dialog;

import android.view.View;

import java.util.Objects;

/**
 * ActionDialog attaches this to the help button.
 */
class NullCheckClickListener implements View.OnClickListener {
    final ActionDialog dialog;

    NullCheckClickListener(ActionDialog actionDialog) {
        dialog = actionDialog;
    }

    // Performs no action beyond checking that the dialog reference is set.
    @Override
    public void onClick(View view) {
        Objects.requireNonNull(dialog);
    }
}
