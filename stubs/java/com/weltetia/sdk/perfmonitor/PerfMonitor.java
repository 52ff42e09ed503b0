// Stand-in for the host SDK's performance monitor: each call logs one line naming the page, request and result.
package com.weltetia.sdk.perfmonitor;

import android.app.Activity;
import android.util.Log;

public class PerfMonitor {

    private static final String TAG = "PerfMonitor";
    private static final PerfMonitor INSTANCE = new PerfMonitor();

    public static PerfMonitor getInstance() {
        return INSTANCE;
    }

    public void onRender(Activity activity) {
        Log.i(TAG, "onRender " + activity.getClass().getName());
    }

    public void onRequest(String page, String functionId) {
        Log.i(TAG, "onRequest " + page + " " + functionId);
    }

    public void onResponse(String page, String functionId) {
        Log.i(TAG, "onResponse " + page + " " + functionId + " ok");
    }

    public void onResponse(String page, String functionId, int errorCode, String message) {
        Log.i(TAG, "onResponse " + page + " " + functionId + " error " + errorCode + " " + message);
    }
}
