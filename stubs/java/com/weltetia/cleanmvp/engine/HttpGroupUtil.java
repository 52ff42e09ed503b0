// Stand-in for the host's per-page request group helper: every page shares the one asynchronous HttpGroup.
package com.weltetia.cleanmvp.engine;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class HttpGroupUtil {

    /** The second argument (group options in the host; callers pass null) is not used. */
    public HttpGroup getHttpGroupWithNPSGroup(IMyActivity activity, Object options) {
        return HttpGroupUtils.getHttpGroupaAsynPool();
    }

    public HttpGroup getHttpGroupaAsynPool(IMyActivity activity, Object options) {
        return HttpGroupUtils.getHttpGroupaAsynPool();
    }
}
