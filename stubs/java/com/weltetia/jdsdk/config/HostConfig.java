// Stand-in for the host's switchable API hosts: each key has two entries (0 test, 1 production), both pointing
// at the server replacement on this machine, whose address is the system property pd.host.
package com.weltetia.jdsdk.config;

import androidx.collection.ArrayMap;

public class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();

    private final ArrayMap<String, HostModel> hostModelArrayMap = new ArrayMap<>();

    private HostConfig() {
        hostModelArrayMap.put("ware_host", new HostModel());
        hostModelArrayMap.put("comment_host", new HostModel());
        hostModelArrayMap.put("personal_home_host", new HostModel());
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public ArrayMap<String, HostModel> getHostModelArrayMap() {
        return hostModelArrayMap;
    }

    /** host:port of the selected entry, or null for an unknown key. */
    public String getHost(String key) {
        HostModel model = hostModelArrayMap.get(key);
        return model == null ? null : model.getHost();
    }

    /** True when the key's test entry (index 0) is selected. */
    public boolean isUseBeta(String key) {
        HostModel model = hostModelArrayMap.get(key);
        return model != null && model.selectIndex == 0;
    }

    public static class HostModel {
        /** 0 = test entry, 1 = production entry (the default). */
        public int selectIndex = 1;

        String getHost() {
            // Read on every call: the server replacement sets pd.host when it starts.
            return System.getProperty("pd.host", "127.0.0.1:8080");
        }
    }
}
