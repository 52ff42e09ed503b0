// Stand-in for the host SDK's entry point: hands out the running Application.
package com.weltetia.jdsdk;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class JdSdk {

    private static final JdSdk INSTANCE = new JdSdk();

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return ActivityThread.currentApplication();
    }

    public Context getApplicationContext() {
        return getApplication().getApplicationContext();
    }
}
