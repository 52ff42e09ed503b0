// Stand-in for the host's configuration: API hosts as selected in HostConfig.
package com.weltetia.jdsdk.config;

public class Configuration {

    public static String getWareHost() {
        return HostConfig.getInstance().getHost("ware_host");
    }

    public static String getCommentHost() {
        return HostConfig.getInstance().getHost("comment_host");
    }

    /** True while the ware host's test entry is selected. */
    public static boolean isBeta() {
        return HostConfig.getInstance().isUseBeta("ware_host");
    }
}
