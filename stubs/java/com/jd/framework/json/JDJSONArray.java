// Stand-in for the host's JSON array: fastjson's JSONArray plus org.json-style opt* readers;
// nested objects and arrays come back as JDJSONObject / JDJSONArray.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class JDJSONArray extends JSONArray {

    public JDJSONArray() {
    }

    public JDJSONArray(List<Object> list) {
        super(list);
    }

    /** Parses a JSON array; null or blank text gives null. */
    public static JDJSONArray parseArray(String text) {
        JSONArray a = JSON.parseArray(text);
        return a == null ? null : new JDJSONArray(a);
    }

    private Object opt(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }

    public String optString(int index) {
        Object v = opt(index);
        return v == null ? "" : JDJSON.text(v);
    }

    public int optInt(int index) {
        return (int) JDJSON.toLong(opt(index), 0);
    }

    /** The object at index as a JDJSONObject (kept in this array), or null. */
    public JDJSONObject optJSONObject(int index) {
        Object v = opt(index);
        JDJSONObject o = JDJSON.wrapObject(v);
        if (o != null && o != v) {
            set(index, o);
        }
        return o;
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        Object v = get(index);
        return v instanceof String ? JDJSONObject.parseObject((String) v) : optJSONObject(index);
    }

    @Override
    public JDJSONArray getJSONArray(int index) {
        Object v = get(index);
        JDJSONArray a = JDJSON.wrapArray(v);
        if (a != null && a != v) {
            set(index, a);
        }
        return a;
    }
}
