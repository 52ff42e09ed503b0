package a.a.a.a.text;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.util.LinkedHashMap;

public class JsonUtils {

    /**
     * Stores the class name under key, replacing any earlier entry, and returns result boxed,
     * which does not depend on what was stored.
     */
    public static Integer putClassName(Class cls, LinkedHashMap linkedHashMap, Integer key, int result) {
        linkedHashMap.put(key, cls.getName());
        return Integer.valueOf(result);
    }

    public static Object parseJsonObject(JDJSONObject jSONObject, String key, Class cls) {
        return JDJSON.parseObject(jSONObject.optJSONObject(key).toString(), cls);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
