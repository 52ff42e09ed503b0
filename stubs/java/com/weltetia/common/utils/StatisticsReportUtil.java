// Stand-in for the host SDK's statistics helper: a device id made once and kept in the preferences.
package com.weltetia.common.utils;

import android.content.SharedPreferences;

import java.util.UUID;

public class StatisticsReportUtil {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    public static synchronized String readDeviceUUID() {
        SharedPreferences prefs = CommonBase.getJdSharedPreferences();
        String uuid = prefs.getString(KEY_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }
}
