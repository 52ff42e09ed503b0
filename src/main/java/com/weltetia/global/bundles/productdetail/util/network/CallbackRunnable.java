/*
 * Holds a callback and its outcome so the result can be delivered later as a Runnable; ApiRequest
 * posts it to the main-thread handler for MainThreadCallback instances.
 */
package com.weltetia.global.bundles.productdetail.util.network;

import com.jd.framework.json.JDJSONObject;

class CallbackRunnable implements Runnable {
    final ResponseCallback callback;
    final boolean success;
    final JDJSONObject result;
    CallbackRunnable(ApiRequest request, ResponseCallback callback, boolean success, JDJSONObject result) {
        this.callback = callback;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(success, result);
    }
}
