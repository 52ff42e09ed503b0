// Stand-in for the host SDK's StringUtil: a string resource of the app.
package com.weltetia.common.utils;

import com.weltetia.common.BaseApplication;

public class StringUtil {

    public static String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }
}
