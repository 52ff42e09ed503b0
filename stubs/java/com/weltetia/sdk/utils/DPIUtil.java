// Stand-in for the host SDK's dp conversion helper (sdk package): same as com.weltetia.jdsdk.utils.DPIUtil.
package com.weltetia.sdk.utils;

public class DPIUtil {

    public static int dip2px(float dip) {
        return com.weltetia.jdsdk.utils.DPIUtil.dip2px(dip);
    }
}
