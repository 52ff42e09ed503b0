// Stand-in for the host's reply of one request: the body text and its JSON forms.
package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

public class HttpResponse {
    private final String body;
    private final JDJSONObject json;

    /** json: the body parsed, or null when the body is not a JSON object. */
    HttpResponse(String body, JDJSONObject json) {
        this.body = body;
        this.json = json;
    }

    /** The raw body text ("" when there was none). */
    public String getString() {
        return body;
    }

    /** The body as a JSON object; an empty object when the body is not one (only on errors). */
    public JDJSONObject getFastJsonObject() {
        return json != null ? json : new JDJSONObject();
    }

    /** The body as an org.json object, or null when it is not one. */
    public JSONObjectProxy getJSONObject() {
        try {
            return new JSONObjectProxy(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
