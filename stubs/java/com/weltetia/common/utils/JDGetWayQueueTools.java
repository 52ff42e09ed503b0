// Stand-in for the host SDK's gateway-queue tools: the listener told when the gateway cancels a queued request.
package com.weltetia.common.utils;

public class JDGetWayQueueTools {

    public interface OnQueueCancelListener {
        void onCancel();
    }
}
