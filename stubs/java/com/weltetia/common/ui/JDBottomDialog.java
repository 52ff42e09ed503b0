// Stand-in for the host SDK's bottom sheet: an Android Dialog at the bottom of the screen with a title,
// a close button, the caller's content view and an optional button that closes it.
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.common.R;

public class JDBottomDialog extends Dialog {

    private final TextView titleView;
    private final View closeView;
    private final FrameLayout contentLayout;
    private final Button bottomButton;

    public JDBottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.host_bottom_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) findViewById(R.id.host_bottom_dialog_title);
        closeView = findViewById(R.id.host_bottom_dialog_close);
        contentLayout = (FrameLayout) findViewById(R.id.host_bottom_dialog_content);
        bottomButton = (Button) findViewById(R.id.host_bottom_dialog_button);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        closeView.setOnClickListener(dismiss);
        bottomButton.setOnClickListener(dismiss);
    }

    /** Shows the view under the title; with fixedHeight the content takes 60% of the screen height. */
    public void addContentWithHeight(View content, String title, boolean fixedHeight) {
        setBody(title, content, null, fixedHeight, true);
    }

    /** Like addContentWithHeight, plus a bottom button with buttonText and a choice to show the close button. */
    public void addContentWithTitleAndHeight(String title, View content, String buttonText, boolean fixedHeight,
                                             boolean showClose) {
        setBody(title, content, buttonText, fixedHeight, showClose);
    }

    private void setBody(String title, View content, String buttonText, boolean fixedHeight, boolean showClose) {
        titleView.setText(title);
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        contentLayout.removeAllViews();
        int height = fixedHeight ? getContext().getResources().getDisplayMetrics().heightPixels * 3 / 5
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (TextUtils.isEmpty(buttonText)) {
            bottomButton.setVisibility(View.GONE);
        } else {
            bottomButton.setText(buttonText);
            bottomButton.setVisibility(View.VISIBLE);
        }
    }
}
