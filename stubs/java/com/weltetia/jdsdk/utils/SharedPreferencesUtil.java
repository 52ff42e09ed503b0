// Stand-in for the host SDK's preferences helper: one SharedPreferences file of the app.
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdsdk.JdSdk;

public class SharedPreferencesUtil {

    private static SharedPreferences prefs() {
        return JdSdk.getInstance().getApplicationContext().getSharedPreferences("host_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
