// Stand-in for the host's request description: function id, host and JSON body of one API call (sent by HttpGroup).
package com.weltetia.jdsdk.network.toolbox;

import android.view.ViewGroup;

import com.weltetia.common.utils.JDGetWayQueueTools;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSetting {
    String functionId;
    String host;
    /** Set instead of functionId/host for a plain GET of a full URL (UseCacheHttpGroupUtil's CDN file). */
    String url;
    JSONObject jsonParams = new JSONObject();
    HttpGroup.HttpTaskListener listener;

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** Makes this a plain GET of a full URL instead of an API call. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** Adds one key to the JSON body; maps, lists and arrays become JSON objects and arrays. */
    public void putJsonParam(String key, Object value) {
        try {
            jsonParams.put(key, JSONObject.wrap(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    /** Replaces the body; later putJsonParam calls add to this object. */
    public void setJsonParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams == null ? new JSONObject() : jsonParams;
    }

    public void setListener(HttpGroup.HttpTaskListener listener) {
        this.listener = listener;
    }

    // The host's UI, cache and tracking options below have no effect here: replies are always
    // parsed (getFastJsonObject works without the switch), nothing is cached, no dialog is shown.
    public void setUseFastJsonParser(boolean useFastJsonParser) {
    }

    public void setNotifyUser(boolean notifyUser) {
    }

    public void setEffect(int effect) {
    }

    public void setCacheMode(int cacheMode) {
    }

    public void setModeId(String modeId) {
    }

    public void setPageId(String pageId) {
    }

    public void setButtonText(String buttonText) {
    }

    public void setLocalFileCache(boolean localFileCache) {
    }

    public void setLocalFileCacheTime(long localFileCacheTime) {
    }

    public void setOnTouchEvent(boolean onTouchEvent) {
    }

    public void setProgressBarRootLayout(ViewGroup layout) {
    }

    /** There is no gateway queue here, so a request is never cancelled by it. */
    public void setOnQueueCancelListener(JDGetWayQueueTools.OnQueueCancelListener listener) {
    }
}
