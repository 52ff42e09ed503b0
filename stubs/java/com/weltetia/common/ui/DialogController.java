// Stand-in for the host SDK's DialogController: an Android AlertDialog with a message and a positive
// button; the subclass handles the button in onClick.
package com.weltetia.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class DialogController implements DialogInterface.OnClickListener {

    private String message;
    private String positiveButton;
    private AlertDialog dialog;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveButton(String text) {
        this.positiveButton = text;
    }

    public void init(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveButton, this)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
