// Stand-in for the host SDK's crash reporter: logs one line naming the caught exception and where it came from.
package com.weltetia.sdk.jdcrashreport;

import android.util.Log;

public class JdCrashReport {

    public static void postCaughtException(Throwable throwable, String where) {
        Log.w("JdCrashReport", "postCaughtException " + where + ": " + throwable);
    }
}
