// Stand-in for the host SDK's dialog factory: builds JDDialogs from the host dialog layout.
package com.weltetia.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.weltetia.common.R;

public class JDDialogFactory {

    private static final JDDialogFactory INSTANCE = new JDDialogFactory();

    public static JDDialogFactory getInstance() {
        return INSTANCE;
    }

    /** A message and one (left) button that cancels the dialog until the caller sets its own listener. */
    public JDDialog createJdDialogWithStyle1(Context context, String message, String buttonText) {
        return create(context, null, message, buttonText);
    }

    /** Title, message and one button; the button cancels the dialog until the caller sets its own listener. */
    JDDialog create(Context context, String title, String message, String buttonText) {
        JDDialog dialog = new JDDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.host_dialog);
        TextView titleView = (TextView) dialog.findViewById(R.id.host_dialog_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        dialog.messageView = (TextView) dialog.findViewById(R.id.host_dialog_message);
        dialog.messageView.setText(message);
        dialog.posButton = (Button) dialog.findViewById(R.id.host_dialog_pos);
        dialog.posButton.setText(buttonText);
        dialog.useCancelClickEvent(dialog.posButton);
        dialog.negButton = (Button) dialog.findViewById(R.id.host_dialog_neg);
        dialog.useCancelClickEvent(dialog.negButton);
        return dialog;
    }
}
