// Stand-in for the host SDK's CommonUtil: the app's shared preferences (the same file as CommonBase).
package com.weltetia.common.utils;

import android.content.SharedPreferences;

public class CommonUtil {

    public static SharedPreferences getJdSharedPreferences() {
        return CommonBase.getJdSharedPreferences();
    }

    public static long getLongFromPreference(String key, long defValue) {
        return getJdSharedPreferences().getLong(key, defValue);
    }
}
