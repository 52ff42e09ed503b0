/*
 * Builds one HTTP request for a function id against the host from Configuration.getCommentHost,
 * collects non-null JSON parameters, and on execute adds it to an async pool. Success and error
 * both parse the response to a JSON object and hand it to dispatchResult. dispatchResult posts a
 * CallbackRunnable to the main-looper handler when the callback is a MainThreadCallback, and
 * otherwise calls onResult directly on the thread that delivered the response.
 */
package com.weltetia.global.bundles.productdetail.util.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class ApiRequest {
    private Handler handler;

    private HttpSetting setting;

    public ApiRequest(@NonNull String functionId) {
        // Main-looper handler, used only to deliver results to MainThreadCallback instances.
        this.handler = new Handler(Looper.getMainLooper());
        setting = new HttpSetting();
        setting.setHost(Configuration.getCommentHost());
        setting.setFunctionId(functionId);
        setting.setUseFastJsonParser(true);
    }

    static void dispatchResult(ApiRequest request, ResponseCallback callback, boolean success, JDJSONObject result) {
        if (callback instanceof MainThreadCallback) {
            request.handler.post(new CallbackRunnable(request, callback, success, result));
        } else {
            callback.onResult(success,result);
        }
    }

    public ApiRequest addParam(String key, Object value) {
        // Null values are dropped, so the key is absent from the request rather than sent as null.
        if (value != null) {
            setting.putJsonParam(key, value);
        }
        return this;
    }

    public void execute(final ResponseCallback callback) {
        // Each execute sets a new listener on the same setting; onStart and onProgress do nothing.
        setting.setListener(new HttpGroup.CustomOnAllListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                JDJSONObject jsonObject = httpResponse.getFastJsonObject();
                dispatchResult(ApiRequest.this, callback, true, jsonObject);
            }

            @Override
            public void onError(HttpError error) {
                // On error, the body of the failed response is still parsed, so the callback can
                // get a payload together with success false.
                JDJSONObject jsonObject = error.getHttpResponse().getFastJsonObject();
                dispatchResult(ApiRequest.this, callback, false, jsonObject);
            }

            @Override
            public void onProgress(int i, int i1) {

            }
        });
        HttpGroup httpGroup = HttpGroupUtils.getHttpGroupaAsynPool(1000);
        httpGroup.add(setting);
    }
}
