// Stand-in for the host SDK's CommonBase: the app's shared preferences.
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.BaseApplication;

public class CommonBase {

    static final String PREFS_NAME = "jdAndroidClient";

    public static SharedPreferences getJdSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
