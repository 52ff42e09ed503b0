// Stand-in for the host SDK's package-info helper: reads the app's version from the package manager.
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.weltetia.jdsdk.JdSdk;

public class PackageInfoUtil {

    public static String getVersionName() {
        Context context = JdSdk.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
