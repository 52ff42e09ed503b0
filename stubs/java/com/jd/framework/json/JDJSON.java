// Stand-in for the host's JSON facade: fastjson's JSON, whose one-argument parsers hand back the wrapper types.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

public abstract class JDJSON extends JSON {

    public static JDJSONObject parseObject(String text) {
        return JDJSONObject.parseObject(text);
    }

    public static JDJSONArray parseArray(String text) {
        return JDJSONArray.parseArray(text);
    }

    /** JSON text of an object or array value, the string itself, or the value's text; null stays null. */
    static String text(Object v) {
        if (v == null || v instanceof String) {
            return (String) v;
        }
        return v instanceof JSON ? v.toString() : JSON.toJSONString(v);
    }

    static JDJSONObject wrapObject(Object v) {
        if (v instanceof JDJSONObject) {
            return (JDJSONObject) v;
        }
        return v instanceof java.util.Map ? new JDJSONObject((java.util.Map<String, Object>) v) : null;
    }

    static JDJSONArray wrapArray(Object v) {
        if (v instanceof JDJSONArray) {
            return (JDJSONArray) v;
        }
        return v instanceof java.util.List ? new JDJSONArray((java.util.List<Object>) v) : null;
    }

    static long toLong(Object v, long def) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        double d = toDouble(v, Double.NaN);
        return Double.isNaN(d) ? def : (long) d;
    }

    static double toDouble(Object v, double def) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    static boolean toBoolean(Object v, boolean def) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof String && ("true".equalsIgnoreCase((String) v) || "false".equalsIgnoreCase((String) v))) {
            return Boolean.parseBoolean((String) v);
        }
        return def;
    }
}
