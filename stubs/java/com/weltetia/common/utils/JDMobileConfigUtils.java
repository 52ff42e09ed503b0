// Stand-in for the host SDK's remote switches: values come from host/mobile_config.properties on the
// class path, one "space.key=value" a line.
package com.weltetia.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class JDMobileConfigUtils {

    private static Properties config;

    private static synchronized Properties load() {
        if (config == null) {
            config = new Properties();
            InputStream in = JDMobileConfigUtils.class.getClassLoader().getResourceAsStream("host/mobile_config.properties");
            if (in != null) {
                try {
                    config.load(in);
                    in.close();
                } catch (IOException e) {
                    android.util.Log.e("JDMobileConfigUtils", "cannot read host/mobile_config.properties", e);
                }
            }
        }
        return config;
    }

    public static String getConfig(String space, String key, String defValue) {
        return load().getProperty(space + "." + key, defValue);
    }

    public static String getConfig(String space, String key) {
        return getConfig(space, key, null);
    }
}
