// Stand-in for the host SDK's permission helper: checks permissions; a request for missing ones is granted at once.
package com.weltetia.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

/**
 * There is no user to ask, so the callback's onGranted runs right away.
 */
public class PermissionHelper {

    public abstract static class PermissionResultCallBack {
        public abstract void onGranted();

        public abstract void onDenied();

        public void onCanceled() {
        }

        public void onOpenSetting() {
        }

        public void onIgnored() {
        }
    }

    /** The caller's module, class and method, naming who asks. */
    public static Bundle generateBundle(String module, String className, String methodName) {
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", module);
        bundle.putString("className", className);
        bundle.putString("methodName", methodName);
        return bundle;
    }

    /**
     * True when every permission is already granted. Otherwise the request is granted at once:
     * the callback's onGranted runs and false is returned, so the caller acts only once.
     */
    public static boolean hasGrantedPermissions(Activity activity, Bundle bundle, String[] permissions,
                                                boolean showDialog, PermissionResultCallBack callBack) {
        boolean granted = true;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            return true;
        }
        Log.i("PermissionHelper", "granted " + Arrays.toString(permissions) + " to " + bundle.getString("className"));
        if (callBack != null) {
            callBack.onGranted();
        }
        return false;
    }
}
