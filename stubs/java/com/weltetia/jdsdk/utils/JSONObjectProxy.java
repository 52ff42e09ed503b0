// Stand-in for the host's org.json object wrapper, built from a reply body.
package com.weltetia.jdsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectProxy extends JSONObject {
    public JSONObjectProxy(String json) throws JSONException {
        super(json);
    }
}
