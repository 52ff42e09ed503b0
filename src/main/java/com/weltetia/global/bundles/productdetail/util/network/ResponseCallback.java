/*
 * Receives the outcome of one request: the success flag and the parsed JSON object.
 */
package com.weltetia.global.bundles.productdetail.util.network;

import com.jd.framework.json.JDJSONObject;

public interface ResponseCallback {
    void onResult(boolean success, JDJSONObject result);
}
