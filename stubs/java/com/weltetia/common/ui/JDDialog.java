// Stand-in for the host SDK's dialog: an Android Dialog whose message view and two buttons the callers
// and the dialog factories fill in (posButton is the left one, negButton the right one).
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class JDDialog extends Dialog {

    public TextView messageView;
    public Button posButton;
    public Button negButton;

    public JDDialog(Context context) {
        super(context);
    }

    /** A click on the view cancels the dialog. */
    public void useCancelClickEvent(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        posButton.setOnClickListener(listener);
    }

    public void setOnPosButtonClickListener(View.OnClickListener listener) {
        posButton.setOnClickListener(listener);
    }

    public void setOnNegButtonClickListener(View.OnClickListener listener) {
        negButton.setOnClickListener(listener);
    }
}
