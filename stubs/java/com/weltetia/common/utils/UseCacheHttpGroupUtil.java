// Stand-in for the host's cached-request helper: there is no local cache here, every call goes to the network
// through the given HttpGroup.
package com.weltetia.common.utils;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class UseCacheHttpGroupUtil {
    private String host;

    public void setHost(String host) {
        this.host = host;
    }

    // Cache, cookie and notice options: without a cache they change nothing.
    public void setInterval(int interval) {
    }

    public void setUseLocalCookie(boolean useLocalCookie) {
    }

    public void setIsProduct(boolean isProduct) {
    }

    public void setOnlyUseCache(boolean onlyUseCache) {
    }

    public void setOnlyNetData(boolean onlyNetData) {
    }

    public void setBussinessId(int bussinessId) {
    }

    public void setCacheTime(long cacheTime) {
    }

    public void setNotifyUser(boolean notifyUser) {
    }

    /** GET of a full URL (a CDN file); params and the flag are not used. */
    public HttpSetting addUseCache(HttpGroup httpGroup, String url, String params, boolean flag, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setUrl(url);
        setting.setListener(listener);
        httpGroup.add(setting);
        return setting;
    }

    /** API call of functionId on the host set here, with jsonParams (JSON object text) as the body. */
    public HttpSetting addUseCache(HttpGroup httpGroup, String functionId, String jsonParams, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(host);
        setting.setFunctionId(functionId);
        try {
            setting.setJsonParams(new JSONObject(jsonParams));
        } catch (JSONException e) {
            throw new IllegalArgumentException(jsonParams, e);
        }
        setting.setListener(listener);
        httpGroup.add(setting);
        return setting;
    }
}
