/*
 * Static helpers for maps and JSON, built on JDJSON.
 */
package com.jd.lib.productdetail.core.utils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.util.LinkedHashMap;

public class JsonUtils {

    /**
     * Stores the class name under key in the map, then returns result boxed as an Integer,
     * independent of the map.
     */
    public static Integer putClassName(Class cls, LinkedHashMap linkedHashMap, Integer key, int result) {
        linkedHashMap.put(key, cls.getName());
        return Integer.valueOf(result);
    }

    public static <T> T parseJsonObject(JDJSONObject jSONObject, String key, Class<T> cls) {
        // Serializes the nested object at key back to a string and parses that string into an
        // instance of cls.
        return JDJSON.parseObject(jSONObject.optJSONObject(key).toString(), cls);
    }
}
