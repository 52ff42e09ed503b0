// Stand-in for the host core library's log wrapper: android.util.Log behind flags that enableLog switches.
package com.weltetia.corelib.utils;

public class Log {

    public static boolean D = false;
    public static boolean V = false;
    public static boolean E = true;

    public static void enableLog(boolean enable) {
        D = enable;
        V = enable;
        E = enable;
    }

    public static void d(String tag, String msg) {
        if (D) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (D) {
            android.util.Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (D) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (E) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }
}
