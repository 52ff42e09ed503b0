// Stand-in for the host SDK's toast helper: shows Android toasts (centred ones as JDToast) on the main thread.
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private static int length(int duration) {
        return duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public static void showToast(final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JdSdk.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void shortToast(final Context context, final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastInCenter(final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(JdSdk.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /** type 1 shows a warning icon, 2 a success mark. */
    public static void showToastInCenter(final Context context, final byte type, final String msg, final int duration) {
        onMain(new Runnable() {
            @Override
            public void run() {
                JDToast toast = new JDToast(context, type);
                toast.setText(msg);
                toast.setDuration(length(duration));
                toast.show();
            }
        });
    }

    public static void showToastInCenter(final Context context, final int iconRes, final String msg, final int duration) {
        onMain(new Runnable() {
            @Override
            public void run() {
                JDToast toast = new JDToast(context, JDToast.TYPE_SUCCESS);
                toast.setIcon(iconRes);
                toast.setText(msg);
                toast.setDuration(length(duration));
                toast.show();
            }
        });
    }
}
