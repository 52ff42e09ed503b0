// Stand-in for the host's JSON object: fastjson's JSONObject plus org.json-style opt*/isNull readers;
// nested objects and arrays come back as JDJSONObject / JDJSONArray.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.Map;

public class JDJSONObject extends JSONObject {

    /** Keeps keys in the order they were put or parsed. */
    public JDJSONObject() {
        super(true);
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    /** Parses a JSON object, keeping its key order; null or blank text gives null. */
    public static JDJSONObject parseObject(String text) {
        JSONObject o = JSON.parseObject(text, Feature.OrderedField);
        return o == null ? null : new JDJSONObject(o.getInnerMap());
    }

    public boolean isNull(String key) {
        return get(key) == null;
    }

    /** The string, or the JSON text of an object/array value; "" when missing. */
    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String def) {
        Object v = get(key);
        return v == null ? def : JDJSON.text(v);
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int def) {
        return (int) JDJSON.toLong(get(key), def);
    }

    public long optLong(String key) {
        return optLong(key, 0L);
    }

    public long optLong(String key, long def) {
        return JDJSON.toLong(get(key), def);
    }

    public double optDouble(String key) {
        return optDouble(key, Double.NaN);
    }

    public double optDouble(String key, double def) {
        return JDJSON.toDouble(get(key), def);
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean def) {
        return JDJSON.toBoolean(get(key), def);
    }

    /** The object value as a JDJSONObject (kept in this object), or null. */
    public JDJSONObject optJSONObject(String key) {
        Object v = get(key);
        JDJSONObject o = JDJSON.wrapObject(v);
        if (o != null && o != v) {
            put(key, o);
        }
        return o;
    }

    /** The array value as a JDJSONArray (kept in this object), or null. */
    public JDJSONArray optJSONArray(String key) {
        Object v = get(key);
        JDJSONArray a = JDJSON.wrapArray(v);
        if (a != null && a != v) {
            put(key, a);
        }
        return a;
    }

    @Override
    public JDJSONObject getJSONObject(String key) {
        Object v = get(key);
        return v instanceof String ? parseObject((String) v) : optJSONObject(key);
    }

    @Override
    public JDJSONArray getJSONArray(String key) {
        Object v = get(key);
        return v instanceof String ? JDJSONArray.parseArray((String) v) : optJSONArray(key);
    }
}
