// Stand-in for the host SDK's toast with an icon: a centred Toast showing a type icon above the text; as on a device
// (and unlike Robolectric's Toast) its view is attached to a window while it shows and detached when it ends.
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class JDToast extends Toast {

    /** Icon type 2 is a success mark; other types show a warning. */
    static final byte TYPE_SUCCESS = 2;

    private final ImageView iconView;
    private final TextView textView;

    public JDToast(Context context, byte type) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        iconView = new ImageView(context);
        layout.addView(iconView);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        setView(layout);
        setGravity(Gravity.CENTER, 0, 0);
        setImage(type);
    }

    public void setImage(byte type) {
        setIcon(type == TYPE_SUCCESS ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_dialog_alert);
    }

    void setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    @Override
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** Shows the view in a toast window for the duration (2 s short, 3.5 s long), then removes it. */
    @Override
    public void show() {
        super.show();
        final View view = getView();
        final WindowManager windowManager = (WindowManager) view.getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = getGravity();
        windowManager.addView(view, params);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                windowManager.removeView(view);
            }
        }, getDuration() == LENGTH_LONG ? 3500 : 2000);
    }
}
