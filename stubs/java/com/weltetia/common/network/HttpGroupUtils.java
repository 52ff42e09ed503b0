// Stand-in for the host's shared request queue factory: every pool is the one HttpGroup.
package com.weltetia.common.network;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class HttpGroupUtils {
    private static final HttpGroup HTTP_GROUP = new HttpGroup();

    public static HttpGroup getHttpGroupaAsynPool() {
        return HTTP_GROUP;
    }

    /** The type (1000 = plain asynchronous pool in the callers) makes no difference here. */
    public static HttpGroup getHttpGroupaAsynPool(int type) {
        return HTTP_GROUP;
    }
}
